package com.evmemex.urenox.network

import com.evmemex.urenox.Controller
import com.evmemex.urenox.enumuration.AppPlayer
import com.evmemex.urenox.enumuration.GenresType
import com.evmemex.urenox.launcher.LauncherUtils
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
import com.evmemex.urenox.model.User
import com.evmemex.urenox.model.YearModel
import com.evmemex.urenox.model.videoresponse.Season
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.payment.AbstractCallback
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.LocaleHelper
import com.evmemex.urenox.utility.Utils
import com.evmemex.urenox.utility.isNumber
import com.evmemex.urenox.viewmodel.RefreshDataObserver
import com.evmemex.urenox.viewmodel.RefreshVideoList
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A utility object for making API calls related to user authentication, user data, video listing, and more.
 * This class uses Retrofit to make network requests and handle the responses asynchronously.
 */
object NetworkCall {

    /**
     * Logs in a user by sending a request to the login API endpoint.
     * @param param A [HashMap] containing the login credentials.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun login(
        param: HashMap<String, Any>,
        callback: BaseResponseListener<ObjectBaseModel<User>>
    ) {
        // This overwrites any lang_code the caller already put in param, and the map is mutated in
        // place. Every Retrofit call here uses ?.enqueue, so a null Call from apiService sends
        // nothing and the callback never fires.
        param["lang_code"] = LocaleHelper.getLanguage(Controller.instance)
        RetroClient.apiService.login(param)?.enqueue(callback)
    }

    /**
     * Registers a new user by sending a request to the register API endpoint.
     * @param param A [HashMap] containing the registration details.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun register(param: HashMap<String, Any>, callback: BaseResponseListener<BaseModel>) {
        param["lang_code"] = LocaleHelper.getLanguage(Controller.instance)
        RetroClient.apiService.register(param)?.enqueue(callback)
    }

    /**
     * Verifies a code by either verifying the code alone or verifying and logging in the user.
     * @param isOnlyVerify A boolean indicating whether to only verify the code or also log in.
     * @param param A [HashMap] containing the verification code and any other necessary parameters.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun verifyCode(
        isOnlyVerify: Boolean,
        param: HashMap<String, Any>,
        callback: BaseResponseListener<ObjectBaseModel<User>>
    ) {
        param["lang_code"] = LocaleHelper.getLanguage(Controller.instance)
        if (isOnlyVerify) {
            RetroClient.apiService.verifyCode(param)?.enqueue(callback)
        } else {
            RetroClient.apiService.verifyAndLogin(param)?.enqueue(callback)
        }
    }

    /**
     * Resends a verification code to the user.
     * @param param A [HashMap] containing the necessary parameters to resend the code.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun resendCode(param: HashMap<String, Any>, callback: BaseResponseListener<BaseModel>) {
        param["lang_code"] = LocaleHelper.getLanguage(Controller.instance)
        RetroClient.apiService.resendCode(param)?.enqueue(callback)
    }

    /**
     * Logs out the current user by sending a request to the logout API endpoint.
     * @param param A [HashMap] that receives the language code; the logout request itself carries no parameters.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun logout(param: HashMap<String, Any>, callback: BaseResponseListener<BaseModel>) {
        param["lang_code"] = LocaleHelper.getLanguage(Controller.instance)
        // The logout request takes no map, so only param's lang_code entry changes. Nothing from
        // param reaches the server.
        RetroClient.apiService.logout()?.enqueue(callback)
    }

    /**
     * Sends a request to initiate a password recovery process.
     * @param param A [HashMap] containing the necessary information to initiate password recovery.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun forgotPassword(param: HashMap<String, Any>, callback: BaseResponseListener<BaseModel>) {
        param["lang_code"] = LocaleHelper.getLanguage(Controller.instance)
        RetroClient.apiService.forgotPassword(param)?.enqueue(callback)
    }


    /**
     * Resets the password using the provided parameters.
     * @param param A [HashMap] containing the necessary information for password reset.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun resetPassword(param: HashMap<String, Any>, callback: BaseResponseListener<BaseModel>) {
        param["lang_code"] = LocaleHelper.getLanguage(Controller.instance)
        RetroClient.apiService.resetPassword(param)?.enqueue(callback)
    }

    /**
     * Fetches the current user's profile information from the server.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getProfile(callback: BaseResponseListener<ObjectBaseModel<User>>) {
        // The language map is built but not sent with the profile request
        HashMap<String, Any>().apply {
            // The map is discarded right after it is built, so the language code has no effect on
            // this request.
            this["lang_code"] = LocaleHelper.getLanguage(Controller.instance)
        }
        RetroClient.apiService.getProfile()?.enqueue(
            callback
        )
    }

    /**
     * Updates the FCM (Firebase Cloud Messaging) token for the current user.
     * @param param A [HashMap] containing the FCM token and any other necessary parameters.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun updateFcmToken(
        param: HashMap<String, Any>,
        callback: BaseResponseListener<BaseModel>
    ) {
        param["lang_code"] = LocaleHelper.getLanguage(Controller.instance)
        RetroClient.apiService.updateFcmToken(param)?.enqueue(callback)
    }

    /**
     * Changes the user's password.
     * @param param A [HashMap] containing the necessary information to change the password.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun changePassword(
        param: HashMap<String, Any>,
        callback: BaseResponseListener<BaseModel>
    ) {
        param["lang_code"] = LocaleHelper.getLanguage(Controller.instance)
        RetroClient.apiService.changePassword(param)?.enqueue(callback)
    }
    /**
     * Checks the user's password.
     * @param param A [HashMap] containing the necessary information to check the password.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun checkPassword(
        param: HashMap<String, Any>,
        callback: BaseResponseListener<BaseModel>) {
        // Unlike the other account calls, no lang_code is added here, so param is sent exactly as
        // given.
        RetroClient.apiService.checkPassword(param)?.enqueue(callback)
    }


    /**
     * Fetches data for the dashboard.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun dashboardApi(callback: BaseResponseListener<ObjectBaseModel<DashboardData>>) {
        HashMap<String, Any>().apply {
            this["order_by"] = hashMapOf("rating" to "DESC")
            this["select"] = ApiSelection.DASHBOARD_DATA
            // The content type is read each time the map is built, so a change to the adult
            // content setting applies from the next request on.
            this["suitable_for"] = AdultContentManager.getContentType().value
            this["is_video_language_url"] = true
        }.apply {
            RetroClient.apiService.getDashboardApi(this)?.enqueue(callback)
        }
    }

    /**
     * Fetches data for the dashboard slider from the trending endpoint.
     *
     */
    fun dashboardSliderApi(callback: Callback<ListBaseModel<VideoData>>) {
        HashMap<String, Any>().apply {
            // The slider sends only this flag, with no select or suitable_for, to the same
            // trending endpoint that getDashboardMoreVideos filters.
            this["is_video_language_url"] = true
        }.apply {
            RetroClient.apiService.getTrendings(this)?.enqueue(callback)
        }
    }

