/*
 * Modal dialogs that DiceRollerApp composes while their flags are true. Each one copies the
 * view-model data it edits into remembered state when it first composes, and lets the user change
 * that copy. The copy is written back only on OK, so Cancel or a dismissal leaves the model
 * unchanged. A dialog closes by resetting its view-model flag, or through the callback for
 * SelectTagsDialog. That removes the dialog along with its remembered copy, so the next opening
 * starts fresh from the model. The tag and delete dialogs pick a grid or a column from isWide.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.io.File

/**
 * Shared height cap, so every dialog list scrolls within at most 320dp.
 */
private val listModifier = Modifier.heightIn(max = 320.dp)

/**
 * Builds notation from die letters, digits and signs; OK puts it into the input.
 */
@Composable
internal fun RollBuilderDialog(viewModel: DiceRollerViewModel) {
    // The notation being built. It is remembered only while the dialog is shown, so each opening
    // starts empty.
    var built by remember { mutableStateOf("") }
    val close = { viewModel.showRollBuilderDialog = false }
    // Six die letters, then 1 to 9, 0, + and -: 18 keys, which fill three rows of the 6-column
    // grid.
    val keys = listOf("d", "z", "f", "e", "g", "G") + (1..9).map { it.toString() } + listOf("0", "+", "-")
    AlertDialog(
        onDismissRequest = close,
        title = ComposableSingletons.rollBuilderTitle,
        text = {
            Column {
                Text(built, style = MaterialTheme.typography.titleLarge)
                LazyVerticalGrid(GridCells.Fixed(6)) {
                    items(keys.size) { index ->
                        val key = keys[index]
                        // Only the first six keys, the letters, set rollBuilderPrefix, but every
                        // key is appended. Tapping d, 2, 0 builds "d20" and makes d the prefix.
                        TextButton(onClick = {
                            if (index < 6) viewModel.rollBuilderPrefix = key
                            built += key
                        }) {
                            // Bold marks the key equal to the stored prefix. Because the prefix
                            // lives on the view model, the bold letter carries over between
                            // openings while built does not.
                            Text(key, fontWeight = if (key == viewModel.rollBuilderPrefix) FontWeight.Bold else null)
                        }
                    }
                }
                Row {
                    // dropLast(1) on an empty string returns an empty string, so backspacing past
                    // the start does nothing.
                    TextButton(onClick = { built = built.dropLast(1) }, content = ComposableSingletons.rollBuilderBackspace)
                    TextButton(onClick = { built = "" }, content = ComposableSingletons.rollBuilderClear)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                viewModel.inputText = built
                close()
            }, content = ComposableSingletons.rollBuilderOk)
        },
        dismissButton = { TextButton(onClick = close, content = ComposableSingletons.rollBuilderCancel) },
    )
}

/**
 * Reorders a copy of the roll history; Auto sorts it, OK writes it back.
 */
@Composable
internal fun SortRollsDialog(viewModel: DiceRollerViewModel) {
    // A snapshot of rollHistory taken when the dialog first composes. Moves and Auto act on this
    // copy only.
    val rolls = remember { mutableStateOf(viewModel.rollHistory) }
    val close = { viewModel.showSortRollsDialog = false }
    AlertDialog(
        onDismissRequest = close,
        title = ComposableSingletons.sortRollsTitle,
        text = {
            val list = sortRollsDialogRolls(rolls)
            val rowContent = SortRollsItemContent(list, rolls)
            LazyColumn(listModifier) {
                items(
                    list.size,
                    key = SortRollsKeyLambda({ index, _ -> index }, list),
                    contentType = SortRollsContentTypeLambda(list),
                ) { with(rowContent) { Content(it) } }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                viewModel.rollHistory = sortRollsDialogRolls(rolls)
                close()
            }, content = ComposableSingletons.sortRollsOk)
        },
        dismissButton = {
            Row {
                // Auto replaces the copy with the order SortRollsComparator gives. It is still
                // only a preview until OK.
                TextButton(onClick = { rolls.value = sortRollsDialogRolls(rolls).sortedWith(SortRollsComparator()) },
                    content = ComposableSingletons.sortRollsAuto)
                TextButton(onClick = close, content = ComposableSingletons.sortRollsCancel)
            }
        },
    )
}

