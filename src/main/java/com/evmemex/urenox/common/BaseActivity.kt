/*
 * Supplies the shared lifecycle and helper layer that concrete screens extend. On creation it
 * installs a dialog-restoring fragment factory, applies the stored language and goes fullscreen.
 * On resume it recreates itself if that language changed and registers three local broadcast
 * receivers, which onPause removes again. Socket callbacks live from onStart to onDestroy under a
 * per-instance key. UI helpers keep at most one toast, snackbar, progress HUD and alert dialog at
 * a time by dismissing the previous one. App updates run from startDownloading through the
 * install-source permission, ApkDownloadService and progress broadcasts to AppInstallManager,
 * while the network helpers store results in AppHelper or hand them to callbacks.
 */
package com.evmemex.urenox.common

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Html
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evmemex.urenox.R
import com.evmemex.urenox.activity.DashboardActivity
import com.evmemex.urenox.activity.LoginActivity
import com.evmemex.urenox.appinstaller.AppInstallManager
import com.evmemex.urenox.dialog.ConfirmationDialog
import com.evmemex.urenox.dialog.NotificationListDialog
import com.evmemex.urenox.dialog.RestoredDialogFactory
import com.evmemex.urenox.enumuration.GenresType
import com.evmemex.urenox.model.AppUpdateModel
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.CurrentAddressInformation
import com.evmemex.urenox.model.Genre
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.ListObjectBaseModel
import com.evmemex.urenox.model.NotificationInfo
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.model.User
import com.evmemex.urenox.model.YearModel
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.payment.AbstractCallback
import com.evmemex.urenox.service.ApkDownloadService
import com.evmemex.urenox.socket.SocketIO
import com.evmemex.urenox.socket.observer.LiveTvInterface
import com.evmemex.urenox.socket.observer.ReplaceUrlInterface
import com.evmemex.urenox.socket.observer.VideoSocketInterface
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.KeyboardUtil
import com.evmemex.urenox.utility.LocaleHelper
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.utility.PreferenceManager
import com.evmemex.urenox.utility.ResourceUtil
import com.evmemex.urenox.utility.Utils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.Lists
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.kaopiz.kprogresshud.KProgressHUD
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import okhttp3.ResponseBody

/**
 * Subclasses implement initUi, which runs from setContentView(View). The three socket observer
 * methods only log here, and subclasses override them to react to updates.
 */
@Suppress("ClickableViewAccessibility")
abstract class BaseActivity : AppCompatActivity(), ReplaceUrlInterface, LiveTvInterface, VideoSocketInterface {


    /**
     * Held so the next toast call can cancel this one before showing its own.
     */
    private var toast: Toast? = null
    /**
     * Held so each snackbar helper can dismiss the current snackbar before making a new one.
     */
    private var snackbar: Snackbar? = null
    /**
     * Is the activity itself; the pickers and LocaleHelper.setLocale use it as their context.
     */
    var mContext: Context = this
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    /**
     * One progress HUD reused for the activity's lifetime; after the first build,
     * showProgressDialog only changes its label.
     */
    private var dialog: KProgressHUD? = null
    /**
     * Last alert built by showAlertMessage; a new alert dismisses it first, so at most one is on
     * screen.
     */
    private var alertDialog: AlertDialog? = null
    private val strUserEndPoints: ArrayList<String> = ArrayList()

    /**
     * Latest notification list dialog; openNotificationDialog dismisses it when visible before
     * showing a new one.
     */
    var notificationDialog: NotificationListDialog? = null

    /**
     * Language read in onCreate; onResume compares it with the current setting and recreates the
     * screen on a mismatch.
     */
    private var initialLocale: String? = null

    /**
     * Updated in setContentView and onConfigurationChanged. isLandscapeMode and isPortraitMode
     * read it, and any other value, such as undefined, makes both return false.
     */
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Called from setContentView(View) right after the view is set, so views can be looked up
     * there. Only that overload calls it; the layout-resource overload is not overridden.
     */
    abstract fun initUi()

    /**
     * Passed to AppInstallManager.installLatestVersion by startInstallation.
     */
    val activityLauncher: BetterActivityResult<Intent, ActivityResult> =
        BetterActivityResult.registerActivityForResult(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which brings back the dialogs that were showing.
        supportFragmentManager.fragmentFactory = RestoredDialogFactory
        super.onCreate(savedInstanceState)
        // Keeps the language this instance started with for the check in onResume; setLocale then
        // applies it to the context.
        initialLocale = LocaleHelper.getLanguage(this)
        LocaleHelper.setLocale(mContext, initialLocale)
        fullScreenActivity()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only reached when the activity handles configuration changes itself. Otherwise the
        // system recreates it, and setContentView reads the orientation again.
        this.orientation = newConfig.orientation
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // Read before initUi so initUi can already branch on isLandscapeMode or isPortraitMode.
        orientation = resources.configuration.orientation
        initUi()
    }

