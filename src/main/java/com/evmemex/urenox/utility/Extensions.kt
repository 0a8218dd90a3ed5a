package com.evmemex.urenox.utility

import android.content.Context
import android.os.Build
import android.text.Spanned
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide

/**
 * The number in the text, or 0 when it is null or not a whole number.
 */
fun String?.int(): Int = this?.toIntOrNull() ?: 0

/**
 * The number in the text, or 0 when it is null or not a whole number.
 */
fun String?.toLongOrDefaultValue(): Long = this?.toLongOrNull() ?: 0L

/**
 * True for a non-empty text made of digits only.
 */
fun isNumber(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

/**
 * Reads the HTML markup in the text; null reads as empty.
 */
fun fromHtml(text: String?): Spanned = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

@JvmName("fromHtmlText")
fun String?.fromHtml(): Spanned = fromHtml(this)

/**
 * The simple class name of the object, used as a fragment tag.
 */
fun getClassName(obj: Any): String = obj.javaClass.simpleName

fun EditText.getTrimText(): String = text.toString().trim()

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

@JvmName("isVisibleCall")
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * Hides the status and navigation bars; they come back for a while on a swipe from the edge.
 */
fun hideSystemUI(window: Window) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.setDecorFitsSystemWindows(false)
        window.insetsController?.let {
            it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}

/**
 * Loads the image at the url; the placeholder shows while it loads and when it fails. 0 means no
 * placeholder.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int = 0) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}

/**
 * Loads the first image of the list.
 */
fun ImageView.loadImage(urls: List<String>?, @DrawableRes placeholder: Int = 0) {
    loadImage(urls?.firstOrNull(), placeholder)
}

@JvmName("loadImageInto")
fun loadImage(imageView: ImageView, urls: List<String>?, @DrawableRes placeHolderImage: Int) {
    imageView.loadImage(urls, placeHolderImage)
}

/**
 * Loads the image at the url with no placeholder; the error drawable shows when it fails or the
 * url is null.
 */
fun ImageView.loadImageWithError(url: String?, @DrawableRes error: Int) {
    Glide.with(this).load(url).error(error).into(this)
}

/**
 * Puts the drawable at the end of the text; 0 removes it.
 */
fun TextView.rightDrawable(@DrawableRes drawableId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.toastMessage(message: String) {
    showToast(message)
}

@JvmName("toastMessageIn")
fun toastMessage(context: Context, message: String) {
    context.showToast(message)
}
