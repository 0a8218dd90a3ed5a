package com.evmemex.urenox.network

import com.evmemex.urenox.model.BaseModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A callback which offers the result of a response when it's available.
 */
abstract class BaseResponseListener<T : BaseModel> : Callback<T> {

    /**
     * Stays 400 when no HTTP reply arrives, because only onResponse writes it.
     */
    var responseCode: Int = 400
    var message: String = ""
    var isSuccess: Boolean = false
    var code: Int = 0
    var exception: Throwable? = null

    override fun onResponse(call: Call<T>, response: Response<T>) {
        responseCode = response.code()
        // Non-2xx replies are parsed by ParserHelper.baseError and go to the private onFailure,
        // which always passes null to result.
        if (response.isSuccessful) success(response.body())
        else onFailure(ParserHelper.baseError(response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        t.printStackTrace()
        onError(call, t)
    }

    /**
     * Invoked once the request has finished.
     *
     * @param result the response body on success, otherwise null
     */

    abstract fun result(result: T?)

    /**
     * Fields are not reset between calls. A null body clears only isSuccess, so message and code
     * keep earlier values, and a 2xx body can still carry success false.
     */
    private fun success(data: T?) {
        data?.let {
            message = data.message
            isSuccess = data.success
            code = data.code
        } ?: run {
            isSuccess = false
        }
        result(data)
    }

    private fun onFailure(baseModel: BaseModel?) {
        baseModel?.let {
            message = baseModel.message
            isSuccess = baseModel.success
            code = baseModel.code
        } ?: run {
            isSuccess = false
        }
        result(null)
    }

    /**
     * Invoked when the request failed without an HTTP response.
     * <br></br>
     * Called when a network exception occurred make failure request response.
     *
     * @param call      request call object
     * @param t that have occurred.  network exception occurred talking to the server
     */
    private fun onError(call: Call<T>, t: Throwable) {
        // code and responseCode keep their previous values; exception is set only on this path.
        message = ResponseHandler.handleErrorResponse(t)
        isSuccess = false
        exception = t
        result(null)
    }
}
