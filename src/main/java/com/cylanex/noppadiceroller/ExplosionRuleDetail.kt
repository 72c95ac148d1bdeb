/*
 * Serializable pair of threshold and effect strings, both required when decoding.
 */
package com.cylanex.noppadiceroller

import kotlinx.serialization.Serializable

@Serializable
data class ExplosionRuleDetail(
    val threshold: String,
    val effect: String
)
