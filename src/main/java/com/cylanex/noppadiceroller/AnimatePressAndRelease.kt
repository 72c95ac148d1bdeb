/*
 * Runs a two-step scale pulse on a Float Animatable: a 50 ms tween shrinks it to 0.95, then a
 * medium-stiffness spring returns it to 1.
 */
package com.cylanex.noppadiceroller

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

suspend fun Animatable<Float, AnimationVector1D>.animatePressAndRelease() {
    this.animateTo(
        targetValue = 0.95f,
        animationSpec = tween(durationMillis = 50)
    )
    // Each animateTo suspends until it finishes, so the spring starts after the shrink.
    this.animateTo(
        targetValue = 1f,
        animationSpec = spring(
            stiffness = Spring.StiffnessMedium
        )
    )
}
