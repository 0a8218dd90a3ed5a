/*
 * Shows three filter options in a dropdown below an anchor view, marks the current one with a dot,
 * and reports the tapped option's key to callBack. The constructor sets up the inner window and
 * the indicators. show() must then be called to display it. Any click routed to onClick closes the
 * popup.
 */
package com.evmemex.urenox.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.evmemex.urenox.R
import com.evmemex.urenox.common.BaseActivity
import com.evmemex.urenox.databinding.PopupFilterBinding
import com.evmemex.urenox.utility.rightDrawable
import com.evmemex.urenox.view.TextView

class FilterPopup(
    val context: Context,
    private val anchorView: View,
    private val selectedFilter: String? = null,
    private val selectedFilterValue: String = "",
    val callBack: (String) -> Unit) : PopupWindow(), View.OnClickListener {

    private var base: BaseActivity? = null
    private val binding: PopupFilterBinding = PopupFilterBinding.inflate(LayoutInflater.from(context))
    /**
     * This inner window, holding the binding's root and sized to its content, is the one that
     * show() displays and onClick dismisses.
     */
    private val popup: PopupWindow = PopupWindow(binding.root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    companion object {
        const val FILTER_LATEST_ADDED = "filter_latest_added"
        const val FILTER_FAVORITE = "filter_favorite"
        const val FILTER_BY_YEAR = "filter_by_year"
    }

    init {
        // Taps outside close the popup, and being focusable lets it receive key events such as
        // back.
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setUpUi()
        if (context is BaseActivity) {
            base = context
        }
    }

    private fun setUpUi() {
        binding.setClickListener(this)
        // All three dots are cleared before one is set, so at most one appears; a null or
        // unmatched selectedFilter leaves all three blank.
        binding.txtLatestAdded.rightDrawable(0)
        binding.txtByYear.rightDrawable(0)
        binding.txtFavorite.rightDrawable(0)
        when(selectedFilter) {
            FILTER_LATEST_ADDED -> binding.txtLatestAdded.rightDrawable(R.drawable.dot_white)
            FILTER_FAVORITE -> binding.txtFavorite.rightDrawable(R.drawable.dot_white)
            FILTER_BY_YEAR -> binding.txtByYear.rightDrawable(R.drawable.dot_white)
        }
        // For example, with by-year active and value "2020", the label becomes the by_year text
        // followed by " (2020)".
        if(selectedFilterValue.isNotEmpty() && selectedFilter == FILTER_BY_YEAR) {
            binding.txtByYear.text = String.format(context.getString(R.string.by_year) + " (" + selectedFilterValue + ")")
        }
    }

    fun show() {
        popup.showAsDropDown(anchorView)
    }

    override fun onClick(v: View?) {
        if(v == binding.txtLatestAdded) {
            callBack(FILTER_LATEST_ADDED)
        }else if (v == binding.txtFavorite) {
            callBack(FILTER_FAVORITE)
        }else if (v == binding.txtByYear) {
            callBack(FILTER_BY_YEAR)
        }
        // This runs for every click, so a view that matches none of the three options still closes
        // the popup, without calling callBack.
        popup.dismiss()
    }
}
