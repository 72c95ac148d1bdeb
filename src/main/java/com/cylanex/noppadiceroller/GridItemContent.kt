/*
 * Renders the lazy grid cell for one tag by index. It passes whether the shared selected-tags
 * state holds that tag, along with a click action bound to that state.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class GridItemContent(
    private val items: List<String>,
    private val selectedTagsState: MutableState<Set<String>>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val tag = items[index]
        val isSelected = tag in selectedTagsOf(selectedTagsState)
        TagSelectItem(
            tag = tag,
            isSelected = isSelected,
            onClick = remember(tag) { TagToggleAction(tag = tag, selectedTagsState = selectedTagsState) })
    }
}
