/*
 * Binds subscription packages to rows of a paged list, showing name, tenure, price, an
 * HTML-rendered description and a current-package label, and passes row taps to onItemClick. It
 * supplies PagedAdapter's view-holder and binding hooks over the same dataList it hands to that
 * base class.
 */
package com.evmemex.urenox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemSubscriptionBinding
import com.evmemex.urenox.model.PackageModel
import com.evmemex.urenox.pagination.PagedAdapter
import com.evmemex.urenox.utility.fromHtml

class SubscriptionPkgAdapter(
    context: Context,
    private val dataList: ArrayList<PackageModel>,
    private val onItemClick: (position: Int, pkg: PackageModel) -> Unit
) : PagedAdapter<SubscriptionPkgAdapter.Companion.DataViewHolder, PackageModel>(
    context,
    dataList
) {
    override fun getItemViewHolder(parent: ViewGroup) = DataViewHolder(
        ItemSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false), this
    )

    override fun onItemBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DataViewHolder) holder.bind(dataList[position])
    }

    override fun getItemId(position: Int) = position.toLong()

    companion object {
        class DataViewHolder(
            val binding: ItemSubscriptionBinding,
            val adapter: SubscriptionPkgAdapter
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(data: PackageModel?) {
                data?.let {
                    // GONE removes the label's space, so rows for inactive packages lay out
                    // without it.
                    binding.txtCurrent.visibility = if (data.isActivePackage) View.VISIBLE else View.GONE
                    binding.txtTitle.text = data.name
                    binding.txtDuration.text = data.tenure
                    // Symbol and amount are joined by a space, e.g. "$" and 9.99 give "$ 9.99". A
                    // null price object prints as "null null".
                    binding.txtPrice.text = String.format("${data.price?.currencySymbol} ${data.price?.price}")
                    binding.txtDescription.text = data.description.fromHtml()
                    // layoutPosition is read at tap time and may differ from the adapter position
                    // while updates are pending.
                    binding.root.setOnClickListener { adapter.onItemClick(layoutPosition, data) }
                }
            }
        }
    }
}
