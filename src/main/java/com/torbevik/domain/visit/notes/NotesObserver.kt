/*
 * Receives the server id of a visit whose notes have just arrived.
 */
package com.torbevik.domain.visit.notes

interface NotesObserver {
    fun onNotesReceive(visitId: Int)
}
