/*
 * Lays out the dice roller's single screen over one DiceRollerViewModel: the input row, help, a
 * scrolling log, the roll-history grid, filter tags, the modifier list and three save and load
 * rows. Most actions either call a view-model method or set one of its show flags. After the main
 * column, every flag that is true adds its dialog, so a dialog appears or goes away as soon as its
 * flag changes. Tag selection is the exception: local remembered state opens it, and a callback
 * closes it. SaveLoadRow joins a typed or picked name to the view model's save and load functions
 * for one folder.
 */
package com.cylanex.noppadiceroller

import android.content.res.Configuration
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch

/**
 * The main screen: input and Roll, help, the log, the roll history, filter tags, modifiers and the
 * save and load rows, with the dialogs the view model's flags open.
 */
@Composable
fun DiceRollerApp() {
    // viewModel() returns the same instance across recompositions and configuration changes. The
    // flags and lists kept on it therefore outlive a rotation, unlike the remember values below.
    val viewModel = viewModel<DiceRollerViewModel>()
    // Dialogs that have a grid form show it in landscape, a column otherwise.
    val isWide = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Kept here rather than on the view model, and reset to false by the close callback handed to
    // SelectTagsDialog.
    var showSelectTagsDialog by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Used by the Roll button, where 1f means unscaled. The animation is launched in scope because
    // onClick is not a suspending context.
    val rollScale = remember { Animatable(1f) }
    // Read during composition because stringResource is composable and cannot be called inside the
    // Help button's onClick lambda.
    val longHelp = stringResource(R.string.long_help_text)

    // The whole screen scrolls vertically. Each lazy list inside it therefore gets a heightIn max,
    // because a lazy list nested in a vertical scroll must have a bounded height.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = viewModel.inputText,
                onValueChange = { viewModel.inputText = it },
                modifier = Modifier.weight(1f),
                singleLine = true,
            )
            IconButton(onClick = { viewModel.showRollBuilderDialog = true }) {
                Icon(Icons.Default.Build, contentDescription = "Roll Builder")
            }
            // Rolls first, then starts the scale animation. The button's scale reads
            // rollScale.value, so it redraws on every animation frame.
            Button(
                onClick = {
                    viewModel.rollDice()
                    scope.launch { rollScale.animatePressAndRelease() }
                },
                modifier = Modifier.scale(rollScale.value),
            ) {
                Text(stringResource(R.string.roll))
            }
        }
        Text(stringResource(R.string.help_text), style = MaterialTheme.typography.bodySmall)
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { viewModel.showLongHelp(longHelp) }) { Text("Help") }
            IconButton(onClick = viewModel::clearLogs, content = ComposableSingletons.clearLogsIcon)
        }

        val logs = viewModel.logs
        val logState = rememberLazyListState()
        // Keyed on the log count, so each new entry scrolls the list to its last item. The
        // isNotEmpty check avoids scrolling to index -1 after the logs are cleared.
        LaunchedEffect(logs.size) { if (logs.isNotEmpty()) logState.scrollToItem(logs.lastIndex) }
        val logContent = LogViewItemContent(logs, Modifier.fillMaxWidth(), MaterialTheme.typography.bodyMedium, viewModel)
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 300.dp), state = logState) {
            items(logs.size, contentType = LogViewNullContentTypes(logs)) { logContent(this, it) }
        }

        val history = viewModel.rollHistory
        // Adaptive cells fit as many columns of at least 72dp as the width allows. For example,
        // 344dp gives 4 columns of 86dp. The height cap is needed because the grid sits inside the
        // scrolling column.
        LazyVerticalGrid(GridCells.Adaptive(72.dp), Modifier.heightIn(max = 160.dp)) {
            items(
                history.size,
                key = GridItemsKeyFunction({ it }, history),
                span = GridItemSpanFunction({ GridItemSpan(1) }, history),
                contentType = GridItemsContentTypeFunction(GridItemsContentTypeNull, history),
            ) { RollHistoryGridItem(it, history, viewModel) }
        }
        Button(onClick = { viewModel.showSortRollsDialog = true }, content = ComposableSingletons.sortRollsText)

        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty selection leaves only the label, with nothing after it.
            Text("Tags: ${viewModel.selectedFilterTags.joinToString(", ")}", Modifier.weight(1f))
            TextButton(onClick = { showSelectTagsDialog = true }) { ComposableSingletons.selectTagsTitle() }
        }
        val modifiers = viewModel.modifiers
        val modifierContent = ModifiersAndFilesItemContent(modifiers, viewModel)
        LazyColumn(Modifier.heightIn(max = 400.dp)) {
            items(
                modifiers.size,
                key = ModifiersAndFilesKeyLambda({ index, _ -> index }, modifiers),
                contentType = ModifiersAndFilesContentTypeLambda(modifiers),
            ) { with(modifierContent) { Content(it) } }
        }

        // Each row gets a folder name, which its drop-down lists saves from, and the view model's
        // save and load functions for that kind of data.
        SaveLoadRow("Modifiers", "savesModifiers", viewModel::saveModifiersToFile, viewModel::loadModifiersFromFile)
        SaveLoadRow("Rolls", "savesRolls", viewModel::saveRollsToFile, viewModel::loadRollsFromFile)
        SaveLoadRow(
            "Explosion Rules",
            "savesExplosionRules",
            viewModel::saveExplosionRulesToFile,
            viewModel::loadExplosionRulesFromFile,
        )
        Text("Explosion Rules: ${viewModel.currentExplosionRulesName}")
        Button(onClick = { viewModel.showDeleteSavesDialog = true }, content = ComposableSingletons.deleteSavesText)
    }

    // Composed after the Column, so the dialogs are not part of the scrolling content. Each dialog
    // stays while its flag is true and goes when the flag is reset.
    if (viewModel.showRollBuilderDialog) RollBuilderDialog(viewModel)
    if (viewModel.showSortRollsDialog) SortRollsDialog(viewModel)
    // isWide lets the tag and delete dialogs choose between a grid and a column.
    if (showSelectTagsDialog) SelectTagsDialog(viewModel, isWide) { showSelectTagsDialog = false }
    if (viewModel.showManageTagsDialog) ManageTagsDialog(viewModel, isWide)
    if (viewModel.showModifierTagsDialog) ModifierTagsDialog(viewModel, isWide)
    if (viewModel.showNumberInputDialog) NumberInputDialog(viewModel)
    if (viewModel.showExplosionRuleEditorDialog) ExplosionRuleEditorDialog(viewModel)
    if (viewModel.showDeleteSavesDialog) DeleteSavesDialog(viewModel, isWide)
}

