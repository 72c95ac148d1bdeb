/*
 * Base for the Robolectric UI tests. Before each test it resets the view model factory, lets a
 * subclass write files, launches MainActivity and waits until start-up sets the rules name to
 * Default. The helpers find nodes by text, content description or dialog, and waitFor runs the
 * main looper so work that ends on Main can finish.
 */
package com.cylanex.noppadiceroller

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts MainActivity as the app starts, with helpers to act on its screen as a user does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * An empty rule is used because the activity is launched through ActivityScenario rather than
     * by the rule.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    lateinit var activity: MainActivity

    val vm: DiceRollerViewModel get() = ViewModelProvider(activity)[DiceRollerViewModel::class.java]

    /** Files that are there before the start. */
    open fun beforeStart() {}

    @Before
    fun start() {
        // The view model factory keeps the first Application in a static field, which Robolectric's
        // sandbox keeps from test to test: each test starts with the Application of its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        beforeStart()
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        waitFor { vm.currentExplosionRulesName == "Default" }
    }

    fun file(path: String) = File(ApplicationProvider.getApplicationContext<Application>().filesDir, path)

    /** Runs the main looper until cond holds: work goes to other dispatchers and ends on Main. */
    fun waitFor(cond: () -> Boolean) = rule.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        cond()
    }

    /**
     * index picks among nodes with the same text; for example, Save at index 1 is the second Save
     * button.
     */
    fun click(text: String, index: Int = 0) = rule.onAllNodesWithText(text)[index].performScrollTo().performClick()

    fun clickIcon(description: String, index: Int = 0) =
        rule.onAllNodesWithContentDescription(description)[index].performScrollTo().performClick()

    /**
     * The field is found by the text it shows, either its label or its current value, so
     * type("set", "") clears a field that holds set.
     */
    fun type(field: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(field)).performScrollTo().performTextReplacement(text)

    fun inDialog(text: String): SemanticsNodeInteraction =
        rule.onNode(hasText(text) and hasClickAction() and hasAnyAncestor(isDialog()))

    fun typeInDialog(text: String) =
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement(text)

    /** Types into the input field and presses Roll; waits for the log to change. */
    fun roll(input: String) {
        val before = vm.logs
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(input)
        click("Roll")
        // Compares by identity, so any new logs list counts as a change even when its contents
        // match the old one.
        waitFor { vm.logs !== before }
    }
}
