package com.cylanex.noppadiceroller

object ManageTagsSecondNullKey : (Any?) -> Any? {
    /**
     * Ignores the item and always returns null as the key.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
