package com.cylanex.noppadiceroller

/**
 * Maps a grid index to its tag, then returns that tag's content type.
 */
internal class GridItemsContentTypeFunction(
    private val contentType: (String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
