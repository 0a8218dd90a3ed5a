package com.evmemex.urenox.pagination

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pagination for a dashboard row: the list gets each page appended, with no loading row, and the
 * RecyclerView's adapter is notified. When the row is scrolled to its last VISIBLE_THRESHOLD
 * items, onNewPageCallBack is asked for the next page. The screen answers through
 * setSuccessResponse or setFailureResponse.
 *
 * An empty or unsuccessful page ends the paging until resetValues. A failed page is asked for
 * again on the next scroll to the end.
 *
 * @param list               the row's list, shared with its adapter
 * @param recyclerView       the row
 * @param nestedScrollView   the screen's scroll view holding the row
 * @param layoutManager      the row's layout manager
 */
class BasePaginationHelper<T>(
    private val list: ArrayList<T>,
    private val recyclerView: RecyclerView,
    nestedScrollView: NestedScrollView,
    private val layoutManager: LinearLayoutManager
) {
    /**
     * Receives the number of the page to load; without it the row never pages.
     */
    var onNewPageCallBack: ((pageNo: Int) -> Unit)? = null

    val START_PAGE_INDEX: Int = 1
    var PAGE_INDEX: Int = START_PAGE_INDEX
    private var isLoadingData: Boolean = false
    private var isLastPage: Boolean = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                callOnScrollListener()
            }
        })
    }

    private fun callOnScrollListener() {
        val callback = onNewPageCallBack ?: return
        if (isLoadingData || isLastPage || list.isEmpty()) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - VISIBLE_THRESHOLD) {
            // Set before the callback so further scroll events cannot ask for the same page twice.
            isLoadingData = true
            PAGE_INDEX++
            callback(PAGE_INDEX)
        }
    }

    /**
     * Back to the first page, with paging allowed again; the list itself is left to the caller.
     */
    fun resetValues() {
        isLoadingData = false
        isLastPage = false
        PAGE_INDEX = START_PAGE_INDEX
    }

    /**
     * Appends a successful page. A page that is unsuccessful or empty ends the paging.
     */
    fun setSuccessResponse(isSuccess: Boolean, items: List<T>?) {
        isLoadingData = false
        if (isSuccess && !items.isNullOrEmpty()) {
            list.addAll(items)
            recyclerView.adapter?.notifyDataSetChanged()
        } else {
            isLastPage = true
        }
    }

    /**
     * The page that failed is asked for again on the next scroll to the end.
     */
    fun setFailureResponse(t: Throwable) {
        isLoadingData = false
        if (PAGE_INDEX > START_PAGE_INDEX) PAGE_INDEX--
    }

    companion object {
        const val VISIBLE_THRESHOLD = 3
    }
}
