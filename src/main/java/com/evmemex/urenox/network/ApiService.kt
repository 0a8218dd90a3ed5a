/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime from
 * these annotations. Each method pairs an HTTP verb with a path constant from NetworkURL. @Body
 * maps are serialized by the Retrofit instance's converter, @QueryMap entries are appended to the
 * query string, and register sends its map as a form-encoded body through @FieldMap. Methods
 * returning Call do nothing until execute or enqueue runs, and a Call can run only once, so a
 * retry needs clone(). Calls typed Call<BaseModel> fit BaseResponseListener, which records the
 * response code, message and success flag before handing the body to result().
 */
package com.evmemex.urenox.network

import com.evmemex.urenox.model.AppUpdateModel
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.DashboardData
import com.evmemex.urenox.model.FlussonicData
import com.evmemex.urenox.model.Genre
import com.evmemex.urenox.model.LastEpisodeData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.ListObjectBaseModel
import com.evmemex.urenox.model.NotificationInfo
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.PackageModel
import com.evmemex.urenox.model.RequestContent
import com.evmemex.urenox.model.SyncDataResponse
import com.evmemex.urenox.model.TranscationModel
import com.evmemex.urenox.model.User
import com.evmemex.urenox.model.YearModel
import com.evmemex.urenox.model.videoresponse.Season
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.payment.model.CardBase
import com.evmemex.urenox.payment.model.EphemeralKeyModel
import com.stripe.android.model.Customer

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Interface for declaring request and response responseParams
 */
interface ApiService {

    /**
     * Returns a raw ResponseBody with no model parsing, so the caller must read the body and close
     * it to release the connection.
     */
    @POST(NetworkURL.CREATE_RENEWAL)
    fun createRenewal(@Body param: HashMap<String, Any>): Call<ResponseBody>

    /**
     * Takes no parameters and shares its response type with updateSyncData.
     */
    @GET(NetworkURL.SYNC_DATA)
    fun syncData(): Call<ObjectBaseModel<SyncDataResponse>>

    @POST(NetworkURL.UPDATE_SYNC_STATUS)
    fun updateSyncData(@Body params: HashMap<String, Any>): Call<ObjectBaseModel<SyncDataResponse>>

    @POST(NetworkURL.DASHBOARD_API)
    fun getDashboardApi(@Body params: HashMap<String, Any>): Call<ObjectBaseModel<DashboardData>>

    @POST(NetworkURL.CREATE_PASS_FOR_ADULT)
    fun createPassForAdult(@Body params: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.VERIFY_PASS_FOR_ADULT)
    fun verifyPassForAdult(@Body params: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.UPDATE_PASS_FOR_ADULT)
    fun updatePassForAdult(@Body params: HashMap<String, Any>): Call<BaseModel>


    /**
     * Every map value is turned into a string and sent as a query parameter. Retrofit rejects a
     * map with a null key or value.
     */
    @GET(NetworkURL.UPDATE_PREFERENCE)
    fun updatePreference(@QueryMap params: HashMap<String, Any>): Call<BaseModel>

    @GET(NetworkURL.UPDATE_CHANNEL_ID)
    fun updateChannel(@QueryMap params: HashMap<String, Any>): Call<BaseModel>

    @GET(NetworkURL.GET_YEARS)
    fun getYears(): Call<ObjectBaseModel<YearModel>>

    /**
     * Like paymentIntent, this posts to "auth/payment-intent" and returns an unparsed body.
     */
    @POST(NetworkURL.CONFIRM_INTENT)
    fun confirmIntent(@Body param: HashMap<String, Any>): Call<ResponseBody>

    @POST(NetworkURL.CAPTURE_INTENT)
    fun captureIntent(@Body param: HashMap<String, Any>): Call<ResponseBody>

    /**
     * The card methods take HashMap<String, String>, so every value must already be a string
     * before it is put in the map.
     */
    @POST(NetworkURL.ADD_CARD)
    fun addCard(@Body params: HashMap<String, String>): Call<ObjectBaseModel<CardBase>>

    @POST(NetworkURL.DEFAULT_CARD)
    fun setDefault(@Body param: HashMap<String, String>): Call<ObjectBaseModel<CardBase>>

    @POST(NetworkURL.UDPATE_CARD)
    fun updateCard(@Body params: HashMap<String, String>): Call<ObjectBaseModel<CardBase>>

    /**
     * Deletion goes through a GET, and the card parameters travel in the query string.
     */
    @GET(NetworkURL.DELETE_CARD)
    fun deleteCard(@QueryMap param: HashMap<String, String>): Call<ObjectBaseModel<CardBase>>

    /**
     * The response wraps Stripe's own Customer model rather than an app model type.
     */
    @GET(NetworkURL.CUSTOMER_DETAIL)
    fun getCustomer(@QueryMap param: HashMap<String, String>): Call<ObjectBaseModel<Customer>>

    @POST(NetworkURL.PAYMENT_INTENT)
    fun paymentIntent(@Body param: HashMap<String, Any>): Call<ResponseBody>