    /**
     * Fetches a list of movies or TV series based on genres.
     * @param param A [HashMap] containing the parameters to filter the data.
     * @param orderBy Sorting criteria for the results.
     * @param filter Filtering criteria to narrow down the results.
     * @param type The type of genre list to fetch.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun genreWiseList(
        param: HashMap<String, Any>,
        orderBy: Any?,
        filter: Any?,
        type: GenresType?,
        callback: BaseResponseListener<ListBaseModel<VideoData>>
    ) {
        // A null orderBy or filter leaves any existing value for that key in param untouched
        // rather than removing it.
        orderBy?.let {
            param["order_by"] = it
        }
        filter?.let {
            param["filters"] = it
        }
        // These keys are written into the caller's own map. If the map is reused, keys such as
        // recently_added or filters from an earlier call stay in it.
        param.apply {
            this["select"] = ApiSelection.LIST_SELECTION
            // A null type is sent as the OTHER value.
            this["type"] = type?.value ?: GenresType.OTHER.value
            this["suitable_for"] = AdultContentManager.getContentType().value
            if (type == GenresType.RECENTLY_ADDED) {
                this["recently_added"] = "1"
            }
            this["is_video_language_url"] = true
        }
        // FAVORITE goes to the favourite endpoint with the same parameters. Every other type,
        // including null, uses the genre list endpoint.
        if (type == GenresType.FAVORITE) {
            RetroClient.apiService.favoriteVideoList(param)?.enqueue(
                callback
            )
        } else {
            RetroClient.apiService.genreWiseList(param)?.enqueue(
                callback
            )
        }

    }

    /**
     * Fetches a list of genres available for movies or TV series.
     * @param isMovie A boolean flag to determine if the genres are for movies (true) or series (false).
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getVideoGenresList(
        isMovie: Boolean,
        callback: BaseResponseListener<ListObjectBaseModel<String, Genre>>
    ) {
        val params = HashMap<String, Any>()
        // is_movie is sent as the string "1" or "0" here. The dashboard calls send it as an Int.
        params["is_movie"] = if (isMovie) "1" else "0"
        RetroClient.apiService.getGenresList(params)?.enqueue(callback)
    }


    /**
     * Fetches detailed information about a specific video (movie or series).
     * @param videoId The ID of the video (movie or series).
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getVideoDetails(
        videoId: String,
        callback: BaseResponseListener<ListBaseModel<VideoData>>
    ) {
        HashMap<String, Any>().apply {
            this["id"] = videoId
            this["select"] = ApiSelection.SERIES_DETAILS_SELECTION
            // nolimit is sent as the Int 1 alongside the ID lookup.
            this["nolimit"] = 1
            this["is_video_language_url"] = true
            this["suitable_for"] = AdultContentManager.getContentType().value
        }.apply {
            RetroClient.apiService.getVideoDetails(this)?.enqueue(callback)
        }
    }


    /**
     * Updates the watch time for a specific video (movie or episode).
     * Nothing is sent unless the stop time lies between 2000 and the total duration.
     *
     * @param videoId The ID of the video being watched.
     * @param isMovie A boolean indicating whether the video is a movie (`true`) or part of a series (`false`).
     * @param stopTime The time when the user stopped watching the video.
     * @param total_duration The total duration of the video.
     * @param season_id (Optional) The season ID of the video (only for TV series), default is an empty string.
     * @param series_id (Optional) The series ID of the video (only for TV series), default is an empty string.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun updateWatchTime(
        videoId: String,
        isMovie: Boolean,
        stopTime: Long,
        total_duration: Long,
        season_id: String = "",
        series_id: String = "",
        callback: BaseResponseListener<BaseModel>
    ) {
        // The range is inclusive at both ends, so a stop time of exactly 2000 or exactly the total
        // duration is sent. A stop time under 2000, or any total duration under 2000, sends
        // nothing at all: no request, no refresh flags and no callback.
        if (stopTime in 2000..total_duration) {
            // This flag is raised before the request is even built, so observers react whether or
            // not the server later accepts the update.
            RefreshVideoList.value = true
            HashMap<String, Any>().apply {
                this["videoid"] = videoId
                this["is_movie"] = if (isMovie) "1" else "0"
                // Within the last 15000 of the video counts as fully watched
                this["stop_time"] = if (stopTime >= total_duration - 15000) {
                    total_duration
                } else {
                    stopTime
                }
                this["total_duration"] = total_duration
                // For a movie, the season and series IDs are always blanked, even when the caller
                // passes values.
                this["season_id"] = if (isMovie) "" else season_id
                this["series_id"] = if (isMovie) "" else series_id
            }.apply {
                // This is set before the request is enqueued and does not wait for the response,
                // so it fires even if the call later fails.
                RefreshDataObserver.value = true
                RetroClient.apiService.updateWatchTime(this)?.enqueue(callback)
            }
        }

    }


    /**
     * Fetches the episodes of a video for the given season and episode number.
     *
     * @param videoId The ID of the video whose episodes are fetched.
     * @param seasonId The season used as a filter.
     * @param episodeNumber The episode number used as a filter.
     * @param pageNumber The page number for pagination.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getSeasonEpisodes(
        videoId: String?,
        seasonId: String?,
        episodeNumber: String?,
        pageNumber: Int,
        callback: BaseResponseListener<ListBaseModel<Season>>
    ) {
        // The map allows null values, so a null videoId, seasonId or episodeNumber is put into the
        // request as null rather than left out.
        HashMap<String, Any?>().apply {
            this["id"] = videoId
            this["filters"] = hashMapOf("season" to seasonId, "episode_number" to episodeNumber)
            // This select list is fixed here rather than taken from ApiSelection, unlike the other
            // list calls.
            this["select"] = listOf("video", "is_flussonic", "flussonic_stream_name")
            this["order_by"] = hashMapOf("video" to "ASC")
            this["pageNumber"] = pageNumber
            this["is_video_language_url"] = true
        }.apply {
            RetroClient.apiService.getSeasonEpisodes(this)?.enqueue(callback)
        }

    }

    /**
     * Fetches a list of TV genres.
     *
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getTvGenres(callback: BaseResponseListener<ListObjectBaseModel<String, Genre>>) {
        RetroClient.apiService.getTvGenres()?.enqueue(callback)
    }


    /**
     * Fetches the details of a specific TV channel.
     *
     * @param channelID The ID of the TV channel to fetch data for.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getChannelData(
        channelID: String,
        callback: BaseResponseListener<ListBaseModel<ChannelData>>
    ) {
        HashMap<String, Any>().apply {
            this["id"] = channelID
            this["suitable_for"] = AdultContentManager.getContentType().value
            this["is_video_language_url"] = true
        }.apply {
            RetroClient.apiService.getChannelData(this)?.enqueue(callback)
        }

    }


    /**
     * Fetches a list of TV channels based on the selected genre, page, sorting, and optional search query.
     *
     * @param genre The selected genre of channels, represented by a [Genre] object.
     * @param pageNumber The current page number to load for paginated results.
     * @param orderByParam A map of sort parameters and their sort direction.
     * @param searchKey An optional search query to filter channels by name or number.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getChannelList(
        genre: Genre?,
        pageNumber: Int,
        orderByParam: HashMap<String, String>,
        searchKey: String?,
        callback: BaseResponseListener<ListBaseModel<ChannelData>>
    ) {
        val type = genre?.genresType
        // The plain let, with no ?., also runs when genre or its id is null. A null genre, a null
        // id and an empty id all become "0".
        val id = genre?.id.let {
            if (it.isNullOrEmpty()) "0" else it
        }
        HashMap<String, Any>().apply {
            this["id"] = id
            this["pageNumber"] = pageNumber
            this["order_by"] = orderByParam
            this["select"] = ApiSelection.CHANNEL_LIST_SELECTION
            this["suitable_for"] = AdultContentManager.getContentType().value
            searchKey?.let {
                // Check if search query is a number to filter by number, otherwise filter by name
                if (it.isNotEmpty()) {
                    // isNumber decides the key. Numeric input filters on channel number, and
                    // anything else filters on name.
                    this["filters"] = if (isNumber(it)) {
                        hashMapOf("number" to it)
                    } else {
                        hashMapOf("name" to it)
                    }
                }
            }

        }.apply {
            // The endpoint is picked from the genre's type. A null genre has a null type and falls
            // through to the general channel list.
            when (type) {
                GenresType.FAVORITE -> {
                    RetroClient.apiService.favoriteChannelList(this)?.enqueue(
                        callback
                    )

                }

                GenresType.TOP_CHANNEL -> RetroClient.apiService.getTopChannels(this)?.enqueue(
                    callback
                )

                else -> RetroClient.apiService.getTvChannels(this)?.enqueue(callback)

            }
        }


    }

    /**
     * Marks a video or channel as a favorite or removes it from the favorites list.
     *
     * @param id The ID of the video or channel.
     * @param is_favorite A boolean value indicating whether to add or remove from favorites.
     * @param isVideo A boolean value indicating whether the item is a video or a channel.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun favourite(
        id: String,
        is_favorite: Boolean,
        isVideo: Boolean,
        callback: BaseResponseListener<BaseModel>
    ) {
        val params = HashMap<String, Any>().apply {
            // The key name alone tells the server the item kind: videoid for a video and iptvid
            // for a channel.
            if (isVideo) this["videoid"] = id else this["iptvid"] = id
        }

        // true adds the item to favourites and false removes it; both directions send the same
        // single-key map.
        if (is_favorite) {
            RetroClient.apiService.addFavourite(params)?.enqueue(callback)
        } else {
            RetroClient.apiService.removeFavourite(params)?.enqueue(callback)
        }
    }

    /**
     * Fetches a list of available packages based on the given parameters.
     *
     * @param param A [HashMap] containing the necessary request parameters.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getPackageList(
        param: HashMap<String, Any>,
        callback: BaseResponseListener<ListBaseModel<PackageModel>>
    ) {
        RetroClient.apiService.getPackageList(param)?.enqueue(callback)

    }

    /**
     * Fetches the current address through the secondary API service.
     *
     * @param callback An [AbstractCallback] to handle the asynchronous response or failure.
     * This callback is invoked with a [ResponseBody] containing the current address information.
     *
     */
    fun getCurrentAddress(callback: AbstractCallback<ResponseBody>) {
        // otherApiService returns a non-null Call, so this request is always enqueued.
        RetroClient.otherApiService.getCurrentAddress().enqueue(callback)
    }

