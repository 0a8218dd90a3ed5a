/*
 * Keeps the signed-in user, channel and dashboard state in one process-wide object and mirrors
 * most of it into PreferenceManager so it survives restarts. The user, channel and dashboard
 * setters ignore null, write Gson JSON under a fixed key, then refresh the in-memory field. Their
 * getters return that field and only parse the stored JSON while it is still null. Flags and plain
 * strings such as login state, splash logo, user agents and default player go straight to
 * preferences with no cache. Setting a user or channel also calls SocketIO.connect once the cache
 * is updated, and the rest are stateless helpers.
 */
package com.evmemex.urenox.utility

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.util.Base64
import com.evmemex.urenox.Controller
import com.evmemex.urenox.enumuration.AppPlayer
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.CurrentAddressInformation
import com.evmemex.urenox.model.DashboardData
import com.evmemex.urenox.model.Genre
import com.evmemex.urenox.model.User
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.socket.SocketIO
import com.google.gson.Gson
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.regex.Matcher
import java.util.regex.Pattern

object AppHelper {

    /**
     * In-memory copies: user, channelData and dashboardData are filled lazily from preferences by
     * their getters, while genres and detectedCountry are only held in memory here and are lost
     * with the process.
     */
    var user: User? = null
    var genres: ArrayList<Genre> = ArrayList()
    private var channelData: ChannelData? = null
    var dashboardData: DashboardData? = null
    var detectedCountry: CurrentAddressInformation? = null

    fun setLogin(isLogin: Boolean) {
        PreferenceManager.getInstance().putBoolean("is_login", isLogin)
    }

    val isLogin: Boolean
        get() = PreferenceManager.getInstance().getBoolean("is_login")

    fun setScreenAfterLogin(isAfterLogin: Boolean) {
        PreferenceManager.getInstance().putBoolean("after_login", isAfterLogin)
    }

    fun getScreenAfterLogin(): Boolean {
        // Defaults to true when the key was never written, unlike isLogin, which passes no
        // default.
        return PreferenceManager.getInstance().getBoolean("after_login", true)
    }

    fun getStripeId(): String {
        // Empty with no user or a null stripe_id.
        return user?.stripe_id ?: ""
    }

    fun setSplashLogo(splashLogo: String) {
        PreferenceManager.getInstance().putString("splash_logo", splashLogo)
    }

    fun getSplashLogo(): String {
        // Empty when no logo was stored yet.
        return PreferenceManager.getInstance().getString("splash_logo") ?: ""
    }

    fun hasSubscription(): Boolean {
        // False with no user or no expires_at; otherwise expiredInDays must be at least 0, so 0
        // counts as subscribed and -1 does not.
        return user?.expires_at != null && (user?.expiredInDays() ?: 0) > -1
    }

    val apiToken: String?
        get() {
            // Goes through getUserDetail, so a token is found before setUserDetail runs in this
            // process, as long as user JSON was stored earlier.
            val userDetail = getUserDetail()
            return if (userDetail != null) {
                userDetail.api_token
            } else null
        }

    fun setDashBoardData(dashboardData: DashboardData?) {
        // A null argument leaves both the stored JSON and the cached value untouched rather than
        // clearing them.
        if (dashboardData == null) return
        PreferenceManager.getInstance().putString("dashboard_details", Gson().toJson(dashboardData))
        this.dashboardData = dashboardData
    }

    fun getDashboardsData(): DashboardData? {
        // When nothing is stored, the JSON string is null and Gson returns null, so the field
        // stays null and every later call reads preferences again.
        if (dashboardData == null) {
            dashboardData = Gson().fromJson(
                PreferenceManager.getInstance().getString("dashboard_details"), DashboardData::class.java
            )
        }
        return dashboardData
    }

    fun setSliderData(videoData: List<VideoData>) {
        // Slider data has no in-memory cache, unlike the dashboard, so every getSliderData call
        // parses the JSON again.
        PreferenceManager.getInstance().putString("slider_details", Gson().toJson(videoData))
    }