    @POST(NetworkURL.CONFIRM_SUBSCRIPTION_INTENT)
    fun confirmSubscriptionIntent(@Body param: HashMap<String, String>): Call<BaseModel>

    @GET(NetworkURL.EPHEMERAL_KEY)
    fun createKey(@QueryMap params: HashMap<String, String>): Call<ObjectBaseModel<EphemeralKeyModel>>


    /**
     * Posts a parameter map and parses the reply into AppUpdateModel inside ObjectBaseModel.
     */
    @POST(NetworkURL.CHECK_FOR_UPDATE)
    fun checkForUpdate(@Body params: HashMap<String, Any>): Call<ObjectBaseModel<AppUpdateModel>>


    /**
     * method for login request
     *
     * @param params  Map for handle request body key value
     * @return return json response
     */
    @POST(NetworkURL.LOGIN)
    fun login(@Body params: HashMap<String, Any>): Call<ObjectBaseModel<User>>


    /**
     * Takes no arguments, so nothing identifying the session is passed through this signature.
     */
    @GET(NetworkURL.LOGOUT)
    fun logout(): Call<BaseModel>


    /**
     * The leading slash makes Retrofit resolve this path against the host root, which drops any
     * path segment the base URL carries. The body comes back raw and is not parsed.
     */
    @GET("/json")
    fun getCurrentAddress(): Call<ResponseBody>

    /**
     * method for request to register
     */

    @FormUrlEncoded
    @POST(NetworkURL.REGISTER)
    fun register(@FieldMap params: HashMap<String, Any>): Call<BaseModel>

    /**
     * Both verifyCode and verifyAndLogin return a User, the same as login.
     */
    @POST(NetworkURL.VERIFY_CODE)
    fun verifyCode(@Body params: HashMap<String, Any>): Call<ObjectBaseModel<User>>

    @POST(NetworkURL.VERIFY_AND_LOGIN)
    fun verifyAndLogin(@Body params: HashMap<String, Any>): Call<ObjectBaseModel<User>>


    @GET(NetworkURL.GET_PROFILE)
    fun getProfile(): Call<ObjectBaseModel<User>>

    /**
     * RESEND_CODE holds the same path as FORGOT_PASSWORD, so this call and forgotPassword reach
     * one endpoint.
     */
    @POST(NetworkURL.RESEND_CODE)
    fun resendCode(@Body paramsparam: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.FORGOT_PASSWORD)
    fun forgotPassword(@Body params: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.RESET_PASSWORD)
    fun resetPassword(@Body params: HashMap<String, Any>): Call<BaseModel>


    @POST(NetworkURL.CHANGE_PASSWORD)
    fun changePassword(@Body params: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.CHECK_PASSWORD)
    fun checkPassword(@Body params: HashMap<String, Any>): Call<BaseModel>

    /**
     * Sends its filters as query parameters, so null values are not allowed in the map.
     */
    @GET(NetworkURL.GET_PENDING_NOTIFICATION)
    fun getNotifications(@QueryMap params: HashMap<String, Any>): Call<ListBaseModel<NotificationInfo>>

    @POST(NetworkURL.GET_PACKAGE_LIST)
    fun getPackageList(@Body params: HashMap<String, Any>): Call<ListBaseModel<PackageModel>>

    @GET(NetworkURL.TRANSACTION)
    fun getTransactions(@QueryMap param: HashMap<String, Any>): Call<ListBaseModel<TranscationModel>>

    /**
     * The list endpoints from here through getTopSeries all parse their replies as
     * ListBaseModel<VideoData>.
     */
    @POST(NetworkURL.GET_UPCOMINGS)
    fun getUpComings(@Body params: HashMap<String, Any>): Call<ListBaseModel<VideoData>>

    @POST(NetworkURL.GET_TRENDINGS)
    fun getTrendings(@Body params: HashMap<String, Any>): Call<ListBaseModel<VideoData>>

    @POST(NetworkURL.GENRE_WISE_LIST)
    fun genreWiseList(@Body params: HashMap<String, Any>): Call<ListBaseModel<VideoData>>

    @POST(NetworkURL.GET_MOST_VIEWED)
    fun getMostViewed(@Body params: HashMap<String, Any>): Call<ListBaseModel<VideoData>>

    /**
     * Shares its path with getSeasonEpisodes. The same endpoint is parsed as VideoData here and as
     * Season there, depending on which method is called.
     */
    @POST(NetworkURL.VIDEO_DETAILS)
    fun getVideoDetails(@Body params: HashMap<String, Any>): Call<ListBaseModel<VideoData>>

    /**
     * The reply is typed with two parameters, String and Genre, and getTvGenres uses the same
     * shape.
     */
    @POST(NetworkURL.VIDEO_GENRES)
    fun getGenresList(@Body params: HashMap<String, Any>): Call<ListObjectBaseModel<String, Genre>>

    @POST(NetworkURL.FAVORITE_VIDEO_LIST)
    fun favoriteVideoList(@Body params: HashMap<String, Any>): Call<ListBaseModel<VideoData>>

