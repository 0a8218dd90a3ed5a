/*
 * Collects compile-time constants for talking to the backend: HTTP status codes, header names and
 * values, device-type codes and endpoint paths. Because they are const val, the path strings can
 * sit directly inside the Retrofit annotations in ApiService, which require constant expressions.
 * No path here starts with a slash, so Retrofit resolves each one relative to the base URL and
 * keeps its path. Several names hold identical paths, which lets two service methods reach one
 * endpoint.
 */
package com.evmemex.urenox.network

/**
 * Holder for network related constants
 */
object NetworkURL {

    /**
     * As a const, this is a fixed false to any code that tests it, and changing it takes a
     * rebuild.
     */
    const val isDevelopment = false


    /**
     * Holds a parameter key name, not a token value.
     */
    const val QUERY_AUTHORIZATION = "api_token"


    // Response Status
    const val RESPONSE_OK = 200
    const val RESPONSE_CREATED = 201
    /**
     * 402 is HTTP's Payment Required status, kept here under the name RES_BLOCKED.
     */
    const val RES_BLOCKED = 402
    const val RES_UNAUTHORIZED = 401
    const val RES_NOT_FOUND = 404
    const val RES_SERVER_ERROR = 500
    /**
     * 422 is the Unprocessable Entity status.
     */
    const val RES_UNPROCESSABLE_ENTITY = 422


    // Request Header Keys
    const val HEADER_AUTHORIZATION = "Authorization"
    /**
     * Holds the scheme word with no trailing space, so an Authorization value is built as BEARER +
     * " " + token.
     */
    const val BEARER = "Bearer"

    // Request Headers
    const val CONTENT_TYPE = "Content-Type"
    const val CONTENT_TYPE_VALUE = "application/json"
    const val CONTENT_TYPE_VALUE_XXX = "application/x-www-form-urlencoded"

    // Device Type
    const val DEVICE_TYPE_ANDROID = "1"
    /**
     * Device types are strings, so request maps carry "1" or "2" rather than numbers.
     */
    const val DEVICE_TYPE_IOS = "2"

    // Request URl
    const val CREATE_RENEWAL = "api/ministra/addSubscription"

    const val DASHBOARD_API = "api/ministra/new_dashboard"

    const val SYNC_DATA = "api/ministra/syncStatus"

    const val UPDATE_SYNC_STATUS = "api/ministra/updateSyncStatus"



    const val USER_STATUS = "api/user_status"


    const val CREATE_PASS_FOR_ADULT = "api/ministra/createAdultPassword"

    const val VERIFY_PASS_FOR_ADULT = "api/ministra/verifyAdultPassword"

    const val UPDATE_PASS_FOR_ADULT = "api/ministra/updateAdultPassword"



    const val UPDATE_CHANNEL_ID = "api/update_user_preference_last_id"

    const val UPDATE_PREFERENCE = "api/update_user_preference"

    const val GET_YEARS = "api/ministra/getMinMaxYear"

    /**
     * CONFIRM_INTENT and PAYMENT_INTENT hold the same path, so confirmIntent and paymentIntent
     * post to one endpoint.
     */
    const val CONFIRM_INTENT = "auth/payment-intent"

    const val CAPTURE_INTENT = "auth/payment-capture"

    const val CONFIRM_SUBSCRIPTION_INTENT = "api/ministra/incompleteSubscription"

    const val PAYMENT_INTENT = "auth/payment-intent"

    /**
     * The stripe/ and auth/ paths use prefixes other than api/, yet resolve against the same base
     * URL as the rest.
     */
    const val ADD_CARD = "stripe/addCard"

    const val DEFAULT_CARD = "stripe/updateCustomer"

    const val UDPATE_CARD = "stripe/updateCard"

    const val DELETE_CARD = "stripe/deleteCard"

    const val LIST_CARD = "stripe/getCards"

    const val CUSTOMER_DETAIL = "stripe/getCustomer"


    const val EPHEMERAL_KEY = "api/ministra/getEmpericalKey"

