package com.cylanex.noppadiceroller

import com.akuleshov7.ktoml.Toml
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/**
 * Dice notation is parsed by single letters, so these strings are matched case-sensitively: "g"
 * and "G" are different roll types.
 */
object DiceLogic {
    const val basicDString = "d"
    const val zeroStartString = "z"
    const val zeroMeanString = "f"
    const val explosionString = "e"
    const val greatestString = "g"
    const val greatestAdditiveString = "G"
    const val minimumString = "MIN"
    const val maximumString = "MAX"
    const val basicRoll = "basic_d"
    const val zeroStartRoll = "basic_z"
    const val zeroMeanRoll = "zero_mean_roll"
    const val explosionRoll = "explosion_roll"
    const val greatestRoll = "greatest_roll"
    const val greatestAdditiveRoll = "greatest_additive_roll"
    const val modifier = "modifier"

    // Default rules as TOML
    private val defaultExplosionRulesTomlString = """
        [[rules]]
        die = "e6"
        description = "Exploding d6. Roll again if rolling 1 or 6. Add or decrease by d6-1."
            [[rules.details]]
            threshold = ">5"
            effect = "+1d6-1"
        
            [[rules.details]]
            threshold = "<2"
            effect = "-1d6-1"
        
        [[rules]]
        die = "e10"
        description = "Exploding d10. If first roll is 10, roll again and on 6+ roll again and add 1 to 5."
            [[rules.details]]
            threshold = ">9"
            effect = "+1d5 if d10>5"
        
        [[rules]]
        die = "e20"
        description = "Exploding d20. Roll again when rolling 1 or 20 with first roll. Same as add/subtract if second roll with d20 is 1 to 10, on 11+ add 0."
            [[rules.details]]
            threshold = ">19"
            effect = "+MAX(1d20,10)-10"
            
            [[rules.details]]
            threshold = "<2"
            effect = "-MAX(1d20,10)+10"
        
        [[rules]]
        die = "e100"
        description = "Exploding d100. Roll again and add to high roll, subtract from low roll, with possibility of more rolls."
            [[rules.details]]
            threshold = ">95"
            effect = "+1e100"
            
            [[rules.details]]
            threshold = "<6"
            effect = "-1e100"
    """.trimIndent()

    // Default rules, parsed once
    private val defaultExplosionRules = parseExplosionRules(defaultExplosionRulesTomlString)

    // Active rules: the defaults plus any custom rules
    var explosionRules: Map<String, Pair<List<Pair<String, String>>, String>> = defaultExplosionRules
        private set

    /**
     * A die listed twice in one TOML string keeps only its last entry. Parse errors are printed
     * and rethrown, so a bad default string fails the object's initialisation.
     */
    private fun parseExplosionRules(tomlString: String): Map<String, Pair<List<Pair<String, String>>, String>> {
        val parsedRules = mutableMapOf<String, Pair<List<Pair<String, String>>, String>>()
        try {
            val config = Toml.decodeFromString<ExplosionRulesFile>(tomlString)

            for (ruleConfig in config.rules) {
                val details = ruleConfig.details.map { detail -> Pair(detail.threshold, detail.effect) }
                parsedRules[ruleConfig.die] = Pair(details, ruleConfig.description)
            }
        } catch (e: Exception) {
            println("Error parsing explosion rules: ${e.message}")
            throw e
        }
        return parsedRules
    }

    // Load custom rules on top of the defaults, replacing defaults with the same die
    fun loadCustomExplosionRules(tomlString: String) {
        try {
            // Parsing runs before any assignment, so on a parse error the active rules stay
            // unchanged.
            val customRules = parseExplosionRules(tomlString)
            // Each load starts again from the defaults, so custom rules from an earlier load are
            // dropped. Dies that override a default keep the default's place in the map order, and
            // new dies come after the defaults.
            val combinedRules = defaultExplosionRules.toMutableMap()
            combinedRules.putAll(customRules)
            explosionRules = combinedRules
        } catch (e: Exception) {
            println("Error parsing custom explosion rules: ${e.message}")
            throw e
        }
    }

