package com.evmemex.urenox.activity

/**
 * Each message goes to showCustomNameSnackBar on the activity bound when the object is built.
 */
internal class DashboardChannelNameSnackBar(val dashboardActivity: DashboardActivity) : (String) -> Unit by dashboardActivity::showCustomNameSnackBar