/**
 * Picks the filter tags among availableTags; OK writes selectedFilterTags.
 */
@Composable
internal fun SelectTagsDialog(viewModel: DiceRollerViewModel, isWide: Boolean, close: () -> Unit) {
    // Seeded from the current filter, so tags already chosen start checked.
    val selectedTags = remember { mutableStateOf(viewModel.selectedFilterTags) }
    // Read live rather than copied, so tags that ManageTagsDialog writes to availableTags show up
    // here.
    val tags = viewModel.availableTags
    AlertDialog(
        onDismissRequest = close,
        title = ComposableSingletons.selectTagsTitle,
        text = { TagChoices(tags, selectedTags, isWide) },
        confirmButton = {
            TextButton(onClick = {
                viewModel.selectedFilterTags = selectedTags.value
                close()
            }, content = ComposableSingletons.selectTagsOk)
        },
        dismissButton = {
            Row {
                // Opens ManageTagsDialog on top of this one without closing it, so both flags are
                // true at once.
                TextButton(onClick = { viewModel.showManageTagsDialog = true }, content = ComposableSingletons.selectTagsManageTags)
                TextButton(onClick = close, content = ComposableSingletons.selectTagsCancel)
            }
        },
    )
}

/**
 * The tags as TagSelectItem cells toggled in selectedTags: a grid in landscape, a column otherwise.
 */
@Composable
private fun TagChoices(tags: List<String>, selectedTags: MutableState<Set<String>>, isWide: Boolean) {
    if (isWide) {
        // In landscape the tags go in columns at least 140dp wide. Otherwise there is one tag per
        // row.
        val cell = GridItemContent(tags, selectedTags)
        val span = TagGridSpan({ GridItemSpan(1) }, tags)
        LazyVerticalGrid(GridCells.Adaptive(140.dp), listModifier) {
            items(
                tags.size,
                key = TagGridKey({ it }, tags),
                span = { span(this, it) },
                contentType = TagGridContentType(TagGridNoContentType, tags),
            ) { cell(this, it) }
        }
    } else {
        val row = LazyItemContent(tags, selectedTags)
        LazyColumn(listModifier) {
            items(
                tags.size,
                key = TagListKey({ it }, tags),
                contentType = TagListContentType(TagListNoContentType, tags),
            ) { row(this, it) }
        }
    }
}

/**
 * Adds and deletes tags on a copy of availableTags; OK writes it back.
 */
@Composable
internal fun ManageTagsDialog(viewModel: DiceRollerViewModel, isWide: Boolean) {
    // Edits a copy of availableTags. Additions and deletions reach the view model only on OK.
    val tagsState = remember { mutableStateOf(viewModel.availableTags) }
    var newTag by remember { mutableStateOf("") }
    val close = { viewModel.showManageTagsDialog = false }
    AlertDialog(
        onDismissRequest = close,
        title = ComposableSingletons.manageTagsTitle,
        text = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = newTag,
                        onValueChange = { newTag = it },
                        modifier = Modifier.weight(1f),
                        label = ComposableSingletons.manageTagsTagNameLabel,
                        singleLine = true,
                    )
                    // Trims the entry and adds it only if it is non-empty and not already present.
                    // So " dex " becomes "dex", and a second "dex" is ignored. The field is
                    // cleared either way.
                    TextButton(onClick = {
                        val tag = newTag.trim()
                        if (tag.isNotEmpty() && tag !in tagsState.value) tagsState.value += tag
                        newTag = ""
                    }, content = ComposableSingletons.manageTagsAdd)
                }
                val tags = tagsState.value
                if (isWide) {
                    val cell = ManageTagsGridItems(tags, tagsState)
                    LazyVerticalGrid(GridCells.Adaptive(140.dp), listModifier) {
                        items(
                            tags.size,
                            span = ManageTagsItemSpans({ _, _ -> GridItemSpan(1) }, tags),
                            contentType = ManageTagsItemContentTypes(ManageTagsNullContentType, tags),
                        ) { cell(this, it) }
                    }
                } else {
                    val row = ManageTagsItemContent(tags, tagsState)
                    LazyColumn(listModifier) {
                        items(tags.size, contentType = ManageTagsSecondContentTypes(ManageTagsSecondNullContentType, tags)) {
                            row(this, it)
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                viewModel.availableTags = tagsState.value
                close()
            }, content = ComposableSingletons.manageTagsOk)
        },
        dismissButton = { TextButton(onClick = close, content = ComposableSingletons.manageTagsCancel) },
    )
}