    // Get all rules as TOML string
    fun getAllRulesAsTomlString(): String {
        val rulesList = explosionRules.map { (die, ruleData) ->
            ExplosionRuleConfig(
                die = die,
                description = ruleData.second,
                details = ruleData.first.map { (threshold, effect) ->
                    ExplosionRuleDetail(threshold, effect)
                }
            )
        }

        val configObject = ExplosionRulesFile(rules = rulesList)
        return Toml.encodeToString(configObject)
    }

    // Get just the default rules as TOML
    fun getDefaultRulesAsTomlString(): String {
        // Decoding and re-encoding means the output is ktoml's formatting, not the literal text
        // above.
        val configObject = Toml.decodeFromString<ExplosionRulesFile>(defaultExplosionRulesTomlString)
        return Toml.encodeToString(configObject)
    }

    fun splitter (inputString: String): List<String> {
        // Split input into sections to calculate. Each section starts with + or -; the first one gets + if it has no sign
        var formattedInput = inputString.replace(" ","")

        // Empty case
        if (formattedInput.isEmpty()) return emptyList()

        // Add + if no sign provided
        if (formattedInput[0] != '+' && formattedInput[0] != '-') formattedInput = "+$formattedInput"

        // Split
        val returnList = mutableListOf<String>()
        // Every + or - starts a new section, so "2d6-1" becomes "+2d6" and "-1". A trailing sign
        // leaves a bare "+" or "-" section, which interpreter rejects.
        var previousIndex = 0
        for (i in 1 until formattedInput.length) {
            if (formattedInput[i] == '+' || formattedInput[i] == '-') {
                returnList.add(formattedInput.substring(previousIndex, i))
                previousIndex = i
            }
        }

        // Add the entire last one
        returnList.add(formattedInput.substring(previousIndex))
        return returnList
    }

    /**
     * The section must start with a sign, as splitter produces. Parse errors surface as
     * exceptions, which rollWrapper catches.
     */
    fun interpreter(inputString: String): Pair<List<Int>, Int> {
        // Handle empty strings
        if (inputString.isEmpty()) return Pair(listOf(), 0)

        // Determine input string type
        var multiplier = 0
        val unsignedString = when {
            inputString.startsWith("+") -> {
                multiplier = 1
                inputString.substring(1)
            }
            inputString.startsWith("-") -> {
                multiplier = -1
                inputString.substring(1)
            }
            else -> throw IllegalArgumentException("Invalid input string")
        }

        // Order matters: the first letter found decides the type, so any section containing "d" is
        // a basic roll whatever else it holds.
        val rollType = when {
            unsignedString.contains(basicDString) -> basicRoll
            unsignedString.contains(zeroStartString) -> zeroStartRoll
            unsignedString.contains(zeroMeanString) -> zeroMeanRoll
            unsignedString.contains(explosionString) -> explosionRoll
            unsignedString.contains(greatestString) -> greatestRoll
            unsignedString.contains(greatestAdditiveString) -> greatestAdditiveRoll
            else -> modifier
        }

        // Individual results and total
        var individualRolls = listOf<Int>()
        var total = 0

        // Check type
        when (rollType) {
            modifier -> {
                for (i in unsignedString) {
                    if (!i.isDigit()) throw (IllegalArgumentException("Unsupported input string ($unsignedString)"))
                }
                // A bare sign gives an empty string, which passes the digit loop but fails in
                // toInt.
                total = unsignedString.toInt() * multiplier
            }
            basicRoll -> {
                individualRolls = basicDRoller(unsignedString)
                total = individualRolls.sum() * multiplier
            }
            zeroStartRoll -> {
                // "XzY" gives values from 0 to Y-1.
                individualRolls = basicDRoller(unsignedString.replace(zeroStartString, basicDString)).map { it - 1 }
                total = individualRolls.sum() * multiplier
            }
            zeroMeanRoll -> {
                individualRolls = zeroMeanRoller(unsignedString)
                total = individualRolls.sum() * multiplier
            }
            explosionRoll -> {
                individualRolls = explosionRoller(unsignedString)
                total = individualRolls.sum() * multiplier
            }
            greatestRoll -> {
                individualRolls = basicDRoller(unsignedString.replace(greatestString, basicDString))
                total = (individualRolls.maxOrNull() ?: 0) * multiplier
            }
            greatestAdditiveRoll -> {
                individualRolls = basicDRoller(unsignedString.replace(greatestAdditiveString, basicDString))
                // Each repeated value adds one to that value
                val modifiedList = individualRolls
                    .groupingBy { it }
                    .eachCount()
                    .map { (number, count) -> number + (count - 1) }

                // Repeats raise their value by one per extra copy. For example, rolls 4, 4, 2 give
                // counts 4→2 and 2→1, so the candidates are 5 and 2 and the total is 5.
                total = (modifiedList.maxOrNull() ?: 0) * multiplier
            }
        }

        return Pair(individualRolls, total)
    }

