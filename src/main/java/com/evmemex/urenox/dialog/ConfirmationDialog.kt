package com.evmemex.urenox.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import com.evmemex.urenox.R

/**
 * Yes/no question. The callback gets true for the positive button, and false for the negative one
 * or when the dialog is cancelled. Blank button texts fall back to Yes and No, and a blank title
 * shows none.
 */
class ConfirmationDialog : BaseDialog() {

    private var title = ""
    private var message = ""
    private var positiveText = ""
    private var negativeText = ""
    private var callback: ((Boolean) -> Unit)? = null

    companion object {
        fun newInstance(
            title: String,
            message: String,
            positiveText: String,
            negativeText: String,
            callback: (Boolean) -> Unit
        ) = ConfirmationDialog().also {
            it.title = title
            it.message = message
            it.positiveText = positiveText
            it.negativeText = negativeText
            it.callback = callback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The texts and the callback are not saved, so a dialog the system recreates closes before
        // it shows, as a ClosedDialog does.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.AlertDialog))
            .setMessage(message)
            .setPositiveButton(positiveText.ifBlank { getString(R.string.yes) }) { _, _ ->
                callback?.invoke(true)
            }
            .setNegativeButton(negativeText.ifBlank { getString(R.string.no) }) { _, _ ->
                callback?.invoke(false)
            }.apply {
                if (title.isNotBlank())
                    setTitle(title)
            }.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.invoke(false)
    }
}
