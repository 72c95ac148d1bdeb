/*
 * Looks up the tag at a grid index and runs the span lambda with the given scope as receiver.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class TagGridSpan(
    private val span: LazyGridItemSpanScope.(String) -> GridItemSpan,
    private val items: List<String>,
) {
    operator fun invoke(scope: LazyGridItemSpanScope, tagIdx: Int) = span(scope, items[tagIdx])
}
