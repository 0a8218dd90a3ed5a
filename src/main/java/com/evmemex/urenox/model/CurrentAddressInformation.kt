/*
 * Data holder for place details (country, region, city, zip, coordinates, timezone) plus isp and
 * org strings; every field defaults to an empty string or 0.0.
 */
package com.evmemex.urenox.model

data class CurrentAddressInformation(
    val status: String = "",
    val country: String = "",
    val countryCode: String = "",
    val region: String = "",
    val regionName: String = "",
    val city: String = "",
    val zip: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val timezone: String = "",
    val isp: String = "",
    val org: String = "",
    val asX: String = "",
    val query: String = "",
)
