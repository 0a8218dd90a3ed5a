package com.evmemex.urenox.pagination

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ErrorLayoutBinding
import com.evmemex.urenox.network.ResponseHandler
import com.evmemex.urenox.utility.Log
import java.io.IOException

/**
 * This is Helper class will be use for NestedScrollView and Pagination. with this you don't have to repeat the same
 * code and this will handle all the operations related to Pagination
 *
 * @param arrayList           List of data you are getting from server
 * @param recyclerView        reference of recyclerview
 * @param nestedScroll        reference of NestedScrollview used for recyclerview
 * @param paginationCallback  will provide new page number in each call to increase Pagination
 */

class NestedGridPaginationHelper<T>(
    private val mContext: Context?,
    private var errorLayoutBinding: ErrorLayoutBinding? = null,
    arrayList: ArrayList<T?>?,
    recyclerView: RecyclerView,
    nestedScroll: NestedScrollView? = null,
    layoutManager: GridLayoutManager,
    progress: View?,
    paginationCallback: PaginationCallback,
) {
    /**
     * Mutated in place, then the adapter is notified; a trailing null is the loading row. Every
     * use goes through !!, so a null list throws on the first scroll or response.
     */
    private val arrayList: ArrayList<T?>?
    private var recyclerView: RecyclerView
    private var nestedScroll: NestedScrollView? = null
    private var layoutManager: GridLayoutManager
    private val paginationCallback: PaginationCallback
    private var isLoadingData: Boolean = false
    private var canIncreasePageSize: Boolean = false
    /**
     * Compared with START_PAGE_INDEX to tell a first-page load, which gets the full-screen
     * progress and error layout, from later pages.
     */
    var PAGE_INDEX: Int
    val START_PAGE_INDEX: Int
    private var errTitle: TextView? = null
    private var errMessage: TextView? = null
    private var errbutton: Button? = null
    private var progress: View? = null

    init {
        this.isLoadingData = false
        this.canIncreasePageSize = true
        this.START_PAGE_INDEX = 1
        PAGE_INDEX = START_PAGE_INDEX
        this.arrayList = arrayList
        this.recyclerView = recyclerView
        this.nestedScroll = nestedScroll
        this.layoutManager = layoutManager
        this.paginationCallback = paginationCallback
        this.progress = progress

        // Retry hides the error layout and asks again for PAGE_INDEX as it stands, without
        // advancing it.
        errorLayoutBinding?.let{
            errTitle = errorLayoutBinding?.txtTitle
            errMessage = errorLayoutBinding?.txtMsg
            errbutton = errorLayoutBinding?.btnRetry
            errbutton?.setOnClickListener {
                this.errorLayoutBinding?.errorLayout?.visibility = View.GONE
                this.paginationCallback.onRetryPage(PAGE_INDEX)
            }
        }



        setPaginationRecycler()
    }

    fun setPaginationRecycler() {
        nestedScroll?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Fires only at the bottom of the last child and while moving down. Example: with
                // content 2000 px tall in an 800 px viewport, scrollY must reach 1200.
                if (v.getChildAt(v.childCount - 1) != null) {
                    if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) {
                        if (scrollY > oldScrollY) {
                            // Passes the absolute scroll position as dy, not a delta.
                            callOnScrollListener(scrollY)
                        }
                    }
                }

            }
        })
    }

    /**
     * Rebinds to new views and attaches a new scroll listener; the list, page index and flags are
     * kept. Passing no binding stops the error layout from being shown afterwards.
     */
    fun updateView(
        errorLayoutBinding: ErrorLayoutBinding? = null,
        recyclerView: RecyclerView,
        nestedScroll: NestedScrollView? = null,
        layoutManager: GridLayoutManager,
        progress: View?
    ) {
        this.errorLayoutBinding = errorLayoutBinding
        this.recyclerView = recyclerView
        this.nestedScroll = nestedScroll
        this.layoutManager = layoutManager
        this.progress = progress

        errorLayoutBinding?.let{
            errTitle = errorLayoutBinding.txtTitle
            errMessage = errorLayoutBinding.txtMsg
            errbutton = errorLayoutBinding.btnRetry
            errbutton?.setOnClickListener {
                errorLayoutBinding.errorLayout.visibility = View.GONE
                paginationCallback.onRetryPage(PAGE_INDEX)
            }
        }
        setPaginationRecycler()
    }

    /**
     * Resets the loading state and the page index so the list can be loaded again from the first page.
     */
    fun resetValues() {
        isLoadingData = false
        canIncreasePageSize = true
        PAGE_INDEX = START_PAGE_INDEX
    }

    /**
     * The full-screen progress view belongs to the first page only; on later pages it is always
     * hidden, and the null loading row in the list shows progress instead.
     */
    fun setProgressLayout(visibility: Int) {
        if (progress != null) {
            if (PAGE_INDEX == START_PAGE_INDEX) {
                if (progress != null) {
                    try {
                        progress?.visibility = visibility
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                if (progress != null) {
                    progress?.visibility = View.GONE
                }
            }
        }
    }

    private fun callOnScrollListener(dy: Int) {
        val visibleItemCount = layoutManager.itemCount
        val pastVisiblesItemCount: Int = layoutManager.findFirstVisibleItemPosition()
        val visibleItemThreshold = layoutManager.childCount

        // Same trigger as the linear helper plus dy >= 0; && binds tighter than ||, so each side
        // also requires no load in flight.
        if (dy >= 0 && pastVisiblesItemCount + visibleItemThreshold >= visibleItemCount
            && !isLoadingData || dy == 0 && arrayList!!.size > 0 && arrayList.size == visibleItemThreshold
            && !isLoadingData
        ) {
            if (canIncreasePageSize) {
                // Set before the callback so repeated scroll events cannot request the same page
                // twice.
                isLoadingData = true
                PAGE_INDEX++
                paginationCallback.onNewPage(PAGE_INDEX)
            } else {
                // Retry mode: add one loading row and post the refresh so the adapter is not
                // changed inside the scroll callback.
                if (arrayList!!.size > 0 && arrayList[arrayList.size - 1] != null) {
                    arrayList.add(null)
                    recyclerView.post {
                        val adapter = recyclerView.adapter
                        if (adapter != null) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // Re-requests the current page, not the next, only once the list cannot scroll
                // further down.
                if (!recyclerView.canScrollVertically(1)) {
                    isLoadingData = true
                    paginationCallback.onNewPage(PAGE_INDEX)
                }

            }
        }
    }

    /**
     * Use this on positive side of Server response to change the values of list and Adapter.
     *
     * @param isSuccess boolean flag to know if data is coming due to error or Success
     * @param arrayList List to send to adpater and add in the existing list
     */
    fun setSuccessResponse(isSuccess: Boolean, arrayList: List<T>?, message: String) {
        // Every response first hides the full-screen progress and the error layout.
        setProgressLayout(View.GONE)
        handleErrorView(View.GONE, message, View.GONE, View.GONE)
        if (isSuccess) {
            this.isLoadingData = false
            this.canIncreasePageSize = true
            //Removed Progres Bar
            if (this.arrayList!!.size > 0 && this.arrayList[this.arrayList.size - 1] == null) {
                this.arrayList.removeAt(this.arrayList.size - 1)
            }
            //Added Data
            arrayList?.let { this.arrayList.addAll(it) }

            // Uses the size of the page received: fewer than 15 items keeps isLoadingData
            // true, so no more pages are requested and no loading row is added.
            if ((arrayList?.size ?: 0) < PAGE_SIZE) {
                //less than Page Size
                isLoadingData = true
            } else {
                //Adding Progress
                this.arrayList.add(null)
            }
            val adapter = recyclerView.adapter
            if (adapter != null) {
                adapter.notifyDataSetChanged()
            }
        } else if (this.arrayList!!.size > 0 && this.arrayList[this.arrayList.size - 1] == null) {
            this.arrayList.removeAt(this.arrayList.size - 1)
            // After the removal, size equals the index the loading row had.
            recyclerView.adapter?.notifyItemRemoved(this.arrayList.size)
        }
        // An empty first page shows the error layout with the given message, but no title or retry
        // button.
        if (PAGE_INDEX == START_PAGE_INDEX && this.arrayList.isEmpty()) {
            handleErrorView(View.VISIBLE, message, View.GONE, View.GONE)
        }
    }

    /**
     * Use this on Negative side of Server response to change the values of list and Adapter
     *
     * @param t pass Throwable to check error
     */
    fun setFailureResponse(t: Throwable) {
        setProgressLayout(View.GONE)
        handleErrorView(View.GONE, "", View.GONE, View.GONE)
        // Network errors with items shown, and any failure of a later page, switch to retry mode.
        // On the first page the error layout is shown; on later pages a network error is only
        // logged and the list stays.
        if (t is IOException) {
            if (arrayList!!.size > 0) {
                canIncreasePageSize = false
                isLoadingData = false
            }
            if (PAGE_INDEX == START_PAGE_INDEX) {
                handleErrorView(
                    View.VISIBLE, ResponseHandler.handleErrorResponse(t),
                    View.VISIBLE, View.VISIBLE
                )
            } else {
                Log.e(ResponseHandler.handleErrorResponse(t))
            }
        } else if (PAGE_INDEX == START_PAGE_INDEX) {
            handleErrorView(View.VISIBLE,
                ResponseHandler.handleErrorResponse(t), View.VISIBLE, View.VISIBLE)
        } else {
            canIncreasePageSize = false
            isLoadingData = false
        }
        // to remove Progres Bar in case of Error if Exists
        if (arrayList!!.size > 0 && arrayList[arrayList.size - 1] == null) {
            arrayList.removeAt(arrayList.size - 1)
            recyclerView.adapter?.notifyItemRemoved(arrayList.size)
        }

    }

    /**
     * Has no effect without an error binding. The message text is written even when the layout is
     * being hidden.
     */
    fun handleErrorView(
        visibility: Int,
        message: String,
        btnVisibility: Int,
        titleVisibility: Int
    ) {
        errorLayoutBinding?.let {
            errorLayoutBinding?.errorLayout?.visibility = visibility
            errMessage?.text = message
            errbutton?.visibility = btnVisibility
            errTitle?.visibility = titleVisibility
        }
    }

    interface PaginationCallback {
        //will provide new page number in each call to increase Pagination
        fun onNewPage(pageNumber: Int): Unit

        //will provide page number in case of Retry
        fun onRetryPage(pageNumber: Int): Unit
    }

    companion object {
        const val KEY_PAGE_SIZE = "limit"
        const val KEY_PAGE_NUMBER = "page"
        const val PAGE_SIZE = 15
    }
}
