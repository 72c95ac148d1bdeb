package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Every entry in items must be a ModifierItem, or Content throws.
 */
internal class ModifiersAndFilesItemContent(
    private val items: List<Any?>,
    private val viewModel: DiceRollerViewModel,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index] as ModifierItem
        ModifierItemRow(
            viewModel,
            index,
            item,
        )
    }
}
