/*
 * Loads the country list from the countries.json asset when init() runs, then hands out copies of
 * it. Until init() has run, getCountries() returns an empty list. readFromAsset reads an asset as
 * text through the Controller instance's assets.
 */
package com.evmemex.urenox.region

import com.evmemex.urenox.Controller
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object RegionManager {
    /**
     * Gson yields null for null input, so if the asset read fails this stays null and
     * getCountries() stays empty.
     */
    private var countries: List<Country>? = null

    /**
     * Empty list until init() has loaded the countries. Each call gets its own copy, so a caller
     * that clears or filters it leaves the loaded list whole.
     */
    fun getCountries(): ArrayList<Country> {
        return if (countries == null) ArrayList() else ArrayList(countries!!)
    }

    private fun loadCountries() {
        val gson = Gson()
        val jsonCountries = readFromAsset("countries.json")
        // The anonymous TypeToken keeps the generic List<Country> type that erasure drops, so Gson
        // builds Country objects.
        val listType = object : TypeToken<List<Country>>() {}.type
        countries = gson.fromJson(jsonCountries, listType)
    }

    fun init() {
        loadCountries()
    }

    fun readFromAsset(path: String): String? {
        val returnString = StringBuilder()
        var `is`: InputStream? = null
        var isr: InputStreamReader? = null
        var input: BufferedReader? = null
        return try {
            `is` = Controller.getInstance().assets.open(path)
            isr = InputStreamReader(`is`)
            input = BufferedReader(isr)
            var line: String?
            while (input.readLine().also { line = it } != null) {
                returnString.append(line)
                returnString.append('\n')
            }
            returnString.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            // A failed open or read returns null instead of throwing.
            null
        } finally {
            try {
                input?.close()
                isr?.close()
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
