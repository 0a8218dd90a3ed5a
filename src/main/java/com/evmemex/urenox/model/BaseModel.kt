/*
 * Holds a code and message plus optional id, field errors and a success flag, and merges the
 * message with error text into one string.
 */
package com.evmemex.urenox.model

import android.text.TextUtils

open class BaseModel(
    var code: Int = 0,
    var message: String = "",
) {
    val id: Int? = null
    val errors: HashMap<String, List<String>>? = null
    val success = false

    fun formattedErrorMessage(): String {
        val builder = StringBuilder()
        builder.append(message)
        if (errors != null) {
            for ((key, value) in errors.entries) {
                // Errors under user_name are skipped: message "Failed" with {"email": ["a","b"]}
                // gives "Failed\na\nb".
                if (key != "user_name") {
                    builder.append("\n")
                    builder.append(TextUtils.join("\n", value))
                }
            }
        }
        return builder.toString()
    }
}
