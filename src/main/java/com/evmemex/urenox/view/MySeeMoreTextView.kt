package com.evmemex.urenox.view

import android.content.Context
import android.util.AttributeSet

/**
 * Description text that starts collapsed and opens in full on a click (see [ExpandableTextView]).
 */
class MySeeMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : ExpandableTextView(context, attrs, defStyleAttr) {

    fun setContent(content: String) {
        text = content
    }
}
