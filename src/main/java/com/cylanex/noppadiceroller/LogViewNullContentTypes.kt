/*
 * Gives a null content type for each index of a string list, and still fails on indexes past its
 * end.
 */
package com.cylanex.noppadiceroller

class LogViewNullContentTypes(
    private val items: List<String>
) : (Int) -> Any? {
    /**
     * Reads the entry so an out-of-range index still throws; the content type is always null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
