/*
 * Holds named lists of field-name strings in one singleton object, and the lists differ only in
 * which names they include. Each property is a mutable ArrayList built once, when the object is
 * first accessed. A caller that adds or removes entries therefore changes the list that every
 * later reader sees.
 */
package com.evmemex.urenox.network

object ApiSelection {


    /**
     * Mixes names that appear in the video lists (rating, is_movie) with names that appear in
     * CHANNEL_LIST_SELECTION (logo, number).
     */
    val DASHBOARD_DATA = arrayListOf("name", "image","cover_image","rating" ,"is_movie", "logo", "number")

    val LIST_SELECTION = arrayListOf(
        "name",
        "duration",
        "description",
        "image",
        "cover_image",
        "genre_id",
        "mediacertificateid",
        "director_id",
        "actor_id",
        "useragentid",
        "yearid",
        "language_id",
        "rating",
        "trailer",
        "countryid",
        "is_movie",
        "is_favourite",
        "date"
    )

    /**
     * Compared with LIST_SELECTION, this list adds season, video and similar, and leaves out
     * language_id.
     */
    val VIDEO_DETAILS_SELECTION = arrayListOf(
            "name",
            "duration",
            "description",
            "image",
            "cover_image",
            "genre_id",
            "mediacertificateid",
            "director_id",
            "actor_id",
            "useragentid",
            "yearid",
            "rating",
            "trailer",
            "countryid",
            "season",
            "video",
            "similar",
            "is_movie",
            "is_favourite",
            "date"
    )


    /**
     * Matches VIDEO_DETAILS_SELECTION except that it has language_id and the two flussonic names,
     * and has no video entry.
     */
    val SERIES_DETAILS_SELECTION = arrayListOf(
            "name",
            "duration",
            "description",
            "image",
            "cover_image",
            "genre_id",
            "mediacertificateid",
            "director_id",
            "actor_id",
            "useragentid",
            "yearid",
            "rating",
            "trailer",
            "countryid",
            "language_id",
            "season",
            "similar",
            "is_movie",
            "is_favourite",
            "date",
            "is_flussonic",
            "flussonic_stream_name"
    )

    /**
     * Holds both languageid and language_id as separate strings, and uses genreid without the
     * underscore found in genre_id elsewhere.
     */
    val CHANNEL_LIST_SELECTION = arrayListOf(
            "name",
            "number",
            "genreid",
            "languageid",
            "volume_correction",
            "logo",
            "description",
            "cost",
            "language_id",
            "counter",
            "bonus_channel",
            "is_favourite",
            "hd",
            "packageservice_id",
            "sd_url",
            "hd_url",
            "full_hd_url",
            "u_hd_url",
            "censored",
            "epg_list",
            "is_flussonic",
            "flussonic_stream_name"
    )

    /**
     * Draws its names from the channel list apart from contentmanagementid, which appears in no
     * other list here.
     */
    val CHANNEL_DATA_SELECTION = arrayListOf( "name", "genreid", "contentmanagementid", "censored", "epg_list" )


}
