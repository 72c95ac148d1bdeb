package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState

internal class TagToggleAction(
    private val tag: String,
    private val selectedTags: MutableState<Set<String>>,
) : () -> Unit {
    /**
     * Flips tag in the selection: removes it if present, adds it otherwise, then stores the new
     * set.
     */
    override fun invoke() {
        tagAddDialogSetSelectedTags(
            selectedTags,
            if (tag in tagAddDialogSelectedTags(selectedTags)) {
                tagAddDialogSelectedTags(selectedTags) - tag
            } else {
                tagAddDialogSelectedTags(selectedTags) + tag
            },
        )
    }
}
