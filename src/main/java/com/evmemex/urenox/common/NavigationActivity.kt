/*
 * Base activity holding shared navigation helpers. It starts other screens with their extras,
 * shows dialogs and bottom sheets on `supportFragmentManager`, and guards playback.
 * `openLiveTVActivity`, `playTrailer`, `playMovie`, `playSeriesEpisode` and the private YouTube
 * launcher first call `isAccessDenial`, then `AppHelper.hasSubscription`. If either check fails,
 * they show an alert and stop. The payment and expiry alerts route a confirm back into
 * `openSubscriptionActivity`. Which player screen is launched is decided at call time by
 * `AppHelper.getDefaultPlayer`.
 */
package com.evmemex.urenox.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evmemex.urenox.R
import com.evmemex.urenox.activity.ConfigurationActivity
import com.evmemex.urenox.activity.DashboardActivity
import com.evmemex.urenox.activity.ForgotPasswordActivity
import com.evmemex.urenox.activity.LiveTVActivity
import com.evmemex.urenox.activity.PlayerActivity
import com.evmemex.urenox.activity.RequestContentActivity
import com.evmemex.urenox.activity.ResetPasswordActivity
import com.evmemex.urenox.activity.SeasonEpisodeActivity
import com.evmemex.urenox.activity.SignUpActivity
import com.evmemex.urenox.activity.SubscriptionActivity
import com.evmemex.urenox.activity.VerificationCodeActivity
import com.evmemex.urenox.activity.VideoDetailActivity
import com.evmemex.urenox.activity.VideoListActivity
import com.evmemex.urenox.activity.YoutubePlayerActivity
import com.evmemex.urenox.bottomsheet.BottomSheetCountry
import com.evmemex.urenox.bottomsheet.EPGInformationBottomSheet
import com.evmemex.urenox.bottomsheet.SelectChannelCategoryBottomSheet
import com.evmemex.urenox.bottomsheet.YearListBottomSheet
import com.evmemex.urenox.dialog.ActionAfterLogin
import com.evmemex.urenox.dialog.AppConfigurationDialog
import com.evmemex.urenox.dialog.AppLanguageDialog
import com.evmemex.urenox.dialog.ChangePasswordDialog
import com.evmemex.urenox.dialog.CurrentSubscriptionDialog
import com.evmemex.urenox.dialog.InformationDialog
import com.evmemex.urenox.dialog.ParentalControlDialog
import com.evmemex.urenox.dialog.ReportIssue
import com.evmemex.urenox.dialog.SetParentalPasswordDialog
import com.evmemex.urenox.dialog.SpeedTestDialog
import com.evmemex.urenox.dialog.UserConfigurationDialog
import com.evmemex.urenox.enumuration.AppPlayer
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.EpgData
import com.evmemex.urenox.model.Genre
import com.evmemex.urenox.model.LastEpisodeData
import com.evmemex.urenox.model.videoresponse.Season
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.region.Country
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.viewmodel.LastWatchSeason
import com.evmemex.urenox.vlc.VlcPlayerActivity
import com.google.gson.Gson

/**
 * Abstract, so screens gain these helpers by subclassing; alerts and the `FragmentManager`-taking
 * `confirmationDialog` used below come from the `BaseActivity` chain.
 */
abstract class NavigationActivity : BaseActivity() {

    fun openSignUpActivity() {
        startActivity(Intent(this, SignUpActivity::class.java))
    }

    fun openForgotPasswordActivity() {
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }

