package com.evmemex.urenox.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

/**
 * Text view that shows [collapsedLines] lines ending in an ellipsis, and the whole text once
 * clicked; a second click collapses it again.
 */
open class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr) {

    private val collapsedLines = 3
    private var expanded = false

    init {
        maxLines = collapsedLines
        ellipsize = TextUtils.TruncateAt.END
        // Only the toggle is wired here, so a click listener set by a caller replaces it.
        setOnClickListener {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
        }
    }
}
