/*
 * Turns an index into a list key by calling key with that index and the item stored there.
 */
package com.cylanex.noppadiceroller

internal class SortRollsKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
