/*
 * Moves a Float Animatable to 0.9 when the given state reads pressed and to 1.0 otherwise, using
 * animateTo's default spec.
 */
package com.cylanex.noppadiceroller

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State

suspend fun Animatable<Float, AnimationVector1D>.animatePressState(
    isPressed: State<Boolean>
) {
    // The state is read once per call, so each change needs another call.
    if (isPressed.value) {
        this.animateTo(
            targetValue = 0.9f
        )
    } else {
        this.animateTo(
            targetValue = 1.0f
        )
    }
}
