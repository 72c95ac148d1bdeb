package com.cylanex.noppadiceroller

/**
 * Must run on the main thread; confirmSaveExplosionRules switches to Dispatchers.Main before
 * calling.
 */
fun DiceRollerViewModel.showInvalidTomlToast() {
    showToast("Invalid TOML format.")
}
