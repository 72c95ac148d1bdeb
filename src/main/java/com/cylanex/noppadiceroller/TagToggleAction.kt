/*
 * Toggles one tag in the selected-tags state by writing back, through tagAddDialogSetSelectedTags,
 * the current set minus the tag if it is present, or plus the tag if it is absent.
 */
package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState

internal class TagToggleAction(
    private val tag: String,
    private val selectedTagsState: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        tagAddDialogSetSelectedTags(
            selectedTagsState,
            if (tag in tagAddDialogSelectedTags(selectedTagsState)) {
                tagAddDialogSelectedTags(selectedTagsState) - tag
            } else {
                tagAddDialogSelectedTags(selectedTagsState) + tag
            },
        )
    }
}
