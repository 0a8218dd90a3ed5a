package com.evmemex.urenox.activity

/**
 * Each message goes to showCustomNameSnackBar on the activity bound when the object is built.
 */
internal class DashboardInitUi9(val dashboardActivity: DashboardActivity) : (String) -> Unit by dashboardActivity::showCustomNameSnackBar
