package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ManageTagsItemContent(
    private val items: List<String>,
    private val tagsDelegate: MutableState<List<String>>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, tagIdx: Int) {
        val tag = items[tagIdx]
        // remember(tag) keeps one RemoveTag per tag across recompositions, and makes a new one
        // when this index shows a different tag.
        DeletableTagRow(tag = tag, onDeleteTag = remember(tag) { RemoveTag(tag, tagsDelegate) })
        HorizontalDivider()
    }
}
