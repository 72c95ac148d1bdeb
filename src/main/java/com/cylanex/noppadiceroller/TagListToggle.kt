/*
 * Toggles one tag in a shared set of selected tags on each call, adding or removing it.
 */
package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState

class TagListToggle(
    private val tag: String,
    private val selectedTags: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        // Example: starting from an empty set, two calls add the tag and then remove it, so the
        // set ends empty again.
        val isSelected = tag in selectedTags.value
        // A new set is assigned each time, so the state records a change.
        selectedTags.value = if (isSelected) {
            selectedTags.value - tag
        } else {
            selectedTags.value + tag
        }
    }
}
