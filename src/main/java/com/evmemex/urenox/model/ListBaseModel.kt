/*
 * Wraps a list payload with paging counters read from snake_case JSON keys; the counters have
 * private setters, so only Gson or this class can change them.
 */
package com.evmemex.urenox.model

import com.google.gson.annotations.SerializedName

class ListBaseModel<T>(data: List<T>) : BaseModel(0, "Something went wrong") {
    var data = data

    @SerializedName("current_page")
    var currentPage = 0
        private set

    @SerializedName("total_page")
    var totalPage = 0
        private set

    @SerializedName("total_records")
    var totalRecords = 0
        private set
}
