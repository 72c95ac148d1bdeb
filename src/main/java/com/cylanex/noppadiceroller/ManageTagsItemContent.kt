package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ManageTagsItemContent(
    private val items: List<String>,
    private val tagsState: MutableState<List<String>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, tagIdx: Int) {
        val tag = items[tagIdx]
        // remember(tag) keeps one ManageTagsDeleteAction per tag across recompositions, and makes a
        // new one when this index shows a different tag.
        DeletableTagRow(tag = tag, onDelete = remember(tag) { ManageTagsDeleteAction(tag, tagsState) })
        HorizontalDivider()
    }
}
