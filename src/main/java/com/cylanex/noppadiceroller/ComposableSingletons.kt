/*
 * Holds fixed Compose lambdas as values of one object: the app's root chain plus the titles,
 * button labels, icons and arrow glyphs used by its dialogs and screens. Each value is created
 * once when the object initializes, so callers can pass the same instance instead of building a
 * new lambda at each call site. The root is built by nesting: themedApp hands appSurface to
 * NoppaDiceRollerTheme, appSurface hands appContent to a Surface, and appContent calls
 * DiceRollerApp. Values typed RowScope.() -> Unit fit button content slots, while plain () -> Unit
 * values fit title, label and icon slots.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.cylanex.noppadiceroller.ui.theme.NoppaDiceRollerTheme

/**
 * Internal visibility limits these shared slots to this module.
 */
internal object ComposableSingletons {
  /**
   * Innermost content: appSurface places this inside a Surface, and themedApp wraps that Surface
   * in the app theme.
   */
  val appContent: @Composable () -> Unit = @Composable {
    DiceRollerApp()
  }

  /**
   * fillMaxSize lets the Surface take all the space its parent offers, so its background sits
   * behind the whole app and not just behind the content's own size.
   */
  val appSurface: @Composable () -> Unit = @Composable {
    Surface(
      modifier = Modifier.fillMaxSize(),
      content = appContent
    )
  }

  /**
   * Outermost of the three root values: anything composed inside it, including the Surface and
   * DiceRollerApp, reads MaterialTheme values under whatever NoppaDiceRollerTheme sets up.
   */
  val themedApp: @Composable () -> Unit = @Composable {
    NoppaDiceRollerTheme(content = appSurface)
  }

  /**
   * The tint is read from the color scheme during composition, so it follows whichever scheme is
   * active. The contentDescription is the label that accessibility services read for this icon.
   */
  val clearLogsIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete", tint =
        MaterialTheme.colorScheme.error)
  }

  /**
   * The RowScope receiver lets this be passed straight to a button's content parameter, which lays
   * its children out in a row.
   */
  val sortRollsText: @Composable RowScope.() -> Unit = @Composable {
    Text("Sort Rolls")
  }

  val deleteSavesText: @Composable RowScope.() -> Unit = @Composable {
    Text("Delete Saves")
  }

  val saveText: @Composable RowScope.() -> Unit = @Composable {
    Text("Save")
  }

  /**
   * Drop-down arrow for the saved-names picker, with "Select" as its accessibility label.
   */
  val savedNamesIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = "Select")
  }

  val noSavesText: @Composable () -> Unit = @Composable {
    Text("No saves found")
  }

  val loadText: @Composable RowScope.() -> Unit = @Composable {
    Text("Load")
  }

  val explosionRuleEditorTitle: @Composable () -> Unit = @Composable {
    Text("Edit Explosion Rules")
  }

  val explosionRuleEditorLabel: @Composable () -> Unit = @Composable {
    Text("Rules in TOML format")
  }

  val explosionRuleEditorSave: @Composable RowScope.() -> Unit = @Composable {
    Text("Save")
  }

  val explosionRuleEditorCancel: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val confirmDeletionTitle: @Composable () -> Unit = @Composable {
    Text("Confirm Deletion")
  }

  val confirmDeletionDelete: @Composable RowScope.() -> Unit = @Composable {
    Text("Delete")
  }

  val confirmDeletionCancel: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val deleteSavesTitle: @Composable () -> Unit = @Composable {
    Text("Delete Saves")
  }

  val deleteSavesDeleteSelected: @Composable RowScope.() -> Unit = @Composable {
    Text("Delete Selected")
  }

  val deleteSavesCancel: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val manageTagsTitle: @Composable () -> Unit = @Composable {
    Text("Manage Tags")
  }

  val manageTagsTagNameLabel: @Composable () -> Unit = @Composable {
    Text("Tag Name")
  }

  val manageTagsAdd: @Composable RowScope.() -> Unit = @Composable {
    Text("Add")
  }

  val manageTagsOk: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  val manageTagsCancel: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  /**
   * Draws the same icon as clearLogsIcon but is a separate value, so it can be changed for tags
   * without affecting log clearing.
   */
  val deleteTagIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete", tint =
        MaterialTheme.colorScheme.error)
  }

  val selectTagsTitle: @Composable () -> Unit = @Composable {
    Text("Select Tags")
  }

  val selectTagsCancel: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val selectTagsOk: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  val selectTagsManageTags: @Composable RowScope.() -> Unit = @Composable {
    Text("Manage Tags")
  }

  val rollBuilderTitle: @Composable () -> Unit = @Composable {
    Text("Roll Builder")
  }

  /**
   * The backspace action is labelled with a plain ASCII "<-" text rather than an icon.
   */
  val rollBuilderBackspace: @Composable RowScope.() -> Unit = @Composable {
    Text("<-")
  }

  val rollBuilderClear: @Composable RowScope.() -> Unit = @Composable {
    Text("Clear")
  }

  val rollBuilderCancel: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val rollBuilderOk: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  // Placeholder slot that renders nothing.
  val emptyContent: @Composable () -> Unit = @Composable {
  }

  val addTagsTitle: @Composable () -> Unit = @Composable {
    Text("Add Tags")
  }

  val addTagsOk: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  val addTagsCancel: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val enterValueTitle: @Composable () -> Unit = @Composable {
    Text("Enter Value")
  }

  val enterValueCancel: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val enterValueOk: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  /**
   * Generic OK and Cancel labels kept beside the dialog-specific ones that show the same text.
   * Editing one of them leaves the others unchanged.
   */
  val okText: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  val cancelText: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val sortRollsTitle: @Composable () -> Unit = @Composable {
    Text("Sort and Reorder Rolls")
  }

  /**
   * The four move controls are bold Unicode text rather than Icons: double arrows move a roll to
   * the first or last position, single arrows move it one step.
   */
  val moveToFirstArrow: @Composable () -> Unit = @Composable {
    Text("⇈", fontWeight = FontWeight.Bold)
  }

  val moveUpArrow: @Composable () -> Unit = @Composable {
    Text("↑", fontWeight = FontWeight.Bold)
  }

  val moveDownArrow: @Composable () -> Unit = @Composable {
    Text("↓", fontWeight = FontWeight.Bold)
  }

  val moveToLastArrow: @Composable () -> Unit = @Composable {
    Text("⇊", fontWeight = FontWeight.Bold)
  }

  /**
   * Label for the action that sorts the rolls automatically, as opposed to the manual arrow moves
   * above.
   */
  val sortRollsAuto: @Composable RowScope.() -> Unit = @Composable {
    Text("Auto")
  }

  val sortRollsCancel: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val sortRollsOk: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }
}