    fun getSliderData(): List<VideoData> {
        // Arrays.asList gives a fixed-size list backed by the array, so add and remove throw.
        // Empty when nothing was stored yet.
        return Arrays.asList(
            *Gson().fromJson(
                PreferenceManager.getInstance().getString("slider_details"),
                Array<VideoData>::class.java
            ) ?: emptyArray()
        )
    }

    fun setUserDetail(user: User?) {
        if (user == null) return
        // Persists first, then caches, so the field and the stored copy agree before
        // SocketIO.connect runs.
        PreferenceManager.getInstance().putString("user_details", Gson().toJson(user))
        this.user = user
        SocketIO.connect()
    }

    fun getUserDetail(): User? {
        // Same lazy load as getDashboardsData; a missing user_details entry leaves user null and
        // is retried on the next call.
        if (user == null) user =
            Gson().fromJson(PreferenceManager.getInstance().getString("user_details"), User::class.java)
        return user
    }

    fun setChannelDetail(channelData: ChannelData?) {
        if (channelData == null) return
        PreferenceManager.getInstance().putString("channel_details", Gson().toJson(channelData))
        this.channelData = channelData
        SocketIO.connect()
    }

    fun getChannelDetail(): ChannelData? {
        if (channelData == null) channelData =
            Gson().fromJson(PreferenceManager.getInstance().getString("channel_details"), ChannelData::class.java)
        return channelData
    }

    fun setLastDuration(duration: String) {
        PreferenceManager.getInstance().putString("channel_type_duration", duration)
    }

    fun getLastDuration(): String {
        return PreferenceManager.getInstance().getString("channel_type_duration") ?: ""
    }

    fun setChannelType(type: Int) {
        PreferenceManager.getInstance().putInt("channel_type", type)
    }

    fun getChannelType(): Int {
        return PreferenceManager.getInstance().getInt("channel_type")
    }

    /** Private method to check whether the intent is available or not in device*/
    private fun isIntentAvailable(ctx: Context, intent: Intent): Boolean {
        val packageManager = ctx.packageManager
        val list: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }

    fun getVideoUserAgent(): String {
        // Falls back to Urenox only when nothing was stored; the key, trailing space included,
        // must match setVideoUserAgent exactly.
        return PreferenceManager.getInstance().getString("video_user_agent ") ?: "Urenox"
    }

    fun setVideoUserAgent(userAgent: String) {
        PreferenceManager.getInstance().putString("video_user_agent ", userAgent)
    }

    fun getLiveTVUserAgent(): String {
        return PreferenceManager.getInstance().getString("livetv_user_agent ") ?: "Urenox"
    }

    fun setLiveTVUserAgent(userAgent: String) {
        PreferenceManager.getInstance().putString("livetv_user_agent ", userAgent)
    }

    fun printKeyHash() {
        try {
            val info: PackageInfo =
                Controller.getInstance().packageManager.getPackageInfo("com.evmemex.urenox", PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                // A new SHA digest per signature, so each signing certificate logs its own Base64
                // hash.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val KeyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                Log.d("KeyHash:", KeyHash)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }

    /**
     * Get video id from the youtube url
     */
    fun getVideoId(url: String?): String {
        if (url == null) return ""

        var videoId = ""
        // The lookbehind accepts plain and percent-encoded YouTube path forms, and the id runs
        // until #, &, ? or a newline; for example text ending in watch?v=abc123&t=5 gives abc123.
        val pattern =
            "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*"
        val compiledPattern: Pattern = Pattern.compile(pattern)
        val matcher: Matcher = compiledPattern.matcher(url)
        // Only the first match is used; with none the result stays empty.
        if (matcher.find()) {
            videoId = matcher.group()
        }
        return videoId
    }

    fun getScreenWidth(): Int {
        // System resources describe the whole display in pixels, not the size of any one window or
        // activity.
        val metrics = Resources.getSystem().displayMetrics
        return metrics.widthPixels
    }

    fun setDefaultPlayer(appPlayer: AppPlayer) {
        // Stored as the value text, which getDefaultPlayer maps back through AppPlayer.get.
        PreferenceManager.getInstance().putString("default_player", appPlayer.value)
    }

    fun getDefaultPlayer(): AppPlayer {
        return AppPlayer.get(PreferenceManager.getInstance().getString("default_player"))
    }
}
