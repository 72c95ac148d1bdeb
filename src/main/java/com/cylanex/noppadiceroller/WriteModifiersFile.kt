/*
 * Writes the view model's modifier rows as TOML to savesModifiers/<name>.toml in the app's files
 * folder, then shows a toast on Main. The file work runs on the caller's dispatcher.
 */
package com.cylanex.noppadiceroller

import android.app.Application

import com.akuleshov7.ktoml.Toml

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

suspend fun DiceRollerViewModel.writeModifiersFile(name: String) {
    val cleanName = FileUtils.sanitizeFileName(name)
    // The sanitized name is used for both path and toast, so the toast matches the saved file.
    val file = File(getApplication<Application>().filesDir, "savesModifiers/$cleanName.toml")
    // Creates the folder on first save; writeText overwrites an existing save of the same name.
    file.parentFile?.mkdirs()
    // Skip rows that have neither a name nor a value
    val nonEmptyModifiers = modifiers.filter { it.name.isNotEmpty() || it.value != 0 }
    val tomlString = Toml.encodeToString(ModifiersWrapper(nonEmptyModifiers))
    file.writeText(tomlString)
    // Reached only if the write succeeded; a failed write throws before the toast.
    withContext(Dispatchers.Main) {
        showToast("Saved Modifiers: $cleanName")
    }
}
