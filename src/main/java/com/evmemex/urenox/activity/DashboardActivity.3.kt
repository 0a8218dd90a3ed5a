package com.evmemex.urenox.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.akndmr.library.AirySnackbar
import com.akndmr.library.AirySnackbarSource
import com.akndmr.library.AnimationAttribute
import com.akndmr.library.GravityAttribute
import com.akndmr.library.RadiusAttribute
import com.akndmr.library.SizeAttribute
import com.akndmr.library.SizeUnit
import com.akndmr.library.TextAttribute
import com.akndmr.library.Type
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.DashboardCategoryAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityDashboardBinding
import com.evmemex.urenox.model.LastEpisodeData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.MediaCategoryData
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.DateTimeUtil
import com.evmemex.urenox.utility.TextUtil
import kotlin.math.roundToInt

class DashboardActivity : NavigationActivity() {

    private lateinit var binding: ActivityDashboardBinding
    private var airSnackbar: AirySnackbar? = null
    private var moviesCategoryList: ArrayList<MediaCategoryData?> = arrayListOf()
    private var seriesCategoryList: ArrayList<MediaCategoryData?> = arrayListOf()
    private var moviesCategoryAdapter: DashboardCategoryAdapter? = null
    private var seriesCategoryAdapter: DashboardCategoryAdapter? = null
    private var isLoading = false

