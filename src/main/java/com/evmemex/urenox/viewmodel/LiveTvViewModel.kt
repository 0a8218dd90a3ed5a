/*
 * Fetches the live TV channel list off the main thread and exposes it as LiveData that emits a
 * loading Resource first, then the result or an error. Every fetch coroutine runs under one shared
 * Job, so cancelJob stops all pending fetches together.
 */
package com.evmemex.urenox.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.network.ParserHelper
import com.evmemex.urenox.network.Resource
import com.evmemex.urenox.network.ResponseHandler
import com.evmemex.urenox.repository.LiveTvChannelRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class LiveTvViewModel : ViewModel() {

    /**
     * Replaced after each cancel, because coroutines started under a cancelled Job are cancelled
     * at once.
     */
    private var job = Job()

    fun getLiveTvChannels(params: HashMap<String, Any>): LiveData<Resource<ListBaseModel<ChannelData>>> {
        return liveData(job + Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                val response = LiveTvChannelRepository.getChannelList(params)
                // The builder scope is passed along, so emitting the parsed result is left to
                // ParserHelper.
                ParserHelper.responseParser(response, this)
            } catch (e: Exception) {
                Log.e("TAG", "getLiveTvChannelsException: $e ")
                // Any exception from the fetch or the parsing becomes an error Resource with null
                // data, mapped by ResponseHandler.
                emit(Resource.error(null, ResponseHandler.handleErrorResponse(e)))
            }
        }
    }

    fun cancelJob() {
        job.cancel()
        job = Job()
    }
}
