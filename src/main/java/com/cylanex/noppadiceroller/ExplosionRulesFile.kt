/*
 * Serializable top-level wrapper whose single rules list holds every rule config.
 */
package com.cylanex.noppadiceroller

import kotlinx.serialization.Serializable

@Serializable
data class ExplosionRulesFile(
    val rules: List<ExplosionRuleConfig>
)
