/*
 * Removes the tag by assigning a new list to the shared state; minus drops only its first
 * occurrence.
 */
package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState

class ManageTagsDeleteAction(
    private val tag: String,
    private val tagsState: MutableState<List<String>>
) : () -> Unit {
    override fun invoke() {
        tagsState.value = tagsState.value.minus(tag)
    }
}
