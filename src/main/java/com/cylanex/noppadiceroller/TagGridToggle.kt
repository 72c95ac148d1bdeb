/*
 * Click handler that adds its tag to a shared selected-tags state, or removes the tag if it is
 * already there.
 */
package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState

class TagGridToggle(
    private val tag: String,
    private val selectedTags: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        // Example: with {Att, Def}, tag Att leaves {Def}, while tag Dam gives {Att, Def, Dam}.
        val isSelected = tag in selectedTags.value
        // Assigns a new set rather than mutating the old one, so readers see a change.
        selectedTags.value = if (isSelected) {
            selectedTags.value - tag
        } else {
            selectedTags.value + tag
        }
    }
}
