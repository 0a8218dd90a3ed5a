package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.databinding.DialogInformationBinding
import com.evmemex.urenox.model.DeviceInfo
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.Utils

/**
 * The app and device details: app version, device name, Android version, the device id sent with
 * logins, the device's IP address and the place the country lookup found.
 */
class InformationDialog : BaseDialog() {

    private var _binding: DialogInformationBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = InformationDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogInformationBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        binding.btnClose.setOnClickListener { dismiss() }
        val deviceInfo = DeviceInfo.getCurrentDeviceInfo()
        // The version the settings screen shows.
        binding.txtVersion.text = "1.29"
        binding.txtDeviceName.text = deviceInfo.device_name
        binding.txtOsVersion.text = deviceInfo.os_version
        binding.txtDeviceId.text = deviceInfo.device_id
        binding.txtIpAddress.text = Utils.getIPAddress(requireContext())
        // Empty until the country lookup at start has answered.
        binding.txtLocation.text = AppHelper.detectedCountry?.let { "${it.city}, ${it.country}" } ?: ""
        binding.btnClose.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
