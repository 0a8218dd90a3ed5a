package com.evmemex.urenox.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Most dialogs take their data and callbacks through the constructor, which the system can't call
 * when it recreates a screen (a rotation, or the process coming back). Such a dialog comes back as
 * a [ClosedDialog] instead, as what it showed and called back is gone.
 */
object RestoredDialogFactory : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = try {
        super.instantiate(classLoader, className)
    } catch (e: Fragment.InstantiationException) {
        if (e.cause !is NoSuchMethodException) throw e
        ClosedDialog()
    }
}

/** Closes as soon as it is created, before it shows. */
class ClosedDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dismiss()
    }
}
