/*
 * Turns a per-item span lambda into the (scope, index) form. It runs the lambda with the given
 * LazyGridItemSpanScope as receiver on items[index].
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemsSpan(
    private val span: (LazyGridItemSpanScope.(item: Any?) -> GridItemSpan),
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        with(scope) { span(items[index]) }
}
