/*
 * Holds the dice roller screen's state as Compose snapshot state and turns user actions into dice
 * rolls and TOML save-file operations under the app's files directory. File reads and writes run
 * in viewModelScope on Dispatchers.IO, then switch to Dispatchers.Main before handing results to
 * the apply or error helpers, so state the UI observes changes on the main thread. At start,
 * loadDefaults creates a Default.toml explosion rule file if none exists, loads whichever Default
 * files are present, and finally makes sure the modifiers list ends with a blank item. rollDice
 * builds a roll string from the input command plus the active modifiers and rolls on
 * Dispatchers.Default.
 */
package com.cylanex.noppadiceroller

import android.app.Application
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.akuleshov7.ktoml.Toml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class DiceRollerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read by rollDice as a command, optionally followed by comma-separated tags.
     */
    var inputText by mutableStateOf("d6")
    var logs: List<String> by mutableStateOf(emptyList())
    /**
     * Starts with one blank item, which ensureBlankModifier keeps as the last entry.
     */
    var modifiers: List<ModifierItem> by mutableStateOf(listOf(ModifierItem("", 0, true, emptyList())))
    /**
     * Seeded with four common rolls; rollDice appends new inputs and caps the list at 15 entries.
     */
    var rollHistory by mutableStateOf(listOf("d6", "d10", "d20", "d100"))
    var availableTags by mutableStateOf(listOf("Skill", "Att", "Def", "Dam"))
    /**
     * Used as the roll's tags only when the input text has no comma.
     */
    var selectedFilterTags by mutableStateOf<Set<String>>(emptySet())

    // States for custom rules
    var currentExplosionRulesName by mutableStateOf("")
    var showExplosionRuleEditorDialog by mutableStateOf(false)
    var explosionRuleTomlToEdit by mutableStateOf("")
    var explosionRuleSaveName by mutableStateOf("")   // Name field in the explosion rule dialog, separate from currentExplosionRulesName

    // Dialog & UI States
    var showRollBuilderDialog by mutableStateOf(false)
    var rollBuilderPrefix by mutableStateOf("d")
    var showDeleteSavesDialog by mutableStateOf(false)
    var showNumberInputDialog by mutableStateOf(false)
    /**
     * -1 means no modifier is being edited.
     */
    var editingModifierIndex by mutableStateOf(-1)
    var showManageTagsDialog by mutableStateOf(false)
    var showModifierTagsDialog by mutableStateOf(false)
    var showSortRollsDialog by mutableStateOf(false)

    var isLongHelpShown by mutableStateOf(false) // Set by showLongHelp, reset by clearLogs

    init {
        loadDefaults()
    }

    /**
     * Runs on Dispatchers.IO and switches to Main for each load, so the directory and file checks
     * stay off the main thread.
     */
    private fun loadDefaults() {
        viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            val rulesDir = File(context.filesDir, "savesExplosionRules")
            // The directory must exist first, because writeText does not create parent
            // directories.
            if (!rulesDir.exists()) rulesDir.mkdirs()
            val defaultRulesFile = File(rulesDir, "Default.toml")
            if (!defaultRulesFile.exists()) {
                defaultRulesFile.writeText(DiceLogic.getDefaultRulesAsTomlString())
            }
            if (defaultRulesFile.exists()) {
                withContext(Dispatchers.Main) {
                    loadDefaultExplosionRules()
                }
            }
            // Modifier and roll defaults are only loaded if a Default file is already present;
            // nothing here creates them.
            val modifiersFile = File(context.filesDir, "savesModifiers/Default.toml")
            if (modifiersFile.exists()) {
                withContext(Dispatchers.Main) {
                    loadDefaultModifiers()
                }
            }
            val rollsFile = File(context.filesDir, "savesRolls/Default.toml")
            if (rollsFile.exists()) {
                withContext(Dispatchers.Main) {
                    loadDefaultRolls()
                }
            }
            // The loads above run in coroutines of their own; applyLoadedModifiers adds the blank
            // item after any loaded modifiers.
            withContext(Dispatchers.Main) {
                ensureBlankModifier()
            }
        }
    }

    /**
     * Any non-default field on the last item counts as filled. For example, a last item ("", 0,
     * false) is not blank because it is off, so a fresh blank item is appended after it.
     */
    fun ensureBlankModifier() {
        // Keeps the modifiers list ending with a blank item
        if (modifiers.isEmpty() ||
            (modifiers.last().name.isNotEmpty() || modifiers.last().value != 0 || !modifiers.last().isOn || modifiers.last().tags.isNotEmpty())
        ) {
            modifiers = modifiers + ModifierItem("", 0, true)
        }
    }

    /**
     * Example: input "2d6, Att" with Str +2 tagged [Att], Def -1 tagged [Def] and Luck +1 untagged
     * gives textTags {Att}, sum "+2 +1", finalInput "2d6 +2 +1" and names "Str, Luck".
     */
    fun rollDice() {
        if (inputText.isBlank()) return

        val newHistory = rollHistory.toMutableList()
        // Duplicates are neither re-added nor moved, so the history keeps first-use order.
        if (!newHistory.contains(inputText)) {
            newHistory.add(inputText)
        }
        // At most one entry is added per call, so dropping the single oldest entry at index 0 is
        // enough to stay at 15.
        if (newHistory.size > 15) {
            newHistory.removeAt(0)
        }
        rollHistory = newHistory


        // Parse tags from input
        val parts = inputText.split(",")
        // The command is the text before the first comma. For "d20," the tag list is empty, but
        // the comma still replaces the filter tags, so only untagged modifiers apply.
        val command = parts[0].trim()
        val textTags: Set<String> = if (inputText.contains(",")) { // Tags in the input replace the selected filter tags when a comma is present
            parts.drop(1).map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        } else {
            selectedFilterTags
        }

        // Prepare values that need to be accessed in coroutine
        val currentModifierSum = modifiers.filter { it.isOn && it.value != 0 && (it.tags.isEmpty() || it.tags.all { tag -> textTags.contains(tag) }) }.joinToString(" ") { mod -> if (mod.value >= 0) "+" + mod.value else mod.value.toString() }
        // A modifier counts when it is on, non-zero, and either untagged or has all of its tags in
        // textTags. Positive values get a leading plus, so 3 and -2 join as "+3 -2".
        val finalInput = if (currentModifierSum.isNotBlank()) "$command $currentModifierSum" else command
        // Uses the same filter as the sum, so the names line up in order with the values above;
        // trimEnd drops trailing spaces from each name.
        val activeModifierNames = modifiers.filter { it.isOn && it.value != 0 && (it.tags.isEmpty() || it.tags.all { tag -> textTags.contains(tag) }) }.joinToString(", ") { it.name.trimEnd() }


        // Roll in background coroutine
        viewModelScope.launch(Dispatchers.Default) {
            // All values are captured before launching, so the background roll works from the
            // state at the time of the tap.
            rollDice(finalInput, currentModifierSum, activeModifierNames)
        }
    }

    /**
     * Also empties the input, which rollDice leaves in place.
     */
    fun clearLogs() {
        logs = emptyList()
        inputText = ""
        isLongHelpShown = false // Reset the long help state
    }

    fun showLongHelp(helpText: String) {
        // Replaces all earlier log lines with the single help text.
        logs = listOf(helpText)
        isLongHelpShown = true // Set the long help state
    }

    // ---------- File operations helper functions ----------

    fun saveModifiersToFile(name: String) {
        // Blank names are rejected with a toast before any IO starts.
        if (name.isBlank()) {
            showToast("Please enter a name")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            writeModifiersFile(name)
        }
    }

    fun loadModifiersFromFile(name: String, showToast: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            // The name is used as the file name as it stands, with ".toml" appended.
            val file = File(context.filesDir, "savesModifiers/$name.toml")
            // A missing file is ignored silently, with no toast.
            if (file.exists()) {
                // Read and decode errors both land in the catch; return@launch ends only this
                // coroutine, so nothing is applied.
                val wrapper = try {
                    val content = file.readText()
                    Toml.decodeFromString(ModifiersWrapper.serializer(), content)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        showModifiersError(e)
                    }
                    return@launch
                }
                val modifiersData = wrapper.modifiers

                // Collect unique tags
                val allTags = modifiersData.flatMap { it.tags }.toSet()

                // The tag set is built off the main thread and passed along with the data and the
                // toast flag.
                withContext(Dispatchers.Main) {
                    applyLoadedModifiers(allTags, modifiersData, showToast)
                }
            }
        }
    }

    fun saveRollsToFile(name: String) {
        if (name.isBlank()) {
            showToast("Please enter a name")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            writeRollsFile(name)
        }
    }

    fun loadRollsFromFile(name: String, showToast: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            val file = File(context.filesDir, "savesRolls/$name.toml")
            // Follows the same read, decode and apply pattern as loadModifiersFromFile.
            if (file.exists()) {
                val wrapper = try {
                    val content = file.readText()
                    Toml.decodeFromString(RollsWrapper.serializer(), content)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        showLoadError(e)
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    applyLoadedRolls(wrapper, showToast)
                }
            }
        }
    }

    fun saveExplosionRulesToFile(name: String) {
        if (name.isBlank()) {
            showToast("Please enter a name")
            return
        }
        // Show editor dialog
        explosionRuleTomlToEdit = DiceLogic.getAllRulesAsTomlString()
        // Nothing is written yet. The editor opens with all current rules as TOML, and the file is
        // saved later through confirmSaveExplosionRules.
        explosionRuleSaveName = name
        showExplosionRuleEditorDialog = true
    }

    fun confirmSaveExplosionRules(editedToml: String) {
        viewModelScope.launch(Dispatchers.IO) {
            saveEditedExplosionRules(editedToml)
        }
    }

    fun loadExplosionRulesFromFile(name: String, showToast: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            val file = File(context.filesDir, "savesExplosionRules/$name.toml")
            if (file.exists()) {
                try {
                    val content = file.readText()

                    withContext(Dispatchers.Main) {
                        // Unlike the other loaders, no decoding happens here: the raw text goes to
                        // applyExplosionRules on Main. Any exception thrown there also reaches the
                        // catch below.
                        applyExplosionRules(content, name, showToast)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        showExplosionRulesError(showToast, e)
                    }
                }
            }
        }
    }

    // Helper to show a short toast
    fun showToast(message: String) {
        // Uses the application context, so no Activity is held. Every caller in this class runs it
        // on the main thread.
        Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show()
    }

}
