package com.cylanex.noppadiceroller

object LazyItemsDefaultKey : (Any?) -> Any? {
    /**
     * Key function that returns null for every item it receives.
     */
    override fun invoke(item: Any?) = null
}
