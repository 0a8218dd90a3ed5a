package com.evmemex.urenox.activity

import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.network.BaseResponseListener

/**
 * Only isSuccess is read; the body of the result is never read, so any response is handled the
 * same way.
 */
class CallHistoryApiFirstListener : BaseResponseListener<BaseModel>() {
    override fun result(result: BaseModel?) {
        isSuccess
    }
}
