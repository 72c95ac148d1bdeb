/*
 * Turns a per-item key lambda into an index-based one over items.
 */
package com.cylanex.noppadiceroller

class LazyItemsKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
