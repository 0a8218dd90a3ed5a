/*
 * Tracks the activity that last reported created, started or resumed, and clears it on any pause.
 * If A pauses the field becomes null, and it stays null until B, or A again, is created, started
 * or resumed.
 */
package com.evmemex.urenox.utility

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifeCycle : Application.ActivityLifecycleCallbacks {
  var currentActivity:Activity? = null;
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
     currentActivity=activity
    }

    override fun onActivityStarted(activity: Activity) {
     currentActivity=activity
    }

    override fun onActivityResumed(activity: Activity) {
      currentActivity=activity
    }

    override fun onActivityPaused(activity: Activity) {
      // Clears on any pause, even of an activity other than the current one; stopped, saved and
      // destroyed events change nothing.
      currentActivity=null
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}
