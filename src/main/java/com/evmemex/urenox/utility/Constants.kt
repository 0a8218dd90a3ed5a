/*
 * Collects compile-time constants shared across the app: intent extra keys, broadcast action
 * names, content type labels, player quality keys and a few timing and UI values. Because each is
 * a const val, its value is inlined where used, so a change only takes effect in code compiled
 * against the new value. Keys are matched as exact strings, so the code that sends an extra or
 * action and the code that reads it must use the same constant.
 */
package com.evmemex.urenox.utility

object Constants {

    const val DASHBOARD = "dashboard"
    const val MOVIE = "movie"
    const val SEASONS = "seasons"
    const val EPISODES = "episodes"
    const val TYPE = "type"
    const val URL = "url"
    /**
     * As a line count this is 2147483647, so in practice it imposes no limit.
     */
    const val COLLAPSED_MAX_LINES = Int.MAX_VALUE
    /**
     * An ellipsis character followed by one space.
     */
    const val DEFAULT_ELLIPSIZED_TEXT = "\u2026 "
    /**
     * Long literals; the TV delay is twice the regular search delay.
     */
    const val SEARCH_REQUEST_DELAY = 1000L
    const val TV_SEARCH_REQUEST_DELAY = 2000L
    /**
     * Action names must stay distinct from each other, since receivers tell them apart by exact
     * string.
     */
    const val ACTION_VIDEO_TIME_UPDATE = "action_video_time_update"
    const val ACTION_NEW_NOTIFICATION = "action_new_notification"
    const val ACTION_FOR_BIDDEN_RESPONSE = "action_for_bidden_response"
    const val ACTION_FOR_BLOCKED = "action_for_blocked"
    const val ACTION_FAV_VIDEO_CHANGE = "action_fav_video_change"
    const val EMPTY_SPACE = " "
    const val EPISODE = "episode"
    const val LIVE_TV = "livetv"
    const val VIDEO = "video"
    const val DETAILS = "details"
    const val YOUTUBE_DOMAIN = "youtube.com"
    const val INTENT_EXTRA_ID = "intent_extra_id"
    const val LAST_DURATION_IGNORE = 15 * 1000  // 15 seconds
    const val READ_MORE = "Read more"
    const val READ_LESS = "Read less"
    const val VIDEO_TIME = "video_time"

    const val TEST_VIDEO_URL1 = "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/VolkswagenGTIReview.mp4"
    const val TEST_VIDEO_URL2 = "https://5b44cf20b0388.streamlock.net:8443/vod/smil:bbb.smil/playlist.m3u8"
    const val TEST_VIDEO_URL3 = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4"
    const val TEST_SUBTITLE_URL1 = "F:\\Hollywood\\Mission Impossible 5\\Mission Impossible - Rogue Nation (2015) (BluRay) (PC HD Full Movie).srt"

    //---------------------------------------------------Intent Extra key------------------------------------------------------------//
    const val INTENT_EXTRA_MEDIA_LIST = "intent_extra_media_list"
    const val INTENT_EXTRA_VIDEO_DATA = "intent_extra_video_data"
    const val INTENT_EXTRA_LAST_PLAYED_EP = "intent_extra_last_played_ep"
    const val INTENT_EXTRA_EMAIL = "intent_extra_email"
    const val INTENT_EXTRA_PASSWORD = "intent_extra_password"
    const val INTENT_EXTRA_OTP = "intent_extra_otp"
    const val INTENT_EXTRA_USER = "intent_extra_user"
    const val INTENT_EXTRA_BOOLEAN = "intent_extra_boolean"
    const val VIDEO_URL = "video_url"
    const val IS_FROM_CONTINUE_WATCHING = "isFromContinueWatching"
    const val IS_SERIES = "is_series"
    const val IS_PLAY_TRAILER = "is_play_trailer"

    //---------------------------------------------------Normal player--------------------------------------------------------------//
    const val SD_URL_PRIORITY = "sd_url_priority"
    const val HD_URL_PRIORITY = "hd_url_priority"
    const val FULL_HD_URL_PRIORITY = "full_hd_url_priority"
    const val U_HD_URL_PRIORITY = "u_hd_url_priority"
    const val REQUEST_CODE = "request_code"
    const val AUDIO = "audio"
    const val CHANNEL = "channel"
    /**
     * Holds live_tv, which differs from LIVE_TV (livetv), so the two are not interchangeable.
     */
    const val LIVE__TV = "live_tv"
    /**
     * Kept as full message text, so a comparison against it only matches that exact wording,
     * status code included.
     */
    const val FLUSSONIC_ERROR = "Response code: 403"
    const val DEFAULT_ANIM_DURATION = 450

    const val AUTO_SEARCH_CHANNEL = "autoSearchChannel"
    const val DEFAULT_LIVE_TV = "defaultLiveTv"
    const val CHANNEL_NUMBER = "channelNumber"
    const val CHANNEL_ID = "channelID"
    const val PLAYLIST = "playlist"

    const val IS_ONLY_VERIFY = "IS_ONLY_VERIFY"

    const val FROM_SPLASH = "fromSplash"
    const val LAST_WATCH_SEASON_ID = "lastWatchSeasonId"
}
