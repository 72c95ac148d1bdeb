package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState

internal class TagToggleAction(
    private val tag: String,
    private val selectedTagsState: MutableState<Set<String>>
) : () -> Unit {
    // Removes the tag when it is already selected, otherwise adds it.
    override fun invoke() {
        // The selection is read when the click happens, not when the action is built, so a
        // remembered instance toggles against the current set.
        selectedTagsState.value = if (tag in selectedTagsOf(selectedTagsState)) {
            selectedTagsOf(selectedTagsState) - tag
        } else {
            selectedTagsOf(selectedTagsState) + tag
        }
    }
}
