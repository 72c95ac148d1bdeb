package com.cylanex.noppadiceroller

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TagListItemContent(
    private val items: List<String>,
    private val selectedTags: MutableState<Set<String>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, tagIdx: Int) {
        val tag = items[tagIdx]
        // Unlike the grid cell, each row fills the full width and toggles through TagListToggle;
        // remember(tag) keeps one toggle per tag.
        TagSelectItem(
            tag = tag,
            isSelected = tag in selectedTags.value,
            modifier = Modifier.fillMaxWidth(),
            onClick = remember(tag) { TagListToggle(tag, selectedTags) },
        )
    }
}