    /**
     * Fetches more videos based on the specified type and page number.
     *
     * @param pageNumber The page number for pagination.
     * @param type The type of videos to fetch (e.g., upcoming, trending, most viewed).
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getDashboardMoreVideos(
        pageNumber: Int,
        type: Int,
        callback: BaseResponseListener<ListBaseModel<VideoData>>
    ) {
        HashMap<String, Any>().apply {
            this["pageNumber"] = pageNumber
            this["select"] = ApiSelection.DASHBOARD_DATA
            this["suitable_for"] = AdultContentManager.getContentType().value
        }.apply {
            // Only types 1, 2, 3, 4, 6 and 8 are handled. Any other value enqueues nothing, so the
            // callback is never invoked, and the caller must not wait on it.
            when (type) {
                1 -> RetroClient.apiService.getUpComings(this)
                    ?.enqueue(callback)

                2 -> {
                    // The is_movie filter is added after the shared keys. Type 2 asks the trending
                    // endpoint for movies with 1, and type 3 asks it for series with 0.
                    this["filters"] = hashMapOf("is_movie" to 1)
                    RetroClient.apiService.getTrendings(this)?.enqueue(callback)

                }

                3 -> {
                    this["filters"] = hashMapOf("is_movie" to 0)
                    RetroClient.apiService.getTrendings(this)?.enqueue(callback)

                }

                4 -> RetroClient.apiService.getMostViewed(this)
                    ?.enqueue(callback)

                6 -> {
                    // The favourite endpoint gets id 0 here, with is_movie 1 for movies. Type 8
                    // sends the same request with is_movie 0 for series.
                    this["id"] = 0
                    this["filters"] = hashMapOf("is_movie" to 1)
                    RetroClient.apiService.favoriteVideoList(this)?.enqueue(callback)

                }

                8 -> {
                    this["id"] = 0
                    this["filters"] = hashMapOf("is_movie" to 0)
                    RetroClient.apiService.favoriteVideoList(this)?.enqueue(callback)

                }
            }
        }
    }

    /**
     * Fetches a list of top or favourite TV channels.
     *
     * @param pageNumber The page number for pagination.
     * @param type The desired category of channels: 5 for top channels, 9 for favourites.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getTopChannels(
        pageNumber: Int,
        type: Int,
        callback: BaseResponseListener<ListBaseModel<ChannelData>>
    ) {
        HashMap<String, Any>().apply {
            // The top and favourite channel endpoints are both given id 0 with the page number.
            this["id"] = 0
            this["pageNumber"] = pageNumber
            this["select"] = ApiSelection.CHANNEL_LIST_SELECTION
            this["suitable_for"] = AdultContentManager.getContentType().value

        }.apply {
            // Only 5 (top) and 9 (favourite) are handled. Any other type sends nothing and leaves
            // the callback uncalled.
            when (type) {
                5 -> RetroClient.apiService.getTopChannels(this)?.enqueue(callback)

                9 -> RetroClient.apiService.favoriteChannelList(this)?.enqueue(
                    callback
                )
            }
        }
    }

    /**
     * Checks if a new version of the app is available.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun checkForUpdate(callback: BaseResponseListener<ObjectBaseModel<AppUpdateModel>>) {
        HashMap<String, Any>().apply {
            // The platform is fixed to "android" and no version is added here.
            this["platform"] = "android"
        }.apply {
            RetroClient.apiService.checkForUpdate(this)
                ?.enqueue(callback)
        }
    }

    /**
     * Fetches a list of notifications.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getNotifications(callback: BaseResponseListener<ListBaseModel<NotificationInfo>>) {
        HashMap<String, Any>().apply {
            // The device ID is taken fresh from Utils on each call, so notifications are requested
            // per device rather than per account.
            this["device_id"] = Utils.getUniquePsuedoID()
        }.apply {
            RetroClient.apiService.getNotifications(this)
                ?.enqueue(callback)
        }
    }

    /**
     * Marks a list of notifications as read by their IDs.
     * @param readIds A list of notification IDs to be marked as read.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun readNotification(readIds: List<String?>, callback: BaseResponseListener<BaseModel>) {
        HashMap<String, Any>().apply {
            // The whole list goes under one key, and an empty list still sends a request.
            this["notification_id"] = readIds
        }.apply {
            RetroClient.apiService.readNotification(this)
                ?.enqueue(callback)
        }
    }


    /**
     * Updates the online status of a user.
     * @param isOnline A boolean representing whether the user is online (true) or offline (false).
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun updateUserStatus(isOnline: Boolean, callback: BaseResponseListener<BaseModel>) {
        HashMap<String, Any>().apply {
            // Status is sent as the Int 1 or 0, not as a boolean.
            this["status"] = if (isOnline) 1 else 0
        }.apply {
            RetroClient.apiService.updateUserStatus(this)
                ?.enqueue(callback)
        }
    }

    /**
     * Fetches the list of years.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun getYears(callback: BaseResponseListener<ObjectBaseModel<YearModel>>) {
        RetroClient.apiService.getYears()
            ?.enqueue(callback)
    }


    /**
     * Adds a watch count to a specific TV channel.
     * @param channelId The ID of the TV channel.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun addTvWatchCount(channelId: String?, callback: BaseResponseListener<BaseModel>) {
        HashMap<String, Any?>().apply {
            // A null channelId is put into the map as null, and the request is still sent.
            this["id"] = channelId
        }.apply {
            RetroClient.apiService.addTvWatchCount(this)
                ?.enqueue(callback)
        }
    }

    /**
     * Adds a watch count to a specific video.
     * @param videoId The ID of the video.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun addVideoWatchCount(videoId: String?, callback: BaseResponseListener<BaseModel>) {
        HashMap<String, Any?>().apply {
            this["video_id"] = videoId
        }.apply {
            RetroClient.apiService.addVideoWatchCount(this)
                ?.enqueue(callback)
        }
    }


    /**
     * Adds a channel to a user's playlist history.
     * @param channelId The ID of the channel.
     * @param stopTime The time at which the user stopped watching the channel.
     * @param playListId The ID of the playlist to which this history is associated.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun addPlaylistHistory(
        channelId: Int?,
        stopTime: Long?,
        playListId: Int?,
        callback: BaseResponseListener<BaseModel>,
    ) {
        HashMap<String, Any?>().apply {
            // Any of the three values may be null and is sent as null. Compare playlistHistory,
            // which takes non-null values and a String stop time.
            this["channel_id"] = channelId
            this["stop_time"] = stopTime
            this["playlist_id"] = playListId
        }.apply {

            RetroClient.apiService.addPlaylistHistory(this)
                ?.enqueue(callback)
        }
    }

    /**
     * Syncs user data with the server.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun syncData(callback: BaseResponseListener<ObjectBaseModel<SyncDataResponse>>) {
        RetroClient.apiService.syncData()
            ?.enqueue(callback)
    }

    /**
     * Sends the auto start, default player and default language settings to the server.
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun updateSyncStatus(callback: BaseResponseListener<ObjectBaseModel<SyncDataResponse>>) {
        HashMap<String, Any>().apply {
            // Enabled auto start sends 1 and disabled sends 0, as syncData reads auto_start back.
            this["auto_start"] = if (LauncherUtils.isAutoStartupEnable()) 1 else 0
            this["default_player"] =
                when (AppHelper.getDefaultPlayer()) {
                    AppPlayer.VLC -> "VLC player"
                    AppPlayer.EXOPLAYER -> "EXO player"
                }
            // Only "es" maps to spanish. Every other language code, including an unknown one, is
            // reported as english.
            this["default_language"] =
                if (LocaleHelper.getLanguage(Controller.instance) == "es") {
                    "spanish"
                } else
                    "english"
        }.apply {
            RetroClient.apiService.updateSyncData(this)
                ?.enqueue(callback)
        }
    }


    /**
     * Create a password for adult content
     * @param loginPass The login password
     * @param password The password
     * @param confirmPass The confirmation password
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun createPasswordForAdultContent(loginPass: String, password: String, confirmPass: String, callback: BaseResponseListener<BaseModel>) {
        HashMap<String, Any>().apply {
            this["login_password"] = loginPass
            this["adult_password"] = password
            // All three values go to the server as given, and no comparison is made on this side.
            this["confirm_adult_password"] = confirmPass
        }.apply {
            RetroClient.apiService.createPassForAdult(this)?.enqueue(callback)
        }
    }


    /**
     * Change password for adult content
     * @param oldPass The old password
     * @param password The new password (not sent)
     * @param confirmPass The confirmed new password, sent as the new password
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun changePasswordForAdultContent(oldPass: String, password: String, confirmPass: String, callback: BaseResponseListener<BaseModel>
    ) {
        HashMap<String, Any>().apply {
            this["adult_password"] = oldPass
            // Only oldPass and confirmPass are sent. Any check that password equals confirmPass
            // has to happen before this call.
            this["new_adult_password"] = confirmPass
        }.apply {
            RetroClient.apiService.updatePassForAdult(this)?.enqueue(callback)
        }
    }


    /**
     * Verify password for adult content
     * @param adult_password The password for adult content
     * @param callback An object that implements the [BaseResponseListener] interface to handle the response or error.
     */
    fun verifyPasswordForAdultContent(adult_password: String, callback: BaseResponseListener<BaseModel>
    ) {
        HashMap<String, Any>().apply {
            this["adult_password"] = adult_password
        }.apply {
            RetroClient.apiService.verifyPassForAdult(this)?.enqueue(callback)
        }
    }

