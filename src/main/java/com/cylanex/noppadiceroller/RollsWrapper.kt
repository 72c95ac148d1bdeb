/*
 * Wraps the roll strings in one serializable object under a "rolls" key.
 */
package com.cylanex.noppadiceroller

import kotlinx.serialization.Serializable

@Serializable
data class RollsWrapper(
    val rolls: List<String>
)
