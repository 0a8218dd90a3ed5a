package com.evmemex.urenox.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemEpgDataBinding
import com.evmemex.urenox.databinding.ItemEpgHeaderBinding
import com.evmemex.urenox.model.EpgData

/**
 * [EpgInfoAdapter] adapter class
 *
 * This file lists EPG entries together with their header rows
 */
class EpgInfoAdapter(private var mArrayList: List<EpgData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -----------------------------------------------------------------------------------------
     * [onCreateViewHolder] Step 1: To get inflate the Layout
     * -----------------------------------------------------------------------------------------
     * @param parent    The ViewGroup into which the new View will be added
     * after it is bound to an adapter position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM_HEADER gets the data row layout.
        return if (viewType == ITEM_HEADER) {
            ItemEpgHeaderBinding.inflate(LayoutInflater.from(parent.context),parent, false).let {
                HeaderViewHolder(it)
            }
        } else {
            ItemEpgDataBinding.inflate(LayoutInflater.from(parent.context),parent, false).let {
                ViewHolder(it, this)
            }
        }
    }

    /**
     * -----------------------------------------------------------------------------------------
     * [onBindViewHolder] Step 2: to bind the data to TextView and other component
     * -----------------------------------------------------------------------------------------
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The two holder types are separate classes, so at most one of these branches runs for a
        // row.
        if (holder is ViewHolder) {
            holder.bind(mArrayList[position])
        }
        if (holder is HeaderViewHolder) {
            holder.bind(mArrayList[position])
        }
    }

    /**
     * To return the size of your dataset (invoked by the layout manager)
     */
    override fun getItemCount(): Int {
        // The count includes header rows, so every position indexes straight into mArrayList.
        return mArrayList.size
    }

    /**
     * Headers and entries share one list, and isHeader on each EpgData picks the row type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mArrayList[position].isHeader) ITEM_HEADER else ITEM_DATA
    }

    companion object {

        /**
         * A classes that you create to extend the ViewHolder class.
         * It wraps View that contain a layout for each recyclerView listItem
         *
         * @param binding The view binding of the item layout
         */
        class ViewHolder(val binding: ItemEpgDataBinding, val adapter: EpgInfoAdapter) : RecyclerView.ViewHolder(binding.root) {
            fun bind(data: EpgData?) {
                if (data == null) {
                    return
                }
                // Entry rows show getFormattedString(), while header rows show only the name.
                binding.txtName.text = data.getFormattedString()


            }
        }

        class HeaderViewHolder(val binding: ItemEpgHeaderBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: EpgData?) {
                if (data == null) {
                    return
                }
                binding.txtName.text = data.name

            }
        }

        /**
         * These values only need to differ from each other. getItemViewType returns one of them
         * and onCreateViewHolder compares against ITEM_HEADER.
         */
        const val ITEM_HEADER = 1
        const val ITEM_DATA = 2
    }

}
