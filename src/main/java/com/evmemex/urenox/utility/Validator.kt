package com.evmemex.urenox.utility

import android.util.Patterns
import com.google.android.material.textfield.TextInputLayout

object Validator {

    private const val MIN_PASSWORD_LENGTH = 6

    /**
     * True when the text is empty or only blanks.
     */
    fun isEmptyFieldValidate(text: String): Boolean {
        return text.isBlank()
    }

    fun isValidEmail(text: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    /**
     * A password is valid with at least MIN_PASSWORD_LENGTH characters.
     */
    fun isValidPasswordSimple(text: String): Boolean {
        return text.length >= MIN_PASSWORD_LENGTH
    }

    fun setError(textInputLayout: TextInputLayout, message: String?) {
        textInputLayout.error = message
    }
}
