/*
 * Forwards the application's activity lifecycle events to an ActivityMonitor. perform() registers
 * one callback object on the Application, and every callback except save-instance-state passes the
 * activity to the matching monitor method. Android delivers only events that happen after
 * registration, so activities created earlier are not reported. Each further call to perform()
 * adds another callback, which would deliver every event more than once.
 */
package com.torbevik.initializer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.torbevik.ui.router.ActivityMonitor

class ActivityLifecycleInitializer(
    private val application: Application,
    private val activityMonitor: ActivityMonitor,
) : Initializer {

    override fun perform() {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityMonitor.onActivityCreate(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                activityMonitor.onActivityStart(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                activityMonitor.onActivityResume(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                activityMonitor.onActivityPaused(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                activityMonitor.onActivityStop(activity)
            }

            // Saved instance state is not forwarded, so the monitor never learns of it.
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                activityMonitor.onActivityDestroy(activity)
            }

        })
    }
}
