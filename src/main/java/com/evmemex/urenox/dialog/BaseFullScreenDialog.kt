/*
 * A base dialog fragment that opens as a full-screen dialog with a transparent background and
 * hidden status and navigation bars, and lets subclasses show snackbars through the host activity.
 * onAttach keeps the host in base or navigation when it is that type. onCreateDialog removes the
 * title, sizes the window to the screen and hides the system bars. onStart sets the transparent
 * background and full-screen size again each time the fragment starts.
 */
package com.evmemex.urenox.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.fragment.app.DialogFragment
import com.evmemex.urenox.common.BaseActivity
import com.evmemex.urenox.common.NavigationActivity

open class BaseFullScreenDialog : DialogFragment() {

    /**
     * Stays null when the host is not a BaseActivity, and then both showSnackBar calls do nothing.
     */
    protected var base: BaseActivity? = null
    protected var navigation: NavigationActivity? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            base = context
        }
        if (context is NavigationActivity) {
            navigation = context
        }
    }

    /**
     * True only while the fragment is shown and still has an activity.
     */
    open fun isAttachedToActivity(): Boolean = isVisible && activity != null
    /**
     * Anchors the snackbar on the fragment's root view, which is null before onCreateView and
     * after onDestroyView.
     */
    fun showSnackBar(message: String?) {
        base?.showSnackBar(view, message)
    }

    fun showSnackBar(view: View?, message: String?) {
        base?.showSnackBar(view, message)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.let { window ->
            // Drop the title bar and make the background transparent
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Fill the whole screen
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Hide the status and navigation bars
            hideSystemUi(window)
        }

        return dialog
    }

    private fun hideSystemUi(window: Window) {
        try {
            // On API 30 and later the insets controller hides the bars; older versions, or a
            // window with no controller, use the deprecated visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                window.insetsController != null
            ) {
                // Lets the content lay out under the area the bars would take, so hiding them
                // leaves no empty strip.
                window.setDecorFitsSystemWindows(false)

                window.insetsController?.hide(
                    WindowInsets.Type.statusBars() or
                            WindowInsets.Type.navigationBars()
                )

                // A swipe brings the bars back for a moment, and they hide again by themselves.
                window.insetsController?.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                // The three layout flags keep the content laid out full screen, so it does not
                // jump when the bars show or hide.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
        } catch (e: Exception) {
            // Any failure here is only logged, and the dialog still opens, with the system bars
            // visible.
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val color = Color.TRANSPARENT
            val d = ColorDrawable(color)
            dialog.window?.setBackgroundDrawable(d)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window accepts feature requests only before its content is set, so this one is made
        // before the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
