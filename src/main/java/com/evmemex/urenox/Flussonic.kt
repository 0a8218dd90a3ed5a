/*
 * Asks the backend, through RetroClient, for a tokenized Flussonic URL for a given stream URL and
 * stream name, running the blocking request on AsyncTask's background thread. Any failure falls
 * back to the original URL.
 */
package com.evmemex.urenox

import android.os.AsyncTask
import com.evmemex.urenox.model.FlussonicData
import com.evmemex.urenox.network.RetroClient
import retrofit2.Response

class Flussonic(val url: String, var flussonic_stream_name: String) :
    AsyncTask<String, String, String>() {

    private var newDate: String? = null
    override fun doInBackground(vararg params: String?): String {
        return try {

            val hashMap = HashMap<String, Any>().apply {
                put("url", url)
                put("stream_name", flussonic_stream_name)
            }


            val response: Response<FlussonicData>? =
                RetroClient.apiService.getFlussonicToken(hashMap)?.execute()
            // A null response, an unsuccessful status or a missing flussonic_url all yield the
            // passed url.
            if (response != null && response.isSuccessful) {
                newDate = response.body()?.data?.flussonic_url ?: url
                return response.body()?.data?.flussonic_url ?: url
            } else {
                url
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Returns the URL already stored in newDate if one was set, otherwise the input url.
            newDate ?: url

        }

    }

    override fun onPostExecute(result: String) {

        newDate = result
    }
}
