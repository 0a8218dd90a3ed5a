/*
 * Lays out items in a grid with a fixed span and logs each intercepted focus search; moves in
 * other directions fall through to the default focus search.
 */
package com.evmemex.urenox.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evmemex.urenox.utility.Log

class FocusedGridLayoutManager(
    val context: Context,
    val span: Int
) : GridLayoutManager(context, span) {
    // Holds focus on downward moves unless the grid has exactly six items.
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        Log.e("VideoListActivity", "on Search Intercepted")
        // itemCount here is the adapter's item count, not the number of visible children.
        return if (direction == View.FOCUS_DOWN && itemCount != 6)
            focused
        else
            super.onInterceptFocusSearch(focused, direction)
    }
}
