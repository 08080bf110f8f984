/*
 * Lifecycle hooks that an Activity tracker receives, plus queries about foreground state and which
 * Activities are alive; as a ContextProvider it also supplies the contexts used to start screens.
 */
package com.torbevik.ui.router

import android.app.Activity

interface ActivityMonitor : ContextProvider{

    fun onActivityCreate(activity: Activity)
    fun onActivityStart(activity: Activity)
    fun onActivityResume(activity: Activity)
    fun onActivityPaused(activity: Activity)
    fun onActivityStop(activity: Activity)
    fun onActivityDestroy(activity: Activity)

    fun isGoingToBackground(): Boolean
    fun isCommingBackFromBackground() : Boolean
    fun isPresentingOnlineScreen(): Boolean
    fun isAppInBackground() : Boolean
    fun activityInStack(className: String) : Boolean
    fun hasActivities() : Boolean
}
