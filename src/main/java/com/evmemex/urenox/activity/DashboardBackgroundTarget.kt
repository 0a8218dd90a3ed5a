/*
 * A Glide drawable target whose ready and cleared callbacks are both empty, so a loaded image is
 * received and then discarded.
 */
package com.evmemex.urenox.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DashboardBackgroundTarget : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