    @POST(NetworkURL.ADD_FAVOURITE)
    fun addFavourite(@Body params: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.REMOVE_FAVOURITE)
    fun removeFavourite(@Body params: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.GET_TOP_SERIES)
    fun getTopSeries(@Body params: HashMap<String, Any>): Call<ListBaseModel<VideoData>>

    /**
     * The map allows null values. Whether null entries reach the server depends on the configured
     * converter.
     */
    @POST(NetworkURL.ADD_VIDEO_WATCH)
    fun addVideoWatchCount(@Body param: HashMap<String, Any?>): Call<BaseModel>

    /**
     * Both this method and playlistHistory post to ADD_PLAYLIST_HISTORY. They differ only in
     * whether map values may be null.
     */
    @POST(NetworkURL.ADD_PLAYLIST_HISTORY)
    fun addPlaylistHistory(@Body params: HashMap<String, Any?>): Call<BaseModel>

    @POST(NetworkURL.ADD_PLAYLIST_HISTORY)
    fun playlistHistory(@Body params: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.REPORT_ISSUE)
    fun reportIssue(@Body params: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.URL_HISTORY)
    fun urlHistory(@Body params: HashMap<String, Any>): Call<BaseModel>

    /**
     * Posts to VIDEO_DETAILS but expects a list of Season, so the params must lead the server to
     * return season-shaped entries.
     */
    @POST(NetworkURL.VIDEO_DETAILS)
    fun getSeasonEpisodes(@Body params: HashMap<String, Any?>): Call<ListBaseModel<Season>>

    /**
     * As a suspend function, this must be called from a coroutine and returns Response directly. A
     * non-2xx status comes back with isSuccessful false, while a network failure is thrown as an
     * exception.
     */
    @POST(NetworkURL.LIVE_TV_CHANNELS)
    suspend fun getLiveTvChannels(@Body params: HashMap<String, Any>): Response<ListBaseModel<ChannelData>>

    @POST(NetworkURL.ADD_TV_WATCH)
    fun addTvWatchCount(@Body param: HashMap<String, Any?>): Call<BaseModel>

    /**
     * Declared as POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST(NetworkURL.TV_GENRES)
    fun getTvGenres(): Call<ListObjectBaseModel<String, Genre>>

    @POST(NetworkURL.TV_CHANNELS)
    fun getTvChannels(@Body params: HashMap<String, Any>): Call<ListBaseModel<ChannelData>>

    /**
     * Shares GET_REQUEST_CONTENT_DATA with getRequestContent. This method reads only the BaseModel
     * fields of the reply.
     */
    @POST(NetworkURL.GET_REQUEST_CONTENT_DATA)
    fun sendRequestContent(@Body params: HashMap<String, Any>): Call<BaseModel>

    /**
     * Posts with an empty body, and any identification of the subscription has to come from
     * outside this signature.
     */
    @POST(NetworkURL.CANCEL_RENEWAL)
    fun cancelRenewal(): Call<BaseModel>

    @POST(NetworkURL.GET_DASHBOARD_CATEGORY_DATA)
    fun getDashboardCategoryData(@Body params: HashMap<String, Any>): Call<ListBaseModel<VideoData>>

    @POST(NetworkURL.FAVORITE_CHANNEL_LIST)
    fun favoriteChannelList(@Body params: HashMap<String, Any>): Call<ListBaseModel<ChannelData>>

    @POST(NetworkURL.GET_CHANNEL_DATA)
    fun getChannelData(@Body params: HashMap<String, Any>): Call<ListBaseModel<ChannelData>>

    @POST(NetworkURL.GET_TOP_CHANNELS)
    fun getTopChannels(@Body params: HashMap<String, Any>): Call<ListBaseModel<ChannelData>>

    /**
     * Parses the reply straight into FlussonicData, with no BaseModel wrapper type in the
     * signature.
     */
    @POST(NetworkURL.GET_FLUSSONIC_TOKEN)
    fun getFlussonicToken(@Body params: HashMap<String, Any>): Call<FlussonicData>

    @POST(NetworkURL.LAST_EPISODE_DATA)
    fun getLastEpisodeData(@Body params: HashMap<String, Any>): Call<ObjectBaseModel<LastEpisodeData>>

    @POST(NetworkURL.UPDATE_WATCH_TIME)
    fun updateWatchTime(@Body params: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.READ_NOTIFICATION)
    fun readNotification(@Body params: HashMap<String, Any>): Call<BaseModel>

    @POST(NetworkURL.UPDATE_FCM_TOKEN)
    fun updateFcmToken(@Body params: HashMap<String, Any>): Call<BaseModel>

    /**
     * Hits the same path as sendRequestContent but parses the reply as
     * ObjectBaseModel<RequestContent>.
     */
    @POST(NetworkURL.GET_REQUEST_CONTENT_DATA)
    fun getRequestContent(@Body params: HashMap<String, Any>): Call<ObjectBaseModel<RequestContent>>

    @POST(NetworkURL.USER_STATUS)
    fun updateUserStatus(@Body params: HashMap<String, Any>): Call<BaseModel>

}
