package com.cylanex.noppadiceroller

/**
 * Must run on the main thread; saveEditedExplosionRules switches to Dispatchers.Main before
 * calling.
 */
fun DiceRollerViewModel.showInvalidTomlToast() {
    showToast("Invalid TOML format.")
}
