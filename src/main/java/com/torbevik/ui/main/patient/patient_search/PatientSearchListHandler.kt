package com.torbevik.ui.main.patient.patient_search

import com.torbevik.domain.models.PatientEntry
import com.torbevik.ui.main.patient.PatientListState
import io.reactivex.Observable

/**
 * Handler for patient search functionality.
 *
 * Manages:
 * - Debounced search with query cancellation
 * - Recent vs search results mode switching
 * - State preservation across view lifecycle
 */
interface PatientSearchListHandler {

    /** Observable stream of search state changes. */
    val state: Observable<PatientSearchState>

    /** Current search query text. */
    val currentQuery: String

    /** Called when search query text changes. Debounces and triggers search. */
    fun onQueryChanged(query: String)

    /**
     * Called when "search all" link is clicked.
     * Immediately searches all patients for the given query.
     */
    fun onSearchAllClicked(query: String)

    /** Refreshes the recent patients list from controller. */
    fun refreshRecentPatients()

    /**
     * Re-queries with the current query string.
     */
    fun resubmit()

    /**
     * Sets the patient list from an external source.
     * Cancels any pending search, resets to RECENT mode, and emits the provided list.
     */
    fun setPatients(patients: List<PatientEntry>)

    /** Clears search and returns to recent patients view. */
    fun clear()

    /** Builds state for persistence. */
    fun buildState(selectedPatient: PatientEntry): PatientListState

    /** Restores from persisted state. */
    fun restoreState(state: PatientListState)

    /** Cleans up resources. Call when handler is no longer needed. */
    fun dispose()

    /**
     * A value of 1 means any non-empty query searches, and an empty one returns to the recent
     * list. Each keystroke restarts the 500 ms delay, so only a pause of that length triggers a
     * search.
     */
    companion object {
        /** Minimum characters required for instant search. */
        const val MIN_QUERY_LENGTH = 1

        /** Debounce delay in milliseconds before executing search. */
        const val SEARCH_DELAY_MS = 500L
    }
}
