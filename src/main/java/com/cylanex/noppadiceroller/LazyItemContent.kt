/*
 * Renders the full-width lazy list row for one tag by index. It passes whether the shared
 * selected-tags state holds that tag, along with a click action bound to that state.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class LazyItemContent(
    private val items: List<String>,
    private val selectedTagsState: MutableState<Set<String>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val tag = items[index]
        val isSelected = tag in selectedTagsOf(selectedTagsState)
        TagSelectItem(
            tag = tag,
            modifier = Modifier.fillMaxWidth(),
            isSelected = isSelected,
            onClick = remember(tag) { TagToggleAction(tag = tag, selectedTagsState = selectedTagsState) })
    }
}
