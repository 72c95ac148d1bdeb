/*
 * Returns the caller's key for the tag at a grid index.
 */
package com.cylanex.noppadiceroller

class TagGridKey(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(tagIdx: Int) = key(items[tagIdx])
}
