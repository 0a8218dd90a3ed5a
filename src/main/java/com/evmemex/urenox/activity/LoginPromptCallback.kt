/*
 * Boolean callback: true opens the held dashboard's login activity, and false is ignored.
 */
package com.evmemex.urenox.activity

internal class LoginPromptCallback(private val dashboard: DashboardActivity) : (Boolean) -> Unit {
    override fun invoke(isLogin: Boolean) {
        if (isLogin) dashboard.openLoginActivity()
    }
}
