/*
 * Tests the modifier rows: naming a row and stepping its value, press-and-hold repeat, typed
 * values, tags that make a row count only when named in the input, and adding tags through Manage
 * Tags.
 */
package com.cylanex.noppadiceroller

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ModifiersTest : AppTest() {
    @Test
    fun namedModifierIsAddedToTheRollWithItsNameLine() {
        type("Name", "Str")
        // Two taps on the first + give value 2, which the roll header shows as +2.
        click("+")
        click("+")
        roll("d20")
        rule.onNodeWithText("Rolling d20 +2:", substring = true).assertExists()
        rule.onNodeWithText(" -- Str --").assertExists()
        // Filling the first row adds a fresh empty row after it.
        assertEquals(listOf(ModifierItem("Str", 2, true), ModifierItem()), vm.modifiers)
    }

    @Test
    fun holdingPlusRepeatsWithGrowingSteps() {
        val plus = rule.onAllNodesWithText("+")[0]
        // The clock is advanced by hand so the held press can be timed.
        rule.mainClock.autoAdvance = false
        plus.performTouchInput { down(center) }
        rule.mainClock.advanceTimeBy(1_300)
        // After 1300 ms of holding, the value has reached 10; 500 ms more and the release bring it
        // to 21.
        assertEquals(10, vm.modifiers[0].value)
        rule.mainClock.advanceTimeBy(500)
        plus.performTouchInput { up() }
        rule.mainClock.autoAdvance = true
        rule.waitForIdle()
        assertEquals(21, vm.modifiers[0].value)
    }

    @Test
    fun taggedModifierCountsOnlyWhenItsTagIsTyped() {
        click("0")
        typeInDialog("3")
        inDialog("OK").performClick()
        clickIcon("Tags")
        inDialog("Att").performClick()
        inDialog("OK").performClick()
        assertEquals(listOf("Att"), vm.modifiers[0].tags)

        // The tag named after a comma makes the Att row count; without it, the header shows no
        // modifier.
        roll("d20, Att")
        rule.onNodeWithText("Rolling d20 +3:", substring = true).assertExists()
        roll("d20")
        assertTrue(vm.logs.last(), vm.logs.last().contains("Rolling d20:"))
    }

    @Test
    fun enterValueTakesWholeNumbersOnly() {
        click("0")
        typeInDialog("-7")
        inDialog("OK").performClick()
        assertEquals(-7, vm.modifiers[0].value)
        click("-7")
        typeInDialog("abc")
        inDialog("OK").performClick()
        // Non-numeric input leaves the value at -7.
        assertEquals(-7, vm.modifiers[0].value)
    }

    @Test
    fun manageTagsAddsAndDeletesTags() {
        click("Select Tags")
        inDialog("Manage Tags").performClick()
        typeInDialog("Magic")
        inDialog("Add").performClick()
        // Matches only nodes inside the dialog that has the Tag Name field, since the Select Tags
        // dialog is still open beneath it.
        val manageDialog = hasAnyAncestor(isDialog() and hasAnyDescendant(hasText("Tag Name")))
        rule.onAllNodes(hasContentDescription("Delete") and manageDialog)[0].performClick()
        rule.onNode(hasText("OK") and manageDialog).performClick()
        assertEquals(listOf("Att", "Def", "Dam", "Magic"), vm.availableTags)

        inDialog("Magic").performClick()
        inDialog("OK").performClick()
        assertEquals(setOf("Magic"), vm.selectedFilterTags)
        rule.onNodeWithText("Tags: Magic").assertExists()
    }
}
