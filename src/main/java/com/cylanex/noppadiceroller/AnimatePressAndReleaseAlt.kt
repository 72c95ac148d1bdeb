/*
 * Plays the same pulse as animatePressAndRelease, here written with trailing commas: a 50 ms tween
 * down to 0.95, then a spring back to 1.
 */
package com.cylanex.noppadiceroller

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

suspend fun Animatable<Float, AnimationVector1D>.animatePressAndReleaseAlt() {
    this.animateTo(
        targetValue = 0.95f,
        animationSpec = tween(durationMillis = 50),
    )
    // This second animateTo begins only once the tween above has finished, because animateTo
    // suspends until done.
    this.animateTo(
        targetValue = 1f,
        animationSpec =
            spring(
                stiffness = Spring.StiffnessMedium,
            ),
    )
}