    fun basicDRoller(unsignedString: String): List<Int> {
        // Prepare comparison and roll count and presume it will be "XdY" or "dY"
        var die = unsignedString
        // "dY" means one die. A size of 0 makes nextInt throw, a count of 0 returns an empty list,
        // and a negative count makes List throw.
        if (die.startsWith(basicDString)) die = "1$die"
        val returns = die.split(basicDString)
        val dieRollCount = returns[0].toInt()
        val dieSize = returns[1].toInt()

        // Roll
        return List(dieRollCount) {
            Random.nextInt(1, dieSize + 1)
        }
    }

    fun zeroMeanRoller(unsignedString: String): List<Int> {
        // Prepare comparison and roll count and presume it will be "XfY" or "fY"
        var die = unsignedString
        if (die.startsWith(zeroMeanString)) die = "1$die"
        val returns = die.split(zeroMeanString)
        val dieRollCount = returns[0].toInt()
        val dieSize = returns[1].toInt()

        // Roll
        return List(dieRollCount) {
            // Each die has 2Y+1 outcomes, from -Y to Y. For example, 1f2 gives -2 to 2.
            Random.nextInt(-dieSize, dieSize + 1)
        }
    }

    fun explosionRoller(unsignedString: String): List<Int> {
        // Get die size
        val die = unsignedString.split(explosionString)[1].toInt()

        // Get associated rules from rule map, they exist, or die
        val rules = explosionRules["$explosionString$die"]?.first
            ?: throw IllegalArgumentException("No rule found for $unsignedString in explosion rules")

        // Do the first roll normally
        val firstRoll = basicDRoller(unsignedString.replace(explosionString, basicDString))

        // Copy roll to allow modification of values inside. There can be more than one exploding die
        val results = firstRoll.toMutableList()

        // Loop explosion attempts
        for (rollIndex in firstRoll.indices) {
            // Rules are always tested against the unmodified first roll, not against a value an
            // earlier rule produced.
            val rollToTry = firstRoll[rollIndex]
            var ruleApplied = false

            // Loop through rules for given die size,
            for (ruleToTry in rules) {
                if (ruleApplied) break

                try {
                    val explosionResult = explosionRuleInterpreter(rollToTry, ruleToTry, die)

                    // If a rule was used, replace the result, if any rule did something, you don't need to roll again
                    if (explosionResult != rollToTry) {
                        // A rule counts as applied only if it changes the value. An effect that
                        // nets zero, such as +1d6-1 rolling 1, lets the next rule in the list be
                        // tried.
                        ruleApplied = true
                        results[rollIndex] = explosionResult
                    }
                } catch (e: Exception) {
                    // Catch exception so explosion roll continues. In case of error just continue.
                    println("Explosion rule error: $e")
                }
            }
        }
        return results
    }

