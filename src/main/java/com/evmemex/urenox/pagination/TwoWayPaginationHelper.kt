/*
 * Pages a RecyclerView of ChannelData in both directions over a list the caller owns and shares
 * with it. A scroll listener watches the top and bottom edges and hands off to
 * callOnScrollListener. That method either raises pageIndex and calls onPageCallback, or calls
 * onPreviousPageCallback, and it puts a null placeholder at the end or the start of the list while
 * the page loads. The caller must then report the result through setSuccessResponse or
 * setFailureResponse. These remove the placeholders, merge new items, clear the loading flags and
 * show or hide the error layout, and every change reaches the adapter as a full copy through
 * notifyDataSet.
 */
package com.evmemex.urenox.pagination

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evmemex.urenox.Controller
import com.evmemex.urenox.adapter.ChannelAdapter
import com.evmemex.urenox.databinding.ErrorLayoutBinding
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.network.ResponseHandler
import com.evmemex.urenox.utility.LinearLayoutManagerWrapper
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.utility.toLongOrDefaultValue

import java.io.IOException
import java.net.UnknownHostException

/**
 * arrayList is changed in place and unwrapped with !! once paging starts, so it must be non-null
 * by then; a null list only works for the early-return paths.
 */
class TwoWayPaginationHelper(
    private var errorLayoutBinding: ErrorLayoutBinding? = null,
    private val arrayList: ArrayList<ChannelData?>?,
    private var recyclerView: RecyclerView,
    private var layoutManager: LinearLayoutManagerWrapper,
    private var progress: View?,
    private val onPageCallback: (pageIndex: Int) -> Unit,
    private val onPreviousPageCallback: () -> Unit
) {

    /**
     * Sticky: once isLastVisible sets it, this class never clears it, and resetValues leaves it as
     * well.
     */
    var isLastVisibleGloble: Boolean = false

    /**
     * isLoadingData blocks another next-page request until a response arrives, and
     * isPreviousLoadingData does the same for the previous page.
     */
    private var isLoadingData = false
    private var isPreviousLoadingData = false
    /**
     * Set once the first visible item is past index 3 and cleared by every response, so each
     * previous-page request needs a fresh scroll down.
     */
    private var isScrollToBottom = false
    private var canIncreasePageSize = true
    private var pageIndex = START_PAGE_INDEX
    var isAllowTwoWay: Boolean = true

    private var errTitle: TextView? = null
    private var errMessage: TextView? = null
    private var errbutton: Button? = null

    companion object {
        const val PAGE_SIZE = 20
        const val START_PAGE_INDEX = 1
    }

    /**
     * The retry click is only wired in updateView, so a helper that never gets updateView has a
     * retry button with no click action.
     */
    init {
        canIncreasePageSize = true
        pageIndex = START_PAGE_INDEX
        isAllowTwoWay = true

        if (errorLayoutBinding != null) {
            errTitle = errorLayoutBinding?.txtTitle
            errMessage = errorLayoutBinding?.txtMsg
            errbutton = errorLayoutBinding?.btnRetry
        }

        setPaginationRecycler()
    }

    /**
     * Reads the mode through the application-wide Controller instance, not through the
     * RecyclerView's context.
     */
    fun isTvUiMode(): Boolean {
        val uiModeManager = Controller.instance.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun setPaginationRecycler() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManagerWrapper).findFirstVisibleItemPosition()
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManagerWrapper).findLastVisibleItemPosition()
                val lst: Int = (recyclerView.layoutManager as LinearLayoutManagerWrapper).getItemCount() - 1

                // For example, a first visible position of 4 sets the flag; positions 0 to 3 leave
                // it as it was.
                if (firstVisibleItem > 3)
                    isScrollToBottom = true

                // Downward scrolls count only when the last adapter position is visible, for
                // example 39 out of 40 items. Upward scrolls count only when position 0 is
                // visible, so each edge fires the decision logic.
                if (dy > 0 && lastVisibleItem == lst) {
                    callOnScrollListener(dy)
                    isLastVisible()
                } else if (dy < 0) {
                    if (firstVisibleItem == 0) {
                        callOnScrollListener(dy)
                    }
                }
            }
        })
    }


    /**
     * Compares the last completely visible position with adapter count minus one. With 40 items,
     * position 39 gives true. An empty adapter gives -1, so the NO_POSITION value -1 also gives
     * true.
     */
    fun isLastVisible(): Boolean {
        var isVisible = false
        if (isLastVisibleGloble) {
            return true
        }
        if (recyclerView.getLayoutManager() is LinearLayoutManagerWrapper) {

            val lastVisibleItemPosition: Int = (recyclerView.getLayoutManager() as LinearLayoutManagerWrapper).findLastCompletelyVisibleItemPosition()
            val numItems = (recyclerView.getAdapter()?.getItemCount() ?: 0) - 1

            if (lastVisibleItemPosition >= numItems) {
                isLastVisibleGloble = true
            }

            if (lastVisibleItemPosition >= numItems) {
                isVisible = true

            }
        }
        return isVisible
    }

    /**
     * Rebinds the helper to new views, for example after a view is recreated. pageIndex, the flags
     * and the list are kept, and a scroll listener is added to the given RecyclerView.
     */
    fun updateView(
        errorLayoutBinding: ErrorLayoutBinding? = null,
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManagerWrapper,
        progress: View?,
    ) {
        this.errorLayoutBinding = errorLayoutBinding
        this.recyclerView = recyclerView
        this.layoutManager = layoutManager
        this.progress = progress


        if (errorLayoutBinding != null) {
            errTitle = errorLayoutBinding?.txtTitle
            errMessage = errorLayoutBinding?.txtMsg
            errbutton = errorLayoutBinding?.btnRetry

            // Retry requests the current pageIndex again, which after a failed next-page load is
            // the last loaded page.
            errorLayoutBinding.btnRetry.setOnClickListener {
                errorLayoutBinding.errorLayout.setVisibility(View.GONE)
                onPageCallback(pageIndex)
            }
        }

        setPaginationRecycler()
    }

    /**
     * Returns to page 1 without touching the list, isScrollToBottom or isLastVisibleGloble.
     */
    fun resetValues() {
        isLoadingData = false
        isPreviousLoadingData = false
        canIncreasePageSize = true
        pageIndex = START_PAGE_INDEX
    }

    /**
     * Only the first page uses the progress view; later pages hide it, because their loading shows
     * as the placeholder row in the list.
     */
    fun setProgressLayout(visibility: Int) {
        progress?.let {
            if (pageIndex == START_PAGE_INDEX) {
                try {
                    progress?.let {
                        it.visibility = visibility
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                progress?.let { it.visibility = View.GONE }
            }
        }
    }

    private fun callOnScrollListener(dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        val myPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        // With 40 items, loadPosition is 20, and isLastVisible needs the last completely visible
        // position to be at least 19.
        val loadPosition = totalItemCount - PAGE_SIZE
        val isLastVisible = myPosition >= loadPosition - 1

        // True when the first visible position is 0 to 2, 8 to 12, or exactly 21; it decides when
        // a previous-page request may be made.
        val isLastTwentyItem = if (firstVisibleItem == PAGE_SIZE + 1 ||
            (firstVisibleItem in 0..2) || firstVisibleItem in 8..12
        ) true else false

        // Example: 40 items, first visible 15 and 8 children give 23 >= 20, which together with
        // the other flags starts a next-page load; dy >= 0 keeps upward scrolls out of this
        // branch.
        if (((firstVisibleItem + visibleItemCount >= loadPosition) && isLastVisible && !isLoadingData && canIncreasePageSize && dy >= 0)) {
            if (canIncreasePageSize) {
                Log.e("----------1st--canIncreasePageSize if----")

                // The flags change before the callback, so scroll events that arrive while the
                // page loads do not ask for it again; pageIndex is raised first, so the callback
                // gets the new page number.
                canIncreasePageSize = false
                isLoadingData = true
                pageIndex += 1

                //AddNull
                if (arrayList!!.size > 0 && arrayList.get(arrayList.size - 1) != null) {
                    arrayList.add(null)
                    recyclerView.post { notifyDataSet(arrayList) }
                }

                onPageCallback(pageIndex)
            } else {
                Log.e("----------1st--canIncreasePageSize else ----")

                //AddNull
                if (arrayList!!.size > 0 && arrayList.get(arrayList.size - 1) != null) {
                    arrayList.add(null)
                    recyclerView.post { notifyDataSet(arrayList) }
                }

                if (!recyclerView.canScrollVertically(1)) {

                    Log.e("----------canScrollVertically----")

                    isLoadingData = true
                    canIncreasePageSize = false
                    onPageCallback(pageIndex)
                }
            }

        } else if (!arrayList.isNullOrEmpty() && isLastTwentyItem && !isPreviousLoadingData && isScrollToBottom && isAllowTwoWay) {
            Log.e("----------onPreviousPageCallback scroll----")
            isPreviousLoadingData = true

            //AddNull
            if (arrayList.get(0) != null) {
                // The leading placeholder is likewise added only once.
                arrayList.add(0, null)
                recyclerView.post { notifyDataSet(arrayList) }
            }

            onPreviousPageCallback()
        }
    }

    /**
     * addToFirst marks the result of a previous-page request; false means a next-page result.
     */
    fun setSuccessResponse(
        isSuccess: Boolean,
        arrayList1: List<ChannelData>?,
        message: String,
        addToFirst: Boolean = false
    ) {

        setProgressLayout(View.GONE)
        handleErrorView(View.GONE, message, View.GONE)
        // Forces a fresh scroll past item 3 before the next previous-page request.
        isScrollToBottom = false

        if (addToFirst) Log.e("setSuccessResponse :${arrayList1?.size}")

        if (isSuccess) {
            Log.e("isSuccess")
            // Both placeholders are removed whichever direction loaded, so a response also clears
            // a placeholder left by the other direction.
            if (arrayList!!.size > 0 && arrayList.get(arrayList.size - 1) == null) {
                arrayList.removeAt(arrayList.size - 1)
                notifyDataSet(arrayList)
            }

            if (arrayList.size > 0 && arrayList.get(0) == null) {
                arrayList.removeAt(0)
                notifyDataSet(arrayList)
            }

            arrayList1?.let { list ->
                Log.e("arrayList1 before check duplicate")
                val newList = checkDuplicateValues(arrayList1)

                // When every item is a duplicate, the loading flags stay set, so that direction
                // asks for no more pages.
                if (newList.isNotEmpty()) {
                    Log.e("newList not empty")

                    if (addToFirst) {
                        Log.e("addToFirst")
                        try {
                            // On TV the item under focus is recorded before the insert shifts
                            // positions. After layout it is found again by id, which only finds a
                            // holder when the adapter uses stable ids.
                            val focusedChild = recyclerView.getFocusedChild()
                            if (isTvUiMode() && focusedChild != null) {
                                Log.e("isTvUiMode")

                                val focusedChildAdapterPosition =
                                    recyclerView.getChildAdapterPosition(focusedChild)

                                val item: ChannelData? = arrayList.getOrNull(focusedChildAdapterPosition)
                                arrayList.addAll(0, newList)
                                notifyDataSet(arrayList)

                                item?.let { selectedItem ->

                                    recyclerView.post {
                                        val recyclerViewViewHolder =
                                            recyclerView.findViewHolderForItemId(
                                                selectedItem.id.toLongOrDefaultValue()
                                            )
                                        recyclerViewViewHolder?.itemView?.requestFocus()
                                    }
                                }

                                Log.e("isTvUiMode New size : ${arrayList.size} --- : ${recyclerView.adapter?.itemCount}")
                            } else {
                                arrayList.addAll(0, newList)
                                notifyDataSet(arrayList)

                                Log.e("arrayList.addAll : ${arrayList.size} --- : ${recyclerView.adapter?.itemCount}")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Re-enabling canIncreasePageSize here also lets next-page loads start
                        // again after a previous-page result.
                        isPreviousLoadingData = false
                        canIncreasePageSize = true
                    } else {
                        Log.e("addToFirst else")
                        arrayList.addAll(newList)
                        notifyDataSet(arrayList)
                        isLoadingData = false
                        canIncreasePageSize = true
                    }
                }
            }
        } else {
            Log.e("isSuccess else ")
            // A null list is a failed request, which gives no direction, so paging may ask again
            // both ways. An empty list is the end of the channels: the flags stay set.
            if (arrayList1 == null) {
                // Example: a request for page 3 fails with a null list, so pageIndex goes back to
                // 2 and the next trigger asks for page 3 again.
                if (isLoadingData && pageIndex > START_PAGE_INDEX) pageIndex -= 1
                isLoadingData = false
                isPreviousLoadingData = false
                canIncreasePageSize = true
            }

            if (arrayList!!.size > 0 && arrayList.get(arrayList.size - 1) == null) {
                arrayList.removeAt(arrayList.size - 1)
                notifyDataSet(arrayList)
            }
            if (arrayList.size > 0 && arrayList.get(0) == null) {
                arrayList.removeAt(0)
                notifyDataSet(arrayList)
            }
        }

        // An empty list after any success shows the layout with just the message; the title and
        // retry stay hidden.
        if (arrayList.isEmpty())
            handleErrorView(View.VISIBLE, message, View.GONE)
    }

    /**
     * Drops incoming items that the list already holds, using ChannelData equality. With an empty
     * or null list, the whole input is returned.
     */
    private fun checkDuplicateValues(arrayList1: List<ChannelData>): List<ChannelData> {

        if (arrayList.isNullOrEmpty()) {
            return arrayList1
        }

        val newChannelList = arrayList1.filter { item -> !arrayList.contains(item) }

        return newChannelList
    }

    fun setFailureResponse(t: Throwable?) {
        setProgressLayout(View.GONE)
        handleErrorView(View.GONE, "", View.GONE)
        isScrollToBottom = false

        when (t) {
            null -> {}

            is IOException, is UnknownHostException -> {
                // Taken before the flags are cleared below, because it depends on isLoadingData
                // still showing that a next page was in flight.
                val isNextPageFailed = isLoadingData && pageIndex > START_PAGE_INDEX
                if (arrayList!!.size > 0) {
                    // A network failure with items on screen stops scroll-driven next-page loads
                    // until a success response sets canIncreasePageSize again; with an empty list
                    // the flags stay as they are.
                    canIncreasePageSize = false
                    isLoadingData = false
                    isPreviousLoadingData = false
                }

                // Only a failed first page shows the full error with title and retry.
                if (pageIndex == START_PAGE_INDEX) {
                    handleErrorView(
                        View.VISIBLE,
                        ResponseHandler.handleErrorResponse(t),
                        View.VISIBLE
                    )
                }
                if (isNextPageFailed) pageIndex -= 1
            }

            else -> {
                // Other errors clear every flag, so scrolling to an edge can simply request again.
                val isNextPageFailed = isLoadingData && pageIndex > START_PAGE_INDEX
                if (pageIndex == START_PAGE_INDEX) {
                    handleErrorView(View.VISIBLE,
                        ResponseHandler.handleErrorResponse(t),
                        View.VISIBLE
                    )
                }
                if (isNextPageFailed) pageIndex -= 1
                isLoadingData = false
                isPreviousLoadingData = false
                canIncreasePageSize = true
            }
        }

        // Placeholders are removed at both ends, as in setSuccessResponse.
        if (arrayList!!.size > 0 && arrayList.get(arrayList.size - 1) == null) {
            arrayList.removeAt(arrayList.size - 1)
            notifyDataSet(arrayList)
        }

        if (arrayList.size > 0 && arrayList.get(0) == null) {
            arrayList.removeAt(0)
            notifyDataSet(arrayList)
        }
    }

    /**
     * errMessage, errbutton and errTitle are the views bound in init or updateView; with no
     * binding nothing changes.
     */
    fun handleErrorView(visibility: Int, message: String, titleVisibility: Int) {
        errorLayoutBinding?.let {
            it.errorLayout?.visibility = visibility
            errMessage?.text = message
            // The retry button shows with the title, that is for a failed first page.
            errbutton?.visibility = titleVisibility
            errTitle?.visibility = titleVisibility
        }
    }

    /**
     * Finds the item just above the focused row, notifies removal of position 0, then returns
     * focus to that item by id after layout. It returns early when the list is empty or nothing
     * sits above the focused row.
     */
    private fun tvModeNotifyFirstPosition() {
        try {
            if (arrayList.isNullOrEmpty()) return
            Log.e("isSuccess notified in last ")
            val focusedChild = recyclerView.getFocusedChild()
            val focusedChildAdapterPosition = recyclerView.getChildAdapterPosition(focusedChild)

            val lastCompletelyVisableItemPosition = focusedChildAdapterPosition - 1
            if (lastCompletelyVisableItemPosition < 0) {
                return
            }
            val item: ChannelData = arrayList[lastCompletelyVisableItemPosition]!!
            Log.e("item :" + item.number)

            recyclerView.adapter?.notifyItemRemoved(0)

            recyclerView.post {
                val recyclerViewViewHolder =
                    recyclerView.findViewHolderForItemId(item.id.toLongOrDefaultValue())
                recyclerViewViewHolder?.itemView?.requestFocus()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The adapter gets a copy, so later changes to arrayList do not reach it until the next call.
     * The copy keeps any null placeholders, and the cast changes only the static type.
     */
    private fun notifyDataSet(newList: ArrayList<ChannelData?>) {
        (recyclerView.adapter as ChannelAdapter).setData(ArrayList(newList) as ArrayList<ChannelData>)
    }
}