    /**
     * Retrieves the last episode data for a specific series.
     *
     * This method initiates an API request to fetch the most recent episode
     * information for a given series ID.
     *
     * @param series_id The unique identifier of the series for which
     * to fetch the last episode data.
     * @param callback A [BaseResponseListener] to handle the asynchronous
     * response or failure.
     *
     * The callback will be invoked with an [ObjectBaseModel] containing
     * the last episode data if the API call is successful, or an appropriate
     * error if the call fails.
     *
     */
    fun getLastEpisodeData(
        series_id: String, callback: BaseResponseListener<ObjectBaseModel<LastEpisodeData>>
    ) {
        HashMap<String, Any>().apply {
            this["series_id"] = series_id
        }.apply {
            RetroClient.apiService.getLastEpisodeData(this)?.enqueue(callback)
        }
    }

    /**
     * Reports an issue with a specific media content.
     *
     * The media ID, the type of issue and the type of media are sent with the report.
     *
     * @param media_id The unique identifier of the media item being reported.
     * @param type The type of issue or report being filed.
     * @param media_type The type of the media being reported.
     * @param callback The callback to handle the response from the API.
     */
    fun reportVideoContent(
        media_id: Int, type: String, media_type: String,
        callback: BaseResponseListener<BaseModel>
    ) {
        HashMap<String, Any>().apply {
            this["media_id"] = media_id
            this["type"] = type
            this["media_type"] = media_type
        }.apply {
            RetroClient.apiService.reportIssue(this)?.enqueue(callback)
        }
    }


