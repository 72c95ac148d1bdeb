/*
 * Wraps the modifier list in one serializable object under a "modifiers" key.
 */
package com.cylanex.noppadiceroller

import kotlinx.serialization.Serializable

@Serializable
data class ModifiersWrapper(val modifiers: List<ModifierItem>)
