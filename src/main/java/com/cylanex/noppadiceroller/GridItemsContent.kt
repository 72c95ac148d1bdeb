/*
 * Draws one lazy grid cell by index. GridItemsContent takes its title, subtitle and file from
 * items, checks the shared selectedFiles state to mark the cell as selected, and gives
 * DeletableSaveItem a callback that adds or removes that file. RollHistoryGridItem passes one
 * history string to RollHistoryItem.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import java.io.File

class GridItemsContent(
    private val items: List<Triple<String, String, File>>,
    private val selectedFiles: MutableState<Set<File>>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside the items list throws here.
        val (title, subtitle, file) = items[index]

        val isSelected = readSelectedFiles(selectedFiles).contains(file)

        // Toggles the file in the current selection
        val onSelectFile = remember(file) {
            {
                // The selection is read when clicked, not taken from isSelected, because this
                // lambda is remembered per file and would otherwise keep a stale value.
                val currentSelected = readSelectedFiles(selectedFiles)
                writeSelectedFiles(
                    selectedFiles,
                    if (currentSelected.contains(file)) currentSelected - file else currentSelected + file
                )
            }
        }

        DeletableSaveItem(
            title,
            subtitle,
            isSelected,
            onSelectFile = onSelectFile
        )
    }
}

@Composable
fun LazyGridItemScope.RollHistoryGridItem(
    index: Int,
    items: List<String>,
    viewModel: DiceRollerViewModel,
) {
    val string = items[index]
    RollHistoryItem(
        viewModel,
        string,
    )
}
