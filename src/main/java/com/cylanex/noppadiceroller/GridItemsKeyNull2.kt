package com.cylanex.noppadiceroller

/**
 * Ignores the item and always returns null, the same as GridItemsKeyNull.
 */
internal data object GridItemsKeyNull2 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
