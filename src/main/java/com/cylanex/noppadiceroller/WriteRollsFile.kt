/*
 * Writes the whole roll history as TOML to savesRolls/<sanitized name>.toml in the app's files
 * folder on the caller's dispatcher, then toasts the saved name on Main.
 */
package com.cylanex.noppadiceroller

import android.app.Application

import com.akuleshov7.ktoml.Toml

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

suspend fun DiceRollerViewModel.writeRollsFile(name: String) {
    val cleanName = FileUtils.sanitizeFileName(name)
    val file = File(getApplication<Application>().filesDir, "savesRolls/$cleanName.toml")
    // Creates savesRolls on first save; a save with the same name is overwritten.
    file.parentFile?.mkdirs()
    // The full history is written, even when empty.
    val tomlString = Toml.encodeToString(RollsWrapper(rollHistory))
    file.writeText(tomlString)
    // Reached only after writeText returns, so a failed write never shows the toast.
    withContext(Dispatchers.Main) {
        showToast("Saved Rolls: $cleanName")
    }
}
