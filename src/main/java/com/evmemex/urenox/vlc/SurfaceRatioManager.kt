/*
 * Sizes a SurfaceView and its enclosing root view so libvlc video appears under the chosen aspect
 * mode. onNewVideoLayout stores the video geometry reported by libvlc and changeRatio stores a new
 * mode; both then call updateVideoSurfaces. The display size comes from the activity decor view
 * or, when isBasedOnActivitySurface is false, from the root view size measured once and cached.
 * Until the video geometry is known, both views fill their parent and changeMediaPlayerLayout has
 * libvlc do the scaling itself.
 */
package com.evmemex.urenox.vlc

import android.content.res.Configuration
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.evmemex.urenox.utility.Log

import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IVLCVout

import kotlin.math.ceil
import kotlin.math.floor

/**
 * This class helps you to manage different aspect ratio for your Video player
 */
class SurfaceRatioManager(
    val activity: AppCompatActivity,
    val mediaPlayer: MediaPlayer?,
     videoSurfaceView: SurfaceView,
     rootView: View) :
    IVLCVout.OnNewVideoLayoutListener {

    var videoSurfaceView: SurfaceView
    var rootView:View
    /**
     * Video geometry from the last onNewVideoLayout; all zero before the first callback.
     */
    private var videoHeight = 0
    private var videoWidth = 0
    private var videoVisibleHeight = 0
    private var videoVisibleWidth = 0
    private var videoSarNum = 0
    private var videoSarDen = 0
    /**
     * Cached root size; read once, so isRootViewMeasured must be cleared to pick up a new size.
     */
    var rootViewWidth = 0
    var rootViewHeight = 0
    var isRootViewMeasured = false
    var currentAspectRatio = VlcAspectRatio.ASPECT_BEST_FIT
    var isBasedOnActivitySurface = true

    init {
        this.videoSurfaceView = videoSurfaceView
        this.rootView = rootView
    }

    fun updateVideoSurfaces() {
        // Measures only on the first call, so later calls reuse the cached size.
        if(!isBasedOnActivitySurface && !isRootViewMeasured) {
            rootViewWidth = rootView.width
            rootViewHeight = rootView.height
            isRootViewMeasured = true
        }
        val sw = if(isBasedOnActivitySurface) activity.window.decorView.width else rootViewWidth
        val sh = if(isBasedOnActivitySurface) activity.window.decorView.height else rootViewHeight

        // sanity check
        if (sw * sh == 0) {
            com.evmemex.urenox.utility.Log.e("Invalid surface size")
           return
        }
        // libvlc is told the window size before any layout decision.
        mediaPlayer?.vlcVout?.setWindowSize(sw, sh)
        var lp = videoSurfaceView.layoutParams
        // No video dimensions yet: both views fill their parent and libvlc scales the picture
        // itself.
        if (videoWidth * videoHeight == 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            videoSurfaceView.layoutParams = lp
            lp = rootView.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            rootView.layoutParams = lp
            changeMediaPlayerLayout(sw, sh)
            return
        }
        // Views still at MATCH_PARENT from that fallback get libvlc's aspect and scale reset, so
        // the sizes below govern display.
        if (lp.width == lp.height && lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            mediaPlayer?.setAspectRatio(null)
            mediaPlayer?.setScale(0f)
        }
        var dw = sw.toDouble()
        var dh = sh.toDouble()
        val isPortrait = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Swaps the sizes when they disagree with the configured orientation, e.g. 1920x1080
        // reported in portrait becomes dw 1080, dh 1920.
        if (sw > sh && isPortrait || sw < sh && !isPortrait) {
            dw = sh.toDouble()
            dh = sw.toDouble()
        }
        var ar: Double
        var vw: Double
        // Equal numerator and denominator means square pixels; otherwise the width is stretched,
        // e.g. visible width 720 with SAR 4:3 gives vw 960.
        if (videoSarDen == videoSarNum) {
            vw = videoVisibleWidth.toDouble()
            ar = videoVisibleWidth / videoVisibleHeight.toDouble()
        } else {
            vw = videoVisibleWidth.toDouble() * videoSarNum / videoSarDen
            ar = vw / videoVisibleHeight
        }
        val dar = dw / dh
        when (currentAspectRatio) {
            // Fits the whole picture inside the display: display 1920x1080 (dar 1.78) with ar 1.33
            // keeps dh 1080 and sets dw to about 1440.
            VlcAspectRatio.ASPECT_BEST_FIT -> {
               if (dar < ar)
                    dh = dw / ar
                else
                    dw = dh * ar
            }
            // Fills the display: with the same numbers dh becomes 1920/1.33, about 1440, taller
            // than the display.
            VlcAspectRatio.ASPECT_FIT_SCREEN -> {
                if (dar >= ar)
                    dh = dw / ar
                else
                    dw = dh * ar
            }
            // Visible pixels at SAR-corrected width, independent of the display size.
            VlcAspectRatio.ASPECT_ORIGINAl -> {
                dh = videoVisibleHeight.toDouble()
                dw = vw
            }
            // Fixed ratios are boxed inside the display the same way best fit is.
            VlcAspectRatio.ASPECT_16_9 -> if (dar < 16.0 / 9.0) dh = dw / (16.0 / 9.0) else dw = dh * (16.0 / 9.0)
            VlcAspectRatio.ASPECT_4_3 -> if (dar < 4.0 / 3.0) dh = dw / (4.0 / 3.0) else dw = dh * (4.0 / 3.0)
            // A square the height of the visible video, ignoring the display size.
            VlcAspectRatio.ASPECT_1_1 -> {
                dh = videoVisibleHeight.toDouble()
                dw = videoVisibleHeight.toDouble()
            }
        }
        // set display size
        lp.width = ceil(videoWidth * dw / videoVisibleWidth.toDouble()).toInt()
        // The full frame is scaled so its visible part covers dw×dh, e.g. width 1920, visible
        // width 1440, dw 1080 gives ceil(1920*1080/1440) = 1440.
        lp.height = ceil(videoHeight * dh / videoVisibleHeight.toDouble()).toInt()
        videoSurfaceView.layoutParams = lp
        // set frame size (crop if necessary)
        lp = rootView.layoutParams
        // The root view is the frame that shows dw×dh; ceil above and floor here keep the surface
        // at least as large as the frame.
        lp.width = floor(dw).toInt()
        lp.height = floor(dh).toInt()
        rootView.layoutParams = lp
        videoSurfaceView.invalidate()
    }

    /**
     * Change MediaPlayer aspect ratio
     */
    private fun changeMediaPlayerLayout(displayW: Int, displayH: Int) {
        // Used only before video dimensions are known; here libvlc sets aspect and scale, where
        // scale 0 means fit to window.
        when (currentAspectRatio) {
            VlcAspectRatio.ASPECT_BEST_FIT ->{
                mediaPlayer?.setAspectRatio(null)
                mediaPlayer?.setScale(0f)
            }
            VlcAspectRatio.ASPECT_FIT_SCREEN ->{
                // Without a current video track the player is left unchanged.
                val vtrack = mediaPlayer?.currentVideoTrack ?: return
                if (currentAspectRatio == VlcAspectRatio.ASPECT_FIT_SCREEN) {
                    val videoWidth = vtrack.width
                    val videoHeight = vtrack.height
                    val sarDen = vtrack.sarDen
                    val sarNum = vtrack.sarNum
                    // Integer arithmetic before toFloat, so 720*4/3 gives 960 and fractions drop.
                    val videoAR =
                        if (sarNum != sarDen) (videoWidth * sarNum / sarDen).toFloat() else videoWidth.toFloat()
                    val dh = videoHeight.toFloat()
                    val dw = displayW.toFloat()
                    val dar: Float = dw / displayH.toFloat()
                    val scale: Float
                    // Scales the SAR-corrected width to the display width when dar is at least
                    // videoAR/dh, otherwise the video height to the display height.
                    scale = if (dar >= videoAR / dh) dw / videoAR else displayH.toFloat() / dh
                    mediaPlayer?.setScale(scale)
                    mediaPlayer?.setAspectRatio(null)
                } else {
                    mediaPlayer?.setScale(0f)
                    mediaPlayer?.setAspectRatio("" + displayH + ":" + displayW)
                }
            }
            VlcAspectRatio.ASPECT_ORIGINAl -> {
                mediaPlayer?.setAspectRatio(null)
                // Scale 1 draws one video pixel per screen pixel.
                mediaPlayer?.setScale(1f)
            }
            VlcAspectRatio.ASPECT_16_9->{
                mediaPlayer?.setAspectRatio("16:9")
                mediaPlayer?.setScale(0f)
            }
            VlcAspectRatio.ASPECT_4_3 ->{
                mediaPlayer?.setAspectRatio("4:3")
                mediaPlayer?.setScale(0f)
            }
            VlcAspectRatio.ASPECT_1_1 ->{
                mediaPlayer?.setAspectRatio("1:1")
                mediaPlayer?.setScale(0f)
            }
        }
    }

    /**
     * libvlc callback with new video geometry; every field is stored before updateVideoSurfaces
     * reads them.
     */
    override fun onNewVideoLayout(
        vlcVout: IVLCVout?,
        width: Int,
        height: Int,
        visibleWidth: Int,
        visibleHeight: Int,
        sarNum: Int,
        sarDen: Int
    ) {
        Log.e("onNewVideoLayout")
        videoWidth = width
        videoHeight = height
        videoVisibleWidth = visibleWidth
        videoVisibleHeight = visibleHeight
        videoSarNum = sarNum
        videoSarDen = sarDen
        updateVideoSurfaces()
    }

    /**
     * Change Aspect ratio an update changes
     */
    fun changeRatio(currentAspectRatio: VlcAspectRatio) {
        // Stored first because updateVideoSurfaces reads this field to pick the mode.
        this.currentAspectRatio = currentAspectRatio
        updateVideoSurfaces()
    }
}
