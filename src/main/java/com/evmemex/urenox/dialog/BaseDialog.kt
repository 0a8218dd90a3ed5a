package com.evmemex.urenox.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evmemex.urenox.R
import com.evmemex.urenox.common.BaseActivity
import com.evmemex.urenox.common.NavigationActivity

/**
 * Base for the centred dialogs: no title bar, the app's dialog theme. The host activity is kept in
 * base and navigation, like BaseFullScreenDialog, and stays set after dismissal so a late network
 * reply can still hide the host's progress.
 */
open class BaseDialog : DialogFragment() {

    /**
     * A field, so that subclasses can read it both as base and through getBase().
     */
    @JvmField
    protected var base: BaseActivity? = null
    protected var navigation: NavigationActivity? = null

    protected fun getBase(): BaseActivity? = base

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            base = context
        }
        if (context is NavigationActivity) {
            navigation = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }
}
