/*
 * Response listener that ignores its result, for calls whose reply needs no handling.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.network.BaseResponseListener

class UpdateChannelWatchCountListener : BaseResponseListener<BaseModel>() {
    override fun result(result: BaseModel?) {
        //do nothing
    }
}
