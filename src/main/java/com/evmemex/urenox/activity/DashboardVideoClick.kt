/*
 * Forwards each (Int, VideoData) call to the DashboardActivity's two-argument onVideoItemClick by
 * delegation.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.videoresponse.VideoData

internal class DashboardVideoClick(val dashboardActivity: DashboardActivity) : (Int, VideoData) -> Unit by dashboardActivity::onVideoItemClick
