package com.evmemex.urenox.activity

import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.network.BaseResponseListener

class ChannelClickDataListener(private val dashboard: DashboardActivity, private val type: Int) : BaseResponseListener<ListBaseModel<ChannelData>>() {
    override fun result(result: ListBaseModel<ChannelData>?) {
        // Opens the first returned channel with the given type. A null result, null data or an
        // empty list passes null.
        dashboard.openLiveTVActivity(result?.data?.firstOrNull(), type, true)
    }
}