    fun isTvUiMode(): Boolean {
        val uiModeManager: UiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // True when the system UI mode is television; setUpToolBar uses it to pick the back button
        // background.
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    val AMAZON_FEATURE_FIRE_TV = "amazon.hardware.fire_tv";
    /**
     * Checks the device for the feature string in AMAZON_FEATURE_FIRE_TV, independently of the UI
     * mode check above.
     */
    fun isFireTv(): Boolean {
        return packageManager.hasSystemFeature(AMAZON_FEATURE_FIRE_TV)
    }

    fun isLandscapeMode(): Boolean {
        return orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun isPortraitMode(): Boolean {
        return orientation == Configuration.ORIENTATION_PORTRAIT
    }


    override fun onStart() {
        super.onStart()
        // Registers this instance under socketTag with each emitter. The callbacks stay through
        // onStop and are removed only in onDestroy.
        SocketIO.liveTvSocketEmitter.setCallback(socketTag, this)
        SocketIO.videoSocketEmitter.setCallback(socketTag, this)
        SocketIO.replaceUrlEmitter.setCallback(socketTag, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SocketIO.liveTvSocketEmitter.removeCallback(socketTag)
        SocketIO.videoSocketEmitter.removeCallback(socketTag)
        SocketIO.replaceUrlEmitter.removeCallback(socketTag)
    }

    fun fullScreenActivity() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    fun clearFullScreenActivity() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Runtime simple class name of the subclass, so logs and socketTag name the concrete screen.
     * Kotlin runs property initializers top to bottom, so socketTag below must stay after this
     * line.
     */
    val TAG: String = this.javaClass.simpleName

    /**
     * The socket callbacks' key, one per instance: a screen that starts a new copy of itself and
     * finishes keeps the new copy's callbacks when the old one is destroyed.
     */
    private val socketTag: String = "$TAG@${System.identityHashCode(this)}"

    /**
     * All three socket callbacks only log here; overriding them is how a screen acts on the
     * update.
     */
    override fun onReplaceUrl(replaceUrl: ReplaceUrl) {
        Log.e(TAG, "onReplaceUrl")
    }

    override fun onSocketChannelUpdate(channelData: ChannelData) {
        Log.e(TAG, "onSocketChannelUpdate")
    }

    override fun onSocketVideoUpdate(videoData: VideoData) {
        Log.e(TAG, "onSocketVideoUpdate")
    }

    fun showSnackBar(view: View?, str: String?) {
        if (view == null) return
        if (str.isNullOrEmpty()) return

        // Dismisses a snackbar that is still shown or queued, so rapid calls replace each other
        // instead of stacking. A null view or empty text returns before this point.
        if (snackbar != null && snackbar?.isShownOrQueued == true)
            snackbar?.dismiss()
        snackbar = Snackbar.make(view, str, Snackbar.LENGTH_SHORT)
        snackbar?.show()
    }

    fun showSnackBar(str: String?) {
        // Anchors on the window's decor view, so callers need no view of their own; empty or null
        // text shows nothing.
        val view = this.window.decorView
        if (str.isNullOrEmpty())
            return
        if (snackbar != null)
            snackbar?.dismiss()
        snackbar = Snackbar.make(view, str, Snackbar.LENGTH_SHORT)
        snackbar?.show()
    }

    fun errorSnackBar(str: String?) {
        val view = this.window.decorView
        if (str.isNullOrEmpty())
            return
        if (snackbar != null)
            snackbar?.dismiss()
        // Follows the same replace-the-current rule as showSnackBar, but uses long duration and
        // red text for errors.
        snackbar = Snackbar.make(view, str, Snackbar.LENGTH_LONG)
        snackbar?.setTextColor(resources.getColor(R.color.red))
        snackbar?.show()
    }

    fun toast(str: String?) {
        if (toast != null)
            toast?.cancel()
        // Cancels the previous toast first so messages do not queue up behind each other.
        toast = Toast.makeText(this, str, Toast.LENGTH_SHORT)
        toast?.show()
    }

    fun toastHtml(str: String?) {
        if (toast != null)
            toast?.cancel()
        // Wraps the text in big tags so it renders larger; a null str is rendered as the text null
        // by the string template.
        toast = Toast.makeText(this, Html.fromHtml("<big>$str</big>"), Toast.LENGTH_SHORT)
        toast?.show()
    }

    open fun recreateActivity() {
        // Restarts with the same intent and finishes this copy; the zero transition hides the
        // swap. onResume uses it after a language change.
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    fun hideKeyBoard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's token, so it works whichever view currently holds focus.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    fun showProgressDialog() {
        showProgressDialog(getString(R.string.please_wait))
    }

    fun showProgressDialog(msg: String?) {
        // The HUD is built once; later calls only relabel it. A null or empty msg falls back to
        // please_wait, and setCancellable(false) means back cannot close it.
        if (dialog == null) {
            dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(if (msg.isNullOrEmpty()) getString(R.string.please_wait) else msg)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
        } else {
            dialog?.setLabel(if (msg.isNullOrEmpty()) getString(R.string.please_wait) else msg)
        }
        // Showing only when hidden lets nested callers share one HUD, and a single
        // hideProgressDialog closes it for all of them.
        if (dialog?.isShowing == false)
            dialog?.show()
    }

    fun hideProgressDialog() {
        // Dismiss can throw when the window is already gone, for example after the activity
        // finished; that is logged and ignored.
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSecureActivity() {
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Expects txtToolbarTitle, imgBack and txtUserName in the current layout; a missing view is
     * just left alone because each lookup is null-safe. With fromSplash, back opens the dashboard
     * instead of popping this screen, and any exception is logged.
     */
    protected fun setUpToolBar(title: String, isHomeUpEnabled: Boolean, fromSplash: Boolean = false) {
        try {
            toolbarTitle = findViewById(R.id.txtToolbarTitle)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbarTitle?.text = title
            findViewById<ImageView>(R.id.imgBack)?.apply {
                visibility = if (isHomeUpEnabled) View.VISIBLE else View.GONE
                if (isHomeUpEnabled) {
                    setOnClickListener {
                        if (fromSplash)
                            openDashBoardActivity()
                        else
                            onBackPressed()
                    }
                    // In TV UI mode the back image gets the img_bg_selector_white background.
                    if (isTvUiMode())
                        setBackgroundResource(R.drawable.img_bg_selector_white)
                }
            }

            // Shows the stored user's name only when a user is stored; otherwise the label keeps
            // its layout text.
            AppHelper.getUserDetail()?.apply {
                findViewById<TextView>(R.id.txtUserName)?.text = name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openDashBoardActivity() {
        try {
            val intent = Intent(this, DashboardActivity::class.java)
            // NEW_TASK with CLEAR_TOP plus finishAffinity below leaves the dashboard as the only
            // screen of this task.
            intent.flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finishAffinity()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Resource-id overload; it always passes fromSplash as false.
     */
    protected fun setUpToolBar(title: Int, isHomeUpEnabled: Boolean) {
        setUpToolBar(getString(title), isHomeUpEnabled, false)
    }

    protected fun updateTitle(title: Int) {
        // Only has an effect after setUpToolBar found txtToolbarTitle; before that toolbarTitle is
        // null and nothing happens.
        toolbarTitle?.setText(title)
    }

    /**
     * Returns the token cached in preferences without contacting Firebase. Otherwise it fetches
     * one. An IOException still reports success, with a fallback value built from the
     * tv_token_not_found prefix and Utils.getUniquePsuedoID(). Other failures and an empty token
     * report false with the error text. A real token is cached before it is passed on.
     */
    open fun getFcmToken(callBack: (String, status: Boolean) -> Unit) {
        val firebaseToken = PreferenceManager.getInstance().getString("fire_base_token")
        if (firebaseToken.isNullOrEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                val errorMsg = task.exception?.localizedMessage
                        ?: "Fetching FCM registration token failed"
                if (!task.isSuccessful) {
                    // An IOException counts as success so the caller still gets a device-specific
                    // value; the fallback is not cached, so the next call asks Firebase again.
                    if (task.exception is IOException)
                        callBack("tv_token_not_found" + Utils.getUniquePsuedoID(), true)
                    else
                        callBack(errorMsg, false)
                    return@addOnCompleteListener
                }
                val fcmToken = task.result
                if (fcmToken.isNullOrEmpty()) {
                    callBack(errorMsg, false)
                    return@addOnCompleteListener
                }
                // Cached so later calls skip Firebase; logoutActions clears it together with the
                // rest of the preferences.
                PreferenceManager.getInstance().putString("fire_base_token", fcmToken)
                callBack(fcmToken, true)
            }
        } else {
            callBack(firebaseToken, true)
        }
    }

    /**
     * Shows the HUD, sends the device type and pseudo id to the logout endpoint, and reports
     * through callBack. On success it clears local session state; on failure it shows the server
     * message and keeps the session. An exception while sending hides the HUD and reports false.
     */
    open fun logout(callBack: (status: Boolean) -> Unit) {
        try {
            showProgressDialog()
            PreferenceManager.getInstance().getString("fire_base_token")
            val hashMap: HashMap<String, Any> = HashMap()
            hashMap["device_type"] = "1"
            hashMap["unique_device_id"] = Utils.getUniquePsuedoID()
            NetworkCall.logout(hashMap, object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    hideProgressDialog()
                    if (isSuccess) {
                        logoutActions()
                        callBack(true)
                    } else {
                        showAlertMessage(message)
                        callBack(false)
                    }
                }
            })
        } catch(e:Exception) {
            hideProgressDialog()
            e.printStackTrace()
            callBack(false)
        }
    }

    /**
     * Clears every stored preference, including the cached FCM token, plus the in-memory user and
     * dashboard data. Navigation is left to the caller.
     */
    fun logoutActions() {
        PreferenceManager.getInstance().clearPreference()
        AppHelper.user = null
        AppHelper.dashboardData = null
    }

    /**
     * The overloads funnel into the five-argument form: cancellable, default OK label, and no
     * title unless one is given. A single String resolves to the (str, listener) overload, because
     * null cannot be a non-null title.
     */
    open fun showAlertMessage(str: String) {
        showAlertMessage(str, null)
    }

    open fun showAlertMessage(title: String, str: String) {
        showAlertMessage(title, str, null)
    }

    open fun showAlertMessage(
        title: String,
        str: String,
        onClickListener: DialogInterface.OnClickListener?
    ) {
        showAlertMessage(title, str, true, "", onClickListener)
    }

    open fun showAlertMessage(
        str: String,
        onClickListener: DialogInterface.OnClickListener?
    ) {
        showAlertMessage(null, str, true, "", onClickListener)
    }

    open fun showAlertMessage(
        title: String?,
        str: String,
        isCancelable: Boolean,
        positiveText: String,
        onClickListener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        // Dismisses a still-showing previous alert before building the new one. If building or
        // showing throws, alertDialog keeps its old value, and that old reference is returned.
        try {
            alertDialog?.let {
                if (it.isShowing)
                    it.dismiss()
            }
            alertDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialog))
                .setMessage(str)
                .setCancelable(isCancelable)
                .setPositiveButton(if (positiveText.isBlank()) getString(R.string.ok) else positiveText,
                    onClickListener).apply {
                    if (!title.isNullOrBlank())
                        setTitle(title)
                }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return alertDialog
    }

    /**
     * callback gets true only from the positive button. The negative button and a cancel by back
     * or outside touch both give false. Dismissal by a later showAlertMessage call gives no
     * callback, because dismiss does not fire the cancel listener.
     */
    open fun showAlertMessage(
        title: String = "",
        str: String,
        isCancelable: Boolean,
        positiveText: String,
        nagetiveText: String, callback: (status: Boolean) -> Unit,
    ): AlertDialog? {
        try {
            alertDialog?.let {
                if (it.isShowing)
                    it.dismiss()
            }
            alertDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialog))
                .setMessage(str)
                .setCancelable(isCancelable)
                .setOnCancelListener {
                    callback(false)
                }
                .setPositiveButton(if (positiveText.isBlank()) getString(R.string.ok) else positiveText,
                    { _: DialogInterface, _: Int ->
                        callback(true)
                    }
                )
                .setNegativeButton(if (nagetiveText.isBlank()) getString(R.string.cancel) else nagetiveText,
                    { _: DialogInterface, _: Int ->
                        callback(false)
                    }
                ).apply {
                    if (title.isNotBlank())
                        setTitle(title)
                }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return alertDialog
    }

    fun pickDateTime(onPickedDateTime: (date: Calendar) -> Unit) {
        // Shows only a time picker. The date is fixed to today as read here, and the picker uses
        // 12-hour mode because is24HourView is false.
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        TimePickerDialog(
            mContext, { _, setHours, setMinutes ->
                val selectedDate = Calendar.getInstance()
                // Seconds and milliseconds keep the values of the moment selectedDate was created,
                // since only year through minute are set.
                selectedDate.set(year, month, day, setHours, setMinutes)
                onPickedDateTime(selectedDate)
            }, hour, minute, false
        ).show()
    }

    fun pickPreviousDate(
        selectedDate: Calendar? = null,
        onPickedDate: (date: Calendar) -> Unit
    ) {
        // The picker opens on selectedDate, or on today when it is null.
        val datePreSelected: Calendar = selectedDate ?: Calendar.getInstance()
        val year: Int = datePreSelected.get(Calendar.YEAR)
        val month: Int = datePreSelected.get(Calendar.MONTH)
        val day: Int = datePreSelected.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            mContext,
            { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                val selectedDate = Calendar.getInstance()
                // Calendar months are zero-based on both sides, so they pass straight through: May
                // arrives as 4 and is set as 4. The time of day stays at the moment of picking.
                selectedDate.set(year, month, dayOfMonth)
                onPickedDate(selectedDate)
            }, year, month, day
        )
        // Capping at the current instant disables every future day, which is why the method only
        // yields past or current dates.
        datePickerDialog.datePicker.maxDate = Date().time
        datePickerDialog.show()
    }

    override fun onBackPressed() {
        // With the keyboard open, the first back press only hides it; a second press performs the
        // normal back navigation.
        if (KeyboardVisibilityEvent.isKeyboardVisible(this)) {
            KeyboardUtil.hideKeyboard(this)
            return
        }
        super.onBackPressed()
    }

    /**
     * Builds a fixed list of five sample items in this order; only the first one carries a
     * subtitle track, a SubRip file tagged en.
     */
    fun getMediaList(): List<MediaItem> {
        val mediaItems = ArrayList<MediaItem>()
        val BigBuckBunny = MediaItem.Builder()
        BigBuckBunny.setUri("http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4")
        BigBuckBunny.setSubtitles(
            Lists.newArrayList(
                MediaItem.Subtitle(
                    Uri.parse("http://www.storiesinflight.com/js_videosub/jellies.srt"),
                    "application/x-subrip",
                    "en",
                    -1
                )
            )
        )
        BigBuckBunny.setMediaMetadata(MediaMetadata.Builder().setTitle("Big Buck Bunny").build())
        mediaItems.add(BigBuckBunny.build())

        val ElephantsDream = MediaItem.Builder()
        ElephantsDream.setUri("http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ElephantsDream.mp4")
        ElephantsDream.setMediaMetadata(MediaMetadata.Builder().setTitle("Elephant Dream").build())
        mediaItems.add(ElephantsDream.build())

        val ForBiggerBlazes = MediaItem.Builder()
        ForBiggerBlazes.setUri("http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ForBiggerBlazes.mp4")
        ForBiggerBlazes.setMediaMetadata(
            MediaMetadata.Builder().setTitle("For Bigger Escape").build()
        )
        mediaItems.add(ForBiggerBlazes.build())

        val ForBiggerEscapes = MediaItem.Builder()
        ForBiggerEscapes.setUri("http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ForBiggerJoyrides.mp4")
        ForBiggerEscapes.setMediaMetadata(
            MediaMetadata.Builder().setTitle("For Bigger Joyrides").build()
        )
        mediaItems.add(ForBiggerEscapes.build())

        val SubaruOutbackOnStreetAndDirt = MediaItem.Builder()
        SubaruOutbackOnStreetAndDirt.setUri("http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/SubaruOutbackOnStreetAndDirt.mp4")
        SubaruOutbackOnStreetAndDirt.setMediaMetadata(
            MediaMetadata.Builder().setTitle("Subaru Outback On Street And Dirt").build()
        )
        mediaItems.add(SubaruOutbackOnStreetAndDirt.build())

        return mediaItems
    }

    fun defaultColor(): Int {
        // Resolves R.color.transparent against this activity's theme.
        return ContextCompat.getColor(this, R.color.transparent)
    }

    fun doneBitmap(): Bitmap {
        return ResourceUtil.getBitmap(R.drawable.ic_done_arrow_white)
    }

    /**
     * Renders the vector at its intrinsic size onto a new ARGB_8888 bitmap; setting the bounds to
     * the canvas size makes it fill the whole bitmap.
     */
    private fun getBitmap(vectorDrawable: VectorDrawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    /**
     * A BitmapDrawable returns its own bitmap, while a VectorDrawable is rendered fresh on each
     * call. Any other drawable type, or a missing resource giving null, throws
     * IllegalArgumentException.
     */
    fun getBitmap(drawableId: Int): Bitmap {
        val drawable: Drawable? = ContextCompat.getDrawable(this, drawableId)
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else if (drawable is VectorDrawable) {
            getBitmap(drawable)
        } else {
            throw IllegalArgumentException("unsupported drawable type")
        }
    }

    /**
     * Kept so resultInstallationPermission can restart startDownloading after the user returns
     * from the settings screen.
     */
    private var appUpdateModel: AppUpdateModel? = null
    /**
     * Ignores null data. Without install permission it stops after opening settings and resumes
     * from resultInstallationPermission. With permission it reuses an existing file for this
     * version, reporting code 3 at 100 percent and installing at once; otherwise it starts
     * ApkDownloadService and calls appDownloadingStarted.
     */
    fun startDownloading(data: AppUpdateModel?) {
        if (data == null) return
        appUpdateModel = data
        if (!hasInstallPermission()) return
        val intent = Intent(this, ApkDownloadService::class.java)
        intent.putExtra("action", 0)
        intent.putExtra("media", data)

        // The name is Urenox_ plus versionName plus .apk, so versionName 2.4 looks for
        // Urenox_2.4.apk. startInstallation builds the same path, so the two must stay in step.
        val file = File(
            AppInstallManager.getRootDirectory(this).path,
            "Urenox_" + data.versionName + ".apk"
        )
        if (file.exists()) {
            Log.e("Found Apk in local : " + file.path)
            // Reports the finished code 3 at 100 percent so subclasses update their UI as if a
            // download had just ended.
            onAppDowloandingProgress(3, 100f)
            startInstallation(data)
            return
        }
        startService(intent)
        appDownloadingStarted()
    }

    /**
     * Hook called right after ApkDownloadService is started; the base class does nothing.
     */
    open fun appDownloadingStarted() {
    }

    /**
     * Before API 26 install permission is implied. From 26 on, a missing permission opens the
     * unknown-sources settings page for this package and returns false, so the caller stops and
     * waits for the result callback.
     */
    private fun hasInstallPermission(): Boolean {
        val hasPermission: Boolean

        //Install permission for downloaded files was introduced from API 26
        if (Build.VERSION.SDK_INT >= 26) {
            hasPermission = packageManager.canRequestPackageInstalls()

            //If we do not have permission
            if (!hasPermission) {

                //Open the settings page where user can enable the permission
                val intent = Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                val packageUri = Uri.parse(String.format("package:%s", packageName))
                intent.data = packageUri
                resultInstallationPermission.launch(intent)
            }
        } else {
            hasPermission = true
        }
        return hasPermission
    }

    /**
     * Registered as a property initializer because AndroidX requires registration before the
     * activity is started. A grant retries startDownloading with the remembered appUpdateModel; a
     * refusal calls cancelInstallationPermission.
     */
    private val resultInstallationPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            // The settings screen usually returns RESULT_CANCELED even when access was granted.
            if (activityResult.resultCode == RESULT_OK || (Build.VERSION.SDK_INT >= 26 && packageManager.canRequestPackageInstalls())) {
                startDownloading(appUpdateModel)
            } else {
                cancelInstallationPermission()
            }
        }

    /**
     * Hook for a refused install permission; the base class does nothing.
     */
    open fun cancelInstallationPermission() {
    }

    /**
     * Forwards download-progress broadcasts to updateProgress. Intents without extras or action,
     * or with any other action, are dropped. onResume registers a fresh instance each time.
     */
    inner class ProgressStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            response(intent)
        }

        fun response(obj: Intent?) {
            if (null == obj || null == obj.extras) return
            val action = obj.action ?: return
            if (action.equals("action_download_progress_status", true)) {
                updateProgress(obj)
            }
        }
    }

    /**
     * Receives the service's result_code, or -1 when the extra is missing, and the percent; the
     * base class does nothing.
     */
    open fun onAppDowloandingProgress(result_code: Int, progress: Float) {}

    fun updateProgress(obj: Intent?) {
        if (null == obj) return
        val extra = obj.extras ?: return
        val result_code = extra.getInt("result_code", -1)
        // DownloadService sends the same action with a DownloadMedia; only the app update is ours.
        val data = extra.getParcelable<android.os.Parcelable>("media") as? AppUpdateModel ?: return
        onAppDowloandingProgress(result_code, extra.getFloat("percent"))
        // 3 = download finished
        if (result_code == 3) {
            startInstallation(data)
        }
    }

    /**
     * Rebuilds the same path that startDownloading checks and hands it, with activityLauncher, to
     * AppInstallManager.installLatestVersion.
     */
    private fun startInstallation(data: AppUpdateModel) {
        val appInstallUrl =
            "${AppInstallManager.getRootDirectory(this).path}/Urenox_${data.versionName}.apk"
        Log.e("appInstallUrl $appInstallUrl")
        AppInstallManager.installLatestVersion(this, appInstallUrl, activityLauncher)
    }

    /**
     * Both actions show a non-cancellable alert with the matching error text. Its OK button clears
     * the session with logoutActions and opens the login screen, so back cannot close the alert
     * and leave the user signed in.
     */
    private val unauthorizedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when {
                action.equals("action_for_bidden_response", true) -> {
                    showAlertMessage(
                        null, getString(R.string.for_bidden_error), false, ""
                    ) { _, _ ->
                        this@BaseActivity.logoutActions()
                        this@BaseActivity.openLoginActivity()
                    }
                }

                action.equals("action_for_blocked", true) -> {
                    showAlertMessage(
                        null, getString(R.string.for_block_error), false, ""
                    ) { _, _ ->
                        this@BaseActivity.logoutActions()
                        this@BaseActivity.openLoginActivity()
                    }
                }

            }
        }
    }
    private var progressStatusReceiver: ProgressStatusReceiver? = null

