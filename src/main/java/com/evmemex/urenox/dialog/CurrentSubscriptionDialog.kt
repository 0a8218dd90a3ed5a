package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.databinding.DialogCurrentSubscriptionBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.PackageModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.network.RetroClient
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.DateTimeUtil

/**
 * The plan in use: name, price and tenure of the plan the server marks active, and the account's
 * expiry date. Cancel renewal asks the server to stop renewing it; the plan stays until that date.
 */
class CurrentSubscriptionDialog : BaseDialog(), View.OnClickListener {

    private var _binding: DialogCurrentSubscriptionBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = CurrentSubscriptionDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogCurrentSubscriptionBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        binding.btnClose.setOnClickListener(this)
        binding.btnCancelRenewal.setOnClickListener(this)
        binding.txtExpireDate.text = DateTimeUtil.getFormattedDateTimeFromUtc(
            AppHelper.getUserDetail()?.expires_at, DateTimeUtil.DDMMMYYYYHHMMAA
        )
        binding.progressBar.visibility = View.VISIBLE
        NetworkCall.getPackageList(HashMap(), object : BaseResponseListener<ListBaseModel<PackageModel>>() {
            override fun result(result: ListBaseModel<PackageModel>?) {
                // The dialog may have been closed while the list loaded.
                val binding = _binding ?: return
                binding.progressBar.visibility = View.GONE
                result?.data?.firstOrNull { it.isActivePackage }?.let {
                    binding.txtPlanName.text = it.name
                    binding.txtPrice.text = String.format("${it.price?.currencySymbol} ${it.price?.price}")
                    binding.txtDuration.text = it.tenure
                }
            }
        })
    }

    override fun onClick(v: View?) {
        if (v == binding.btnClose) {
            dismiss()
        } else if (v == binding.btnCancelRenewal) {
            cancelRenewal()
        }
    }

    /**
     * On success the profile is fetched again and the dialog closes; a refusal is shown and the
     * dialog stays.
     */
    private fun cancelRenewal() {
        base?.showProgressDialog()
        RetroClient.apiService.cancelRenewal().enqueue(object : BaseResponseListener<BaseModel>() {
            override fun result(result: BaseModel?) {
                base?.hideProgressDialog()
                if (isSuccess) {
                    base?.toast(message)
                    base?.getProfile()
                    dismiss()
                } else {
                    base?.showAlertMessage(message)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
