/*
 * Unit tests of DiceLogic without the UI: they check the range of each die letter, repeats,
 * modifiers and signs, custom explosion rules and error messages. Rules are loaded as TOML text
 * and stay active across calls, so each test restores the defaults afterwards.
 */
package com.cylanex.noppadiceroller

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DiceLogicTest {
    /**
     * Collects every die value from 300 rolls; the leading + matches the signed terms that
     * splitter produces, such as +2d6.
     */
    private fun seen(notation: String) = (1..300).flatMap { DiceLogic.interpreter("+$notation").first }.toSet()

    /**
     * Builds a TOML rule for die e1 with one details entry per threshold/effect pair, in the given
     * order.
     */
    private fun e1Rules(vararg details: Pair<String, String>) = "[[rules]]\ndie = \"e1\"\n" +
        details.joinToString("") { "[[rules.details]]\nthreshold = \"${it.first}\"\neffect = \"${it.second}\"\n" }

    /** Rolls e1 (always 1 before its rules) under the given rule details. */
    private fun explode(vararg details: Pair<String, String>): Int {
        DiceLogic.loadCustomExplosionRules(e1Rules(*details))
        return DiceLogic.rollWrapper("e1", false).first
    }

    @After
    fun defaultRules() = DiceLogic.loadCustomExplosionRules(DiceLogic.getDefaultRulesAsTomlString())

    @Test
    fun eachDieLetterRollsInItsRange() {
        assertEquals((1..6).toSet(), seen("3d6"))
        assertEquals((0..5).toSet(), seen("3z6"))
        assertEquals((-2..2).toSet(), seen("3f2"))
        assertEquals(1, DiceLogic.interpreter("+d6").first.size)
        repeat(50) {
            val (rolls, total) = DiceLogic.interpreter("+4g6")
            assertEquals(rolls.max(), total)
        }
        assertEquals(3, DiceLogic.interpreter("+3G1").second)
        listOf("e6", "e10", "e20", "e100").forEach { assertTrue(it, "Error" !in DiceLogic.rollWrapper(it).second) }
    }

    @Test
    fun repeatsModifiersAndSigns() {
        // 2d1+5 is 1+1+5 = 7; the x prefix repeats it 3 times and logs one line per repeat.
        val (total, text) = DiceLogic.rollWrapper("3x 2d1+5")
        assertEquals(7, total)
        assertTrue(text.lines().first().endsWith(" - Rolling 3x 2d1+5:"))
        assertEquals(3, text.lines().count { it.endsWith("Sorted: 1, 1. Total: 7.") })
        assertEquals(listOf("+2d6", "-1"), DiceLogic.splitter("2d6-1"))
        assertEquals(6, DiceLogic.rollWrapper("d1-3+10-2d1", false).first)
        assertEquals(-3, DiceLogic.rollWrapper("-3d1", false).first)
        assertEquals(1, DiceLogic.rollWrapper("0x d6").second.lines().size)
    }

    @Test
    fun explosionRules() {
        // The first rule that changes the roll wins; one that nets zero lets the next one run.
        assertEquals(3, explode(">0" to "+1d1-1", ">0" to "+2", ">0" to "+5"))
        // Default e6: a 1 drops by d6-1, a 6 adds d6-1, and 2 to 5 stay.
        assertEquals((-4..11).toSet(), (1..1000).flatMap { DiceLogic.interpreter("+e6").first }.toSet())
        assertEquals(1, explode(">1" to "+5"))
        assertEquals(2, explode("<2" to "+1"))
        // "e" effects roll on while the threshold passes (100 rolls at most); "-" mirrors it.
        assertEquals(101, explode(">0" to "+1e1"))
        assertEquals(-99, explode("<2" to "-1e1"))
        // MIN/MAX of two rolls; the part after ")" is added with its own sign.
        assertEquals(-6, explode(">0" to "+MAX(1d1,3)-10"))
        assertEquals(8, explode(">0" to "-MAX(1d1,3)+10"))
        assertEquals(2, explode(">0" to "+MIN(1d1,3)"))
        // d1 rolls 1, so the >0 condition adds 5 for a total of 6, while the >1 condition fails
        // and leaves 1.
        assertEquals(6, explode(">0" to "+5 if d1>0"))
        assertEquals(1, explode(">0" to "+5 if d1>1"))
        // Each die explodes on its own.
        explode(">0" to "+2")
        // Two e1 dice each become 1+2 = 3, for a total of 6.
        assertEquals(6, DiceLogic.rollWrapper("2e1", false).first)
    }

    @Test
    fun errorPaths() {
        assertTrue(DiceLogic.rollWrapper("2q6").second.endsWith("Error: Unsupported input string (2q6)"))
        assertTrue(DiceLogic.rollWrapper("d6+").second.contains("Error: "))
        assertTrue(DiceLogic.rollWrapper("e7").second.endsWith("Error: No rule found for e7 in explosion rules"))
        // A bad threshold is skipped and the next rule tried; an unknown symbol never matches.
        assertEquals(1, explode("=1" to "+5"))
        assertEquals(3, explode(">x" to "+5", ">0" to "+2"))
        // Bad TOML leaves the active rules; a new load drops the earlier custom ones.
        assertThrows(Exception::class.java) { DiceLogic.loadCustomExplosionRules("rules = [") }
        // The +2 rule loaded just above is still in effect, giving 3.
        assertEquals(3, DiceLogic.rollWrapper("e1", false).first)
        defaultRules()
        assertTrue(DiceLogic.rollWrapper("e1").second.contains("No rule found"))
    }
}
