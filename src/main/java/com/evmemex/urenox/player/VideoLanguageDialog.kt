/*
 * Shows a full-screen dialog in which the user picks a video quality and then one of that
 * quality's languages. setUpList builds a VideoLanguageAdapter with the current quality's row
 * expanded. Row clicks come back to ontemClick, which moves the expanded row. Language clicks go
 * to onLanguageClick, which reports any change and closes the dialog. Every way of closing ends in
 * onDismiss, which runs dismissCallback.
 */
package com.evmemex.urenox.player

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.DialogVideoLanguageBinding
import com.evmemex.urenox.databinding.VideoLangItemBinding
import com.evmemex.urenox.dialog.BaseFullScreenDialog
import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.videoresponse.Video

class VideoLanguageDialog(
    private val currentQuality: VideoQuality,
    private val selectedLanguage: Int,
    val mList: ArrayList<VideoQuality>,
    private val onChangeCallback: (VideoQuality, Int) -> Unit,
    val dismissCallback: () -> Unit,
    private val video: Video,
    private val channelData: ChannelData,
    private val isLiveTV:Boolean
) : BaseFullScreenDialog() {
    private var _binding: DialogVideoLanguageBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Outside that window _binding is
     * null and the getter throws.
     */
    private val binding get() = _binding!!

    private var adapter: VideoLanguageAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogVideoLanguageBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            layoutHeader.txtBackToHome.setOnClickListener {
                dismiss()
            }
            rootView.setOnClickListener {
                dismiss()
            }
            txtTitle.text = getString(R.string.select_video_language)
            setUpList()
            // Gives the back control focus when the dialog opens.
            layoutHeader.txtBackToHome.requestFocus()
        }


    }


    private fun setUpList() {
        // The last match wins, and with no match the first row is expanded. For mList [SD, HD,
        // FHD] and currentQuality HD, adapterPosition becomes 1.
        var adapterPosition = 0
        for (item in mList.indices) {
            if (mList[item] == currentQuality) {
                adapterPosition = item
            }
        }
        adapter = VideoLanguageAdapter(
            currentQuality,
            selectedLanguage,
            mList,
            ::ontemClick,
            ::onLanguageClick,
            video,
            channelData,
            adapterPosition,
            isLiveTV
        )
        binding.rvVideoLang.layoutManager = LinearLayoutManager(context)
        binding.rvVideoLang.adapter = adapter


    }

    /**
     * type is the clicked row's adapter position. Showing rvLang here makes it visible at once.
     * The full rebind that follows then collapses every other row, because bind compares positions
     * with the new showPosition.
     */
    fun ontemClick(type: Int, binding: VideoLangItemBinding) {
        binding.rvLang.visibility = View.VISIBLE
        adapter!!.showPosition = type
        adapter?.notifyDataSetChanged()
    }

    /**
     * The callback runs only on a real change, and the dialog closes in every case. With current
     * HD and language 2, picking language 2 under HD just dismisses.
     */
    fun onLanguageClick(type: Int, quality: VideoQuality) {
        if (quality != currentQuality || type != selectedLanguage) {
            onChangeCallback.invoke(quality, type)
        }
        dismiss()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog object can outlive its view, so the binding is dropped here to stop it from
        // holding destroyed views.
        _binding = null
    }

    /**
     * This runs for every dismissal: the back control, a tap on the root view, a language pick or
     * a system dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback.invoke()
    }

}
