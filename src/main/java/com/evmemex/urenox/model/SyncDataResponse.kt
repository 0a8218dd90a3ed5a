/*
 * Settings read from a sync response, each null until set, with BaseModel given 0 and a generic
 * failure message.
 */
package com.evmemex.urenox.model

class SyncDataResponse : BaseModel(0, "Something went wrong") {
    var default_language: String? = null
    var default_player: String? = null
    var auto_start: Boolean? = null
    var is_adult_password_created: Boolean? = null
    var livetv_user_agent: String? = null
    var video_user_agent: String? = null
}
