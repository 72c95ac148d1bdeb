/*
 * Always toasts a TOML load error with the exception's message.
 */
package com.cylanex.noppadiceroller

fun DiceRollerViewModel.showModifiersError(e: Exception) {
    showToast("Error loading TOML: ${e.message}")
}
