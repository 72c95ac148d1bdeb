/*
 * Replaces the view model's roll history with the loaded rolls, optionally showing a confirmation
 * toast.
 */
package com.cylanex.noppadiceroller

fun DiceRollerViewModel.applyLoadedRolls(wrapper: RollsWrapper, showLoadedToast: Boolean) {
    this.rollHistory = wrapper.rolls
    if (showLoadedToast) showToast("Loaded Rolls")
}
