/*
 * Deletes the tag by writing a new list to the shared state; minus removes only the first equal
 * entry.
 */
package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState

class ManageTagsSecondDeleteAction(
    private val tag: String,
    private val tagsState: MutableState<List<String>>
) : () -> Unit {
    override fun invoke() {
        tagsState.value = tagsState.value.minus(tag)
    }
}
