/*
 * Adapts an item-based content-type lambda into an index-based one by reading items[index].
 */
package com.cylanex.noppadiceroller

internal class GridItemsContentType2(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
