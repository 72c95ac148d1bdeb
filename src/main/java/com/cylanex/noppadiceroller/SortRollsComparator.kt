/*
 * Orders roll strings by the integer built from all their digits in sequence, so "2d6+1" compares
 * as 261 and a string with no digits compares as 0.
 */
package com.cylanex.noppadiceroller

internal class SortRollsComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        val num1 = extractInt(o1)
        val num2 = extractInt(o2)
        return num1 - num2
    }

    fun extractInt(s: String): Int {
        val num = s.replace("\\D".toRegex(), "")
        return if (num.isEmpty()) 0 else num.toInt()
    }
}
