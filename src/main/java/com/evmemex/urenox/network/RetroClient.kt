/*
 * Builds a shared OkHttp client and two Retrofit services. Each request on the main client passes
 * through its interceptors in the order they were added: logging, then the language and app-type
 * headers, then api_token when logged in, then 401/402 broadcasting, and finally Chucker.
 * apiService uses this client, while otherApiService uses a separate client that has only the
 * logging interceptor. Both base URLs come from the system property app.server.url when it is set,
 * and otherwise from fixed defaults.
 */
package com.evmemex.urenox.network

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.evmemex.urenox.Controller
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.LocaleHelper
import com.evmemex.urenox.utility.Log

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionSpec
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetroClient {
    private var retrofit: Retrofit? = null
    /**
     * CLEARTEXT is listed next to MODERN_TLS so that plain http base URLs are accepted. Connect,
     * write and read each allow 120 seconds.
     */
    private val builder = OkHttpClient.Builder()
        .connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS))
        .connectTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
    private val mHeaderInterceptor =
        Interceptor { chain ->
            val builder = chain.request().newBuilder()
            AppHelper.isLogin
            Log.d("lang_code: " + LocaleHelper.getLanguage(Controller.getInstance()))
            // The language is read on every request, so a locale change takes effect from the next
            // call.
            builder.addHeader(
                Parameter.lang_code,
                LocaleHelper.getLanguage(Controller.getInstance())
            )
            builder.addHeader(
                "Application-Type",
                "mobile"
            )
            chain.proceed(builder.build())
        }
    private val apiTokenInterceptor =
        Interceptor { chain ->
            var newRequest = chain.request()
            // The login state is checked on each request, and the token is sent as a query
            // parameter rather than as a header.
            if (AppHelper.isLogin) {
                val newUrl: HttpUrl = newRequest.url.newBuilder()
                    .addQueryParameter("api_token", AppHelper.apiToken)
                    .build()
                newRequest = newRequest.newBuilder()
                    .url(newUrl)
                    .build()
            }
            chain.proceed(newRequest)
        }

    // Broadcasts 401 and 402 responses to the rest of the app.
    private val forbiddenInterceptor =
        Interceptor { chain ->
            val response = chain.proceed(chain.request())
            // The response is always returned unchanged. The broadcast only notifies listeners and
            // is sent before the caller receives the response.
            when (response.code) {
                401 -> {
                    manageForBiddenRequest()
                }
                402 -> {
                    manageBlockRequest()
                }
            }
            response
        }
    /**
     * Application interceptors run in the order they were added. Because Chucker is innermost, it
     * records the request with the added headers and token.
     */
    private val client =
        builder.addInterceptor(getInterceptor()).addInterceptor(mHeaderInterceptor)
            .addInterceptor(apiTokenInterceptor).addInterceptor(forbiddenInterceptor)
            .addInterceptor(ChuckerInterceptor(Controller.getInstance()))
            .build()

    /**
     * This must stay below client, because object properties initialize in declaration order and
     * getRetrofitInstance reads client.
     */
    val apiService: ApiService = getRetrofitInstance().create(ApiService::class.java)

    val otherApiService = getOtherApiInstance().create(ApiService::class.java)

    /**
     * The level is set to NONE, so this interceptor logs nothing.
     */
    private fun getInterceptor(): Interceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        val level = HttpLoggingInterceptor.Level.BODY
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    private fun manageForBiddenRequest() {
        val intent = Intent("action_for_bidden_response")
        LocalBroadcastManager.getInstance(Controller.getInstance()).sendBroadcast(intent)
    }

    private fun manageBlockRequest() {
        val intent = Intent("action_for_blocked")
        LocalBroadcastManager.getInstance(Controller.getInstance()).sendBroadcast(intent)
    }

    private fun getRetrofitInstance(): Retrofit {
        // The first call builds the instance and stores it in retrofit; later calls return the
        // cached instance.
        if (retrofit == null) {
            retrofit =
                Retrofit.Builder().baseUrl(System.getProperty("app.server.url") ?: "https://portal.service.example/").client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
        }
        return retrofit!!
    }

    private fun getOtherApiInstance(): Retrofit {
        // When app.server.url is set, this service uses the same base URL as apiService.
        return Retrofit.Builder().baseUrl(System.getProperty("app.server.url") ?: "http://ip-api.com/")
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(getInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
