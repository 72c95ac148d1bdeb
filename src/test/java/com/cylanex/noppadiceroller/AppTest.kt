package com.cylanex.noppadiceroller

import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** MainActivity started as the app starts, with helpers to act on its screen as a user. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    val vm: DiceRollerViewModel get() = ViewModelProvider(rule.activity)[DiceRollerViewModel::class.java]

    fun file(path: String) = File(rule.activity.filesDir, path)

    /** Runs the main looper until cond holds: work goes to Dispatchers.IO and ends on Main. */
    fun waitFor(cond: () -> Boolean) = rule.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        cond()
    }

    @Before
    fun startDone() = waitFor { vm.currentExplosionRulesName == "Default" }

    fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    fun inDialog(text: String): SemanticsNodeInteraction = rule.onNode(hasText(text) and hasAnyAncestor(isDialog()))
}