/**
 * A name field with a drop-down of the names saved in folder, then Save and Load of that name.
 */
@Composable
private fun SaveLoadRow(label: String, folder: String, onSave: (String) -> Unit, onLoad: (String) -> Unit) {
    // Remembered per call site, so each of the three rows keeps its own typed name and menu state.
    var name by remember { mutableStateOf("") }
    var expanded by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Remembered per context, so a new SavedFilesLoader is made only when the context changes.
    val savedFiles = remember(context) { SavedFilesLoader(context) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            modifier = Modifier.weight(1f),
            label = { Text(label) },
            singleLine = true,
        )
        Box {
            IconButton(onClick = { expanded = true }, content = ComposableSingletons.savedNamesIcon)
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Read inside the menu's content with this row's folder, rather than once for the
                // row.
                val names = savedFiles(folder)
                // With no saves, a disabled item keeps the open menu from being blank.
                if (names.isEmpty()) DropdownMenuItem(text = ComposableSingletons.noSavesText, onClick = {}, enabled = false)
                // Picking a name only fills the field and closes the menu. Nothing is loaded until
                // Load is pressed.
                names.forEach { saved ->
                    DropdownMenuItem(text = { Text(saved) }, onClick = {
                        name = saved
                        expanded = false
                    })
                }
            }
        }
        // Both buttons pass the field text as it stands, untrimmed.
        TextButton(onClick = { onSave(name) }, content = ComposableSingletons.saveText)
        TextButton(onClick = { onLoad(name) }, content = ComposableSingletons.loadText)
    }
}
