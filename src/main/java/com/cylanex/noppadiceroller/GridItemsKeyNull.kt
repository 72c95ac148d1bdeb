package com.cylanex.noppadiceroller

/**
 * Key function that ignores its item and always returns null.
 */
internal data object GridItemsKeyNull : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
