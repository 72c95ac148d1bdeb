/*
 * A data object, so there is one shared instance and its toString is its name.
 */
package com.cylanex.noppadiceroller

/**
 * Content-type function that ignores its item and always returns null.
 */
internal data object GridItemsContentTypeNull : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
