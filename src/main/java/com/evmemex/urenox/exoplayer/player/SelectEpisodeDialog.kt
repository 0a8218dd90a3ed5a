/*
 * Shows a full-screen list of a video's seasons and episodes and returns the episode the user
 * picks through callback, then closes. Choosing a season and typing digits on the remote both lead
 * to initializationAndGetVideoData, which resets pagination, empties the episodes list and
 * requests page one; PaginationHelper asks for later pages through onNewPage and onRetryPage. The
 * episodes list is shared by the episode adapter, the pagination helper and the network result
 * handler, so it is always changed in place. The episode adapter and pagination helper are created
 * only when the season adapter was set up.
 */
package com.evmemex.urenox.exoplayer.player

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.PlayerEpisodeListAdapter
import com.evmemex.urenox.adapter.PlayerSeasonListAdapter
import com.evmemex.urenox.databinding.DialogPlayerSelectEpisodeBinding
import com.evmemex.urenox.dialog.BaseFullScreenDialog
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.videoresponse.Season
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.pagination.PaginationHelper
import com.evmemex.urenox.utility.LinearLayoutManagerWrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectEpisodeDialog(
    var details: VideoData?,
    val seasons: ArrayList<Season>?,
    val episodes: ArrayList<Video?>,
    val callback: (position: Int, episode: Video) -> Unit,
    val dismissCallback: () -> Unit
) : BaseFullScreenDialog(), PaginationHelper.PaginationCallback {
    private var _binding: DialogPlayerSelectEpisodeBinding? = null
    private val binding get() = _binding

    private var seasonAdapter: PlayerSeasonListAdapter? = null
    private var episodeAdapter: PlayerEpisodeListAdapter? = null
    private var paginationHelper: PaginationHelper<Video>? = null
    private var layoutManager: LinearLayoutManagerWrap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogPlayerSelectEpisodeBinding.inflate(LayoutInflater.from(context))

        // Digits are forwarded for episode search, but the listener returns false so every key,
        // digits included, still gets its normal handling.
        dialog?.setOnKeyListener { _, keyCode: Int, _ ->
            if (isNumberKey(keyCode)) {
                // KEYCODE_0 is 7, so subtracting 7 gives the digit, for example KEYCODE_5 (12)
                // becomes "5".
                handleNumberInput((keyCode - 7).toString())
            }
            return@setOnKeyListener false
        }

        return binding!!.root
    }

    private fun isNumberKey(keyCode: Int): Boolean {
        return keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9
    }

    /**
     * Digits typed so far, sent as the episode filter; null means no filter.
     */
    private var episodeNumber: String? = null
    private var lastNumberPressTime = System.currentTimeMillis()
    /**
     * Holds the pending search fetch; a cancelled scope cannot launch again, so it is replaced
     * after each cancel.
     */
    private var job = CoroutineScope(Dispatchers.Main) // Initialize with the main coroutine context

    private fun handleNumberInput(numberPressed: String) {
        val currentTime = System.currentTimeMillis()
        // Presses less than 500 ms apart build one number: "1" then "2" 300 ms later gives "12",
        // and the fetch queued for "1" is cancelled.
        if (currentTime - lastNumberPressTime < 500) {
            // Cancel the previous coroutine if it exists
            job.cancel()
            job = CoroutineScope(Dispatchers.Main) // Initialize with the main coroutine context

            episodeNumber = (episodeNumber ?: "") + numberPressed
        } else {
            // Reset episodeNumber if 500ms or more have passed
            episodeNumber = numberPressed
        }
        lastNumberPressTime = System.currentTimeMillis()

        // Start new coroutine
        job.launch {
            // The fetch runs only after 500 ms with no further digit, so one request is made per
            // typed number.
            delay(500)
            initializationAndGetVideoData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.layoutHeader.txtBackToHome.setOnClickListener { dismiss() }
        binding?.imgCover?.let { Glide.with(this).load(details?.cover_image?.get(0)).into(it) }

        setUpSeasonAdapter()
        // Without a season adapter there is nothing to filter episodes by, so the episode list is
        // not set up.
        if (seasonAdapter == null) return
        setUpEpisodeAdapter()
    }

    private fun setUpSeasonAdapter() {
        val binding = binding ?: return
        binding.rvSeasons.layoutManager = LinearLayoutManager(Controller.instance)
        seasonAdapter = PlayerSeasonListAdapter(seasons, ::onSeasonItemSelect)
        binding.rvSeasons.adapter = seasonAdapter
    }

    private fun onSeasonItemSelect(position: Int, data: Season) {
        val seasonList = seasons ?: return
        // Exactly one season is marked selected; getEpisodes reads the adapter's selected item for
        // the season id.
        seasonList.forEachIndexed { i, season -> season.isSelected = i == position }
        seasonAdapter?.notifyDataSetChanged()

        // Switching season drops any typed episode number so the new season loads unfiltered.
        episodeNumber = null
        initializationAndGetVideoData()
    }

    private fun setUpEpisodeAdapter() {
        val binding = binding ?: return

        layoutManager = LinearLayoutManagerWrap(context)
        binding.lyEpisode.recyclerView.layoutManager = layoutManager
        episodeAdapter = PlayerEpisodeListAdapter(requireContext(), episodes, ::onEpisodeItemSelect)
        binding.lyEpisode.recyclerView.adapter = episodeAdapter

        // The helper gets the same episodes list as the adapter, so pages it adds show in the
        // list.
        paginationHelper = PaginationHelper(
            context = context,
            layoutErrorView = binding.lyEpisode.layoutErrorView,
            itemList = episodes,
            recyclerView = binding.lyEpisode.recyclerView,
            layoutManager = layoutManager!!,
            progressBar = binding.lyEpisode.progressBar,
            paginationCallback = this
        )
    }

    private fun initializationAndGetVideoData() {
        try {
            // Pagination is reset before the list is cleared and the first page requested; any
            // exception is only printed.
            paginationHelper?.resetValues()
            episodes.clear()
            episodeAdapter?.notifyDataSetChanged()
            getEpisodes(paginationHelper?.START_PAGE_INDEX ?: 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewPage(pageNumber: Int) {
        getEpisodes(pageNumber)
    }

    override fun onRetryPage(pageNumber: Int) {
        getEpisodes(pageNumber)
    }

    private fun getEpisodes(page: Int) {
        if (binding == null) return

        // The progress bar is shown only for the first page; later pages rely on the helper.
        if (page == 1) binding!!.lyEpisode.progressBar.visibility = View.VISIBLE

        val videoId = details?.id
        val seasonId = seasonAdapter?.selectedItem?.id

        NetworkCall.getSeasonEpisodes(videoId, seasonId, episodeNumber, page, object : BaseResponseListener<ListBaseModel<Season>>() {
            override fun result(result: ListBaseModel<Season>?) {
                // A first-page result clears the list again, dropping entries that arrived after
                // the reset.
                if (page == paginationHelper?.START_PAGE_INDEX!!) episodes.clear()

                // With the view gone the helper cannot update UI, so results are merged straight
                // into episodes.
                if (!isAttachedToActivity() || binding == null) {
                    // The view is gone, so only the episode list is updated
                    if (isSuccess && result != null) {
                        val categorizeVideoList = ArrayList<Video>()
                        // Each returned Season carries its own video list; they are joined in
                        // response order.
                        result.data.forEach { data -> categorizeVideoList.addAll(ArrayList(data.video)) }

                        // A trailing null entry is removed before new items are appended.
                        if (episodes.size > 0 && episodes[episodes.size - 1] == null) episodes.removeAt(episodes.size - 1)
                        if (categorizeVideoList.isNotEmpty()) episodes.addAll(categorizeVideoList)
                    }
                } else {
                    binding!!.lyEpisode.progressBar.visibility = View.VISIBLE

                    if (isSuccess && result != null) {
                        val categorizeVideoList = ArrayList<Video>()
                        result.data.forEach { data -> categorizeVideoList.addAll(ArrayList(data.video)) }

                        // The server message is shown only when items arrived; otherwise, or if it
                        // is null, the no-data text is used.
                        paginationHelper?.setSuccessResponse(
                            categorizeVideoList.isNotEmpty(),
                            categorizeVideoList,
                            (if (categorizeVideoList.isNotEmpty()) message else null) ?: getString(R.string.no_data_found)
                        )
                    } else {
                        // A failure without an exception is treated as an empty page; with one,
                        // the helper shows the failure.
                        if (exception == null) paginationHelper?.setSuccessResponse(false, null, getString(R.string.no_data_found))
                        else paginationHelper?.setFailureResponse(exception!!)
                    }
                }
            }
        })
    }

    private fun onEpisodeItemSelect(position: Int, episode: Video) {
        // The selection is reported before dismissing, so callback runs before dismissCallback in
        // onDismiss.
        callback.invoke(position, episode)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the key listener, cancels any pending digit fetch and drops the binding so later
        // network results take the detached path.
        dialog?.setOnKeyListener(null)
        job.cancel()
        job = CoroutineScope(Dispatchers.Main)
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from a selection, the back button or the header link.
        dismissCallback.invoke()
    }
}
