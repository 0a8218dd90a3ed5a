package com.evmemex.urenox.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.ChannelAdapter
import com.evmemex.urenox.databinding.ActivityLiveTvBinding
import com.evmemex.urenox.databinding.LayoutLiveTvControllerBinding
import com.evmemex.urenox.dialog.PasswordVerificationDialog
import com.evmemex.urenox.dialog.SortingDialog
import com.evmemex.urenox.enumuration.AppPlayer
import com.evmemex.urenox.enumuration.ContentType
import com.evmemex.urenox.enumuration.GenresType
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.Genre
import com.evmemex.urenox.network.ApiSelection
import com.evmemex.urenox.network.ApiStatus
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.network.typeCall
import com.evmemex.urenox.pagination.TwoWayPaginationHelper
import com.evmemex.urenox.player.livestreaming.FullScreenLivePlayer
import com.evmemex.urenox.player.livestreaming.LiveVlcStreamPlayer
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.LinearLayoutManagerWrapper
import com.evmemex.urenox.utility.isNumber
import com.evmemex.urenox.viewmodel.LiveTvViewModel
import com.evmemex.urenox.viewmodel.RefreshDataObserver
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

/**
 * Live TV: a paged channel list beside the live player, with search, sort, genre pick, EPG and
 * full screen. type is 101 for all channels, 102 top, 103 favourites and 104 recently watched.
 * Pages come from LiveTvViewModel and are applied by the ChannelList*Action helpers.
 */
class LiveTVActivity : LiveVlcStreamPlayer() {

