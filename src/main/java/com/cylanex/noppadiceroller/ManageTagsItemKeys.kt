/*
 * Maps an index to a key by passing items[index] to the per-item key function.
 */
package com.cylanex.noppadiceroller

class ManageTagsItemKeys(
    private val key: (String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key(item)
    }
}
