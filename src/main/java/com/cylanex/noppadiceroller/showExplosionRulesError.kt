/*
 * Shows the explosion-rules load error as a toast only when withToast is true.
 */
package com.cylanex.noppadiceroller

fun DiceRollerViewModel.showExplosionRulesError(withToast: Boolean, e: Exception) {
    if (withToast) showToast("Error loading rules: ${e.message}")
}
