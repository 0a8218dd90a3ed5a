package com.evmemex.urenox.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class FocusLayoutManager : LinearLayoutManager {

    val context: Context

    /**
     * Orientation is fixed to horizontal and not reversed, so the right-edge check below always
     * applies.
     */
    constructor(context: Context) : super(context, HORIZONTAL, false) {
        this.context = context
    }

    // Keeps focus on the last child instead of letting it leave the list to the right.
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // Compares against the last laid-out child, not the last adapter item.
        return if (orientation == HORIZONTAL && direction == View.FOCUS_RIGHT && getChildAt(childCount - 1) == focused)
            focused
        else
            super.onInterceptFocusSearch(focused, direction)
    }
}
