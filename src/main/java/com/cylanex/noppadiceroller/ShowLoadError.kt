/*
 * Shows a failed TOML load as a toast; a null exception message appears as "null".
 */
package com.cylanex.noppadiceroller

fun DiceRollerViewModel.showLoadError(e: Exception) {
    showToast("Error loading TOML: ${e.message}")
}
