/*
 * Renders one roll-history grid cell: looks up the entry at the index and hands it, with the view
 * model, to RollHistoryItem.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class DiceRollerAppRollHistoryItems(
    private val items: List<String>,
    private val viewModel: DiceRollerViewModel
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        val entry = items[index]
        RollHistoryItem(viewModel, entry)
    }
}
