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
 * Each value is a fixed, capture-free composable held in an object, so the same lambda instance is
 * reused on every recomposition. Entries with equal text, such as the several "Cancel" and "OK"
 * labels, are separate values, so changing one leaves the others as they are.
 */
internal object ComposableSingletons {
  /**
   * Innermost content: lambda2 places this inside a Surface, and lambda3 wraps that Surface in the
   * app theme.
   */
  val lambda1: @Composable () -> Unit = @Composable {
    DiceRollerApp()
  }

  val lambda2: @Composable () -> Unit = @Composable {
    Surface(
      modifier = Modifier.fillMaxSize(),
      content = lambda1
    )
  }

  /**
   * The theme must sit outside the Surface so the Surface picks up the theme's colors. Reversing
   * the nesting would leave the Surface on default colors.
   */
  val lambda3: @Composable () -> Unit = @Composable {
    NoppaDiceRollerTheme(content = lambda2)
  }

  /**
   * The tint is read from the theme during composition, so the icon follows whichever color scheme
   * is active. The content description gives screen readers a label.
   */
  val lambda4: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete", tint =
        MaterialTheme.colorScheme.error)
  }

  /**
   * The RowScope receiver matches Material3 button content slots, which lay their children out in
   * a Row. Values without a receiver fit plain slots such as titles and icons.
   */
  val lambda5: @Composable RowScope.() -> Unit = @Composable {
    Text("Sort Rolls")
  }

  val lambda6: @Composable RowScope.() -> Unit = @Composable {
    Text("Delete Saves")
  }

  val lambda7: @Composable RowScope.() -> Unit = @Composable {
    Text("Save")
  }

  val lambda8: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = "Select")
  }

  val lambda9: @Composable () -> Unit = @Composable {
    Text("No saves found")
  }

  val lambda10: @Composable RowScope.() -> Unit = @Composable {
    Text("Load")
  }

  val lambda11: @Composable () -> Unit = @Composable {
    Text("Edit Explosion Rules")
  }

  val lambda12: @Composable () -> Unit = @Composable {
    Text("Rules in TOML format")
  }

  val lambda13: @Composable RowScope.() -> Unit = @Composable {
    Text("Save")
  }

  val lambda14: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val lambda15: @Composable () -> Unit = @Composable {
    Text("Confirm Deletion")
  }

  val lambda16: @Composable RowScope.() -> Unit = @Composable {
    Text("Delete")
  }

  val lambda17: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val lambda18: @Composable () -> Unit = @Composable {
    Text("Delete Saves")
  }

  val lambda19: @Composable RowScope.() -> Unit = @Composable {
    Text("Delete Selected")
  }

  val lambda20: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val lambda21: @Composable () -> Unit = @Composable {
    Text("Manage Tags")
  }

  val lambda22: @Composable () -> Unit = @Composable {
    Text("Tag Name")
  }

  val lambda23: @Composable RowScope.() -> Unit = @Composable {
    Text("Add")
  }

  val lambda24: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  val lambda25: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val lambda26: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete", tint =
        MaterialTheme.colorScheme.error)
  }

  val lambda27: @Composable () -> Unit = @Composable {
    Text("Select Tags")
  }

  val lambda28: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val lambda29: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  val lambda30: @Composable RowScope.() -> Unit = @Composable {
    Text("Manage Tags")
  }

  val lambda31: @Composable () -> Unit = @Composable {
    Text("Roll Builder")
  }

  val lambda32: @Composable RowScope.() -> Unit = @Composable {
    Text("<-")
  }

  val lambda33: @Composable RowScope.() -> Unit = @Composable {
    Text("Clear")
  }

  val lambda34: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val lambda35: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  // Placeholder slot that renders nothing.
  val lambda36: @Composable () -> Unit = @Composable {
  }

  val lambda37: @Composable () -> Unit = @Composable {
    Text("Add Tags")
  }

  val lambda38: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  val lambda39: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val lambda40: @Composable () -> Unit = @Composable {
    Text("Enter Value")
  }

  val lambda41: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val lambda42: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  val lambda43: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }

  val lambda44: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val lambda45: @Composable () -> Unit = @Composable {
    Text("Sort and Reorder Rolls")
  }

  /**
   * These arrows are drawn as bold text characters, not as icon vectors.
   */
  val lambda46: @Composable () -> Unit = @Composable {
    Text("⇈", fontWeight = FontWeight.Bold)
  }

  val lambda47: @Composable () -> Unit = @Composable {
    Text("↑", fontWeight = FontWeight.Bold)
  }

  val lambda48: @Composable () -> Unit = @Composable {
    Text("↓", fontWeight = FontWeight.Bold)
  }

  val lambda49: @Composable () -> Unit = @Composable {
    Text("⇊", fontWeight = FontWeight.Bold)
  }

  val lambda50: @Composable RowScope.() -> Unit = @Composable {
    Text("Auto")
  }

  val lambda51: @Composable RowScope.() -> Unit = @Composable {
    Text("Cancel")
  }

  val lambda52: @Composable RowScope.() -> Unit = @Composable {
    Text("OK")
  }
}
