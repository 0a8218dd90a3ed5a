/*
 * Describes a purchasable package and its price as Gson parses them; snake_case fields without
 * annotations match their JSON keys by name.
 */
package com.evmemex.urenox.model

import com.google.gson.annotations.SerializedName

data class PackageModel(
    val id: String = "",
    val stripe_id: String = "",
    val name: String = "",
    val description: String = "",
    val image: List<String> = listOf(),
    val price: Price? = null,
    @SerializedName("no_of_days") val noOfDays: Int = 0,
    val is_active: Int = 0,
    val tenure: String = ""
) {
    /**
     * Only an is_active of exactly 1 counts as active, so 0, 2 or any other value gives false.
     */
    val isActivePackage get() = is_active == 1
    data class Price(
        val price: Int = 0,
        val stripe_id: String = "",
        @SerializedName("currency_symbol") val currencySymbol: String = "",
        @SerializedName("currency_code") val currencyCode: String = "",
        val currency: String = "",
        val country: String = ""
    )
}