/**
 * Chooses the tags of the modifier at editingModifierIndex; OK stores them on it.
 */
@Composable
internal fun ModifierTagsDialog(viewModel: DiceRollerViewModel, isWide: Boolean) {
    // Captured when the dialog composes. ModifierItemRow sets editingModifierIndex before raising
    // the flag, so this is the row that was tapped.
    val index = viewModel.editingModifierIndex
    // Seeded once as a set, so repeated tags in the modifier's list collapse to one check.
    val selectedTags = remember { mutableStateOf(viewModel.modifiers[index].tags.toSet()) }
    val tags = viewModel.availableTags
    val close = { viewModel.showModifierTagsDialog = false }
    AlertDialog(
        onDismissRequest = close,
        title = ComposableSingletons.addTagsTitle,
        text = { TagChoices(tags, selectedTags, isWide) },
        confirmButton = {
            TextButton(onClick = {
                val item = viewModel.modifiers[index]
                updateModifier(viewModel, index, item.copy(tags = selectedTagsOf(selectedTags).toList()))
                close()
            }, content = ComposableSingletons.addTagsOk)
        },
        dismissButton = { TextButton(onClick = close, content = ComposableSingletons.addTagsCancel) },
    )
}

/**
 * Sets the value of the modifier at editingModifierIndex; text that is no whole number is ignored.
 */
@Composable
internal fun NumberInputDialog(viewModel: DiceRollerViewModel) {
    // Same ordering as ModifierTagsDialog: the row sets editingModifierIndex before raising this
    // flag.
    val index = viewModel.editingModifierIndex
    // Starts as the current value in text form; for example, 3 shows as "3".
    var text by remember { mutableStateOf(viewModel.modifiers[index].value.toString()) }
    val close = { viewModel.showNumberInputDialog = false }
    // OK trims the text and parses it with toIntOrNull. " 12 " sets 12, while "1.5" or a blank
    // field gives null and keeps the old value. The dialog closes in both cases.
    AlertDialog(
        onDismissRequest = close,
        title = ComposableSingletons.enterValueTitle,
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        },
        confirmButton = {
            TextButton(onClick = {
                text.trim().toIntOrNull()?.let { updateModifier(viewModel, index, viewModel.modifiers[index].copy(value = it)) }
                close()
            }, content = ComposableSingletons.enterValueOk)
        },
        dismissButton = { TextButton(onClick = close, content = ComposableSingletons.enterValueCancel) },
    )
}

/**
 * Edits the rules as TOML; Save checks, writes and loads them under explosionRuleSaveName.
 */
