/*
 * Holds string constants for request field names, query parameter names and header names, so that
 * call sites share one spelling for each key. Most values are snake_case and match their constant
 * names, while FROM, TO and BODY map to capitalized keys. RetroClient uses lang_code as the name
 * of an HTTP header.
 */
package com.evmemex.urenox.network

object Parameter {


    const val user_name:String = "user_name"

    const val old_password:String = "old_password"

    const val new_password:String = "new_password"

    const val user:String = "user"

    const val unique_device_id:String = "unique_device_id"

    const val device_type:String = "device_type"

    const val fcm_token:String = "fcm_token"

    const val device_info:String = "device_info"

    const val name:String = "name"

    const val password:String = "password"

    const val phone:String = "phone"

    const val country_code:String = "country_code"

    const val device_token:String = "device_token"

    const val password_confirmation:String = "password_confirmation"

    const val lang_code:String = "lang_code"

    const val id:String = "id"

    const val otp:String = "otp"

    const val email:String = "email"

    const val is_video_language_url:String = "is_video_language_url"

    const val suitable_for:String = "suitable_for"

    const val FROM: String = "From"

    const val TO: String = "To"

    const val BODY: String = "Body"
}
