/*
 * Ignores its argument and returns null for every item.
 */
package com.cylanex.noppadiceroller

object TagGridNoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
