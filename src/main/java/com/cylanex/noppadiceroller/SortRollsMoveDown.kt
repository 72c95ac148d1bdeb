/*
 * Click action that asks sortRollsDialogMove to shift the roll at index to index + 1.
 */
package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState

internal class SortRollsMoveDown(
    private val index: Int,
    private val rolls: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
        sortRollsDialogMove(rolls, index, index + 1)
    }
}
