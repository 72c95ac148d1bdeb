/*
 * Adapts a per-item span function into the index-based form a lazy grid calls, passing the span
 * scope through unchanged and looking up items[index]; an out-of-range index throws.
 */
package com.cylanex.noppadiceroller

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ManageTagsItemSpans(
    private val span: (LazyGridItemSpanScope, String) -> GridItemSpan,
    private val items: List<String>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        val item = items[index]
        return span(scope, item)
    }
}
