/*
 * Tests saving and loading of modifiers, rolls and explosion rules, the refusals for a blank name
 * and bad TOML, and deleting one save. Saves finish off Main, so each step waits for the latest
 * toast before checking results.
 */
package com.cylanex.noppadiceroller

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class SavesTest : AppTest() {
    /**
     * Text of the most recent toast, or null when none has been shown.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    @Test
    fun modifiersSavedChangedAndLoadedBack() {
        type("Name", "Str")
        click("+")
        type("Modifiers", "mods")
        click("Save")
        // The save runs off Main, so the step waits for its toast before changing anything.
        waitFor { toast() == "Saved Modifiers: mods" }
        clickIcon("Delete Modifier")
        assertEquals(listOf(ModifierItem()), vm.modifiers)
        click("Load")
        waitFor { toast() == "Loaded Modifiers" }
        assertEquals(listOf(ModifierItem("Str", 1, true), ModifierItem()), vm.modifiers)
    }

    @Test
    fun blankNameIsRefused() {
        clickIcon("Select")
        rule.onNodeWithText("No saves found").assertExists()
        // With the name field blank, the toast is shown at once and no folder is made.
        click("Save")
        assertEquals("Please enter a name", toast())
        assertFalse(file("savesModifiers").exists())
    }

    @Test
    fun rollsSavedAndLoadedFromTheDropDown() {
        type("Rolls", "set")
        // Index 1 is the Save button of the rolls section; index 2 below is the one for the
        // explosion rules.
        click("Save", 1)
        waitFor { toast() == "Saved Rolls: set" }
        roll("d8")
        // Clears the name field, found by its text set, before the save is picked from the
        // drop-down.
        type("set", "")
        clickIcon("Select", 1)
        rule.onNodeWithText("set").performClick()
        click("Load", 1)
        waitFor { toast() == "Loaded Rolls" }
        assertEquals(listOf("d6", "d10", "d20", "d100"), vm.rollHistory)
    }

    @Test
    fun editedRulesAreSavedLoadedAndRolled() {
        type("Explosion Rules", "custom")
        click("Save", 2)
        // Appends an e8 rule that adds 1d8 when the roll is above 7.
        typeInDialog(vm.explosionRuleTomlToEdit +
            "\n[[rules]]\ndie = \"e8\"\n[[rules.details]]\nthreshold = \">7\"\neffect = \"+1d8\"\n")
        inDialog("Save").performClick()
        waitFor { vm.currentExplosionRulesName == "custom" }
        rule.onNodeWithText("Explosion Rules: custom").assertExists()
        assertTrue(file("savesExplosionRules/custom.toml").readText().contains("\"e8\""))
        roll("e8")
        assertFalse(vm.logs.last(), vm.logs.last().contains("Error"))
    }

    @Test
    fun invalidTomlIsRefusedAndNothingWritten() {
        type("Explosion Rules", "bad")
        click("Save", 2)
        typeInDialog("rules = [")
        inDialog("Save").performClick()
        waitFor { toast() == "Invalid TOML format." }
        assertFalse(file("savesExplosionRules/bad.toml").exists())
    }

    @Test
    fun deleteSavesRemovesOnlyTheChosenFile() {
        // Both files are written before the dialog opens, so it lists them by name.
        val chosen = file("savesRolls/a.toml").apply { parentFile!!.mkdirs(); writeText("rolls = [\"d4\"]\n") }
        val kept = file("savesModifiers/b.toml").apply { parentFile!!.mkdirs(); writeText("modifiers = []\n") }
        click("Delete Saves")
        inDialog("a").performClick()
        inDialog("Delete Selected").performClick()
        rule.onNodeWithText("Confirm Deletion").assertExists()
        inDialog("Delete").performClick()
        assertFalse(chosen.exists())
        assertTrue(kept.exists())
    }
}

class DefaultModifiersTest : AppTest() {
    override fun beforeStart() {
        // Runs before launch, so the Default modifiers file is there when the app starts.
        file("savesModifiers").mkdirs()
        file("savesModifiers/Default.toml").writeText("[[modifiers]]\nname = \"Dex\"\nvalue = 2\ntags = [\"Magic\"]\n")
    }

    @Test
    fun defaultModifiersAreLoadedAtStart() {
        waitFor { vm.modifiers.any { it.name == "Dex" } }
        assertEquals(listOf(ModifierItem("Dex", 2, true, listOf("Magic")), ModifierItem()), vm.modifiers)
        // Here the available tags are only the one tag from the loaded file.
        assertEquals(listOf("Magic"), vm.availableTags)
    }
}
