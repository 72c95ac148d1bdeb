/*
 * Loads explosion rules from text into DiceLogic, records their name, and optionally toasts.
 */
package com.cylanex.noppadiceroller

fun DiceRollerViewModel.applyExplosionRules(content: String, name: String, withToast: Boolean) {
    DiceLogic.loadCustomExplosionRules(content)
    currentExplosionRulesName = name
    if (withToast) showToast("Loaded Explosion Rules: $name")
}
