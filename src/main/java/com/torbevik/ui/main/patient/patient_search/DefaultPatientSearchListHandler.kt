/*
 * Maintains the patient list state for a search screen. Typed queries enter querySubject, where
 * switchMap waits SEARCH_DELAY_MS and runs one search, dropping any earlier pending one;
 * applyQueryResult then records the query and mode and pushes a PatientSearchState into
 * stateSubject, which replays the latest value to subscribers of state. Search-all, resubmit,
 * setPatients, clear and restoreState skip the delay, and each first pushes the cancel sentinel so
 * a pending typed search cannot overwrite their result. The private query, mode and last-search
 * flags mirror the latest emission and feed buildState.
 */
package com.torbevik.ui.main.patient.patient_search

import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.ui.main.patient.PatientListState
import com.torbevik.ui.main.patient.patient_search.PatientSearchListHandler.Companion.MIN_QUERY_LENGTH
import com.torbevik.ui.main.patient.patient_search.PatientSearchListHandler.Companion.SEARCH_DELAY_MS
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Handler for patient search functionality with debouncing.
 */
class DefaultPatientSearchListHandler(
    private val patientController: PatientController,
    private val enableRecentPatients: Boolean
) : PatientSearchListHandler {

    /**
     * Starts with the recent list, or an empty list when recent patients are disabled, so a new
     * subscriber gets a list at once; buildState reads its current value.
     */
    private val stateSubject = BehaviorSubject.createDefault(buildRecentState())
    private val querySubject = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()
    /**
     * Latest search-all or resubmit subscription, kept so onQueryChanged can dispose it and a
     * newer keystroke wins over an older direct search.
     */
    private var oneShotSearch: Disposable? = null

    private var _currentQuery: String = ""
    override val currentQuery: String get() = _currentQuery

    override val state: Observable<PatientSearchState> = stateSubject.hide()

    private var _mode = PatientListMode.RECENT
    private var _isLastSearchInstant = true
    private var _isLastSearchAll = false

    /**
     * Each new query makes switchMap dispose the previous inner timer or search before starting
     * the next one.
     */
    init {
        disposables.add(
            querySubject
                .switchMap { query ->
                    if (query == CANCEL_SENTINEL) {
                        // An empty inner stream emits nothing, so the sentinel only cancels
                        // whatever was pending.
                        Observable.empty()
                    } else {
                        // Typing "a", "an", "ann" less than 500 ms apart searches only "ann", 500
                        // ms after the last keystroke. Errors become an empty non-search result
                        // inside the inner stream, so the outer pipeline keeps running and the
                        // list shows RECENT mode with no patients.
                        Observable.timer(SEARCH_DELAY_MS, TimeUnit.MILLISECONDS)
                            .flatMapSingle { searchSingle(query) }
                            .onErrorReturnItem(QueryResult(query, emptyList(), false))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result -> applyQueryResult(result) }
        )
    }

    /**
     * Empty queries also take the delayed path and end up showing the recent list.
     */
    override fun onQueryChanged(query: String) {
        oneShotSearch?.dispose()
        querySubject.onNext(query)
    }

    override fun onSearchAllClicked(query: String) {
        // MIN_QUERY_LENGTH is 1, so only an empty query is ignored.
        if (query.length < MIN_QUERY_LENGTH) return
        cancelPendingSearch()
        // The two booleans match the flags that updateState records below (false, true), which
        // lets resubmit replay the same kind of search.
        disposables.add(
            patientController
                .searchPatientsBySearchString(query, false, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ patients ->
                    updateState(query, PatientListMode.SEARCH_RESULTS, isInstant = false, isSearchAll = true)
                    // Full results leave showAllResultsForQuery empty; only instant results carry
                    // the query there.
                    stateSubject.onNext(
                        PatientSearchState(
                            patients = patients,
                            highlightText = query,
                            showAllResultsForQuery = "",
                            mode = PatientListMode.SEARCH_RESULTS
                        )
                    )
                }, { /* SearchAll errors silently ignored */ })
                .also { oneShotSearch = it }
        )
    }

    override fun refreshRecentPatients() {
        if (!enableRecentPatients) return
        disposables.add(
            patientController.refreshRecentPatients()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Emits only while still in RECENT mode, so a refresh that finishes during a
                    // search does not replace the results.
                    if (_mode == PatientListMode.RECENT) {
                        stateSubject.onNext(buildRecentState())
                    }
                }, { /* Refresh errors silently ignored, keep cached data */ })
        )
    }

    /**
     * Reruns the last search with its recorded flags and leaves the recorded state unchanged; the
     * query is offered for show-all only when the last search was not search-all.
     */
    override fun resubmit() {
        val query = _currentQuery
        if (query.length < MIN_QUERY_LENGTH) return
        cancelPendingSearch()
        disposables.add(
            patientController
                .searchPatientsBySearchString(query, _isLastSearchInstant, _isLastSearchAll)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ patients ->
                    stateSubject.onNext(
                        PatientSearchState(
                            patients = patients,
                            highlightText = query,
                            showAllResultsForQuery = if (_isLastSearchAll) "" else query,
                            mode = PatientListMode.SEARCH_RESULTS
                        )
                    )
                }, { /* Silent failure on resubmit */ })
                .also { oneShotSearch = it }
        )
    }

    override fun setPatients(patients: List<PatientEntry>) {
        cancelPendingSearch()
        // Resets the flags to their defaults: instant true, search-all false.
        updateState("", PatientListMode.RECENT)
        stateSubject.onNext(
            PatientSearchState(
                patients = patients,
                highlightText = "",
                showAllResultsForQuery = "",
                mode = PatientListMode.RECENT
            )
        )
    }

    override fun clear() {
        cancelPendingSearch()
        updateState("", PatientListMode.RECENT)
        stateSubject.onNext(buildRecentState())
    }

    override fun buildState(selectedPatient: PatientEntry): PatientListState {
        return PatientListState(
            filter = _currentQuery,
            patients = stateSubject.value?.patients ?: emptyList(),
            selectedPatient = selectedPatient,
            isLastSearchInstant = _isLastSearchInstant,
            isLastSearchAll = _isLastSearchAll
        )
    }

    override fun restoreState(state: PatientListState) {
        cancelPendingSearch()
        _currentQuery = state.filter
        _isLastSearchInstant = state.isLastSearchInstant
        _isLastSearchAll = state.isLastSearchAll
        // For example, filter "ann" with isLastSearchAll false gives SEARCH_RESULTS with highlight
        // and show-all "ann"; filter "" gives RECENT with both blank. The stored list is emitted
        // without asking the controller.
        _mode = if (state.filter.length >= MIN_QUERY_LENGTH) {
            PatientListMode.SEARCH_RESULTS
        } else {
            PatientListMode.RECENT
        }
        stateSubject.onNext(
            PatientSearchState(
                patients = state.patients,
                highlightText = if (_mode == PatientListMode.SEARCH_RESULTS) state.filter else "",
                showAllResultsForQuery = if (_mode == PatientListMode.SEARCH_RESULTS && !_isLastSearchAll) state.filter else "",
                mode = _mode
            )
        )
    }

    override fun dispose() {
        // Also ends the query pipeline, so later onQueryChanged calls produce no results.
        disposables.clear()
    }

    private fun searchSingle(query: String): Single<QueryResult> {
        // Short queries return the recent list without a search and are marked as non-search.
        return if (query.length < MIN_QUERY_LENGTH) {
            Single.just(QueryResult(query, getRecentPatients(), isSearch = false))
        } else {
            patientController.searchPatientsBySearchString(query, true, false)
                .map { patients -> QueryResult(query, patients, isSearch = true) }
        }
    }

    private fun applyQueryResult(result: QueryResult) {
        if (result.isSearch) {
            updateState(result.query, PatientListMode.SEARCH_RESULTS, isInstant = true, isSearchAll = false)
            stateSubject.onNext(
                PatientSearchState(
                    patients = result.patients,
                    highlightText = result.query,
                    showAllResultsForQuery = result.query,
                    mode = PatientListMode.SEARCH_RESULTS
                )
            )
        } else {
            // The query is still recorded, so currentQuery reflects the text even in RECENT mode.
            updateState(result.query, PatientListMode.RECENT)
            stateSubject.onNext(
                PatientSearchState(
                    patients = result.patients,
                    highlightText = "",
                    showAllResultsForQuery = "",
                    mode = PatientListMode.RECENT
                )
            )
        }
    }

    private fun cancelPendingSearch() {
        querySubject.onNext(CANCEL_SENTINEL)
    }

    private fun buildRecentState() = PatientSearchState(
        patients = getRecentPatients(),
        highlightText = "",
        showAllResultsForQuery = "",
        mode = PatientListMode.RECENT
    )

    private fun getRecentPatients(): List<PatientEntry> {
        if (!enableRecentPatients) return emptyList()
        return patientController.getRecentPatients()
    }

    private fun updateState(
        query: String,
        mode: PatientListMode,
        isInstant: Boolean = true,
        isSearchAll: Boolean = false
    ) {
        _currentQuery = query
        _mode = mode
        _isLastSearchInstant = isInstant
        _isLastSearchAll = isSearchAll
    }

    /**
     * isSearch selects the SEARCH_RESULTS branch in applyQueryResult.
     */
    private data class QueryResult(
        val query: String,
        val patients: List<PatientEntry>,
        val isSearch: Boolean
    )

    companion object {
        /**
         * Pushed by cancelPendingSearch; the switchMap in init treats it as a cancel rather than a
         * query.
         */
        private const val CANCEL_SENTINEL = "\u0000"
    }
}
