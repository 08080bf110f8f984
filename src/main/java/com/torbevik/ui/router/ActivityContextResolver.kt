/*
 * Follows Activity lifecycle callbacks to know the current Activity, which Activities are alive,
 * and whether the app is in the foreground. Create, start and resume make the given Activity
 * current, while destroy clears it only if it is the destroyed one. Resume and pause keep a count
 * of resumed Activities. Stop turns that count into the background flag and publishes
 * AppStateChanged on RxBus when the flag flips, just as resume publishes when leaving the
 * background. Screen queries test the current Activity's type or search created, not yet destroyed
 * Activities by class name.
 */
package com.torbevik.ui.router

import android.app.Activity
import android.content.Context
import android.preference.PreferenceActivity
import com.torbevik.TorbeVikApplication
import com.torbevik.data.RxBus
import com.torbevik.domain.interfaces.IActivityMonitor
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.about.AboutActivity
import com.torbevik.ui.academy_new.lobby.AcademyNewLobbyActivity
import com.torbevik.ui.change_password.ChangePasswordActivity
import com.torbevik.ui.exam.ExamActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.main.WhatToDoNextActivity
import com.torbevik.ui.online_exam.ConferenceSessionActivity
import com.torbevik.ui.online_exam.WaitingRoomActivity
import com.torbevik.ui.player.PlayerActivity
import com.torbevik.ui.rtc_test.TestConnectionActivity
import com.torbevik.ui.settings.LanguageSettingsActivity

class ActivityContextResolver(private var currentContext: Activity? = null) : ActivityMonitor, IActivityMonitor {

    /**
     * Starts true, so the very first resume counts as coming to the foreground and publishes an
     * event.
     */
    var inBackground = true
    /**
     * Number of resumed, not yet paused Activities; onActivityPaused clamps it at zero.
     */
    var activeActivityCount = 0
    /**
     * True only from a resume that left the background until the next stop.
     */
    var cameFromBackground = false
    /**
     * Holds every created Activity until it is destroyed, in creation order.
     */
    var activityList = arrayListOf<Activity>()

    override val activityContext: Activity?
    get() = currentContext

    override fun onActivityCreate(activity: Activity) {
        currentContext = activity
        activityList.add(activity)
    }

    override fun onActivityStart(activity: Activity) {
        currentContext = activity
    }

    override fun onActivityResume(activity: Activity) {
        currentContext = activity
        activeActivityCount ++
        cameFromBackground = inBackground
        inBackground = false
        if (cameFromBackground) {
            TytoLogger.i(TytoModule.TytoModuleGeneral, "ActivityContextResolver tyto app moved to the foreground")
            RxBus.publishEventObj(AppStateChanged(inBackground))
        }
    }

    override fun onActivityPaused(activity: Activity) {
        activeActivityCount--
        if (activeActivityCount < 0) {
            activeActivityCount = 0
        }
    }

    override fun onActivityStop(activity: Activity) {
        val previousState = inBackground
        // Example: A pauses (count 0), B resumes (count 1), A stops, and since the count is 1
        // nothing changes; pressing Home pauses B (0) and stops it, which flips the flag to true
        // and publishes the event.
        inBackground = activeActivityCount == 0
        if (previousState != inBackground) {
            TytoLogger.i(TytoModule.TytoModuleGeneral, "ActivityContextResolver tyto app moved to the background")
            RxBus.publishEventObj(AppStateChanged(inBackground))
        }
        cameFromBackground = false
    }

    override fun isPresentingOnlineScreen() : Boolean {
        return activityInStack(WaitingRoomActivity::class.java.name) ||
                activityInStack(ConferenceSessionActivity::class.java.name)
    }

    override fun isPresentingExamScreen(): Boolean {
        // && binds tighter than ||, so this is true on ExamActivity itself, or on PlayerActivity
        // or AcademyNewLobbyActivity while an ExamActivity is still alive.
        return (currentContext is PlayerActivity || currentContext is AcademyNewLobbyActivity )&& activityInStack(ExamActivity::class.java.name) || currentContext is ExamActivity
    }

    override fun onActivityDestroy(activity: Activity) {
        activityList.remove(activity)
        if (currentContext == activity) currentContext = null
    }

    /**
     * Falls back to the application instance when no Activity is current.
     */
    override val context: Context
        get() = currentContext?:TorbeVikApplication.instance

    override fun isGoingToBackground(): Boolean {
        return inBackground
    }

    override fun isCommingBackFromBackground(): Boolean {
        return cameFromBackground
    }

    override fun isAppInBackground(): Boolean {
        return inBackground
    }

    /**
     * If needs to add more screens, add them here
     */
    override fun canShowVisitNotes(): Boolean {
        // Only these exact screen types allow it; every other current Activity, or none at all,
        // gives false.
        return (currentContext is WhatToDoNextActivity || currentContext is MainActivity
                || currentContext is AboutActivity|| currentContext is PreferenceActivity || currentContext is LanguageSettingsActivity
                ||  currentContext is ChangePasswordActivity || currentContext is TestConnectionActivity)
    }

    override fun activityInStack(className: String) : Boolean {
        activityList.forEach {
            // Compares the exact runtime class name, so a subclass of the named Activity does not
            // match.
            if (it.javaClass.name == className) {
                return true
            }
        }
        return false
    }

    override fun hasActivities(): Boolean {
        return activityList.isNotEmpty()
    }

    data class AppStateChanged(val inBackground: Boolean)
}
