/*
 * Reports an audio or video problem with one item to the server. newInstance stores three
 * arguments: whether the item is a series episode, its id and whether it is live TV. initUI reads
 * them back into fields. Done sends the report and closes the dialog without waiting for the
 * reply.
 */
package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.databinding.DialogReportIssueBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall

class ReportIssue : BaseDialog(), View.OnClickListener {

    companion object {
        private const val ARG_SERIES = "series"
        private const val ARG_TV = "live_tv"
        private const val ARG_ID = "id"

        fun newInstance(series: Boolean?, id: String?, isLiveTv: Boolean?): ReportIssue {
            return ReportIssue().apply {
                arguments = Bundle().apply {
                    // A null series flag is stored as false.
                    putBoolean(ARG_SERIES, series ?: false)
                    // The id travels as a string and is parsed in initUI.
                    putString(ARG_ID, id)
                    putBoolean(ARG_TV, isLiveTv!!)
                }
            }
        }
    }

    /**
     * Stays 0 when the id argument is missing or an empty string.
     */
    private var videoID = 0
    var isseries = false
    var isLiveTv = false

    private var _binding: DialogReportIssueBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogReportIssueBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
        // These literal keys match ARG_SERIES and ARG_TV.
        isseries = arguments?.getBoolean("series", false)!!
        isLiveTv = arguments?.getBoolean("live_tv", false)!!
        // A non-empty id must parse as an integer, e.g. "42" gives 42.
        if (!arguments?.getString("id").isNullOrEmpty()) {
            videoID = Integer.parseInt(arguments?.getString("id")!!)
        }
    }


    override fun onClick(v: View?) {
        when (v) {
            binding.btnCancel -> {
                dismiss()
            }
            binding.btnDone -> {
                // Nothing is sent when neither radio button is checked, but the dialog still
                // closes.
                if (binding.rbAudio.isChecked) {
                    callReportAPI("audio")
                } else if (binding.rbVideo.isChecked) {
                    callReportAPI("video")
                }
                dismiss()
            }
        }
    }

    private fun callReportAPI(type: String) {
        base?.showProgressDialog()
        // Live TV takes precedence over series: e.g. isLiveTv true and isseries true gives livetv,
        // while both false gives movie.
        val url = if (isLiveTv) "livetv" else if (isseries) "episode" else "movie"
        NetworkCall.reportVideoContent(videoID, type, url, object :
            BaseResponseListener<BaseModel>() {
            override fun result(result: BaseModel?) {
                base?.hideProgressDialog()
                // Only a successful reply produces feedback, a toast of the listener's message.
                if (isSuccess) {
                    base?.toast(message)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
