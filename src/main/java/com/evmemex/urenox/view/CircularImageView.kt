package com.evmemex.urenox.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * Image view that clips its image to rounded corners, with loaders for a list of image urls and
 * for an SVG url.
 */
class CircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clip = Path()
    private val bounds = RectF()
    private val radius = 8 * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    /**
     * Shows the first image of [images]; a null or empty list clears the view.
     */
    fun set(images: List<String>?) {
        Glide.with(this).load(images?.firstOrNull()).into(this)
    }

    /**
     * Shows the SVG at [url], for example a country flag. Needs the SVG decoding that the app's
     * Glide module registers; without it the load fails and the view stays empty.
     */
    fun loadSVG(url: String?) {
        // A PictureDrawable is drawn in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        Glide.with(this).`as`(PictureDrawable::class.java).load(url).into(this)
    }
}
