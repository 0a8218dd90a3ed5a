/*
 * Gson-mapped ephemeral key response: JSON "object" and "associated_objects" map to renamed
 * properties, and since every property has a default, absent fields stay empty, zero or false.
 */
package com.evmemex.urenox.payment.model

import com.google.gson.annotations.SerializedName

data class EphemeralKeyModel(
    val id: String = "",
    @SerializedName("object")
    val objectX: String = "",
    @SerializedName("associated_objects")
    val associatedObjects: List<AssociatedObject> = listOf(),
    val created: Int = 0,
    val expires: Int = 0,
    val livemode: Boolean = false,
    val secret: String = ""
) {
    data class AssociatedObject(
        val type: String = "",
        val id: String = ""
    )
}
