package com.cylanex.noppadiceroller

/**
 * Loads the default rolls.
 */
fun DiceRollerViewModel.loadDefaultRolls() {
    loadRollsFromFile("Default", false)
}
