package com.evmemex.urenox.pagination

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R

/**
 * Base adapter for the paged lists. A null entry in rvList is the loading row that the pagination
 * helpers add at the end (or start) of a page; it is drawn from progressCircleHorizontalLayout.
 * Every other entry is left to the subclass.
 */
abstract class PagedAdapter<VH : RecyclerView.ViewHolder, T>(
    private val context: Context,
    private val rvList: List<T?>,
    private val progressCircleHorizontalLayout: Int = R.layout.layout_recycler_progress
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getItemViewHolder(parent: ViewGroup): VH

    abstract fun onItemBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    override fun getItemCount(): Int = rvList.size

    override fun getItemViewType(position: Int): Int {
        return if (rvList[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_LOADING) {
            LoadingViewHolder(
                LayoutInflater.from(context).inflate(progressCircleHorizontalLayout, parent, false)
            )
        } else {
            getItemViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LoadingViewHolder) onItemBindViewHolder(holder, position)
    }

    private class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }
}