    /**
     * Updates the user's preference.
     *
     * @param preference The new user preference.
     * @param callback The callback to handle the response from the API.
     */
    fun updatePreference(preference: String, callback: BaseResponseListener<BaseModel>) {
        HashMap<String, Any>().apply {
            this["user_preference"] = preference
        }.apply {
            RetroClient.apiService.updatePreference(this)?.enqueue(callback)
        }
    }

    /**
     * Sends the given channel ID to the update-channel endpoint.
     *
     * @param channelID The unique identifier of the channel.
     * @param callback The callback to handle the response from the API.
     */
    fun updateChannel(channelID: String, callback: BaseResponseListener<BaseModel>) {
        HashMap<String, Any>().apply {
            this["channel_id"] = channelID
        }.apply {
            RetroClient.apiService.updateChannel(this)?.enqueue(callback)
        }
    }

    /**
     * Saves the URL of a specific channel to the user's history.
     *
     * This method tracks the URL of a channel accessed by the user.
     *
     * @param channelID The unique identifier of the channel.
     * @param url The URL of the channel being added to the history.
     * @param callback The callback to handle the response from the API.
     */
    fun urlHistory(channelID: String, url: String, callback: BaseResponseListener<BaseModel>) {
        HashMap<String, Any>().apply {
            this["channel_id"] = channelID
            this["url"] = url
        }.apply {
            RetroClient.apiService.urlHistory(this)?.enqueue(callback)
        }
    }