    lateinit var binding: ActivityLiveTvBinding
    private lateinit var viewModel: LiveTvViewModel
    val channelList: ArrayList<ChannelData?> = ArrayList()
    var channelAdapter: ChannelAdapter? = null
    var paginationHelper: TwoWayPaginationHelper? = null
    /** The channel to focus once a page holding it has loaded. */
    val channel = MutableLiveData<ChannelData?>()
    val focusOnInitialChannel: LiveData<ChannelData?> get() = channel
    var iChannel: ChannelData? = null
    var searchKeyword: String = ""
    private var type = 101
    private var genre: Genre? = null
    private var sort = SortingDialog.BY_NUMBER
    /** Lowest and highest page in the list, so paging can go both ways from the first page. */
    private var firstPage = 1
    private var lastPage = 1
    private var listRequestId = 0
    private var epgChannel: ChannelData? = null
    private val searchHandler = Handler(Looper.getMainLooper())
    private val searchRunnable = FunctionRunnable(ChannelRunnableAction(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUi() {
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[LiveTvViewModel::class.java]
        iChannel = Gson().fromJson(intent.getStringExtra("channel"), ChannelData::class.java)
        type = intent.getIntExtra("type", 101)
        // A channel without id (the login passes an empty one) starts nothing; the first channel
        // of the list plays once loaded.
        playingChannel = iChannel?.takeIf { !it.id.isNullOrEmpty() }
        setUpToolBar(getString(R.string.live_tv), true, intent.getBooleanExtra("fromSplash", false))
        setUpPlayer()

        val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        channelAdapter = ChannelAdapter(this, channelList, LiveTVChannelClickReference(this), LiveTVChannelFocusReference(this))
        channelAdapter!!.setHasStableIds(true)
        binding.rvChannel.layoutManager = layoutManager
        binding.rvChannel.itemAnimator = null
        binding.rvChannel.adapter = channelAdapter
        paginationHelper = TwoWayPaginationHelper(
            binding.layoutErrorView, channelList, binding.rvChannel, layoutManager, null,
            NewPageAction(this), PreviousPageAction(this)
        )
        binding.edtSearchChannel.addTextChangedListener(SearchTextWatcher(Ref.BooleanRef(), this))
        listOf(
            binding.imgMenu, binding.imgSearch, binding.imgSort, binding.imgFavorite, binding.imgRefresh,
            binding.imgReport, binding.imgSwitchPlayer, binding.imgAspectRatio, binding.imgVideoTracker,
            binding.imgToggleFullScreen, binding.txtViewMoreEpg, binding.layoutTopBar.txtCategory,
            binding.layoutErrorView.btnRetry
        ).forEach { it.setOnClickListener(this) }
        binding.imgRecord.visibility = View.GONE
        binding.imgCopy.visibility = View.GONE
        if (AppHelper.genres.isEmpty()) fetchPredefineDataAndStore()

        // A typed channel number (dashboard, or the user's channel after login) is searched at
        // once; it is set as searchKeyword first so the watcher does not search it again.
        val channelNumber = intent.getStringExtra("channelNumber").orEmpty()
        if (channelNumber.isNotEmpty() && (intent.getBooleanExtra("autoSearchChannel", false) ||
                    intent.getBooleanExtra("after_login", false))
        ) {
            searchKeyword = channelNumber
            binding.edtSearchChannel.setText(channelNumber)
        }
        // Without a page number the server answers the page that holds the starting channel.
        val startId = iChannel?.id?.takeIf { it.isNotEmpty() } ?: intent.getStringExtra("channelID").orEmpty()
        getChannelList(if (startId.isEmpty()) 1 else null, true, startId = startId)
    }

    /**
     * Shows the surface of the current player and binds its controller: the one inside
     * exoPlayerView for ExoPlayer, the one in the VLC layout for libVLC.
     */
    private fun setUpPlayer() {
        showPlayerViews()
        controller = liveController()
        vlcRootView = binding.liveTv.vlcLayout.vlcRootView
        setUpPlayerView(binding.liveTv.exoPlayerView, binding.liveTv.vlcLayout.vlcPlayerView)
    }

    private fun showPlayerViews() {
        val isExo = currentPlayer == AppPlayer.EXOPLAYER
        binding.liveTv.exoPlayerView.visibility = if (isExo) View.VISIBLE else View.GONE
        binding.liveTv.vlcLayout.vlcRootView.visibility = if (isExo) View.GONE else View.VISIBLE
    }

    private fun liveController() = LayoutLiveTvControllerBinding.bind(
        if (currentPlayer == AppPlayer.EXOPLAYER) binding.liveTv.root else binding.liveTv.vlcLayout.root
    )

    /**
     * page null asks for the page holding startId. Previous pages are added on top and show no
     * shimmer, so the list keeps its focus.
     */
    private fun getChannelList(page: Int?, isRequiredClear: Boolean, addToFirst: Boolean = false, startId: String = "") {
        val pageNumber = page ?: 1
        val params = hashMapOf<String, Any>(
            "id" to (genre?.id?.takeIf { it.isNotEmpty() } ?: "0"),
            "type" to type,
            "order_by" to hashMapOf((if (sort == SortingDialog.BY_NAME) "name" else "number") to "ASC"),
            "select" to ApiSelection.CHANNEL_LIST_SELECTION,
            // An adult genre opened with the adult password lists its channels in any filter mode.
            "suitable_for" to (if (genre?.censored == 1) ContentType.ADULT else AdultContentManager.getContentType()).value
        )
        if (page != null) params["pageNumber"] = page else params["channel_id"] = startId
        val keyword = searchKeyword.trim()
        if (keyword.isNotEmpty()) params["filters"] = hashMapOf((if (isNumber(keyword)) "number" else "name") to keyword)
        if (isRequiredClear) listRequestId++
        val requestId = listRequestId
        viewModel.getLiveTvChannels(params).observe(this) {
            if (requestId != listRequestId) return@observe
            if (it.status == ApiStatus.SUCCESS) {
                val current = it.data?.currentPage?.takeIf { p -> p > 0 } ?: pageNumber
                if (!addToFirst) lastPage = current
                if (addToFirst || isRequiredClear) firstPage = current
                paginationHelper?.isAllowTwoWay = firstPage > 1
            }
            it.status.typeCall(
                ChannelListLoadedAction(this, isRequiredClear, pageNumber, it, keyword, addToFirst),
                ChannelListErrorAction(this, it),
                if (addToFirst) ({}) else ChannelListShimmerAction(keyword, this, pageNumber)
            )
        }
    }

    fun onNewPage(page: Int) {
        getChannelList(lastPage + 1, false)
    }

    fun onPreviousPage() {
        if (firstPage > 1) getChannelList(firstPage - 1, false, true)
    }

    fun resetViewAndGetData() {
        searchHandler.removeCallbacks(searchRunnable)
        searchKeyword = binding.edtSearchChannel.text.toString()
        paginationHelper?.resetValues()
        getChannelList(1, true)
    }

    /**
     * Waits 1 s after the last edit, so typing a name or number sends one request.
     */
    fun searchChannel() {
        searchKeyword = binding.edtSearchChannel.text.toString()
        searchHandler.removeCallbacks(searchRunnable)
        searchHandler.postDelayed(searchRunnable, 1000)
    }

    /**
     * Digits typed in full screen: the number goes into the search field, and the channel with
     * exactly that number plays once the page arrives.
     */
    fun onChannelSearchWithNumber(number: String) {
        if (number.isNotEmpty()) binding.edtSearchChannel.setText(number)
    }

    /**
     * Ends the shimmer and shows the list again, after a page or an error.
     */
    fun hideProgress() {
        binding.layoutShimmer.shimmerLayout.stopShimmer()
        binding.layoutShimmer.shimmerLayout.visibility = View.GONE
        binding.rvChannel.visibility = View.VISIBLE
    }

    /**
     * Clicking the playing channel again opens full screen.
     */
    fun onChannelClick(index: Int, channelData: ChannelData) {
        if (channelData == playingChannel) onDoubleTap() else playChannel(channelData)
    }

    fun onChannelFocusChanged(channelData: ChannelData?) {
        channelData?.let { setEpgData(it) }
    }

    fun onGenreSelectionChanged(genre: Genre) {
        this.genre = genre
        type = when (genre.genresType) {
            GenresType.TOP_CHANNEL -> 102
            GenresType.FAVORITE -> 103
            GenresType.LAST_PLAYED -> 104
            else -> 101
        }
        binding.layoutTopBar.txtCategory.text = genre.name
        resetViewAndGetData()
    }

    /**
     * An adult genre asks for the adult password first, unless adult content is already shown.
     */
    private fun openGenres() = openSelectChannelCategoryDialog(AppHelper.genres) {
        if (it.censored == 1 && !AdultContentManager.isCurrentAdultMode())
            PasswordVerificationDialog(GenreSelectionAction(this, it), GenreDismissAction, true)
                .let { dialog -> dialog.show(supportFragmentManager, dialog.javaClass.simpleName) }
        else onGenreSelectionChanged(it)
    }

    /**
     * Leaving a playlist stores its position first. The new channel, its type and its URL are
     * recorded for the splash and the server, and its watch count goes up.
     */
    fun playChannel(channelData: ChannelData) {
        playingChannel?.takeIf { it.channel_type == "playlist" && it != channelData }?.let { old ->
            NetworkCall.playlistHistory(
                old.id.orEmpty(), getCurrentPosition(true).toString(),
                old.playlist?.firstOrNull { it.url == old.last_played_playlist }?.id ?: 0,
                CallHistoryApiSecondListener()
            )
        }
        playingChannel = channelData
        iChannel = channelData
        playbackPosition = 0
        play()
        updateFavoriteButton(channelData)
        setEpgData(channelData)
        channelList.forEach { it?.isSelected = it == channelData }
        channelAdapter?.notifyDataSetChanged()
        AppHelper.setChannelDetail(channelData)
        AppHelper.setChannelType(type)
        NetworkCall.addTvWatchCount(channelData.id, UpdateChannelWatchCountListener())
        NetworkCall.urlHistory(channelData.id.orEmpty(), channelData.last_played_playlist.orEmpty(), CallHistoryApiFirstListener())
    }

    fun setEpgData(channelData: ChannelData?) {
        epgChannel = channelData
        val epg = channelData?.getCurrentEpgData()
        binding.lyEpg.visibility = if (epg.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.txtEpg.text = epg
    }

    fun focusPlayingChannel() {
        val index = channelList.indexOf(playingChannel)
        if (index == -1) return
        binding.rvChannel.scrollToPosition(index)
        binding.rvChannel.post {
            binding.rvChannel.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus()
        }
    }

    /**
     * Shows the controller of the current player, for example after the views were switched.
     */
    fun checkControllerVisibility() {
        when (currentPlayer) {
            AppPlayer.EXOPLAYER -> exoPlayerView.showController()
            AppPlayer.VLC -> showController()
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.imgMenu -> binding.llMenu.visibility =
                if (binding.llMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.imgSearch -> binding.edtSearchChannel.requestFocus()
            binding.imgSort -> SortingDialog.newInstance(sort) {
                sort = it
                resetViewAndGetData()
            }.let { it.show(supportFragmentManager, it.javaClass.simpleName) }
            binding.imgFavorite -> playingChannel?.let { addToFavourite(it) }
            binding.imgRefresh, binding.layoutErrorView.btnRetry -> resetViewAndGetData()
            binding.imgReport -> openReportDialog(false, playingChannel?.id, true)
            binding.imgSwitchPlayer -> onPlayerSwitch()
            binding.imgAspectRatio -> updateAspectRatio()
            binding.imgVideoTracker -> updateVideoTrack()
            binding.imgToggleFullScreen -> onDoubleTap()
            binding.txtViewMoreEpg -> openEPGInformationBottomSheet(epgChannel?.epgHeaderList().orEmpty())
            binding.layoutTopBar.txtCategory -> openGenres()
            else -> super.onClick(v)
        }
    }

    override fun addToFavourite(playingChannel: ChannelData) {
        NetworkCall.favourite(playingChannel.id.orEmpty(), !playingChannel.isFavoriteChannel, false,
            object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    if (isSuccess) {
                        playingChannel.is_favourite = if (playingChannel.isFavoriteChannel) 0 else 1
                        updateFavoriteButton(playingChannel)
                        RefreshDataObserver.postValue(true)
                    }
                    toast(message)
                }
            })
    }

    /**
     * Steps through the loaded channels, wrapping at both ends.
     */
    override fun onChangeChannel(isNext: Boolean) {
        val channels = channelList.filterNotNull()
        if (channels.isEmpty()) return
        val index = channels.indexOf(playingChannel) + if (isNext) 1 else -1
        playChannel(channels[index.mod(channels.size)])
    }

    /**
     * The running player is released before the choice is stored. In full screen the new player
     * starts first, because the dialog moves an existing player onto its own views.
     */
    override fun onPlayerSwitch() {
        if (currentPlayer == AppPlayer.EXOPLAYER) exoPlayerView.onPause() else stopVlcPlayer()
        releasePlayer()
        AppHelper.setDefaultPlayer(if (currentPlayer == AppPlayer.EXOPLAYER) AppPlayer.VLC else AppPlayer.EXOPLAYER)
        if (isFullScreen) {
            play()
            fullScreenPlayer?.switchPlayer()
        } else {
            setUpPlayer()
            play()
        }
    }

    /**
     * Opens the full-screen player, or closes it when open. Closing moves playback back onto the
     * views of this screen.
     */
    override fun onDoubleTap() {
        if (isFullScreen) {
            fullScreenPlayer?.dismiss()
            return
        }
        fullScreenPlayer = FullScreenLivePlayer(this, this).also {
            it.setOnDismissListener {
                isFullScreen = false
                fullScreenPlayer = null
                showPlayerViews()
                updatePlayerView(
                    binding.liveTv.exoPlayerView, binding.liveTv.vlcLayout.vlcPlayerView,
                    liveController(), binding.liveTv.vlcLayout.vlcRootView
                )
                checkControllerVisibility()
            }
            it.show()
        }
    }

    override fun showBuffering(isBuffer: Boolean) {
        binding.liveTv.vlcLayout.vlcBufferProgress.visibility = if (isBuffer) View.VISIBLE else View.GONE
        fullScreenPlayer?.showBuffering(isBuffer)
    }

    /**
     * Player keys go to the player while it is in full screen or holds the focus here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if ((isFullScreen || binding.liveTv.root.hasFocus()) && onPlayerKeyDown(keyCode)) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        fullScreenPlayer?.onConfigurationChanged()
    }

    /**
     * Stores the position before the player is released, for the splash to resume a playlist.
     */
    override fun onStop() {
        getCurrentPosition(true, true)
        super.onStop()
    }
}
