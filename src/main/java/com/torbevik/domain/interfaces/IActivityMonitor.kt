/*
 * Four Boolean queries about the app's current state, each answered by the implementing class.
 */
package com.torbevik.domain.interfaces

interface IActivityMonitor {

    fun canShowVisitNotes(): Boolean

    fun isAppInBackground(): Boolean

    fun isPresentingExamScreen(): Boolean

    fun isPresentingOnlineScreen(): Boolean
}