    /**
     * Leaves for the dashboard and closes the caller. Any exception while building or starting the
     * intent is printed and swallowed, so the caller gets no signal of failure.
     */
    fun openDashBoardActivity(defaultLiveTv: Boolean = false) {
        try {
            val intent = Intent(this, DashboardActivity::class.java)
            // Clear-top and new-task flags are set only for the normal entry; with `defaultLiveTv`
            // true the intent carries no flags, yet the caller is still finished below.
            if (!defaultLiveTv) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("defaultLiveTv", defaultLiveTv)
            startActivity(intent)
            // `finishAffinity` also finishes every activity beneath this one in the task that
            // shares its affinity, so back does not return to login screens.
            finish()
            finishAffinity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Started for result, so the caller must handle `onActivityResult` with the same
     * `requestCode`; `password` may be null and is then stored as a null extra.
     */
    fun openVerificationCodeActivity(
        email: String,
        password: String? = null,
        isOnlyVerify: Boolean,
        requestCode: Int
    ) {
        val intent = Intent(this, VerificationCodeActivity::class.java)
        intent.putExtra("intent_extra_email", email)
        intent.putExtra("intent_extra_password", password)
        intent.putExtra("IS_ONLY_VERIFY", isOnlyVerify)
        startActivityForResult(intent, requestCode)
    }

    fun openResetPasswordActivity(email: String, otp: String) {
        val intent = Intent(this, ResetPasswordActivity::class.java)
        intent.putExtra("intent_extra_email", email)
        intent.putExtra("intent_extra_otp", otp)
        startActivity(intent)
    }

    fun openMovieDashboardActivity(isSeries: Boolean = false) {
        val intent = Intent(this, VideoListActivity::class.java)
        intent.putExtra("isSeries", isSeries)
        startActivity(intent)
    }

    fun openSeasonEpisodeActivity(videoData: VideoData?, lastWatchSeasonId: String?) {
        // Written to the shared `LastWatchSeason.ID` before launch, so code reading that field
        // sees the same value the extra carries.
        LastWatchSeason.ID = lastWatchSeasonId
        val intent = Intent(this, SeasonEpisodeActivity::class.java)
        intent.putExtra("details", videoData)
        intent.putExtra("lastWatchSeasonId", lastWatchSeasonId)
        startActivity(intent)
    }

    /**
     * `type` defaults to 101 and the string ids default to empty. The access check runs before the
     * subscription check, so an inactive user sees the access-denial alert, not the payment one.
     */
    fun openLiveTVActivity(data: ChannelData?, type: Int = 101, fromSplash: Boolean = false, channelNumber: String = "", channelID: String = "", afterLogin: Boolean = false, autoSearchChannel: Boolean = false) {
        if (isAccessDenial())
            return
        if (AppHelper.hasSubscription().not()) {
            showPaymentErrorDialog()
            return
        }
        val intent = Intent(this, LiveTVActivity::class.java)
        // The channel travels as a Gson JSON string rather than a parcelable; a null channel is
        // serialised by Gson as the text "null".
        intent.putExtra("channel", Gson().toJson(data))
        intent.putExtra("type", type)
        intent.putExtra("fromSplash", fromSplash)
        intent.putExtra("after_login", afterLogin)
        intent.putExtra("channelNumber", channelNumber)
        intent.putExtra("channelID", channelID)
        intent.putExtra("autoSearchChannel", autoSearchChannel)
        startActivity(intent)
    }

    fun openConfigurationActivity() {
        startActivity(Intent(this, ConfigurationActivity::class.java))
    }

    fun openContentActivity() {
        startActivity(Intent(this, RequestContentActivity::class.java))
    }

    fun openSubscriptionActivity(requestCode: Int) {
        // Any non-null `expires_at` counts as subscribed, even a past date; a missing user detail
        // yields false.
        val isUserSubscribed = AppHelper.getUserDetail()?.expires_at != null
        val intent = Intent(this, SubscriptionActivity::class.java)
        intent.putExtra("intent_extra_boolean", isUserSubscribed)
        startActivityForResult(intent, requestCode)
    }

    fun openVideoDetailActivity(videoData: VideoData?, lastEpisodeData: LastEpisodeData? = null, isFromContinueWatching: Boolean = false) {
        // Returns silently on null, so a tap with no data does nothing.
        videoData ?: return
        val intent = Intent(this, VideoDetailActivity::class.java)
        intent.putExtra("intent_extra_last_played_ep", lastEpisodeData)
        intent.putExtra("isFromContinueWatching", isFromContinueWatching)
        intent.putExtra("details", videoData)
        startActivity(intent)
    }

    /**
     * Overload for when only the id is known; the detail screen receives `intent_extra_id` instead
     * of `details`.
     */
    fun openVideoDetailActivity(videoID: String?) {
        videoID ?: return
        val intent = Intent(this, VideoDetailActivity::class.java)
        intent.putExtra("intent_extra_id", videoID)
        startActivity(intent)
    }

    fun playTrailer(videoData: VideoData?) {
        // Both guards run before the null check, so a null `videoData` can still raise an alert.
        if (isAccessDenial())
            return
        if (AppHelper.hasSubscription().not()) {
            showPaymentErrorDialog()
            return
        }
        videoData ?: return
        val trailer = videoData.trailer
        if (!trailer.isNullOrEmpty() && trailer.contains("youtube.com")) {
            openYoutubePlayerActivity(trailer, videoData.name.orEmpty())
        } else {
            // Trailers always use `PlayerActivity` with `is_play_trailer`, whatever default player
            // is chosen in `getCurrentPlayerIntent`.
            val intent = Intent(this, PlayerActivity::class.java)
            intent.putExtra("details", videoData)
            intent.putExtra("is_play_trailer", true)
            startActivity(intent)
        }
    }

    fun playMovie(videoData: VideoData?) {
        if (isAccessDenial())
            return
        if (AppHelper.hasSubscription().not()) {
            showPaymentErrorDialog()
            return
        }
        videoData ?: return
        // The link is used as a non-null `String`, and the same "youtube.com" substring rule picks
        // the YouTube screen.
        val videoLink = videoData.getDefaultVideoLink()
        if (videoLink.contains("youtube.com")) {
            openYoutubePlayerActivity(videoLink, videoData.name.orEmpty())
        } else {
            val intent = getCurrentPlayerIntent()
            intent.putExtra("details", videoData)
            startActivity(intent)
        }
    }

    fun playSeriesEpisode(videoData: VideoData?, seasonList: ArrayList<Season>, episodeList: ArrayList<Video>) {
        if (isAccessDenial())
            return
        if (AppHelper.hasSubscription().not()) {
            showPaymentErrorDialog()
            return
        }
        // `videoData` is not null-checked here, and the lists are sent as parcelable array lists,
        // so `Season` and `Video` must stay `Parcelable`.
        val intent = getCurrentPlayerIntent()
        intent.putExtra("details", videoData)
        intent.putParcelableArrayListExtra("seasons", seasonList)
        intent.putParcelableArrayListExtra("episodes", episodeList)
        startActivity(intent)
    }

    private fun getCurrentPlayerIntent(): Intent {
        // `when` is used as an expression over `AppPlayer`, so adding an enum value fails to
        // compile until a branch for it is added here.
        return when (AppHelper.getDefaultPlayer()) {
            AppPlayer.EXOPLAYER -> Intent(this, PlayerActivity::class.java)
            AppPlayer.VLC -> Intent(this, VlcPlayerActivity::class.java)
        }
    }


    private fun openYoutubePlayerActivity(videoUrl: String, title: String) {
        // Repeats the guards that the public callers have just passed, so it is also safe to call
        // directly within this class.
        if (isAccessDenial())
            return
        if (AppHelper.hasSubscription().not()) {
            showPaymentErrorDialog()
            return
        }
        val intent = Intent(this, YoutubePlayerActivity::class.java)
        intent.putExtra("video_url", videoUrl)
        intent.putExtra(Intent.EXTRA_TITLE, title)
        startActivity(intent)
    }

    /**
     * Tries the YouTube app scheme first; only `ActivityNotFoundException` from it triggers the
     * web URL. Both intents are started on the given `context`, not on this activity.
     */
    open fun watchYoutubeVideo(context: Context, id: String) {
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$id"))
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.youtube.com/watch?v=$id")
        )
        try {
            context.startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(webIntent)
        }
    }

    open fun openWebLink(urlLink: String) {
        val url = if (urlLink.startsWith("http://") || urlLink.startsWith("https://")) {
            urlLink
        } else {
            "http://$urlLink"
        }
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
    }

    /**
     * Each dialog is shown with its simple class name as the fragment tag, so a lookup by tag
     * finds it.
     */
    fun openUserConfirmationDialog() {
        val dialog = UserConfigurationDialog.newInstance()
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openInformationDialog() {
        val dialog = InformationDialog.newInstance()
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openActionAfterLoginDialog() {
        val dialog = ActionAfterLogin.newInstance()
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openReportDialog(series: Boolean?, id: String?, isLiveTv: Boolean?) {
        val dialog = ReportIssue.newInstance(series, id, isLiveTv)
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openAppLanguageDialog() {
        val dialog = AppLanguageDialog.newInstance()
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openParentalControlDialog() {
        val dialog = ParentalControlDialog.newInstance()
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openAppConfigurationDialog() {
        val dialog = AppConfigurationDialog.newInstance()
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openSpeedTestDialog() {
        val dialog = SpeedTestDialog.newInstance()
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openSetParentalPasswordDialog() {
        val dialog = SetParentalPasswordDialog.newInstance()
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openChangePasswordDialog(isCreatingPasswordForAdult: Boolean = false, isChangingPasswordForAdult: Boolean = false) {
        val dialog = ChangePasswordDialog.newInstance(isCreatingPasswordForAdult, isChangingPasswordForAdult)
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openCurrentSubscriptionDialog() {
        val dialog = CurrentSubscriptionDialog.newInstance()
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    /**
     * Errors from constructing or showing the sheet, such as `IllegalStateException` once instance
     * state is saved, are printed, and the sheet just does not appear.
     */
    fun openSelectChannelCategoryDialog(genres: ArrayList<Genre>, callback: (Genre) -> Unit) {
        try {
            val dialog = SelectChannelCategoryBottomSheet(genres, callback)
            dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openEPGInformationBottomSheet(mList: List<EpgData>) {
        try {
            val dialog = EPGInformationBottomSheet(mList)
            dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Open so a subclass can replace the country picker; unlike the two sheets above, failures
     * here are not caught.
     */
    open fun openCountryBottomSheet(callback: (Country) -> Unit) {
        val dialog = BottomSheetCountry(callback)
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun openYearListBottomSheet(mArrayList: List<String>, onSelectionCallBack: (String) -> Unit) {
        val dialog = YearListBottomSheet(mArrayList, onSelectionCallBack)
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun confirmationDialog(message: String, callback: (Boolean) -> Unit) {
        // Uses the app name as title and empty button texts; how empty texts are rendered is left
        // to the `FragmentManager` overload.
        confirmationDialog(getString(R.string.app_name), message, "", "", callback)
    }

    fun confirmationDialog(
        title: String, message: String, positiveText: String, negativeText: String, callback: (Boolean) -> Unit
    ) {
        // Routes to the inherited overload that takes a `FragmentManager`; `callback` receives the
        // user's yes/no choice.
        confirmationDialog(supportFragmentManager, title, message, positiveText, negativeText, callback)
    }

    fun showPaymentErrorDialog() {
        val user = AppHelper.getUserDetail()
        // Wild-card users get a blocked-by-provider alert with no callback and no route to
        // payment; everyone else, including a null user, gets the payment prompt.
        if (user != null && user.isWildCardUser()) {
            showAlertMessage(getString(R.string.access_denial), getString(R.string.your_service_is_blocked_by_provider), null)
        } else {
            showAlertMessage(
                getString(R.string.payment_error),
                getString(R.string.payment_error_message),
                true,
                getString(R.string.update_payment),
                getString(R.string.cancel)
            ) {
                // Only a positive answer opens subscriptions; request code 0 is passed for the
                // result.
                if (it)
                    openSubscriptionActivity(0)
            }
        }
    }

    /**
     * Same user split as `showPaymentErrorDialog`; the caller's message gets a second line telling
     * the user either to contact support or to renew.
     */
    fun showExpirePlanDialog(title: String, message: String) {
        val user = AppHelper.getUserDetail()
        if (user != null && user.isWildCardUser()) {
            showAlertMessage(title, message + "\n" + getString(R.string.please_contact_support_for_plan_renewal), null)
        } else {
            showAlertMessage(
                title,
                message + "\n" + getString(R.string.please_renew_your_subscription_to_continue_watching),
                true,
                getString(R.string.upgrade_plan),
                getString(R.string.cancel)
            ) {
                if (it)
                    openSubscriptionActivity(0)
            }
        }
    }

    /**
     * Guard with a side effect: returning true has already shown the alert, so callers just
     * return. A null user detail counts as not denied.
     */
    fun isAccessDenial(): Boolean {
        val user = AppHelper.getUserDetail()
        if (user != null && user.isUserActive().not()) {
            showAlertMessage(getString(R.string.access_denial), getString(R.string.inactive_user_error_message), null)
            return true
        }
        return false
    }
}
