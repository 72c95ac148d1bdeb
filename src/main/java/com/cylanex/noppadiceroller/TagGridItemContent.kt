/*
 * Draws one grid cell for the tag at an index, shown as selected when selectedTags holds it.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class TagGridItemContent(
    private val items: List<String>,
    private val selectedTags: MutableState<Set<String>>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, tagIdx: Int) {
        val tag = items[tagIdx]
        TagSelectItem(
            tag = tag,
            isSelected = tag in selectedTags.value,
            onClick = remember(tag) { TagGridToggle(tag, selectedTags) }
        )
    }
}
