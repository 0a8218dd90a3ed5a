package com.evmemex.urenox.pagination

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ErrorLayoutBinding

/**
 * AdvancePaginationHelper for a list that holds nullable items, as the episode lists do: a null
 * item is the loading row. Its callback also takes a retry, which the error view's retry button
 * sends for the current page.
 */
class PaginationHelper<T>(
    context: Context?,
    layoutErrorView: ErrorLayoutBinding?,
    itemList: ArrayList<T?>,
    recyclerView: RecyclerView,
    layoutManager: LinearLayoutManager,
    progressBar: View?,
    paginationCallback: PaginationCallback
) : AdvancePaginationHelper<T?>(
    layoutErrorView, itemList, recyclerView, layoutManager, progressBar, paginationCallback
) {

    init {
        layoutErrorView?.btnRetry?.setOnClickListener {
            layoutErrorView.errorLayout.visibility = View.GONE
            paginationCallback.onRetryPage(PAGE_INDEX)
        }
    }

    interface PaginationCallback : AdvancePaginationHelper.PaginationCallback {
        fun onRetryPage(pageNumber: Int)
    }
}
