package com.cylanex.noppadiceroller

/**
 * Index-based content type of items[index], where null is a valid result.
 */
internal class GridItemsContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
