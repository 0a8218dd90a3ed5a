package com.evmemex.urenox.activity

import android.text.Editable
import android.text.TextWatcher
import com.evmemex.urenox.utility.Log
import kotlin.jvm.internal.Ref

class SearchTextWatcher(
    private val keyForSearch: Ref.BooleanRef,
    private val activity: LiveTVActivity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val enteredText = editable.toString()
        Log.e("keyForSearch : ${keyForSearch.element}")
        // A search runs only when the text differs from searchKeyword. An edit
        // that leaves the same text does not search again.
        keyForSearch.element = enteredText != activity.searchKeyword
        if (enteredText.isNotEmpty() && keyForSearch.element) {
            activity.searchChannel()
        }
        // Clearing the field reloads the default list instead of searching.
        if (enteredText.isEmpty()) {
            activity.resetViewAndGetData()
        }
    }
}
