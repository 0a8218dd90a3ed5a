/*
 * Callback reporting which side of a view's drawable was clicked.
 */
package com.evmemex.urenox.listener

interface DrawableClickListener {
    fun onClick(target: DrawablePosition)

    enum class DrawablePosition {
        TOP, BOTTOM, LEFT, RIGHT
    }
}
