/*
 * Thin accessors for the dialogs' remembered MutableState holders. Each getter returns the current
 * value, and each setter replaces it with a new collection, so readers of the state see the
 * change.
 */
package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState
import java.io.File

// Getters and setters of the dialogs' remembered state, which the item classes call.

internal fun selectedTagsOf(state: MutableState<Set<String>>): Set<String> = state.value

internal fun tagAddDialogSelectedTags(state: MutableState<Set<String>>): Set<String> = state.value

internal fun tagAddDialogSetSelectedTags(state: MutableState<Set<String>>, tags: Set<String>) {
    state.value = tags
}

internal fun readSelectedFiles(state: MutableState<Set<File>>): Set<File> = state.value

internal fun writeSelectedFiles(state: MutableState<Set<File>>, files: Set<File>) {
    state.value = files
}

internal fun sortRollsDialogRolls(state: MutableState<List<String>>): List<String> = state.value

// Takes the roll out at from and puts it in at to.
internal fun sortRollsDialogMove(state: MutableState<List<String>>, from: Int, to: Int) {
    // Works on a mutable copy and assigns it back. The removal shifts later indexes before the
    // insert, so for [a, b, c] moving 0 to 2 gives [b, c, a].
    state.value = state.value.toMutableList().apply { add(to, removeAt(from)) }
}
