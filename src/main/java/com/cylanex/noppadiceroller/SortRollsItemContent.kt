/*
 * Draws one row of the roll-sorting list: the roll text, then four buttons that move the roll to
 * first place, up one, down one or to last place. Each button gets a move action bound to the
 * row's index and the shared rolls state, so a click changes that state rather than the items list
 * the row was drawn from.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.KeyboardDoubleArrowDown
import androidx.compose.material.icons.filled.KeyboardDoubleArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

internal class SortRollsItemContent(
    private val items: List<String>,
    private val rolls: MutableState<List<String>>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val roll = items[index]
        Row(
            modifier =
                Modifier.fillMaxWidth().padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text whatever width the four 36 dp buttons leave, and a single
            // ellipsized line keeps a long roll from pushing the buttons out.
            Text(
                text = roll,
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // remember(index) keeps the same action object across recompositions until the row's
            // index changes; the action holds the state itself, so it acts on whatever list the
            // state holds at click time.
            IconButton(
                onClick = remember(index) { SortRollsMoveToStart(index, rolls) },
                modifier = Modifier.size(36.dp),
                enabled = index > 0,
            ) {
                Icon(
                    Icons.Default.KeyboardDoubleArrowUp,
                    contentDescription = "Move To First",
                )
            }
            // Both up buttons are disabled on the first row, where index is 0.
            IconButton(
                onClick = remember(index) { SortRollsMoveUp(index, rolls) },
                modifier = Modifier.size(36.dp),
                enabled = index > 0,
            ) {
                Icon(Icons.Default.KeyboardArrowUp, contentDescription = "Move Up")
            }
            // The down buttons check the size of the rolls state, not items: with 5 rolls, index 4
            // gives 4 < 4, which is false, so they are disabled on the last row.
            IconButton(
                onClick = remember(index) { SortRollsMoveDown(index, rolls) },
                modifier = Modifier.size(36.dp),
                enabled = index < sortRollsDialogRolls(rolls).size - 1,
            ) {
                Icon(Icons.Default.KeyboardArrowDown, contentDescription = "Move Down")
            }
            IconButton(
                onClick = remember(index) { SortRollsMoveToEnd(index, rolls) },
                modifier = Modifier.size(36.dp),
                enabled = index < sortRollsDialogRolls(rolls).size - 1,
            ) {
                Icon(
                    Icons.Default.KeyboardDoubleArrowDown,
                    contentDescription = "Move To Last",
                )
            }
        }
        // Placed after the Row, so a separator line ends each item.
        HorizontalDivider()
    }
}
