/*
 * Maps any item to null, giving every item one shared content type.
 */
package com.cylanex.noppadiceroller

/**
 * Content-type function that returns null for every item it receives.
 */
object GridItemsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
