/*
 * Looks up the tag at an index and returns contentType for it.
 */
package com.cylanex.noppadiceroller

class TagGridContentType(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(tagIdx: Int) = contentType(items[tagIdx])
}
