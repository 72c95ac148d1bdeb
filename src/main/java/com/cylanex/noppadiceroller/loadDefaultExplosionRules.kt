package com.cylanex.noppadiceroller

/**
 * Loads the default explosion rules.
 */
fun DiceRollerViewModel.loadDefaultExplosionRules() {
    loadExplosionRulesFromFile("Default", false)
}
