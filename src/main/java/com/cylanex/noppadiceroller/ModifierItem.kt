/*
 * Serializable modifier record; every field has a default, so decoding accepts missing keys.
 */
package com.cylanex.noppadiceroller

import kotlinx.serialization.Serializable

@Serializable
data class ModifierItem(
    var name: String = "",
    var value: Int = 0,
    var isOn: Boolean = true,
    var tags: List<String> = emptyList()
)
