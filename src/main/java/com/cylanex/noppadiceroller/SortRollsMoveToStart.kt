/*
 * Click action that asks sortRollsDialogMove to move the roll at index to position 0.
 */
package com.cylanex.noppadiceroller

import androidx.compose.runtime.MutableState

internal class SortRollsMoveToStart(
    private val index: Int,
    private val rolls: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
        sortRollsDialogMove(rolls, index, 0)
    }
}
