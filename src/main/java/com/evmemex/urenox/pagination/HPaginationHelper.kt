package com.evmemex.urenox.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import java.net.UnknownHostException

/**
 * This is Helper class will be use for Pagination. with this you don't have to repeat the same
 * code and this will handle all the operations related to Pagination
 *
 * @param arrayList           List of data you are getting from server
 * @param recyclerView        reference of recyclerview
 * @param layoutManager       Layout Manager used for particular recyclerview
 * @param onNewPageCallBack   will provide new page number in each call to increase Pagination
 */

class HPaginationHelper<T>(
    arrayList: ArrayList<T?>?,
    recyclerView: RecyclerView,
    layoutManager: LinearLayoutManager,
    onNewPageCallBack: (pageNo: Int) -> Unit
) {
    /**
     * Mutated in place, then the RecyclerView's adapter is notified; a trailing null entry stands
     * for the loading row. Every use goes through !!, so a null list throws on the first scroll or
     * response.
     */
    private val arrayList: ArrayList<T?>?
    private var recyclerView: RecyclerView
    private var layoutManager: LinearLayoutManager
    private var isLoadingData: Boolean = false
    private var canIncreasePageSize: Boolean = false
    private val onNewPageCallBack: (pageNo: Int) -> Unit
    /**
     * Starts at START_PAGE_INDEX and is raised before each new-page call, so the first request
     * made here asks for page 2.
     */
    var PAGE_INDEX: Int = 0
    val START_PAGE_INDEX: Int

    init {
        this.isLoadingData = false
        this.canIncreasePageSize = true
        this.START_PAGE_INDEX = 1
        this.arrayList = arrayList
        this.recyclerView = recyclerView
        this.layoutManager = layoutManager
        this.onNewPageCallBack = onNewPageCallBack
        PAGE_INDEX = START_PAGE_INDEX
        setPaginationRecycler()
    }

    fun setPaginationRecycler() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                callOnScrollListener(dy)
            }
        })
    }

    fun updateView(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
    ) {
        this.recyclerView = recyclerView
        this.layoutManager = layoutManager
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

    private fun callOnScrollListener(dy: Int) {
        val visibleItemCount = layoutManager.itemCount
        val pastVisiblesItemCount: Int = layoutManager.findFirstVisibleItemPosition()
        val visibleItemThreshold = layoutManager.childCount

        // && binds tighter than ||. Either the last visible position reaches the end of the loaded
        // items, or, with no vertical movement, all loaded items are laid out at once (e.g. 15
        // items, 15 children). Both need no load in flight.
        if (pastVisiblesItemCount + visibleItemThreshold >= visibleItemCount
            && !isLoadingData || dy == 0 && arrayList!!.size > 0 && arrayList.size == visibleItemThreshold
            && !isLoadingData
        ) {
            if (canIncreasePageSize) {
                // Set before the callback so further scroll events cannot request the same page
                // twice.
                isLoadingData = true
                PAGE_INDEX++
                onNewPageCallBack(PAGE_INDEX)
            } else {
                // Retry mode: add one loading row, and post the refresh so the adapter is not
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
                // Re-requests the current page, without advancing it, only once the list cannot
                // scroll further down.
                if (!recyclerView.canScrollVertically(1)) {
                    isLoadingData = true
                    onNewPageCallBack(PAGE_INDEX)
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
    fun setSuccessResponse(isSuccess: Boolean, arrayList: List<T>?) {
        if (isSuccess) {
            this.isLoadingData = false
            this.canIncreasePageSize = true

            //Removed Progres Bar
            if (this.arrayList!!.size > 0 && this.arrayList[this.arrayList.size - 1] == null) {
                this.arrayList.removeAt(this.arrayList.size - 1)
            }

            //Added Data
            arrayList?.let { this.arrayList.addAll(it) }

            // Compares the page just received: fewer than 15 items leaves isLoadingData true, so
            // no further page is requested and no loading row is added.
            if ((arrayList?.size ?: 0) < PAGE_SIZE) {
                //less than Page Size
                this.isLoadingData = true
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
    }

    /**
     * Use this on Negative side of Server response to change the values of list and Adapter
     *
     * @param t pass Throwable to check error
     */
    fun setFailureResponse(t: Throwable) {
        // Network-type errors with items already shown, and any failure of a later page, switch to
        // retry mode, so the next qualifying scroll asks for the same PAGE_INDEX again.
        if (t is IOException || t is UnknownHostException) {
            if (arrayList!!.size > 0) {
                canIncreasePageSize = false
                isLoadingData = false
            }
        } else if (PAGE_INDEX > START_PAGE_INDEX) {
            canIncreasePageSize = false
            isLoadingData = false
        }
        // to remove Progres Bar in case of Error if Exists
        if (arrayList!!.size > 0 && arrayList[arrayList.size - 1] == null) {
            arrayList.removeAt(arrayList.size - 1)
            recyclerView.adapter?.notifyItemRemoved(arrayList.size)
        }
    }


    companion object {
        const val KEY_PAGE_SIZE = "limit"
        const val KEY_PAGE_NUMBER = "page"
        const val PAGE_SIZE = 15
    }
}
