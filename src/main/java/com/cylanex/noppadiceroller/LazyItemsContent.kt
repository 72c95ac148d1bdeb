/*
 * Draws one lazy list row by index from a title, subtitle and file triple. It marks the row
 * selected when the file is in the shared selectedFiles state and passes DeletableSaveItem a
 * full-width modifier and a callback that toggles the file.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import java.io.File

class LazyItemsContent(
    private val items: List<Triple<String, String, File>>,
    private val selectedFiles: MutableState<Set<File>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val (title, subtitle, file) = items[index]

        val isSelected = readSelectedFiles(selectedFiles).contains(file)

        // Toggles the file in the current selection
        val onSelectFile = remember(file) {
            {
                // The selection is read fresh on each click because the remembered lambda is keyed
                // only on file, so a value captured earlier could be out of date.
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
            Modifier.fillMaxWidth(),
            onSelectFile
        )
    }
}
