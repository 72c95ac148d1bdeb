/*
 * Renders one lazy-list item by taking the modifier item at the given index and passing it, with
 * that index and the view model, to ModifierItemRow.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ModifiersAndFilesItemContent(
    private val items: List<ModifierItem>,
    private val viewModel: DiceRollerViewModel,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        ModifierItemRow(
            viewModel,
            index,
            item,
        )
    }
}
