/*
 * Click action that moves the roll at index to the last position, taken as the state's size minus
 * one at click time.
 */
package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState

internal class SortRollsMoveToEnd(
    private val index: Int,
    private val rolls: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
        sortRollsDialogMove(rolls, index, sortRollsDialogRolls(rolls).size - 1)
    }
}
