package com.cylanex.noppadiceroller

// Default content type lambda: no item has a content type.
internal object LazyItemsDefaultKey : (Any?) -> Nothing? {
    /**
     * Nothing? allows only null, so every item, null included, maps to null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
