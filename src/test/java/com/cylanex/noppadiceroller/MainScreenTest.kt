/*
 * Drives the main screen as a user would: rolling typed notation, bad and blank input, tapping a
 * history entry, building notation in the Roll Builder dialog, and the Help and clear actions on
 * the log.
 */
package com.cylanex.noppadiceroller

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainScreenTest : AppTest() {
    @Test
    fun rollingTypedNotationLogsEachRollAndTotal() {
        roll("2d6+1")
        rule.onNodeWithText("Rolling 2d6+1:", substring = true).assertExists()
        val total = Regex("Total: (\\d+)\\.").find(vm.logs.last())!!.groupValues[1].toInt()
        // 2d6+1 ranges from 1+1+1 = 3 to 6+6+1 = 13.
        assertTrue("$total", total in 3..13)
        // The four starting entries stay, and the new notation is appended.
        assertEquals(listOf("d6", "d10", "d20", "d100", "2d6+1"), vm.rollHistory)
    }

    @Test
    fun badNotationLogsTheErrorAndBlankInputDoesNothing() {
        roll("2q6")
        rule.onNodeWithText("Error: Unsupported input string (2q6)", substring = true).assertExists()
        val logs = vm.logs
        val history = vm.rollHistory
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(" ")
        click("Roll")
        // A blank roll changes nothing, so there is no change to wait for and idling is enough.
        rule.waitForIdle()
        assertEquals(logs, vm.logs)
        assertEquals(history, vm.rollHistory)
    }

    @Test
    fun tappingAHistoryEntryRollsIt() {
        click("d20")
        waitFor { vm.logs.isNotEmpty() }
        assertEquals("d20", vm.inputText)
        rule.onNodeWithText("Rolling d20:", substring = true).assertExists()
    }

    @Test
    fun rollBuilderPutsBuiltNotationIntoTheInput() {
        clickIcon("Roll Builder")
        // The keys build 2e6+1, <- removes the 1, and 3 then gives 2e6+3.
        listOf("2", "e", "6", "+", "1", "<-", "3").forEach { inDialog(it).performClick() }
        inDialog("OK").performClick()
        assertEquals("2e6+3", vm.inputText)

        clickIcon("Roll Builder")
        listOf("Clear", "4").forEach { inDialog(it).performClick() }
        // Cancel discards the rebuilt 4 and keeps the earlier input.
        inDialog("Cancel").performClick()
        assertEquals("2e6+3", vm.inputText)
    }

    @Test
    fun longHelpIsReplacedByTheNextRollAndClearEmptiesTheLog() {
        click("Help")
        assertEquals(listOf(activity.getString(R.string.long_help_text)), vm.logs)
        roll("d4")
        // The first roll after Help replaces the help text instead of adding to it.
        assertEquals(1, vm.logs.size)
        roll("d8")
        assertEquals(2, vm.logs.size)
        clickIcon("Delete")
        assertEquals(emptyList<String>(), vm.logs)
        assertEquals("", vm.inputText)
    }
}
