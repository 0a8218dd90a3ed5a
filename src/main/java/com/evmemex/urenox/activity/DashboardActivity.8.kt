package com.evmemex.urenox.activity

import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityDashboardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DashboardActivity : NavigationActivity() {

    private lateinit var binding: ActivityDashboardBinding
    /**
     * Main dispatcher so the delayed task can touch views. Replaced after every cancel, because a
     * cancelled scope cannot launch new coroutines.
     */
    private var job: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Digits are joined as text. For example, 1 then 2 pressed within 4 s gives "12", and a
     * leading 0 is kept.
     */
    private var channelNumber: String = ""
    lateinit var inputMethodManager: InputMethodManager

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.e("keycode", keyCode.toString())
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            when {
                binding.viewPager.isFocused -> {
                    // If viewPager is focused, move focus to the Live TV item
                    binding.llLiveTv?.requestFocus()
                    return true
                }
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            when {
                binding.llLogout?.isFocused == true -> {
                    // From the last menu item wrap around to the Live TV item
                    binding.llLiveTv?.requestFocus()
                    return true
                }

            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            when {
                binding.llLiveTv?.isFocused == true -> {
                    // From the first menu item wrap around to the logout item
                    binding.llLogout?.requestFocus()
                    return true
                }

            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            when {
                // Consuming LEFT on the first item keeps focus inside the row instead of letting
                // it jump elsewhere. The menu wrap above is checked first.
                isListFirstItemFocused(binding.lyTopChannels.recyclerView) -> return true
                isListFirstItemFocused(binding.lyFavChannels.recyclerView) -> return true
                isListFirstItemFocused(binding.lyLast10Played.recyclerView) -> return true
                isListFirstItemFocused(binding.lyContinueWatchingMoviesSeries.recyclerView) -> return true
                isListFirstItemFocused(binding.lyFavMovieSeries.recyclerView) -> return true
                isListFirstItemFocused(binding.lyUpcoming.recyclerView) -> return true
                isListFirstItemFocused(binding.lyRecentMovieSeries.recyclerView) -> return true
                isListFirstItemFocused(binding.lyTrendingMoviesSeries.recyclerView) -> return true
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            when {
                // RIGHT on the last item wraps to the first item of the same row. Only the first
                // matching row is handled.
                isLastItemFocused(binding.lyTopChannels.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: top")
                    moveToFirstPosition(binding.lyTopChannels.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyFavChannels.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: fav")
                    moveToFirstPosition(binding.lyFavChannels.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyLast10Played.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: lyLast10Played")
                    moveToFirstPosition(binding.lyLast10Played.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyRecentMovieSeries.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: lyRecentMovieSeries")
                    moveToFirstPosition(binding.lyRecentMovieSeries.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyContinueWatchingMoviesSeries.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: lyContinueWatchingMoviesSeries")
                    moveToFirstPosition(binding.lyContinueWatchingMoviesSeries.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyFavMovieSeries.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: lyFavMovieSeries")
                    moveToFirstPosition(binding.lyFavMovieSeries.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyUpcoming.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: ")
                    moveToFirstPosition(binding.lyUpcoming.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyTrendingMoviesSeries.recyclerView) -> {
                    moveToFirstPosition(binding.lyTrendingMoviesSeries.recyclerView)
                    return true
                }
            }

        }
        else if (keyCode == KeyEvent.KEYCODE_BACK && inputMethodManager.isActive(binding.etKeyboard)) {
            // BACK while the soft keyboard is active moves focus to the keyboard row but is still
            // handled by super. This branch is reached only for keys other than DPAD_RIGHT.
            binding.llKeyboard?.requestFocus()
            return super.onKeyDown(keyCode, event)
        }
        else if ((isNumberKey(keyCode))) {
            // Digit key codes are consecutive, so KEYCODE_7 minus KEYCODE_0 gives "7". The key is
            // not consumed and still reaches super.
            handleNumberInput(
                value = (keyCode - KeyEvent.KEYCODE_0).toString(),
            )
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        Log.e("keycodeup", keyCode.toString())
        return super.onKeyUp(keyCode, event)
    }

    private fun isNumberKey(keyCode: Int): Boolean {
        return keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9
    }

    // Digits pressed within 4 seconds of each other build one channel number,
    // which is opened 4 seconds after the last press
    private fun handleNumberInput(value: String) {
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - LAST_NUMBER_PRESS_TIME
        // A press within 4000 ms of the previous one cancels the pending open and appends the
        // digit. A later press starts a new number.
        if (timeDifference < 4000) {
            job.cancel()
            // The fresh scope is needed so the launch below is not discarded by the cancelled
            // scope.
            job = CoroutineScope(Dispatchers.Main)
            channelNumber += value
        } else {
            channelNumber = value
        }

        if (value.isNotEmpty())
            toastHtml(channelNumber)

        // Stored after each press, so the 4 s window is measured between presses rather than from
        // the first digit.
        LAST_NUMBER_PRESS_TIME = System.currentTimeMillis()

        // Runs 4 s after the last digit unless a newer digit cancels it first. It then hides the
        // keyboard and opens live TV with the whole number.
        job.launch {

            delay(4000)
            if (inputMethodManager.isActive(binding.etKeyboard)){
                binding.etKeyboard?.setText("")
                inputMethodManager.hideSoftInputFromWindow(binding.etKeyboard?.windowToken, 0)

            }
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etKeyboard?.windowToken, 0)
            Log.e("channelNumber", channelNumber)
            openLiveTVActivity(null, position = channelNumber, isFromNumber = true)

        }
    }
    // Function to check if the first item in a RecyclerView's adapter is focused
    private fun isListFirstItemFocused(recyclerView: RecyclerView): Boolean {
        return (recyclerView.focusedChild != null && recyclerView.getChildAdapterPosition(recyclerView.focusedChild) == 0)
    }


    // Function to check if the last item in the RecyclerView's adapter is focused
    private fun isLastItemFocused(recyclerView: RecyclerView): Boolean {
        // With no adapter the right side is null and never equals a position, so the result is
        // false.
        return (recyclerView.focusedChild != null &&
                recyclerView.getChildAdapterPosition(recyclerView.focusedChild) == recyclerView.adapter?.itemCount?.minus(
                    1
                )
                )
    }


}
