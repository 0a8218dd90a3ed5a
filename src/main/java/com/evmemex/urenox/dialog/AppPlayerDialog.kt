/*
 * Lets the user pick VLC or ExoPlayer as the default player. initUI checks the radio button that
 * matches the stored default. On Done, the choice is saved through AppHelper and a sync-status
 * update is sent. Only after that update succeeds is the callback given the chosen player and the
 * dialog closed.
 */
package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.databinding.DialogAppPlayerBinding
import com.evmemex.urenox.enumuration.AppPlayer
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.SyncDataResponse
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AppHelper

/**
 * The callback is supplied at construction through newInstance. It receives the chosen player only
 * after a successful sync.
 */
class AppPlayerDialog(val callback: (AppPlayer) -> Unit) : BaseDialog(), View.OnClickListener {

    private var _binding: DialogAppPlayerBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance(callback: (AppPlayer) -> Unit) = AppPlayerDialog(callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAppPlayerBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)

        when (AppHelper.getDefaultPlayer()) {
            AppPlayer.VLC -> binding.rbVlc.isChecked = true
            AppPlayer.EXOPLAYER -> binding.rbExoPlayer.isChecked = true
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.btnCancel) {
            dismiss()
        } else if (v == binding.btnDone) {
            // If neither button is checked, the stored default is kept, so setDefaultPlayer writes
            // back the same value.
            val selectedPlayer = when {
                binding.rbExoPlayer.isChecked -> AppPlayer.EXOPLAYER
                binding.rbVlc.isChecked -> AppPlayer.VLC
                else -> AppHelper.getDefaultPlayer()
            }

            // The player is saved before the sync request. If the request fails, the new player
            // stays stored, but the callback is not invoked.
            AppHelper.setDefaultPlayer(selectedPlayer)

            updateSyncStatus {
                callback.invoke(selectedPlayer)
                dismiss()
            }
        }
    }

    private fun updateSyncStatus(onComplete: () -> Unit) {
        // The progress indicator is shown here and hidden in the response callback for both
        // outcomes. On failure, the server's message or a fixed fallback is shown, and the dialog
        // stays open.
        base?.showProgressDialog()
        NetworkCall.updateSyncStatus(object :
            BaseResponseListener<ObjectBaseModel<SyncDataResponse>>() {
            override fun result(result: ObjectBaseModel<SyncDataResponse>?) {
                getBase()?.hideProgressDialog()
                if (isSuccess) {
                    onComplete()
                    dismiss()
                } else {
                    getBase()?.showAlertMessage(result?.message ?: "Something went wrong")
                }
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
