/*
 * Passes the query parameters to the API service's live TV channel call and returns the raw
 * Retrofit response for the caller to inspect.
 */
package com.evmemex.urenox.repository

import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.network.RetroClient
import retrofit2.Response

object LiveTvChannelRepository {
    suspend fun getChannelList(params: HashMap<String, Any>): Response<ListBaseModel<ChannelData>> {
        return RetroClient.apiService.getLiveTvChannels(params)
    }
}
