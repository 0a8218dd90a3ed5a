package com.evmemex.urenox.common

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * An activity-result launcher registered up front, as the activity result API requires, and
 * launched later from anywhere that holds it.
 */
class BetterActivityResult<Input, Result> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>
) {
    private val launcher: ActivityResultLauncher<Input> = caller.registerForActivityResult(contract) {}

    fun launch(input: Input) {
        launcher.launch(input)
    }

    companion object {
        /**
         * Must be called before the caller is started, for example from a field initializer.
         */
        fun registerActivityForResult(caller: ActivityResultCaller): BetterActivityResult<Intent, ActivityResult> {
            return BetterActivityResult(caller, ActivityResultContracts.StartActivityForResult())
        }
    }
}