@Composable
internal fun ExplosionRuleEditorDialog(viewModel: DiceRollerViewModel) {
    // Save only hands the edited text to confirmSaveExplosionRules. The dialog stays open until
    // the view model or Cancel clears the flag.
    val close = { viewModel.showExplosionRuleEditorDialog = false }
    AlertDialog(
        onDismissRequest = close,
        title = ComposableSingletons.explosionRuleEditorTitle,
        text = {
            OutlinedTextField(
                value = viewModel.explosionRuleTomlToEdit,
                onValueChange = { viewModel.explosionRuleTomlToEdit = it },
                modifier = Modifier.heightIn(max = 360.dp),
                label = ComposableSingletons.explosionRuleEditorLabel,
            )
        },
        confirmButton = {
            TextButton(onClick = { viewModel.confirmSaveExplosionRules(viewModel.explosionRuleTomlToEdit) },
                content = ComposableSingletons.explosionRuleEditorSave)
        },
        dismissButton = { TextButton(onClick = close, content = ComposableSingletons.explosionRuleEditorCancel) },
    )
}

/**
 * Lists the saved files of all three kinds; the chosen ones are deleted after a confirmation.
 */
@Composable
internal fun DeleteSavesDialog(viewModel: DiceRollerViewModel, isWide: Boolean) {
    val context = LocalContext.current
    // Built once when the dialog first composes. Each saved name becomes (name, kind, file) under
    // the path getSavedFiles lists; for example, "orc" in savesRolls gives ("orc", "Rolls",
    // filesDir/savesRolls/orc.toml).
    val files = remember {
        listOf("savesModifiers" to "Modifiers", "savesRolls" to "Rolls", "savesExplosionRules" to "Explosion Rules")
            .flatMap { (folder, kind) ->
                getSavedFiles(context, folder).map { Triple(it, kind, File(context.filesDir, "$folder/$it.toml")) }
            }
    }
    // The files the user has ticked. It starts empty at each opening.
    val selectedFiles = remember { mutableStateOf(emptySet<File>()) }
    // While this is true, a second dialog is shown over the first, which stays composed beneath
    // it.
    var confirm by remember { mutableStateOf(false) }
    val close = { viewModel.showDeleteSavesDialog = false }
    // Delete Selected is enabled only when at least one file is ticked, and it only raises
    // confirm. Nothing is deleted before the second dialog.
    AlertDialog(
        onDismissRequest = close,
        title = ComposableSingletons.deleteSavesTitle,
        text = {
            if (isWide) {
                val cell = GridItemsContent(files, selectedFiles)
                LazyVerticalGrid(GridCells.Adaptive(160.dp), listModifier) {
                    items(
                        files.size,
                        key = GridItemsKey({ it!! }, files),
                        span = GridItemsSpan({ GridItemSpan(1) }, files),
                        contentType = GridItemsContentType(GridItemsDefaultContentType, files),
                    ) { cell(this, it) }
                }
            } else {
                val row = LazyItemsContent(files, selectedFiles)
                LazyColumn(listModifier) {
                    items(
                        files.size,
                        key = LazyItemsKey({ it!! }, files),
                        contentType = LazyItemsContentType(LazyItemsDefaultContentType, files),
                    ) { row(this, it) }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { confirm = true }, enabled = readSelectedFiles(selectedFiles).isNotEmpty(),
                content = ComposableSingletons.deleteSavesDeleteSelected)
        },
        dismissButton = { TextButton(onClick = close, content = ComposableSingletons.deleteSavesCancel) },
    )
    // Deletes the ticked files one by one and then closes both dialogs. File.delete returns false
    // rather than throwing when it fails, and the loop goes on.
    if (confirm) {
        AlertDialog(
            onDismissRequest = { confirm = false },
            title = ComposableSingletons.confirmDeletionTitle,
            text = { Text("Delete ${readSelectedFiles(selectedFiles).size} saved files?") },
            confirmButton = {
                TextButton(onClick = {
                    readSelectedFiles(selectedFiles).forEach { it.delete() }
                    close()
                }, content = ComposableSingletons.confirmDeletionDelete)
            },
            dismissButton = { TextButton(onClick = { confirm = false }, content = ComposableSingletons.confirmDeletionCancel) },
        )
    }
}
