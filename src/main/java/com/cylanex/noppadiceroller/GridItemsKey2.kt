/*
 * Turns an item-based key lambda into an index-based one over the list.
 */
package com.cylanex.noppadiceroller

internal class GridItemsKey2(
    private val key: (item: Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
