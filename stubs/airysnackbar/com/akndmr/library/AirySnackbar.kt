/*
 * Stand-in for the AirySnackbar library, which can't be had here: it is not served
 * by any registry this project reaches. Written from the app's calls: a snackbar shown over the
 * activity's content with the type and attributes the caller passes, built in code so it needs
 * no resources.
 */
package com.akndmr.library

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Where the snackbar is shown. */
sealed class AirySnackbarSource {
    class ActivitySource(val activity: Activity) : AirySnackbarSource()
}

/** The look of the snackbar; [Custom] fills it with a colour resource. */
sealed class Type {
    class Custom(@ColorRes val bgColor: Int) : Type()
}

enum class SizeUnit { DP, PX }

/** One setting of the snackbar. */
sealed class AirySnackbarAttribute

sealed class TextAttribute : AirySnackbarAttribute() {
    class Text(val text: String) : TextAttribute()
    class TextColor(@ColorRes val color: Int) : TextAttribute()
}

sealed class SizeAttribute : AirySnackbarAttribute() {
    class Margin(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0, val unit: SizeUnit = SizeUnit.DP) : SizeAttribute()
    class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0, val unit: SizeUnit = SizeUnit.DP) : SizeAttribute()
}

sealed class RadiusAttribute : AirySnackbarAttribute() {
    /** Corner radius in dp. */
    class Radius(val radius: Float) : RadiusAttribute()
}

sealed class GravityAttribute : AirySnackbarAttribute() {
    object Top : GravityAttribute()
    object Bottom : GravityAttribute()
}

sealed class AnimationAttribute : AirySnackbarAttribute() {
    object FadeInOut : AnimationAttribute()
}

/**
 * A message laid over the activity's content view, at the top or the bottom, for [DURATION_MS]
 * unless dismissed first.
 */
class AirySnackbar private constructor(
    private val activity: Activity,
    private val type: Type,
    private val attributes: List<AirySnackbarAttribute>
) {
    private var view: TextView? = null
    private val handler = Handler(Looper.getMainLooper())
    private val hide = Runnable { dismiss() }

    private val fade get() = attributes.any { it is AnimationAttribute.FadeInOut }

    fun show() {
        if (view != null || activity.isFinishing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val metrics = activity.resources.displayMetrics
        fun px(value: Int, unit: SizeUnit) =
            if (unit == SizeUnit.PX) value else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), metrics).toInt()

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        val background = GradientDrawable()
        when (type) {
            is Type.Custom -> background.setColor(ContextCompat.getColor(activity, type.bgColor))
        }
        val text = TextView(activity)
        for (attribute in attributes) {
            when (attribute) {
                is TextAttribute.Text -> text.text = attribute.text
                is TextAttribute.TextColor -> text.setTextColor(ContextCompat.getColor(activity, attribute.color))
                is SizeAttribute.Margin -> params.setMargins(
                    px(attribute.left, attribute.unit), px(attribute.top, attribute.unit),
                    px(attribute.right, attribute.unit), px(attribute.bottom, attribute.unit)
                )
                is SizeAttribute.Padding -> text.setPadding(
                    px(attribute.left, attribute.unit), px(attribute.top, attribute.unit),
                    px(attribute.right, attribute.unit), px(attribute.bottom, attribute.unit)
                )
                is RadiusAttribute.Radius -> background.cornerRadius =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, attribute.radius, metrics)
                GravityAttribute.Top -> params.gravity = Gravity.TOP
                GravityAttribute.Bottom -> params.gravity = Gravity.BOTTOM
                AnimationAttribute.FadeInOut -> Unit
            }
        }
        text.background = background
        content.addView(text, params)
        view = text
        if (fade) {
            text.alpha = 0f
            text.animate().alpha(1f).setDuration(FADE_MS).start()
        }
        handler.postDelayed(hide, DURATION_MS)
    }

    fun dismiss() {
        handler.removeCallbacks(hide)
        val shown = view ?: return
        view = null
        val parent = shown.parent as? ViewGroup ?: return
        if (fade) shown.animate().alpha(0f).setDuration(FADE_MS).withEndAction { parent.removeView(shown) }.start()
        else parent.removeView(shown)
    }

    companion object {
        const val DURATION_MS = 3000L
        private const val FADE_MS = 250L

        fun make(source: AirySnackbarSource, type: Type, attributes: List<AirySnackbarAttribute>): AirySnackbar =
            when (source) {
                is AirySnackbarSource.ActivitySource -> AirySnackbar(source.activity, type, attributes)
            }
    }
}