    /**
     * Adds a channel to the user's watch history in a playlist.
     *
     * This method adds a channel to the user's playlist history, including information about
     * when the user stopped watching.
     *
     * @param channelID The unique identifier of the channel being added to the playlist.
     * @param stopTime The time when the user stopped watching.
     * @param playListId The ID of the playlist to which the channel is added.
     * @param callback The callback to handle the response from the API.
     */
    fun playlistHistory(
        channelID: String, stopTime: String, playListId: Int,
        callback: BaseResponseListener<BaseModel>
    ) {
        HashMap<String, Any>().apply {
            this["channel_id"] = channelID
            this["stop_time"] = stopTime
            this["playlist_id"] = playListId
        }.apply {
            RetroClient.apiService.playlistHistory(this)?.enqueue(callback)
        }
    }


    /**
     * Fetches the Flussonic stream URL based on the provided parameters.
     *
     * This method makes a network request to retrieve the Flussonic stream URL using the provided
     * URL and stream name. If the request succeeds, the function is invoked with the Flussonic
     * stream URL, or an empty string when none is returned. If the request fails, it is invoked
     * with an empty string.
     *
     * @param url The URL sent with the token request.
     * @param ipaddress The IP address of the client; it is not sent with the request.
     * @param streamName The name of the stream to fetch.
     * @param function The function receiving the stream URL.
     */
    fun getFlussonicData(
        url: String, ipaddress: String, streamName: String,
        function: (String) -> Unit
    ) {
        HashMap<String, Any>().apply {
            this["url"] = url
            this["stream_name"] = streamName
        }.apply {
            RetroClient.apiService.getFlussonicToken(this)
                ?.enqueue(object : Callback<FlussonicData> {
                    override fun onResponse(
                        call: Call<FlussonicData>,
                        response: Response<FlussonicData>
                    ) {
                        // An unsuccessful HTTP status and a transport failure both call function
                        // with "".
                        if (response.isSuccessful) {
                            val data = response.body()
                            // A missing body, data object or URL all collapse to "", so an empty
                            // string is the only "no stream" signal the caller sees.
                            function(
                                data?.data?.flussonic_url ?: ""
                            )
                        } else {
                            function("")
                        }
                    }

                    override fun onFailure(call: Call<FlussonicData>, t: Throwable) {
                        function("")
                    }
                })
        }
    }


