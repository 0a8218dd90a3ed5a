package com.evmemex.urenox.utility

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Keeps the app language ("en" or "es") in its own preference file. It reads through the context
 * it is given, because attachBaseContext runs before Controller.instance is set.
 */
object LocaleHelper {

    private const val PREFERENCE_NAME = "urenox_locale"
    private const val SELECTED_LANGUAGE = "selected_language"
    private const val DEFAULT_LANGUAGE = "en"

    /**
     * Returns the context with its resources set to the saved language.
     */
    fun onAttach(context: Context): Context {
        return setLocale(context, getLanguage(context))
    }

    fun getLanguage(context: Context): String {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            .getString(SELECTED_LANGUAGE, DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE
    }

    /**
     * Only saves the language; it takes effect on the next setLocale or onAttach.
     */
    fun persist(context: Context, language: String) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            .putString(SELECTED_LANGUAGE, language).apply()
    }

    /**
     * Updates the resources of the given context to the language (the default one when null) and
     * returns that same context.
     */
    fun setLocale(context: Context, language: String?): Context {
        val locale = Locale(language ?: DEFAULT_LANGUAGE)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context
    }
}
