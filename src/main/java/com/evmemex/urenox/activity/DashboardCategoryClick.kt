/*
 * Forwards each (Int, MediaCategoryData, Boolean) call unchanged to the DashboardActivity's
 * onCategoryItemClick by delegation.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.MediaCategoryData

internal class DashboardCategoryClick(val dashboardActivity: DashboardActivity) : (Int, MediaCategoryData, Boolean) -> Unit by dashboardActivity::onCategoryItemClick
