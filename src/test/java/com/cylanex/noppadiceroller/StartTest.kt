/*
 * Checks the state at start-up: the string and theme resources, the main screen text, and the
 * Default explosion rules file written at start. It then saves a screenshot of the main screen as
 * a PNG.
 */
package com.cylanex.noppadiceroller

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Native graphics mode draws real pixels, so PixelCopy has something to copy.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {
    @Test
    fun startShowsMainScreenAndWritesDefaultRules() {
        assertEquals("Roll", activity.getString(R.string.roll))
        assertEquals(R.style.Theme_NoppaDiceRoller, activity.applicationInfo.theme)
        rule.onNodeWithText("Roll").assertIsDisplayed()
        rule.onNodeWithText(activity.getString(R.string.help_text)).assertIsDisplayed()

        val rules = file("savesExplosionRules/Default.toml").readText()
        listOf("e6", "e10", "e20", "e100").forEach { assertTrue(it, rules.contains("\"$it\"")) }

        // The start command's screenshot of the main screen
        val window = activity.window
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        // Stays -1 until the PixelCopy callback stores its result.
        var copied = -1
        PixelCopy.request(window, bitmap, { copied = it }, Handler(Looper.getMainLooper()))
        // The callback is posted to the main looper, so it runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PixelCopy.SUCCESS, copied)
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
