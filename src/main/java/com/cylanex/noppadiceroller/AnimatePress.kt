/*
 * Animates a scale value down to 0.9 while isPressed is true and back to 1 otherwise, suspending
 * until it finishes.
 */
package com.cylanex.noppadiceroller

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State

internal suspend fun animatePress(
    scale: Animatable<Float, AnimationVector1D>,
    isPressed: State<Boolean>
) {
    if (isPressed.value) {
        scale.animateTo(0.9f)
    } else {
        scale.animateTo(1f)
    }
}
