package com.cylanex.noppadiceroller

class LogViewNullKeys(
    private val items: List<String>
) : (Int) -> Any? {
    /**
     * Reads the entry so an out-of-range index still throws; key is always null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