    /**
     * The rule is (threshold, effect). The threshold is ">" or "<" followed by an integer, and the
     * effect's sign says whether to add or subtract.
     */
    fun explosionRuleInterpreter(roll: Int, rule: Pair<String, String>, dieSize: Int): Int {
        val (threshold, effectString) = rule

        // If dice roll didn't match rule, no need to continue. Return without plus modifier.
        if (!explosionThresholdChecker(roll, threshold)) return roll

        // Check if effect should be "plus" or "minus", and remove the symbol for easier parsing.
        var parsedEffectString = effectString
        var modifier = 1
        if (parsedEffectString.startsWith("-")) {
            modifier = -1
            parsedEffectString = parsedEffectString.substring(1)
        } else if (parsedEffectString.startsWith("+")) {
            parsedEffectString = parsedEffectString.substring(1)
        }

        // Do the results
        var effectResult = 0
        var ifConditionResult = 0
        // Any "e" in the effect sends it to this branch, so it is tested before MIN/MAX and "if".
        if (parsedEffectString.contains(explosionString)) {
            // Explode effect result
            // Change modifier die to actual dies
            val newDieString = parsedEffectString.replace(explosionString, basicDString)

            // For negative effects, mirror the threshold to the high end of the die, e.g. <6 on e100 becomes >95.
            var explosionRule = rule.first
            // "<6" on e100 gives 100+1-6 = 95, so ">95". The mirrored rule is always a ">"
            // threshold.
            if (modifier == -1) {
                val number = explosionRule.substring(1).toInt()
                explosionRule = ">${dieSize + 1 - number}"
            }

            // Do the explosion, cap at 100 rolls.
            val explosionResults = mutableListOf<Int>()
            var previousRoll: Int
            // Every roll is kept, and rolling continues while a roll passes the threshold. For
            // example, base 98 with "+1e100" rolling 97 and then 40 gives 98+137 = 235.
            for (cap in 0 until 100) {
                previousRoll = basicDRoller(newDieString)[0]
                explosionResults.add(previousRoll)
                if (!explosionThresholdChecker(previousRoll, explosionRule)) break
            }
            effectResult = explosionResults.sum()
        } else if (parsedEffectString.contains(minimumString) || parsedEffectString.contains(maximumString)) {
            // Min/Max effect result
            // Split by () to get the two rolls and parse them individually
            val startValue = parsedEffectString.indexOf('(')
            val middleValue = parsedEffectString.indexOf(',')
            val endValue = parsedEffectString.indexOf(')')

            // Roll individually and determine if minimum or maximum was requested, use rollWrapper for easily adding modifiers, e.g. max(1+1d10,2+1d10) and it doesn't print anything
            val firstCondition = parsedEffectString.substring(startValue + 1, middleValue)
            val secondCondition = parsedEffectString.substring(middleValue + 1, endValue)

            // Do the roll for parantheses
            val firstValue = rollWrapper(firstCondition, false).first
            val secondValue = rollWrapper(secondCondition, false).first

            // Get result and calculate result if there is any add
            effectResult = if (effectString.contains(minimumString)) min(firstValue, secondValue) else max(firstValue, secondValue)

            // Check for add after parantheses, calculate result if it exists
            if (endValue < parsedEffectString.lastIndex) {
                val addAfterEffect = parsedEffectString.substring(endValue + 1)
                // The part after ")" is not multiplied by the sign. In "-MAX(1d20,10)+10", a
                // second d20 of 14 on a base of 1 gives 1-14+10 = -3, and a second d20 of 7 gives
                // 1-10+10 = 1.
                ifConditionResult += rollWrapper(addAfterEffect, false).first
            }


        } else if (parsedEffectString.contains("if")) {
            // If > or < effect result

            // Split string in 2
            val parts = parsedEffectString.split("if")
            // "1d5 if d10>5" splits into effect "1d5" and condition "d10>5". Only the first "if"
            // split is used.
            val effectToUse = parts[0].trim()
            val requirementToUse = parts[1].trim()

            // Determine the symbol in second string part
            val symbol = when {
                requirementToUse.contains(">") -> ">"
                requirementToUse.contains("<") -> "<"
                else -> throw IllegalArgumentException("if rule must end with </>Number, e.g. <3")
            }

            // Split second part to get required value, and add symbol again
            val requirementParts = requirementToUse.split(symbol)
            // "d10>5" gives the roll "d10" and the requirement ">5". For example, base 10, d10=7
            // and 1d5=3 give 13.
            val r = requirementParts[0] // r = roll to check
            val requirement = symbol + requirementParts[1]

            // Roll, and check if it matches requirement on second part, add effect if it matches requirement
            if (explosionThresholdChecker(rollWrapper(r, false).first, requirement)) effectResult = rollWrapper(effectToUse, false).first
        } else {
            // If no special character used, just do an add/sub, e.g. +1d6-2
            effectResult = rollWrapper(parsedEffectString, false).first
        }

        // Because rollWrapper catches its own errors, a broken effect part adds 0 here instead of
        // throwing.
        return roll + (effectResult * modifier) + ifConditionResult
    }

