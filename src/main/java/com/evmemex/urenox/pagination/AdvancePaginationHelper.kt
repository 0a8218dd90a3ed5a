/*
 * Drives page-by-page loading for a vertical RecyclerView. A scroll listener decides when a page
 * is due and asks for it through PaginationCallback.onNewPage, and the caller reports the outcome
 * back through setSuccessResponse or setFailureResponse. Three pieces of state work together:
 * PAGE_INDEX, which is the page last requested; isLoadingData, which blocks further requests; and
 * canIncreasePageSize, which, when false, makes the listener repeat the current page instead of
 * advancing. While more pages may follow, the list ends with a null entry that serves as the
 * loading footer. The error layout is shown only while PAGE_INDEX is the first page.
 */
package com.evmemex.urenox.pagination

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ErrorLayoutBinding
import com.evmemex.urenox.network.ResponseHandler
import java.io.IOException
import java.net.UnknownHostException

/**
 * arrayList is edited in place and the adapter is notified afterwards, so it must be the list the
 * adapter renders, and that adapter must draw null entries as the footer.
 */
open class AdvancePaginationHelper<T>(
    private var errorLayoutBinding: ErrorLayoutBinding? = null,
    private val arrayList: ArrayList<T>?,
    private var recyclerView: RecyclerView,
    private var layoutManager: LinearLayoutManager,
    private var progress: View?,
    private val paginationCallback: PaginationCallback
) {

    val START_PAGE_INDEX = 1
    /**
     * Holds the page last requested, not the last one received; the scroll listener advances it
     * and resetValues rewinds it.
     */
    var PAGE_INDEX = START_PAGE_INDEX

    /**
     * Set while a request is pending, and also left true after a short page or an unsuccessful
     * response, so that scrolling stops asking.
     */
    private var isLoadingData: Boolean = false
    /**
     * When false, the helper is in retry mode: the next scroll to the bottom re-requests
     * PAGE_INDEX without incrementing it.
     */
    private var canIncreasePageSize: Boolean = true

    interface PaginationCallback {
        fun onNewPage(pageNumber: Int)
    }

    private var errTitle: TextView? = null
    private var errMessage: TextView? = null
    private var errbutton: Button? = null


    /**
     * Only the views are cached here; the retry click handler is attached by updateView alone.
     */
    init {
        if (errorLayoutBinding != null) {
            errTitle = errorLayoutBinding?.txtTitle
            errMessage = errorLayoutBinding?.txtMsg
            errbutton = errorLayoutBinding?.btnRetry
        }
        setPaginationRecycler()
    }


    fun setPaginationRecycler() {
        // RecyclerView also calls onScrolled with zero deltas when a layout changes the visible
        // range, so a page can be requested without any user scroll.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                callOnScrollListener(dy)
            }
        })
    }

    /**
     * Points the helper at new views while keeping the list, the page index and the flags. If the
     * binding is null, handleErrorView does nothing from then on.
     */
    fun updateView(
        errorLayoutBinding: ErrorLayoutBinding? = null,
        recyclerView: RecyclerView, layoutManager: LinearLayoutManager, progress: View?
    ) {
        this.errorLayoutBinding = errorLayoutBinding
        this.recyclerView = recyclerView
        this.layoutManager = layoutManager
        this.progress = progress
        if (errorLayoutBinding != null) {
            errTitle = errorLayoutBinding.txtTitle
            errMessage = errorLayoutBinding.txtMsg
            errbutton = errorLayoutBinding.btnRetry
            errorLayoutBinding.btnRetry?.setOnClickListener {
                errorLayoutBinding.errorLayout.visibility = View.GONE
                // PAGE_INDEX is re-requested unchanged; the error layout is shown only for the
                // first page, which was never advanced past.
                paginationCallback.onNewPage(PAGE_INDEX)
            }
        }

        setPaginationRecycler()
    }

    /**
     * Returns to page 1 in normal mode; the caller has to clear the list itself.
     */
    fun resetValues() {
        isLoadingData = false
        canIncreasePageSize = true
        PAGE_INDEX = START_PAGE_INDEX
    }

    fun setProgressLayout(visibility: Int) {
        if (progress == null) return
        // Only the first page uses the full progress view; later pages rely on the footer, so the
        // view is forced to stay hidden.
        if (PAGE_INDEX == START_PAGE_INDEX) {
            try {
                progress?.visibility = visibility
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else progress?.visibility = View.GONE
    }


    private fun callOnScrollListener(dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        val visibleItemCount = layoutManager.childCount

        // The page size doubles as the prefetch distance, so loading starts about one page before
        // the end of the list.
        val visibleThreshold = PAGE_SIZE

        val lastInScreen = (firstVisibleItem + visibleItemCount)
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // Example: 15 items plus the footer give totalItemCount 16, so the tests reduce to
        // lastInScreen >= 1 and a last fully visible position >= 0, and the first scroll after
        // page 1 already asks for page 2.
        val isLastVisible = lastVisibleItemPosition >= (totalItemCount - visibleThreshold - 1)

        if (lastInScreen >= totalItemCount - visibleThreshold && isLastVisible && !isLoadingData) {

            if (canIncreasePageSize) {
                // The index is advanced before the callback, so the caller receives the new
                // number, and a failure leaves PAGE_INDEX on the failed page.
                isLoadingData = true; PAGE_INDEX++
                paginationCallback.onNewPage(PAGE_INDEX)
            } else {
                // A trailing null item stands for the loading footer
                if (arrayList!!.isNotEmpty() && arrayList[arrayList.size - 1] != null) {
                    arrayList.add(null as T)
                    // The adapter change is posted because RecyclerView rejects adapter
                    // notifications made inside a scroll callback.
                    recyclerView.post { recyclerView.adapter?.notifyDataSetChanged() }
                }
                // canScrollVertically(1) returns false only at the bottom of the list; only then
                // is the same page requested again.
                if (!recyclerView.canScrollVertically(1)) {
                    isLoadingData = true;
                    paginationCallback.onNewPage(PAGE_INDEX)
                }
            }
        }
    }

    fun setSuccessResponse(isSuccess: Boolean, responceArray: List<T>?, message: String) {
        setProgressLayout(View.GONE)
        handleErrorView(View.GONE, message, View.GONE)
        if (isSuccess) {
            isLoadingData = false
            canIncreasePageSize = true
            // The old footer is removed before appending, so at most one footer remains, as the
            // last entry.
            if (arrayList!!.isNotEmpty() && arrayList[arrayList.size - 1] == null) {
                arrayList.removeAt(arrayList.size - 1)
            }
            if (responceArray != null) {
                arrayList.addAll(responceArray)
            }
            // This checks the page received: with 12 items, isLoadingData stays true and paging
            // stops; with 15, a footer is appended.
            if ((responceArray?.size ?: 0) < PAGE_SIZE) {
                isLoadingData = true
            } else {
                arrayList.add(null as T)
            }
            recyclerView.adapter?.notifyDataSetChanged()

        } else {
            // No data: the end is reached, so the next layout asks for no further page.
            isLoadingData = true
            if (arrayList!!.isNotEmpty() && arrayList[arrayList.size - 1] == null) {
                arrayList.removeAt(arrayList.size - 1)
                // After the removal, the list size equals the index the footer had.
                recyclerView.adapter?.notifyItemRemoved(arrayList.size)
            }
        }

        // Example: a first page that succeeds with zero items adds nothing and no footer, so the
        // message appears as an empty state, with the title and the retry button hidden.
        if (PAGE_INDEX == START_PAGE_INDEX && arrayList.isNullOrEmpty()) {
            handleErrorView(View.VISIBLE, message, View.GONE)
        }

    }

    fun setFailureResponse(t: Throwable) {
        setProgressLayout(View.GONE)
        // Any earlier error is cleared before deciding whether this failure shows one.
        handleErrorView(View.GONE, "", View.GONE)
        // Network errors with items shown, and any failure of a later page, switch to retry mode,
        // so the next scroll asks for the failed page again.
        if (t is IOException || t is UnknownHostException) {

            // With an empty list, a network error leaves both flags unchanged.
            if (arrayList!!.isNotEmpty()) {
                canIncreasePageSize = false
                isLoadingData = false
            }
            if (PAGE_INDEX == START_PAGE_INDEX) {
                handleErrorView(View.VISIBLE, ResponseHandler.handleErrorResponse(t), View.VISIBLE)
            }

        } else {
            if (PAGE_INDEX == START_PAGE_INDEX) {
                handleErrorView(View.VISIBLE, ResponseHandler.handleErrorResponse(t), View.VISIBLE)
            } else {
                // Example: if page 3 fails with an error that is not an IOException, PAGE_INDEX
                // stays 3, and the next scroll to the bottom calls onNewPage(3).
                canIncreasePageSize = false
                isLoadingData = false
            }
        }
        // The footer goes on every failure, and a retry-mode scroll appends a fresh one before
        // requesting again.
        if (arrayList!!.isNotEmpty() && arrayList[arrayList.size - 1] == null) {
            arrayList.removeAt(arrayList.size - 1)
            recyclerView.adapter?.notifyItemRemoved(arrayList.size)
        }

    }

    fun handleErrorView(visibility: Int, message: String, titleVisibility: Int) {
        if (errorLayoutBinding != null) {
            errorLayoutBinding?.errorLayout?.visibility = visibility
            errMessage?.text = message
            // The retry button shows with the title, that is for a failed first page.
            errbutton?.visibility = titleVisibility
            errTitle?.visibility = titleVisibility
        }
    }

    companion object {
        /**
         * A successful page shorter than this is taken as the last page.
         */
        const val PAGE_SIZE = 15
    }
}
