package com.evmemex.urenox.utility

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.evmemex.urenox.Controller

object ResourceUtil {

    /**
     * A bitmap drawable gives its own bitmap; any other drawable, such as a vector, is drawn into
     * a new bitmap of its intrinsic size.
     */
    fun getBitmap(@DrawableRes drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(Controller.instance, drawableId)
            ?: throw IllegalArgumentException("drawable not found")
        if (drawable is BitmapDrawable) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