    /**
     * Each new-notification broadcast fetches the list again from the server through
     * getNotification.
     */
    private val newNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when {
                action.equals("action_new_notification", true) -> {
                    getNotification()
                }
            }
        }
    }

    override fun attachBaseContext(base: Context?) {
        // Wraps the base context with the stored language before any resources load; base is
        // asserted non-null, so a null context throws here.
        super.attachBaseContext(LocaleHelper.onAttach(base!!))
    }


    override fun onResume() {
        super.onResume()
        // A language change made while this screen was in the background recreates it on return.
        if (initialLocale != null && initialLocale != LocaleHelper.getLanguage(this))
            recreateActivity()
        // Receivers are registered here and removed in onPause, so forbidden, blocked, progress
        // and notification broadcasts reach only a resumed screen; a paused screen does not get
        // them later.
        val filter = IntentFilter().apply {
            addAction("action_for_bidden_response")
            addAction("action_for_blocked")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(unauthorizedReceiver, filter)

        val progressIntentFilter = IntentFilter()
        progressIntentFilter.addAction("action_download_progress_status")
        // A new receiver is created on every resume; onPause unregisters it and sets the field
        // back to null.
        progressStatusReceiver = ProgressStatusReceiver()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(progressStatusReceiver!!, progressIntentFilter)

        LocalBroadcastManager.getInstance(this).registerReceiver(
            newNotificationReceiver,
            IntentFilter().apply {
                this.addAction("action_new_notification")
            })
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newNotificationReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unauthorizedReceiver)
        if (progressStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(progressStatusReceiver!!)
            progressStatusReceiver = null
        }
    }


    fun hideSystemUi(activity: Activity) {
        try {
            // On API 30 and later, the insets controller hides the status and navigation bars and
            // lets a swipe show them briefly. Older versions set the equivalent immersive-sticky
            // flags on the decor view. Exceptions are logged and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && window.insetsController != null) {
                activity.window?.setDecorFitsSystemWindows(false)
                val controller = activity.window?.insetsController;
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars());
                    controller.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
                }
            } else {
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun openLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // As with the dashboard, NEW_TASK with CLEAR_TOP and finishAffinity leave the login screen
        // as the only screen of this task.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Tries the SIM country, then the network country, then the configuration locale, and returns
     * the first non-empty one, else US. With no SIM and network country de, the result is de; the
     * telephony values are lowercase while the locale and default are uppercase.
     */
    fun getDetectedCountry(): String {
        var countryCode: String? = detectSIMCountry()
        if (!countryCode.isNullOrEmpty()) return countryCode // SIM country code is available
        countryCode = detectNetworkCountry()
        if (!countryCode.isNullOrEmpty()) return countryCode // network country code is available
        countryCode = detectLocaleCountry()
        if (!countryCode.isNullOrEmpty()) return countryCode // locale country code is available
        return "US" // not detected, use the default country
    }

    private fun detectSIMCountry(): String? {
        try {
            // A failure here, including a null telephony service failing the cast, yields null so
            // the next source is tried.
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            Log.d("detectSIMCountry: " + tm.simCountryIso)
            return tm.simCountryIso
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun detectNetworkCountry(): String? {
        try {
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            Log.d("detectNetworkCountry: " + tm.networkCountryIso)
            return tm.networkCountryIso
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun detectLocaleCountry(): String? {
        try {
            val locale = resources.configuration.locale
            val country = locale.country
            Log.d("detectNetworkCountry: " + locale.country)
            return country
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Prefers the country in AppHelper.detectedCountry, which getCurrentCountryInfo fills, over
     * device detection. Locale upper-cases the country code, so a lowercase SIM value such as in
     * still resolves, here to INR.
     */
    fun getDefaultCurrencyCode(): String {
        val defaultCountry = "USD"
        AppHelper.detectedCountry?.apply {
            return displayCurrencyInfoForLocale(Locale("", this.countryCode)) ?: defaultCountry
        }
        return displayCurrencyInfoForLocale(Locale("", getDetectedCountry())) ?: defaultCountry
    }

    /**
     * Logs the currency details and returns the currency code. Any failure, such as an unknown
     * code or a country with no currency, returns USD, so the result is never null.
     */
    private fun displayCurrencyInfoForLocale(locale: Locale): String? {
        var currencyCode: String = "USD"
        try {
            Log.d("Locale: " + locale.getDisplayName())
            val currency: Currency = Currency.getInstance(locale)
            Log.d("Currency Code: " + currency.currencyCode)
            Log.d("Symbol: " + currency.symbol)
            Log.d("Default Fraction Digits: " + currency.defaultFractionDigits)
            currencyCode = currency.currencyCode
        } catch (e: java.lang.Exception) {
            // keep the USD fallback
        }
        return currencyCode
    }

    /**
     * Returns the text after the first matching marker, up to the next #, &, ? or newline; null or
     * unmatched input gives an empty string. For example, a URL ending in watch?v=abc123&t=5 gives
     * abc123, and percent-encoded markers such as %2Fv%2F also match.
     */
    fun getVideoId(url: String?): String {
        var videoId = ""
        if (url == null) return videoId
        val pattern =
            "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*" // regex to extract youtube id from url
        val compiledPattern = Pattern.compile(pattern)
        val matcher = compiledPattern.matcher(url)
        if (matcher.find()) {
            videoId = matcher.group()
        }
        return videoId
    }

    /**
     * Parses the raw body with Gson and caches it in AppHelper.detectedCountry, which
     * getDefaultCurrencyCode prefers. A null body or a parse failure reports false with null data.
     * An exception thrown by callBack after success lands in the same catch and triggers a second
     * call with false.
     */
    fun getCurrentCountryInfo(callBack: (status: Boolean, data: CurrentAddressInformation?) -> Unit) {
        NetworkCall.getCurrentAddress(object : AbstractCallback<ResponseBody>() {
            override fun result(t: ResponseBody?) {
                if (t == null) {
                    try {
                        callBack(false, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
                try {
                    val data = Gson().fromJson(
                        t.string(),
                        CurrentAddressInformation::class.java
                    )
                    AppHelper.detectedCountry = data
                    callBack(true, data)
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                        callBack(false, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Refreshes the stored user from the server. callBack runs only after a successful reply while
     * a user is stored; otherwise it is never called. SocketIO.connect() runs after the refreshed
     * user is saved.
     */
    fun getProfile(callBack: ((status: Boolean, user: User?) -> Unit)? = null) {
        NetworkCall.getProfile(object : BaseResponseListener<ObjectBaseModel<User>>() {
            override fun result(result: ObjectBaseModel<User>?) {
                // A failed reply leaves the stored user as it is.
                if (result == null || !isSuccess) return
                val userDetail = AppHelper.getUserDetail() ?: return
                // keep the locally stored session fields on the refreshed profile
                result.data.api_token = userDetail.api_token
                result.data.device_info = userDetail.device_info
                result.data.device_token = userDetail.device_token
                AppHelper.setUserDetail(result.data)
                SocketIO.connect()
                callBack?.invoke(isSuccess, AppHelper.user)
            }
        })
    }

    /**
     * Loads video genres and inserts four fixed entries after the first server genre. An absent
     * genre key gives an empty list instead of a failure.
     */
    fun getVideoGenresList(
        isMovie: Boolean,
        callBack: (status: Boolean, message: String?, genres: ArrayList<Genre>?) -> Unit
    ) {
        NetworkCall.getVideoGenresList(
            isMovie,
            object : BaseResponseListener<ListObjectBaseModel<String, Genre>>() {
                override fun result(result: ListObjectBaseModel<String, Genre>?) {
                    if (isSuccess && result != null) {
                        val genres = result.data?.get("genre") ?: listOf<Genre>()
                        val genreList = ArrayList<Genre>(genres)
                        // minOf keeps each index within the list size, so inserts never go out of
                        // range. For server genres A, B, C the result is A, Favorite, Recently
                        // Added, Upcoming, Trending, B, C; for an empty list it is just the four
                        // fixed entries.
                        genreList.add(minOf(1, genreList.size), Genre("Favorite", GenresType.FAVORITE))
                        genreList.add(minOf(2, genreList.size), Genre("Recently Added", GenresType.RECENTLY_ADDED))
                        genreList.add(minOf(3, genreList.size), Genre("Upcoming", GenresType.UPCOMING))
                        genreList.add(minOf(4, genreList.size), Genre("Trending", GenresType.TRENDING))
                        callBack(true, this.message, genreList)
                    } else {
                        callBack(false, this.message, null)
                    }
                }
            })
    }

    /**
     * TV counterpart of getVideoGenresList, used only by fetchPredefineDataAndStore; it adds two
     * fixed entries instead of four.
     */
    private fun geTvGenresList(callBack: (status: Boolean, message: String, genres: ArrayList<Genre>?) -> Unit) {
        NetworkCall.getTvGenres(object : BaseResponseListener<ListObjectBaseModel<String, Genre>>() {
            override fun result(result: ListObjectBaseModel<String, Genre>?) {
                if (isSuccess && result != null) {
                    val genres = result.data?.get("genre") ?: listOf<Genre>()
                    val genreList = ArrayList<Genre>(genres)
                    // For server genres News and Sports the result is News, Favorite, Top Channel,
                    // Sports; for an empty list it is Favorite, Top Channel.
                    genreList.add(minOf(1, genreList.size), Genre("Favorite", GenresType.FAVORITE))
                    genreList.add(minOf(2, genreList.size), Genre("Top Channel", GenresType.TOP_CHANNEL))
                    callBack(true, this.message, genreList)
                } else {
                    callBack(false, this.message, null)
                }
            }
        })
    }


    /**
     * Does nothing for a failed or empty reply. Otherwise it shows the list and then passes every
     * non-null id to readNotification.
     */
    fun getNotification() {
        NetworkCall.getNotifications(object :
            BaseResponseListener<ListBaseModel<NotificationInfo>>() {
            override fun result(result: ListBaseModel<NotificationInfo>?) {
                if (result == null || !isSuccess) return
                val data = result.data
                if (data.isNullOrEmpty()) return
                openNotificationDialog(data)
                readNotification(data.mapNotNull { it.id })
            }
        })
    }

    /**
     * The reply is ignored, so a failed read is neither reported nor retried.
     */
    fun readNotification(readIds: List<String>) {
        NetworkCall.readNotification(readIds, object : BaseResponseListener<BaseModel>() {
            override fun result(result: BaseModel?) {
            }
        })
    }

    /**
     * Replaces a visible notification dialog with a new one. Any exception from showing is logged
     * and swallowed.
     */
    fun openNotificationDialog(notifications: List<NotificationInfo>) {
        try {
            if (notificationDialog != null && notificationDialog?.isVisible == true)
                notificationDialog?.dismiss()
            notificationDialog = NotificationListDialog.newInstance(notifications)
            notificationDialog?.show(supportFragmentManager, notificationDialog!!.javaClass.simpleName)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * Shows a ConfirmationDialog on the given fragment manager. If showing throws, the exception
     * is logged and callback is never invoked.
     */
    fun confirmationDialog(
        fragmentManager: FragmentManager,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        callback: (status: Boolean) -> Unit
    ) {
        try {
            val dialog =
                ConfirmationDialog.newInstance(title, message, positiveText, negativeText, callback)
            dialog.show(fragmentManager, dialog.javaClass.simpleName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores TV genres in AppHelper.genres. On failure it toasts the server message and keeps the
     * previous genres; callBack gets the status either way.
     */
    protected fun fetchPredefineDataAndStore(callBack: ((status: Boolean) -> Unit)? = null) {
        this@BaseActivity.geTvGenresList { status, message, genres ->
            if (status && genres != null)
                AppHelper.genres = genres
            else
                toast(message)
            callBack?.invoke(status)
        }
    }

    /**
     * Returns All followed by the years from max down to min. For min 2019 and max 2022 that gives
     * All, 2022, 2021, 2020, 2019; min above max gives only All, and a failed reply gives an empty
     * list.
     */
    protected fun getVideoYears(callBack: (years: ArrayList<String>) -> Unit) {
        val years = ArrayList<String>()
        NetworkCall.getYears(object : BaseResponseListener<ObjectBaseModel<YearModel>>() {
            override fun result(result: ObjectBaseModel<YearModel>?) {
                if (this.isSuccess && result != null) {
                    years.add("All")
                    var maxYear = result.data.max_year
                    val minYear = result.data.min_year
                    while (minYear <= maxYear) {
                        years.add(maxYear.toString())
                        maxYear--
                    }
                    callBack(years)
                } else
                    callBack(years)
            }
        })
    }
}
