/*
 * Turns an (index, entry) key function into an index-only key lookup over items.
 */
package com.cylanex.noppadiceroller

class LogViewItemKeys(
    private val key: (Int, String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
