package com.cylanex.noppadiceroller

/**
 * Turns a grid index into a key by passing its tag to key.
 */
internal class GridItemsKeyFunction(
    private val key: (Any) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
