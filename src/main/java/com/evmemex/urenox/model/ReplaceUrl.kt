/*
 * Pairs an old URL with its replacement, both filled from JSON by Gson.
 */
package com.evmemex.urenox.model

import com.google.gson.annotations.SerializedName

class ReplaceUrl {
    @SerializedName("old_url")
    val oldUrl: String = ""

    @SerializedName("new_url")
    val newUrl: String = ""

}
