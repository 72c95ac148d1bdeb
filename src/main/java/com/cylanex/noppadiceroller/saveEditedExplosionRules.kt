/*
 * Checks user-edited explosion rules by decoding them, writes the re-encoded rules under the
 * sanitized save name held by the view model, then applies them on Main. Any exception on the way
 * ends in the invalid-TOML toast instead.
 */
package com.cylanex.noppadiceroller

import android.app.Application

import com.akuleshov7.ktoml.Toml

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Confirms and saves the explosion rules from the editor.
 * Parses the input as TOML before saving it to a file, or shows an error toast.
 *
 * @param editedToml The raw TOML string edited by the user.
 */
suspend fun DiceRollerViewModel.saveEditedExplosionRules(editedToml: String) {
    try {
        // Parsing first means malformed input never reaches the file; any exception jumps straight
        // to the catch.
        val validatedConfig = Toml.decodeFromString(ExplosionRulesFile.serializer(), editedToml)
        // The sanitized name is used for both the file path and currentExplosionRulesName.
        val safeName = FileUtils.sanitizeFileName(explosionRuleSaveName)
        // The name is read from the view model's explosionRuleSaveName rather than passed in.
        val file = File(getApplication<Application>().filesDir, "savesExplosionRules/$safeName.toml")
        // Creates savesExplosionRules on the first save so writeText has a directory to write
        // into.
        file.parentFile?.mkdirs()
        // The decoded config is re-encoded instead of writing editedToml, so the file holds the
        // serializer's normal form of the rules.
        file.writeText(Toml.encodeToString(ExplosionRulesFile.serializer(), validatedConfig))

        // Only the state and UI updates move to the main thread; file work stays on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) { applySavedExplosionRules(validatedConfig, safeName) }
    } catch (e: Exception) {
        // Catches write failures as well as parse errors, and in both cases no rules are applied.
        withContext(Dispatchers.Main) { showInvalidTomlToast() }
    }
}
