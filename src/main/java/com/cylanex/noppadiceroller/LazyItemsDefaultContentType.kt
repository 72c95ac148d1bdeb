/*
 * Returns null for any item, so every item falls under one shared content type.
 */
package com.cylanex.noppadiceroller

object LazyItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Content-type function that returns null for every item it receives.
     */
    override fun invoke(item: Any?) = null
}