    /**
     * Fetches the content requested by a user.
     *
     * This method sends a request to the server to get details about the content requested by a user.
     * It includes information about the source of the content, its source ID, and whether it is
     * a movie or another type of content.
     *
     * @param sourceID The ID of the source content being requested.
     * @param sourceFrom The source from which the content is being fetched.
     * @param isMovie A flag indicating if the content requested is a movie.
     * @param callback The callback to handle the response from the API.
     */
    fun getRequestContentData(
        sourceID: String,
        sourceFrom: String,
        isMovie: Int,
        callback: BaseResponseListener<ObjectBaseModel<RequestContent>>
    ) {
        HashMap<String, Any>().apply {
            this["source_id"] = sourceID
            this["source_from"] = sourceFrom
            this["is_movie"] = isMovie
        }.apply {
            RetroClient.apiService.getRequestContent(this)?.enqueue(callback)
        }
    }

    /**
     * Fetches data from the dashboard category API.
     *
     * This method sends a network request to retrieve data for a specified genre and content type
     * (movie or series). The results are filtered by the current adult content settings and
     * returned via the callback.
     *
     * @param genreID The ID of the genre for which to fetch data.
     * @param isMovie The type of content to fetch, sent as `is_movie`.
     * @param callback A callback to handle the response from the API, which contains the fetched data or error information.
     */
    fun getDashboardCategoryData(
        genreID: Int,
        isMovie: Int,
        callback: BaseResponseListener<ListBaseModel<VideoData>>
    ) {
        HashMap<String, Any>().apply {
            this["genre_id"] = genreID
            this["is_movie"] = isMovie
            this["suitable_for"] = AdultContentManager.getContentType().value
        }.apply {
            RetroClient.apiService.getDashboardCategoryData(this)?.enqueue(callback)
        }
    }


    /**
     * Sends a request to save content for a user.
     *
     * It sends the source of the content, the type of content, and `is_save` set to true.
     * The result of the save action is returned via the callback.
     *
     * @param sourceID The ID of the source content to be saved.
     * @param sourceFrom The source from which the content originates.
     * @param isMovie A flag indicating whether the content is a movie (1) or not (0).
     * @param callback A callback to handle the response from the API, which indicates whether the save operation was successful or not.
     */
    fun sendRequestContentData(
        sourceID: String,
        sourceFrom: String,
        isMovie: Int,
        callback: BaseResponseListener<BaseModel>
    ) {
        HashMap<String, Any>().apply {
            this["source_id"] = sourceID
            this["source_from"] = sourceFrom
            this["is_movie"] = isMovie
            // Apart from is_save, this sends the same three keys as getRequestContentData, to the
            // same endpoint.
            this["is_save"] = true
        }.apply {
            RetroClient.apiService.sendRequestContent(this)?.enqueue(callback)
        }
    }

}
