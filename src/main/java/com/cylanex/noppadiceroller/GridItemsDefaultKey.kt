package com.cylanex.noppadiceroller

/**
 * Key function that returns null for every item it receives.
 */
object GridItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
