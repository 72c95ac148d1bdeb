/*
 * Also a singleton, and as a distinct data object it is not equal to GridItemsContentTypeNull.
 */
package com.cylanex.noppadiceroller

/**
 * Ignores the item and always returns null, the same as GridItemsContentTypeNull.
 */
internal data object GridItemsContentTypeNull2 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
