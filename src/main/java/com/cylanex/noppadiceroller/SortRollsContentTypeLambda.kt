package com.cylanex.noppadiceroller

/**
 * Every index yields a null content type, so all rows share one.
 */
internal class SortRollsContentTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Items have no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
