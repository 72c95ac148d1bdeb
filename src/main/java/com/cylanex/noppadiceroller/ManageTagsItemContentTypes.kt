/*
 * Maps an index to a content type by applying the per-item function to items[index].
 */
package com.cylanex.noppadiceroller

class ManageTagsItemContentTypes(
    private val contentType: (String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
