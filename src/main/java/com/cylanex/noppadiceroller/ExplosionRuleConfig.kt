/*
 * Serializable entry pairing a die string with its detail list; description may be omitted.
 */
package com.cylanex.noppadiceroller

import kotlinx.serialization.Serializable

@Serializable
data class ExplosionRuleConfig(
    val die: String,
    val description: String = "",
    val details: List<ExplosionRuleDetail>
)
