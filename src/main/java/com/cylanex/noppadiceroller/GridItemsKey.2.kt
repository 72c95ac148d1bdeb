package com.cylanex.noppadiceroller

internal class GridItemsKey(
    private val key: (item: Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    /**
     * Keys by the item at index, which must lie within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
