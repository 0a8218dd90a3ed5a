/*
 * Holds a title's details as a Gson request body, and each annotated field is written under the
 * snake_case JSON key it names.
 */
package com.evmemex.urenox.model

import com.google.gson.annotations.SerializedName

data class RequestContent(
        val title: String,
        val description: String,
        val director: String,
        val language: String,
        val rating: Double,
        val genre: String,
        @SerializedName("release_date")
        val releaseDate: String,
        @SerializedName("is_movie")
        val isMovie: Int,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("cover_image_url")
        val coverImageUrl: String,
        @SerializedName("season_imdb_number")
        val SeasonImdbNumber:String
)
