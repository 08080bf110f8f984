/*
 * Tracks visit notes waiting to be shown. It covers adding and polling for new notes, picking or
 * removing a pending note, deciding whether notes may appear now, and notifying observers stored
 * by key.
 */
package com.torbevik.domain.visit.notes

import com.torbevik.domain.models.Visit

interface VisitNotificationNotesManager {

    fun hasUnseenVisitNotes(): Boolean

    fun removeVisitNote(visitId: Int, seen: Boolean)

    fun getVisitNoteToProceed(): Visit?

    fun getVisitNote(visitId: Int): Visit?

    fun addNewVisitNote(visit: Visit)

    fun resetVisitNotification()

    fun checkNewVisitNotes()

    fun canShowVisitNotes(isRunningFromFlow: Boolean) : Boolean

    fun addObserver(key: String, observer: NotesObserver)

    fun removeObserver(key: String)
}