    private fun handleKeyBoardListener() {
        binding.etKeyboard?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit. Text that is already empty triggers nothing.
                val editTextChangeCount = s.toString().length
                if (editTextChangeCount > 0) {
                    if (s != null && s.isNotEmpty()) {
                        toastHtml(s.toString())
                    }
                    // Only the last character reaches handleNumberInput, so each new key is
                    // handled on its own, not the whole typed text.
                    val numberPressed = s?.last() // Get the character at the end of the string
                    Log.e("channelNumber1", s.toString())
                    handleNumberInput(numberPressed.toString())
                }
            }
        })
    }

    private fun handleFocus() {
        binding.linLiveTv.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // The live TV label is not shown while isLoading is true. The other tabs show
                // their label regardless.
                if (!isLoading) {
                    showCustomNameSnackBar(getString(R.string.live_tv))
                }
            }
        }
        binding.llLiveTv?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.live_tv))
            }
        }
        binding.linMovieTab.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.movies))
            }
        }
        binding.llAllMovies?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.movies))
            }
        }
        binding.linSeries.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.series))
            }
        }
        binding.llAllSeries?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.series))
            }
        }
        binding.linConfiguration.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.configuration))
            }
        }
        binding.llSwitchPlayer?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.video_player))
            }
        }
        binding.llSpeedTest?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.speed_test))
            }
        }
        binding.llUser?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.profile))
            }
        }
        binding.llSettings?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.settings))
            }
        }
        binding.llLogout?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.logout))
            }
        }
        binding.llRequestContent?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.request_content))
            }
        }
        binding.llKeyboard?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.keyboard))
            }
        }
    }

    private fun showCustomNameSnackBar(msg: String, onTop: Boolean = false) {
        // Dismisses the previous label first, so moving focus quickly never stacks snackbars.
        airSnackbar?.dismiss()
        // The snackbar attaches to the activity the Controller reports as current. When there is
        // none, a plain toast shows the same text.
        val currentActivity = Controller.getInstance().currentActivity
        if (currentActivity != null) {
            airSnackbar = AirySnackbar.make(
                AirySnackbarSource.ActivitySource(currentActivity),
                Type.Custom(R.color.white),
                listOf(
                    TextAttribute.Text(msg),
                    TextAttribute.TextColor(R.color.black),
                    SizeAttribute.Margin(24, 0, 24, 0, SizeUnit.DP),
                    SizeAttribute.Padding(0, 10, 24, 10, unit = SizeUnit.DP),
                    RadiusAttribute.Radius(3f),
                    if (onTop) GravityAttribute.Top else GravityAttribute.Bottom,
                    AnimationAttribute.FadeInOut,
                )
            ).apply {
                show()
            }
        } else {
            toast(msg)
        }
    }

    private fun setLandscapeHeight() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) {
                // Applies only in landscape on screens whose size class is not LARGE. 260 becomes
                // 520 px at density 2.0.
                binding.viewPager.layoutParams.height = 260.toDp()
            }
        }
    }

    /**
     * Uses the system display density and rounds to the nearest pixel, e.g. 260 × 2.625 = 682.5 →
     * 683.
     */
    private fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

    private fun checkUser() {
        getProfile { _, user ->
            if (user == null) return@getProfile
            // Returns before any expiry or payment dialog is considered.
            if (isAccessDenial()) {
                return@getProfile
            }
            // An empty or missing expiry date is handled like an expired plan: the payment dialog
            // shows and the day count is skipped.
            val expiryAtDate = if (TextUtil.isNullOrEmpty(user.expires_at)) {
                showPaymentErrorDialog()
                return@getProfile
            } else {
                DateTimeUtil.getFormattedDateTimeFromUtc(
                    user.expires_at, DateTimeUtil.DDMMYYYYHHMMAA
                )
            }
            val subStrAt =
                DateTimeUtil.getDayCount(DateTimeUtil.toDate(expiryAtDate)?.time)
            // Days left decide the dialog: negative means expired, so the payment dialog shows and
            // nothing else runs. 0 and 1 get their own wording, 2 to 7 use the "x days" text, and
            // more than 7 shows nothing.
            if (subStrAt <= 7) {
                if (subStrAt <= -1) {
                    showPaymentErrorDialog()
                    return@getProfile
                } else {
                    if (subStrAt == 0) {
                        showExpirePlanDialog(
                            getString(R.string.account_information),
                            getString(R.string.your_subscription_expires_today)
                        )
                    } else if (subStrAt == 1) {
                        showExpirePlanDialog(
                            getString(R.string.account_information),
                            getString(R.string.your_subscription_expires_tomorrow)
                        )
                    } else {
                        showExpirePlanDialog(
                            getString(R.string.account_information),
                            getString(R.string.your_subscription_expires_in_x_days).format(subStrAt.toString())
                        )
                    }
                }
            }
        }
    }

    /**
     * Video Item Click Listener
     */
    fun onVideoItemClick(
        position: Int,
        videoData: VideoData,
        lastEpisodeData: LastEpisodeData? = null,
        isFromContinueWatching: Boolean = false
    ) {
        openVideoDetailActivity(
            videoData.id,
        )
    }

    fun onCategoryItemClick(position: Int, mediaCategoryData: MediaCategoryData, isMovie: Boolean) {
        val categoryList: ArrayList<MediaCategoryData?> =
            if (isMovie) moviesCategoryList else seriesCategoryList
        val categoryAdapter: DashboardCategoryAdapter? =
            if (isMovie) moviesCategoryAdapter else seriesCategoryAdapter
        // Keeps at most one selected item per list. The old selection is cleared and its row
        // refreshed before the new one is marked.
        val oldItem: Int = categoryList.indexOfFirst {
            it?.isSelected == true
        }
        // When the clicked item was already selected, it is cleared here and marked again below,
        // so its data is fetched again.
        if (oldItem != -1) {
            categoryList[oldItem]?.isSelected = false
            categoryAdapter?.notifyItemChanged(oldItem)
        }
        // A position of -1 only clears the selection and fetches nothing.
        if (position != -1) {
            categoryList[position]?.isSelected = true
            categoryAdapter?.notifyItemChanged(position)
            getCategoryData(mediaCategoryData, isMovie)
        }
    }

    private fun getCategoryData(mediaCategoryData: MediaCategoryData, isMovie: Boolean) {
        // A null id is sent as 0. The second argument is 1 for movies and 0 for series.
        NetworkCall.getDashboardCategoryData(mediaCategoryData.id?.toInt() ?: 0,
            if (isMovie) 1 else 0,
            object : BaseResponseListener<ListBaseModel<VideoData>>() {
                override fun result(result: ListBaseModel<VideoData>?) {
                    // On failure only the message is shown, so the previously loaded category data
                    // stays on screen.
                    if (isSuccess) {
                        setCategoryData(result?.data, isMovie)
                    } else {
                        toast(message)
                    }
                }
            })
    }

}
