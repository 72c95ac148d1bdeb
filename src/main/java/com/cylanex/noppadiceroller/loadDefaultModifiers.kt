package com.cylanex.noppadiceroller

/**
 * Loads the default modifiers.
 */
fun DiceRollerViewModel.loadDefaultModifiers() {
    loadModifiersFromFile("Default", false)
}
