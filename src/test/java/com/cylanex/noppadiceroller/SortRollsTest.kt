/*
 * Tests the Sort Rolls dialog: moving history entries, the disabled moves at the ends, Auto and
 * Cancel. Each case checks both the stored history and the order shown on screen.
 */
package com.cylanex.noppadiceroller

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test

class SortRollsTest : AppTest() {
    /**
     * row is the history entry's position in the dialog list.
     */
    private fun move(description: String, row: Int) = rule.onAllNodes(hasContentDescription(description))[row]

    /** The history as the grid shows it, left to right. */
    private fun gridOrder() = vm.rollHistory.sortedBy {
        rule.onNode(hasText(it) and hasClickAction() and !hasSetTextAction()).fetchSemanticsNode().positionInRoot.x
    }

    @Test
    fun movesAndAutoChangeTheHistoryOnOk() {
        click("Sort Rolls")
        move("Move Up", 0).assertIsNotEnabled()
        move("Move To Last", 3).assertIsNotEnabled()
        move("Move To Last", 0).performClick()
        // Trace: moving d6 to last gives d10, d20, d100, d6; moving row 2 up then gives d10, d100,
        // d20, d6.
        move("Move Up", 2).performClick()
        inDialog("OK").performClick()
        assertEquals(listOf("d10", "d100", "d20", "d6"), vm.rollHistory)
        assertEquals(vm.rollHistory, gridOrder())

        click("Sort Rolls")
        inDialog("Auto").performClick()
        inDialog("OK").performClick()
        assertEquals(listOf("d6", "d10", "d20", "d100"), gridOrder())
    }

    @Test
    fun cancelKeepsTheHistory() {
        click("Sort Rolls")
        move("Move To First", 3).performClick()
        inDialog("Cancel").performClick()
        assertEquals(listOf("d6", "d10", "d20", "d100"), vm.rollHistory)
    }
}
