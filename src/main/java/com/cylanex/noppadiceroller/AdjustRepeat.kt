package com.cylanex.noppadiceroller

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// While the button is held, keeps applying the adjustment; after the first two repeats the step grows.
suspend fun CoroutineScope.adjustRepeatedly(
    valToAdjust: Int,
    isPressed: State<Boolean>,
    currentAdjustValue: State<(Int) -> Unit>,
) {
    if (!isPressed.value) {
        return
    }
    delay(500)
    var repeats = 0
    while (true) {
        // Only cancellation ends the loop; isPressed is checked once, on entry.
        if (!isActive) {
            return
        }
        // With valToAdjust 1, the calls pass 5, 5, then 10 on every later repeat, 500 ms apart.
        val accelerationFactor = if (repeats < 2) 5 else 10
        currentAdjustValue.value.invoke(valToAdjust * accelerationFactor)
        repeats++
        delay(500)
    }
}
