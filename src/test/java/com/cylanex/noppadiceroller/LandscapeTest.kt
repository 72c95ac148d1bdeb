/*
 * Runs the dialogs in a narrow landscape configuration, where their items appear in grids. It
 * checks tag selection for the filter and for a modifier row, and deleting the Default rules save.
 */
package com.cylanex.noppadiceroller

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * In landscape the dialogs show their items in grids. Under Robolectric a dialog with a text field
 * never idles from 360dp wide on, or over another dialog in landscape: Manage Tags is left out here.
 */
@Config(qualifiers = "w340dp-h300dp-land")
class LandscapeTest : AppTest() {
    @Test
    fun dialogGridsSelectAndDelete() {
        click("Select Tags")
        inDialog("Att").performClick()
        inDialog("OK").performClick()
        assertEquals(setOf("Att"), vm.selectedFilterTags)

        rule.onNode(hasSetTextAction() and hasText("Modifiers")).performScrollTo()
        clickIcon("Tags")
        inDialog("Def").performClick()
        inDialog("OK").performClick()
        assertEquals(listOf("Def"), vm.modifiers[0].tags)

        click("Delete Saves")
        inDialog("Default").performClick()
        inDialog("Delete Selected").performClick()
        // Delete Selected opens a confirmation, and the file is removed only after Delete is
        // pressed there.
        inDialog("Delete").performClick()
        // The Default rules file written at start is gone once the deletion is confirmed.
        assertFalse(file("savesExplosionRules/Default.toml").exists())
    }
}
