/*
 * Applies saved, validated explosion rules, records their name, shows a toast and closes the
 * editor dialog.
 */
package com.cylanex.noppadiceroller

import com.akuleshov7.ktoml.Toml

fun DiceRollerViewModel.applySavedExplosionRules(validatedConfig: ExplosionRulesFile, safeName: String) {
    // DiceLogic loads from TOML text, so the validated config is re-encoded first.
    val normalizedContent = Toml.encodeToString(ExplosionRulesFile.serializer(), validatedConfig)

    DiceLogic.loadCustomExplosionRules(normalizedContent)
    currentExplosionRulesName = safeName
    showToast("Saved Explosion Rules: $safeName")
    showExplosionRuleEditorDialog = false
}
