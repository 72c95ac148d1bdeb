/*
 * Turns a per-item content-type lambda into an index-based one by looking up items[index].
 */
package com.cylanex.noppadiceroller

class LazyItemsContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
