/*
 * Forwards each (Int, VideoData, nullable LastEpisodeData, Boolean) call, with a possibly null
 * episode, to the DashboardActivity's four-argument onVideoItemClick.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.LastEpisodeData
import com.evmemex.urenox.model.videoresponse.VideoData

internal class DashboardContinueWatchingClick(val dashboardActivity: DashboardActivity) : (Int, VideoData, LastEpisodeData?, Boolean) -> Unit by dashboardActivity::onVideoItemClick
