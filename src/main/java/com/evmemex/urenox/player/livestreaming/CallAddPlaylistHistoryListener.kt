/*
 * Response listener for BaseModel results whose result callback ignores the response, null
 * included.
 */
package com.evmemex.urenox.player.livestreaming

import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.network.BaseResponseListener

internal class CallAddPlaylistHistoryListener :
    BaseResponseListener<BaseModel>() {
    override fun result(result: BaseModel?) {

    }

}
