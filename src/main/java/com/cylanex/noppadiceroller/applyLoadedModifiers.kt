package com.cylanex.noppadiceroller

fun DiceRollerViewModel.applyLoadedModifiers(tagsFromFile: Set<String>, newMods: List<ModifierItem>, withToast: Boolean) {
    // An empty tag set keeps the previous availableTags instead of clearing them.
    if (tagsFromFile.isNotEmpty()) {
        availableTags = tagsFromFile.toList().sorted()
    }
    // Drop a trailing blank modifier row before appending the loaded ones
    val currentMods = if (modifiers.isNotEmpty() &&
        modifiers.last().name.isEmpty() &&
        modifiers.last().value == 0) {
        modifiers.dropLast(1)
    } else {
        modifiers
    }
    // Loaded modifiers are appended, e.g. [A, blank] + [B, C] gives [A, B, C, blank].
    modifiers = currentMods + newMods
    ensureBlankModifier()
    if (withToast) showToast("Loaded Modifiers")
}