    const val CHECK_FOR_UPDATE = "api/ministra/getLatestBuild"

    const val LOGIN = "api/login"

    const val LOGOUT = "api/logout"

    const val REGISTER = "api/register"

    const val VERIFY_CODE = "api/verify_otp"

    const val VERIFY_AND_LOGIN = "api/verify_otp_lgn"

    const val GET_PROFILE = "api/profile"

    /**
     * Equal to FORGOT_PASSWORD, so resending a code and requesting a password reset reach the same
     * path.
     */
    const val RESEND_CODE = "api/forget_pwd"

    const val FORGOT_PASSWORD = "api/forget_pwd"

    const val RESET_PASSWORD = "api/reset_pwd"

    const val CHANGE_PASSWORD = "api/change_pwd"

    const val CHECK_PASSWORD = "api/check_pwd"

    const val GET_PENDING_NOTIFICATION = "api/get_notifications"

    const val GET_PACKAGE_LIST = "api/ministra/packageList"

    const val TRANSACTION = "api/ministra/transactionList"

    const val GET_UPCOMINGS = "api/ministra/upcomingVideos"

    const val GET_TRENDINGS = "api/ministra/newtrendingVideos"

    const val GENRE_WISE_LIST = "api/ministra/genreWiseList"

    const val GET_MOST_VIEWED = "api/ministra/mostViewedVideos"

    /**
     * Used by both getVideoDetails and getSeasonEpisodes, which parse the reply as VideoData and
     * Season respectively.
     */
    const val VIDEO_DETAILS = "api/ministra/videoDetails"

    const val VIDEO_GENRES = "api/ministra/genreList"

    const val FAVORITE_VIDEO_LIST = "api/ministra/genraWiseFavouriteList"

    const val ADD_FAVOURITE = "api/ministra/addFavourite"

    const val REMOVE_FAVOURITE = "api/ministra/removeFavourite"

    const val GET_TOP_SERIES = "api/ministra/topSeriesVideos"

    const val ADD_VIDEO_WATCH = "api/ministra/addVideoCounter"

    /**
     * Holds the same string as PLAYLIST_HISTORY, so either name leads to the same endpoint.
     */
    const val ADD_PLAYLIST_HISTORY = "api/ministra/addPlaylistHistory"

    const val REPORT_ISSUE = "api/ministra/reportAnIssue"

    const val URL_HISTORY = "api/ministra/addUrlHistory"

    const val LIVE_TV_CHANNELS = "api/ministra/livetvChannels"

    const val TV_GENRES = "api/ministra/iptvGenrelist"

    const val TV_CHANNELS = "api/ministra/genreWiseIptvList"

    const val ADD_TV_WATCH = "api/ministra/addTvCounter"

    const val CANCEL_RENEWAL = "api/ministra/cancelSubscription"

    const val GET_DASHBOARD_CATEGORY_DATA = "api/ministra/getMovieSeriesByGenreId"

    const val FAVORITE_CHANNEL_LIST = "api/ministra/iptvGenraWiseFavList"

    const val GET_CHANNEL_DATA = "api/ministra/iptvAlbumDetails"

    const val GET_TOP_CHANNELS = "api/ministra/mostViewedChannel"

    const val GET_FLUSSONIC_TOKEN = "api/ministra/generateFlussonicToken"

    const val LAST_EPISODE_DATA = "api/ministra/getLastPlayedEpisodeData"

    const val UPDATE_WATCH_TIME = "api/ministra/addVideoWatchHistory"

    const val READ_NOTIFICATION = "api/read_notifications"

    const val UPDATE_FCM_TOKEN = "api/device_token_update"

    /**
     * Used by both sendRequestContent and getRequestContent, which differ only in the response
     * type they parse.
     */
    const val GET_REQUEST_CONTENT_DATA = "api/ministra/requestMediaContent"

    const val PLAYLIST_HISTORY = "api/ministra/addPlaylistHistory"
}
