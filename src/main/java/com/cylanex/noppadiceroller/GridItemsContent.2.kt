package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyGridItemScope.GridItemsContent(
    index: Int,
    items: List<String>,
    viewModel: DiceRollerViewModel,
) {
    // index must lie within items, or this lookup throws before anything is drawn.
    val string = items[index]
    RollHistoryItem(
        viewModel,
        string,
    )
}
