package com.evmemex.urenox.bottomsheet

import android.content.Context
import com.evmemex.urenox.common.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base for the bottom sheets. The host activity is kept in base. The sheet opens fully expanded
 * and skips the collapsed state, so a D-pad can reach every row.
 */
open class BaseBottomSheet : BottomSheetDialogFragment() {

    protected var base: BaseActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            base = context
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
