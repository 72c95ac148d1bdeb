/*
 * A single shared object with no state: any item, including null, maps to null, so all items count
 * as one kind.
 */
package com.cylanex.noppadiceroller

object ManageTagsSecondNullContentType : (Any?) -> Any? {
    /**
     * Ignores the item and always returns null as the content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
