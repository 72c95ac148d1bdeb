/*
 * Renders one tag cell of a lazy grid as an elevated card holding a deletable row whose delete
 * callback removes that tag from the shared tag state.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class ManageTagsGridItems(
    private val items: List<String>,
    private val tagsState: MutableState<List<String>>
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        val tag = items[index]
        Card(
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            DeletableTagRow(
                tag = tag,
                onDelete = remember(tag) { ManageTagsDeleteAction(tag, tagsState) }
            )
        }
    }
}
