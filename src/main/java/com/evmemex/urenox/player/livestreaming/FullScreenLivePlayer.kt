/*
 * A full-screen dialog that shows the live TV stream from a shared player manager and turns
 * remote-control keys into player actions. On creation, on switchPlayer and on
 * onConfigurationChanged, updateViews shows either the ExoPlayer view or the VLC layout, based on
 * the manager's current player, and hands both views plus a controller binding to the manager.
 * Key-ups arrive in onKey. Digit keys build a channel number in a buffer, and a main-looper
 * handler waits four seconds after the last digit before asking the activity to tune to that
 * number. Other keys dismiss the dialog, move focus, change channel or go to the manager.
 */
package com.evmemex.urenox.player.livestreaming

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import com.evmemex.urenox.activity.LiveTVActivity
import com.evmemex.urenox.databinding.LayoutLiveTvBinding
import com.evmemex.urenox.databinding.LayoutLiveTvControllerBinding
import com.evmemex.urenox.enumuration.AppPlayer
import com.evmemex.urenox.utility.hideSystemUI
import com.evmemex.urenox.utility.isVisible
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

@Suppress("DEPRECATION")
class FullScreenLivePlayer(
    private val activity: LiveTVActivity,
    private val playerManager: LiveVlcStreamPlayer?
) : Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen),
    DialogInterface.OnKeyListener {

    /**
     * The binding is replaced in onConfigurationChanged, and showBuffering reads it, so
     * showBuffering must not run before onCreate has assigned it.
     */
    private lateinit var binding: LayoutLiveTvBinding
    /**
     * Holds the digits typed on the remote. For example, the keys 1, 2, DEL, 5 leave "15". It is
     * cleared on creation, in switchPlayer and after a search fires.
     */
    private val number = StringBuilder()
    /**
     * The handler is created on the first digit and then reused, so each later digit can cancel
     * the search that is still pending.
     */
    private var sChannelHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCancelable(true)

        binding = LayoutLiveTvBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        updateViews()
        clearValues()

        setOnKeyListener(this)
        // The show listener hides the system bars each time the dialog is shown.
        setOnShowListener {
            window?.let { hideSystemUI(it) }
        }
    }

    private fun updateViews() {
        // Nothing happens when there is no manager. Otherwise the manager is flagged as full
        // screen before its views are rebound.
        playerManager?.let { playerVM ->
            playerVM.isFullScreen = true
            when (playerVM.currentPlayer) {
                AppPlayer.EXOPLAYER -> {
                    binding.exoPlayerView.visibility = View.VISIBLE
                    binding.vlcLayout.vlcRootView.visibility = View.GONE
                    binding.exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    // The ExoPlayer branch binds the controller from the root layout, while the
                    // VLC branch binds it from the nested VLC layout. Either way, the controller
                    // views come from whichever layout is visible.
                    playerVM.updatePlayerView(
                        binding.exoPlayerView,
                        binding.vlcLayout.vlcPlayerView,
                        LayoutLiveTvControllerBinding.bind(binding.root),
                        binding.root
                    )
                }

                AppPlayer.VLC -> {
                    binding.exoPlayerView.visibility = View.GONE
                    binding.vlcLayout.vlcRootView.visibility = View.VISIBLE
                    playerVM.updatePlayerView(
                        binding.exoPlayerView,
                        binding.vlcLayout.vlcPlayerView,
                        LayoutLiveTvControllerBinding.bind(binding.vlcLayout.root),
                        binding.vlcLayout.vlcRootView
                    )
                }
            }
            activity.checkControllerVisibility()

            // The option button is revealed only when the activity also reports that it is in full
            // screen.
            if (activity.isFullScreen) {
                activity.controller.btnOption?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * After the manager changes engine, this rebinds the views and discards any channel number
     * that was only partly typed.
     */
    fun switchPlayer() {
        updateViews()
        clearValues()
        setOnShowListener {
            window?.let { hideSystemUI(it) }
        }
    }

    /**
     * A fresh layout is inflated so the views match the new configuration. The typed digits
     * survive this, because number is not cleared.
     */
    fun onConfigurationChanged() {
        binding = LayoutLiveTvBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        updateViews()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Key-down events return false, so the framework still sees them. Only key-up events are
        // acted on.
        if (event?.action != KeyEvent.ACTION_UP) return false
        // Each digit or DEL restarts the four-second timer. The current buffer is toasted unless
        // DEL has emptied it.
        if (handleNumpad(keyCode)) {
            searchChannel()
            if (number.isNotEmpty()) activity.toastHtml(number.toString())
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.controller.btnOption?.visibility = View.GONE
            dismiss()
        } else {

            // DPAD_CENTER dismisses the dialog only when the bottom bar is hidden and either the
            // manager reports its controller hidden or the option button is not focused.
            if ((activity.controller.exoBottomBar.visibility != View.VISIBLE) && (playerManager?.isPlayerControllerVisible() == false || activity.controller.btnOption?.isFocused == false)
            ) {

                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && activity.isFullScreen) {
                    activity.controller.btnOption?.visibility = View.GONE
                    dismiss()
                    return true
                }
            }
            // When the bottom bar is hidden, DPAD_UP moves focus to the option button and consumes
            // the key.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && activity.isFullScreen) {
                if (activity.controller.exoBottomBar.isVisible.not()) {
                    activity.controller.btnOption?.requestFocus()
                    return true
                }
            }

            // Left and right change channel unless the volume panel is open or the volume button
            // has focus. Right passes true and left passes false. The bottom bar is hidden first.
            if ((activity.controller.lyVolumeControl.visibility != View.VISIBLE) && activity.controller.btnVolume.isFocused.not() && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
            ) {
                // Live Channels
                if (activity.controller.exoBottomBar.isVisible) activity.controller.exoBottomBar.visibility = View.GONE
                activity.onChangeChannel(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            } else if (activity.controller.btnKeyboard.isFocused && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                activity.controller.btnOption?.requestFocus()
            } else {
                // Enter only hides the soft keyboard, and the key is consumed by the final return
                // true.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
                } else {
                    // Any other key goes to the manager. It is consumed only when the manager
                    // handled it and the bottom bar is hidden. Otherwise false lets default dialog
                    // handling run.
                    if (playerManager?.onKeyDown(keyCode, event) == true) {
                        if (activity.controller.exoBottomBar.isVisible.not()) return true
                    }
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns true when the key changed the buffer. DEL on an empty buffer returns false, so the
     * key falls through to the other handling in onKey.
     */
    private fun handleNumpad(keyCode: Int): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_0 -> number.append(0)
            KeyEvent.KEYCODE_1 -> number.append(1)
            KeyEvent.KEYCODE_2 -> number.append(2)
            KeyEvent.KEYCODE_3 -> number.append(3)
            KeyEvent.KEYCODE_4 -> number.append(4)
            KeyEvent.KEYCODE_5 -> number.append(5)
            KeyEvent.KEYCODE_6 -> number.append(6)
            KeyEvent.KEYCODE_7 -> number.append(7)
            KeyEvent.KEYCODE_8 -> number.append(8)
            KeyEvent.KEYCODE_9 -> number.append(9)
            KeyEvent.KEYCODE_DEL -> {
                if (number.isNotEmpty()) {
                    number.deleteCharAt(number.lastIndex)
                } else {
                    return false
                }
            }

            else -> return false
        }
        return true
    }

    private fun clearValues() {
        number.clear()
    }

    private fun searchChannel() {
        // The first call creates the handler on the main looper. Later calls remove the pending
        // runnable, so only the timer from the last digit fires.
        if (sChannelHandler == null) sChannelHandler = Handler(Looper.getMainLooper())
        else sChannelHandler!!.removeCallbacks(sChannelRunnable)
        sChannelHandler!!.postDelayed(sChannelRunnable, 4000)
    }

    /**
     * This runs 4000 ms after the last digit. It brings up the controls of the current engine,
     * passes the buffered digits to the activity, clears the buffer and hides the keyboard.
     */
    private val sChannelRunnable = Runnable {
        playerManager?.let {
            when (playerManager.currentPlayer) {
                AppPlayer.EXOPLAYER -> {
                    if (playerManager.exoPlayerView.isControllerFullyVisible.not()) {
                        playerManager.exoPlayerView.showController()
                    }
                }

                AppPlayer.VLC -> {
                    playerManager.showController()
                }
            }
        }
        // The number is read before clearValues, so the activity gets every digit typed, possibly
        // an empty string after DEL.
        activity.onChannelSearchWithNumber(number.toString())
        clearValues()
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
    }

    fun showBuffering(isBuffer: Boolean) {
        binding.vlcLayout.vlcBufferProgress.visibility = if (isBuffer) View.VISIBLE else View.GONE
    }

    /**
     * On Android R and above, when an insets controller exists, the window draws behind the system
     * bars, hides the status and navigation bars, and lets a swipe show them for a moment.
     * Otherwise the legacy immersive-sticky flags are set. Any exception is only printed.
     */
    fun hideSystemUi() {
        try {
            val isAndroidR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            if (isAndroidR && window?.insetsController != null) {
                window?.setDecorFitsSystemWindows(false)
            }
            if (isAndroidR && window?.insetsController != null) {
                window?.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                window?.insetsController?.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                window?.decorView?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
