/*
 * Draws one log entry as styled text in a lazy list, then adds a spaced divider depending on the
 * entry that follows it in the view model's logs.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

class LogViewItemContent(
    private val items: List<String>,
    private val logModifier: Modifier,
    private val logTextStyle: TextStyle,
    private val viewModel: DiceRollerViewModel
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val entry = items[index]
        Text(
            text = entry,
            modifier = logModifier,
            style = logTextStyle,
        )
        // Read from viewModel.logs rather than items, so index must line up with both lists;
        // getOrNull gives null instead of throwing past the end.
        val separator = viewModel.logs.getOrNull(index + 1)
        // Divider after an entry unless it is the last one or the next entry continues it with " -- "
        if (index < viewModel.logs.lastIndex && (separator == null || !separator.startsWith(" -- "))) {
            // For logs ["a", " -- b", "c"], index 0 gets no divider, index 1 gets one, and index 2
            // is last so it gets none.
            Spacer(Modifier.height(10.dp))
            HorizontalDivider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            Spacer(Modifier.height(10.dp))
        }
    }
}
