/*
 * Turns Retrofit responses and raw error bodies into BaseModel values, and delivers results into a
 * LiveDataScope as Resource values. responseParser relies on baseError(Response) for the error
 * message whenever the status is not successful or the body is absent. Both baseError overloads
 * catch every parsing exception and fall back to ResponseHandler.handleErrorResponse, so callers
 * always receive a BaseModel.
 */
package com.evmemex.urenox.network

import androidx.lifecycle.LiveDataScope

import com.evmemex.urenox.model.BaseModel
import com.google.gson.Gson

import okhttp3.ResponseBody

import retrofit2.Response

object ParserHelper {



    /**
     * A null body makes the !! throw, which lands in the catch. The same happens when Gson returns
     * null. Either way the result is a BaseModel with code 0.
     */
    fun baseError(error: ResponseBody?): BaseModel {
        var baseModel : BaseModel
        try {
            val gson = Gson()
            baseModel = gson.fromJson(error!!.charStream(), BaseModel::class.java)!!
        } catch (e: Exception) {
            baseModel = BaseModel(code = 0, message = ResponseHandler.handleErrorResponse(e))
        }
        return baseModel
    }

    /**
     * For 200 or 201 the body's toString() is parsed. Any other status parses errorBody and
     * rewrites the message through formattedErrorMessage. In both branches the parsed code is
     * overwritten with the HTTP code. If Gson yields null, for example from an empty error body,
     * assigning code throws, and the catch returns a fallback that keeps response.code().
     */
    fun <T> baseError(response: Response<T>): BaseModel {
        try {
            lateinit var baseModel: BaseModel
            if (response.code() == 200 || response.code() == 201) {
                baseModel = Gson().fromJson(response.body().toString(), BaseModel::class.java)
                baseModel.code = response.code()
            } else {
                val gson = Gson()
                baseModel = gson.fromJson(response.errorBody()?.string(), BaseModel::class.java)
                baseModel.code = response.code()
                baseModel.message = baseModel.formattedErrorMessage()
            }
            return baseModel
        } catch (e: Exception) {
            return BaseModel(message = ResponseHandler.handleErrorResponse(e), code = response.code())
        }
    }

    // Emits the body as success, or an error message when the body is missing or the call failed.
    suspend fun <T> responseParser(request: Response<T>, it: LiveDataScope<Resource<T>>) {
        // A successful status with a null body, such as a 204, is reported through the error path
        // rather than as a success.
        if (request.isSuccessful) {
            val response = request.body()
            response?.let { body ->
                it.emit(Resource.success(body))
            } ?: kotlin.run {
                it.emit(Resource.error(data = null, message = baseError(request).message))
            }
        } else {
            it.emit(Resource.error(null, baseError(request).message))
        }
    }

}
