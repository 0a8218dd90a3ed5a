package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.adapter.NotificationListAdapter
import com.evmemex.urenox.databinding.DialogNotificationsBinding
import com.evmemex.urenox.model.NotificationInfo

/**
 * Lists the notifications handed in; Close dismisses it.
 */
class NotificationListDialog : BaseDialog() {

    private var _binding: DialogNotificationsBinding? = null
    private val binding get() = _binding!!

    /**
     * A copy, because the adapter keeps the list it is given.
     */
    private var notifications = ArrayList<NotificationInfo>()

    companion object {
        fun newInstance(notifications: List<NotificationInfo>) = NotificationListDialog().also {
            it.notifications = ArrayList(notifications)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is not saved, so a dialog the system recreates closes before it shows, as a
        // ClosedDialog does.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogNotificationsBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter =
            NotificationListAdapter(requireContext(), notifications) { _, _ -> }
        binding.btnClose.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