    fun explosionThresholdChecker(roll: Int, rule: String): Boolean {
        // Parse threshold
        val symbol = rule[0]
        // Any symbol other than > or < never matches. A missing number makes toInt throw.
        val value = rule.substring(1).toInt()
        var success = false

        // Compare threshold
        when (symbol) {
            '>' -> {
                if (roll > value) success = true
            }
            '<' -> {
                if (roll < value) success = true
            }
        }

        return success
    }

    /**
     * The returned total is from the last repetition that succeeded, not a sum across repetitions.
     * If every repetition fails, the total is 0.
     */
    fun rollWrapper(inputString: String, printResults: Boolean = true): Pair<Int, String> {
        // Split off a repeat count, e.g. "2x 1d4+1".
        val (fixedInputString, multipleRollCount) = multipleRollsSplitter(inputString)

        // Output string for printing purposes
        val resultsString = mutableListOf<String>()

        // Only add the header with the time when printing details.
        if (printResults) resultsString.add("${SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())} - Rolling $inputString:")
        var totalRollResult = 0
        // A count of zero or less skips the loop and returns a total of 0 with only the header.
        for (rollRepetition in 0 until multipleRollCount) {
            var thisRollResult = 0
            val rolls = mutableListOf<List<Int>>()
            val sortedRolls = mutableListOf<List<Int>>()

            try {
                // Roll each section. Exceptions from explosion rule errors, wrong user input or other errors are caught below
                for (splitString in splitter(fixedInputString)) {
                    val (innerRolls, innerTotal) = interpreter(splitString)
                    thisRollResult += innerTotal
                    if (innerRolls.isNotEmpty()) {
                        rolls.add(innerRolls)
                        // Sorted copy of the rolls for display
                        sortedRolls.add(innerRolls.sorted())
                    }
                }

                if (printResults) {
                    if (rolls.sumOf { it.size } == 1) {
                        // If rolls only had one value:
                        resultsString.add("${rollRepetition + 1}: Roll: ${rollsJoiner(rolls)}. Total: $thisRollResult.")
                    } else {
                        resultsString.add(
                            "${rollRepetition + 1}: Rolls: ${rollsJoiner(rolls)}.\n" +
                                    "  Sorted: ${rollsJoiner(sortedRolls)}. Total: $thisRollResult."
                        )
                    }
                }

                // Total is the result of the last successful roll
                totalRollResult = thisRollResult
            } catch (e: Exception) {
                // Errors are recorded even when printResults is false, so the returned string can
                // be non-empty without printing enabled.
                resultsString.add("Error: ${e.message}")
            }
        }

        // Output rolls as string if printing enabled
        return Pair(totalRollResult, resultsString.joinToString("\n"))
    }

    fun rollsJoiner(listOfLists: List<List<Int>>): String {
        return listOfLists.joinToString(" ; ") { rollList -> rollList.joinToString(", ") }
    }

    fun multipleRollsSplitter(inputString: String): Pair<String, Int> {
        val cleanString = inputString.replace(" ", "")

        // Only the first "x" counts. If the text before it is not an integer, the whole input is
        // rolled once, unchanged.
        val multiplierIndex = cleanString.indexOf('x')
        if (multiplierIndex != -1) {
            try {
                val rollCount = cleanString.substring(0, multiplierIndex).toInt()
                val actualInput = cleanString.substring(multiplierIndex + 1)
                return Pair(actualInput, rollCount)
            } catch (e: Exception) {
                // Continue as with no x
            }
        }

        return Pair(cleanString, 1)
    }
}
