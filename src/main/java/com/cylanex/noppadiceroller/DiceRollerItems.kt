/*
 * Rows and cells that the screen and dialogs put in their lazy lists, plus updateModifier. Every
 * modifier edit and deletion builds a new list, assigns it to viewModel.modifiers and then calls
 * ensureBlankModifier. Buttons that open a per-modifier dialog set editingModifierIndex first and
 * raise the dialog flag second, and the dialog reads that index as the row to edit. AdjustButton
 * repeats its step while held, using the press state it collects. CheckRow gives tag and save
 * items a whole-row toggle with a checkbox that only displays the state.
 */
package com.cylanex.noppadiceroller

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * A cell of the roll history: tapping it puts the entry in the input and rolls it.
 */
@Composable
fun RollHistoryItem(viewModel: DiceRollerViewModel, entry: String) {
    val scope = rememberCoroutineScope()
    val scale = remember { Animatable(1f) }
    // The entry goes into the input before rollDice, so the roll uses this entry. The press
    // animation is launched afterwards in the cell's own scope.
    OutlinedButton(
        onClick = {
            viewModel.inputText = entry
            viewModel.rollDice()
            scope.launch { scale.animatePressAndReleaseAlt() }
        },
        modifier = Modifier.padding(2.dp).scale(scale.value),
        contentPadding = PaddingValues(4.dp),
    ) {
        Text(entry, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * Writes a new modifiers list with the item at index replaced, then keeps one blank row last.
 */
internal fun updateModifier(viewModel: DiceRollerViewModel, index: Int, item: ModifierItem) {
    // Copies before assigning, so the old list object is replaced, not changed in place. index
    // must be within the current list, or the set throws.
    viewModel.modifiers = viewModel.modifiers.toMutableList().also { it[index] = item }
    viewModel.ensureBlankModifier()
}

/**
 * One modifier: on/off, name, tags and delete, then the value with - and + (held, they repeat).
 */
@Composable
fun ModifierItemRow(viewModel: DiceRollerViewModel, index: Int, item: ModifierItem) {
    // Reads the list when called, so repeats while held add to the latest value.
    val adjust = { step: Int ->
        val current = viewModel.modifiers[index]
        updateModifier(viewModel, index, current.copy(value = current.value + step))
    }
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = item.isOn, onCheckedChange = { updateModifier(viewModel, index, item.copy(isOn = it)) })
            OutlinedTextField(
                value = item.name,
                onValueChange = { updateModifier(viewModel, index, item.copy(name = it)) },
                modifier = Modifier.weight(1f),
                placeholder = { Text("Name") },
                singleLine = true,
            )
            // The index is set before the flag, so ModifierTagsDialog reads this row when it
            // composes.
            IconButton(onClick = {
                viewModel.editingModifierIndex = index
                viewModel.showModifierTagsDialog = true
            }) {
                Icon(Icons.Default.LocalOffer, contentDescription = "Tags")
            }
            // Removes by position, so later rows shift down by one. ensureBlankModifier then runs,
            // as in updateModifier.
            IconButton(onClick = {
                viewModel.modifiers = viewModel.modifiers.filterIndexed { i, _ -> i != index }
                viewModel.ensureBlankModifier()
            }) {
                Icon(Icons.Default.Delete, contentDescription = "Delete Modifier")
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            AdjustButton("-", -1, adjust)
            // As with the tag button, the index is set before the flag is raised.
            TextButton(onClick = {
                viewModel.editingModifierIndex = index
                viewModel.showNumberInputDialog = true
            }) {
                Text(item.value.toString())
            }
            AdjustButton("+", 1, adjust)
            Text(item.tags.joinToString(", "), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * A tap adjusts by step; held, adjustRepeatedly goes on with larger steps while the button shrinks.
 */
@Composable
private fun AdjustButton(label: String, step: Int, adjust: (Int) -> Unit) {
    // Lets the button report its press state while still handling ordinary clicks, which apply a
    // single step.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    // Lets the running effect call the newest adjust lambda after a recomposition, without
    // restarting the effect.
    val currentAdjust = rememberUpdatedState(adjust)
    val scale = remember { Animatable(1f) }
    // Restarts whenever the press state changes, and the change cancels the previous run. A press
    // starts the shrink animation alongside adjustRepeatedly; a release starts a new run with
    // isPressed false.
    LaunchedEffect(isPressed.value) {
        launch { scale.animatePressState(isPressed) }
        adjustRepeatedly(step, isPressed, currentAdjust)
    }
    IconButton(onClick = { adjust(step) }, modifier = Modifier.scale(scale.value), interactionSource = interactionSource) {
        Text(label, style = MaterialTheme.typography.titleLarge)
    }
}

@Composable
private fun CheckRow(isSelected: Boolean, modifier: Modifier, onClick: () -> Unit, label: @Composable () -> Unit) {
    Row(
        modifier.toggleable(value = isSelected, onValueChange = { onClick() }).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onCheckedChange makes the checkbox display only. The row's toggleable takes the
        // tap, so the whole row is the target.
        Checkbox(checked = isSelected, onCheckedChange = null)
        Spacer(Modifier.width(8.dp))
        label()
    }
}

@Composable
fun TagSelectItem(tag: String, isSelected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    CheckRow(isSelected, modifier, onClick) { Text(tag) }
}

@Composable
fun DeletableSaveItem(
    title: String,
    subtitle: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onSelectFile: () -> Unit,
) {
    CheckRow(isSelected, modifier, onSelectFile) {
        Column {
            Text(title)
            Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
fun DeletableTagRow(tag: String, onDelete: () -> Unit) {
    // Shows the tag with a delete button. The caller's onDelete decides what is removed.
    Row(Modifier.fillMaxWidth().padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(tag, Modifier.weight(1f))
        IconButton(onClick = onDelete, content = ComposableSingletons.deleteTagIcon)
    }
}
