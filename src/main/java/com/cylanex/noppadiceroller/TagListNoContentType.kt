/*
 * Returns null for any item; the return type is inferred as Nothing?.
 */
package com.cylanex.noppadiceroller

object TagListNoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
