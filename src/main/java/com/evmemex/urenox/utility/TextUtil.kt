package com.evmemex.urenox.utility

import com.evmemex.urenox.model.videoresponse.NameData

object TextUtil {

    fun isNullOrEmpty(text: String?): Boolean {
        return text.isNullOrEmpty()
    }

    /**
     * Joins the names of the items with the separator; a null name adds an empty part.
     */
    fun join(separator: String, items: List<NameData>): String {
        return items.joinToString(separator) { it.name ?: "" }
    }
}
