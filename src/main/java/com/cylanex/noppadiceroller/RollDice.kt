package com.cylanex.noppadiceroller

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DiceRollerViewModel.rollDice(fullInput: String, modifierString: String, modifierNameString: String) {
    // Only the second element of the roll result is logged.
    val result = DiceLogic.rollWrapper(fullInput).second
    // Log state is changed on the main thread.
    withContext(Dispatchers.Main) {
        // A roll after the long help text replaces the log instead of appending to it
        if (isLongHelpShown) {
            logs = listOf(result)
            isLongHelpShown = false
        } else {
            val newLogs = logs + listOf(result)
            logs = if (modifierString.isNotBlank()) {
                // The modifier name line follows the roll, and only when a modifier string was
                // given.
                newLogs + listOf(" -- $modifierNameString --")
            } else newLogs
        }
    }
}
