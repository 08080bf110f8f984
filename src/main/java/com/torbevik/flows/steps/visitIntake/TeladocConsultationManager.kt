/*
 * Wraps the backend calls for one Teladoc consultation tied to a patient, service line and visit,
 * and keeps the latest known IDs, status and URL in mutable fields. consultationId comes either
 * from the constructor or from a successful createConsultation, and updateConsultation,
 * fetchTeladocConsultation and every status helper return an erroring Single while it is null. All
 * update helpers funnel into updateConsultation, which builds the payload from its arguments.
 * logNavigation is the fire-and-forget path: it records the URL locally, reports an analytics
 * screen impression, and subscribes to the URL update itself, keeping that subscription in a
 * CompositeDisposable that cleanup clears.
 */
package com.torbevik.flows.steps.visitIntake

import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.ifNullOrBlank
import com.torbevik.utils.isValidTytoServerId

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Manager for Teladoc consultation lifecycle
 * Handles creating, updating, and tracking consultations
 */
class TeladocConsultationManager(
    private val patientId: Int?,
    private val serviceLineId: Int?,
    private val visitId: Int?,
    private val visitRepository: VisitRepository,
    private val analyticsReporter: AnalyticsEventsManager,
    consultationId: Int? = null,
) {

    // Workflow state
    var consultationId: Int? = consultationId
        /**
         * Set only by the constructor or by createConsultation when the response ID passes
         * isValidTytoServerId; while null, no update or fetch can run.
         */
        private set

    /**
     * Every assignment is logged; updateConsultation and fetchTeladocConsultation assign only
     * non-null values, and createConsultation never sets this field.
     */
    var teladocConsultationId: String? = null
        set(value) {
            TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: Setting Teladoc consultation ID to $value")
            field = value
        }

    private var internalIdentifier: String? = null

    private var lastUrl: String? = null
    /**
     * Publicly writable and also overwritten by createConsultation, updateConsultation,
     * logNavigation and fetchTeladocConsultation, so it holds whichever status arrived last.
     */
    var consultationStatus: String? = null

    /**
     * Holds the subscriptions started by logNavigation so that cleanup can dispose of them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Creates a new consultation on the backend
     */
    fun createConsultation(): Single<CreatTeladocConsultationResponse> {
        // Validate required parameters
        if (patientId == null || patientId == -1) {
            // Null and -1 both count as missing. The checks run as soon as the method is called,
            // but through Single.create the error only reaches the caller on subscribe.
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: createConsultation :: No patientId, cannot create Teladoc consultation")
            return Single.create { it.onError(Throwable("No patient ID")) }
        }

        if (serviceLineId == null || serviceLineId == -1) {
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: createConsultation :: No serviceLineId, cannot create Teladoc consultation")
            return Single.create { it.onError(Throwable("No service line ID")) }
        }

        if (visitId == null || visitId == -1) {
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: createConsultation :: No visitId, cannot create Teladoc consultation")
            return Single.create { it.onError(Throwable("No visit ID")) }
        }

        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: createConsultation :: Creating consultation with patientId:$patientId, serviceLineId:$serviceLineId, visitId:$visitId")

        // Only reached with all three IDs present, so the smart-cast non-null values go into the
        // payload.
        return visitRepository.createTeladocConsultation(
            CreateTeladocConsultationPayload(
                patientId = patientId,
                serviceLineId = serviceLineId,
                visitId = visitId
            )
        ).map { response ->
            // Store consultation IDs for all future operations
            if (response.teladocConsultationId.isValidTytoServerId()) {
                // The response's teladocConsultationId becomes this class's consultationId, the
                // key used by later update and fetch calls; the teladocConsultationId field is
                // left untouched.
                this.consultationId = response.teladocConsultationId
                this.consultationStatus = response.status
                this.internalIdentifier = response.internalIdentifier

                TytoLogger.i(
                    TytoModule.TytoModuleTeladoc,
                    "TeladocConsultationManager :: createConsultation :: Consultation created successfully - " +
                            "ID: ${this.consultationId}, Status: ${this.consultationStatus}, " +
                            "InternalID: ${this.internalIdentifier}"
                )
            } else {
                // An ID that fails the check leaves all stored state as it was, yet the response
                // is still emitted as a success, so the caller gets no error signal in this case.
                TytoLogger.e(
                    TytoModule.TytoModuleTeladoc,
                    "TeladocConsultationManager :: createConsultation :: Failed to parse consultation response: missing teladocConsultationId"
                )
            }

            response
        }.doOnError { error ->
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: createConsultation FAILED: ${error.message}")
        }
    }

    /**
     * Updates an existing consultation with status, URLs, and patient data
     *
     * @param teladocConsultationId The Teladoc-assigned ID
     * @param waitingRoomLink Patient web navigation URL
     * @param lastUrl Current URL
     * @param status Consultation status
     * @param type Consultation type
     * @param patientStatus Patient status
     */
    fun updateConsultation(
        teladocConsultationId: String? = null,
        waitingRoomLink: String? = null,
        lastUrl: String? = null,
        status: String? = null,
        type: String? = null,
        patientStatus: String? = null
    ): Single<Unit> {

        // Copied into a local so the value stays non-null after the check and the same ID is used
        // both in the request and in the payload.
        val tytoConsultationId = consultationId
        if (tytoConsultationId == null) {
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: updateConsultation :: No consultationId, cannot update consultation")
            return Single.create { it.onError(Throwable("No consultation ID")) }
        }

        // Update manager state with provided values
        teladocConsultationId?.let { this.teladocConsultationId = teladocConsultationId }
        // As with the ID above, a null argument keeps the stored value rather than clearing it.
        lastUrl?.let { this.lastUrl = lastUrl }
        status?.let { this.consultationStatus = status }

        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: updateConsultation :: Updating consultation: $tytoConsultationId")
        TytoLogger.i(
            TytoModule.TytoModuleTeladoc,
            "TeladocConsultationManager :: updateConsultation :: Parameters - " +
                    "tytoConsultationId:$tytoConsultationId, " +
                    "teladocConsultationId:$teladocConsultationId, " +
                    "waitingRoomLink:$waitingRoomLink, " +
                    "visitId:${visitId ?: -1}, " +
                    "clinicianId:null, " +
                    "lastUrl:$lastUrl, " +
                    "status:$status"
        )

        // The payload is built from the arguments, not from the stored fields: an omitted status
        // or lastUrl is sent as an empty string and a null visitId as -1, while the other nulls
        // pass through. For example cancelConsultation sends status CANCELLED, lastUrl empty and
        // externalIdentifier null.
        return visitRepository.updateTeladocConsultation(
            consultationId = tytoConsultationId,
            consultationJson = UpdateTeladocConsultationPayload(
                tytoConsultationId = tytoConsultationId,
                status = status ?: "",
                externalIdentifier = teladocConsultationId,
                waitingRoomLink = waitingRoomLink,
                visitId = visitId ?: -1,
                clinicianId = null,
                lastUrl = lastUrl ?: "",
                type = type,
                patientStatus = patientStatus
            )
        )
    }

    /**
     * Convenience method - updates lastUrl and, optionally, the status
     */
    fun updateConsultationUrl(lastUrl: String?, status: String? = null): Single<Unit> {
        // isNullOrEmpty rejects null and the empty string only; a whitespace-only URL passes.
        if (lastUrl.isNullOrEmpty()) {
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: updateConsultationUrl :: No lastUrl, cannot update consultation last url")
            return Single.create { it.onError(Throwable("No lastUrl")) }
        }
        this.lastUrl = lastUrl
        // Forwards the stored teladocConsultationId as the external identifier; a null status
        // still becomes an empty string in the payload.
        return updateConsultation(
            teladocConsultationId = teladocConsultationId,
            lastUrl = lastUrl,
            status = status
        )
    }

    /**
     * Records a navigation: updates local state, reports a screen impression for analytics
     * and, if a consultation exists, sends the new lastUrl to the backend
     *
     * @param url The current URL being navigated to
     * @param screenId The screen being navigated to
     * @param status Optional status to update
     */
    fun logNavigation(url: String, screenId: String?, status: String? = null) {
        TytoLogger.i(
            TytoModule.TytoModuleTeladoc,
            "TeladocConsultationManager :: logNavigation :: Navigation to screenId:${screenId} url:$url"
        )

        // Local state and analytics are updated before the consultationId check, so navigation
        // that happens before a consultation exists is still recorded and reported.
        lastUrl = url
        status?.let { consultationStatus = it }

        // Call analytics
        reportScreenImpression(screenId, url)

        // Update consultation in the backend, if we have a consultation ID - this handles the status changes anyways
        if (consultationId != null) {
            // Fire-and-forget: failures, such as an empty url rejected by updateConsultationUrl,
            // are only logged. The subscription is kept so that cleanup can cancel it while it is
            // pending.
            val disposable = updateConsultationUrl(url, status).subscribe(
                { TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: logNavigation :: update lastUrl in consultation $status $url") },
                { TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: logNavigation :: Failed to update lastUrl in consultation $status $url") }
            )
            // Store disposable if needed for cleanup
            addDisposable(disposable)
        }
    }

    /**
     * Fetches current consultation data from the backend
     */
    fun fetchTeladocConsultation(): Single<GetTeladocConsultationResponse> {
        val tytoConsultationId = consultationId
        if (tytoConsultationId == null) {
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: fetchTeladocConsultation :: No consultationId, cannot fetch consultation")
            return Single.create { it.onError(Throwable("No consultation ID")) }
        }

        // Fetched values overwrite local state only when non-null; the ID is converted with
        // toString to fit the String field, and consultationId itself is not changed.
        return visitRepository.getTeladocConsultation(tytoConsultationId)
            .map { response ->
                // Update local state from fetched data
                response.teladocConsultationId?.let { this.teladocConsultationId = it.toString() }
                response.status?.let { this.consultationStatus = it }
                response.lastUrl?.let { this.lastUrl = it }
                response
            }
    }

    // Analytics
    private fun reportScreenImpression(screenId: String?, url: String) {
        // A null screenId becomes UNKNOWN, and a non-null one goes through ifNullOrBlank with the
        // same fallback. For example screenId checkout gives Teladoc_checkout before
        // DONT_USE_createAnalyticsScreenName is applied.
        val screenName = screenId?.ifNullOrBlank("UNKNOWN") ?: "UNKNOWN"
        val teladocScreenName = "Teladoc_$screenName"
        val groupedScreenName = DONT_USE_createAnalyticsScreenName(teladocScreenName)

        // Also taken when screenId is literally UNKNOWN; only this branch attaches the URL as an
        // extra parameter.
        if (screenName == "UNKNOWN") {
            val extraParams = mapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.URL to url)
            TytoLogger.d(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: Analytics - Unknown screen: $url")
            analyticsReporter.analyticsScreenImpression(
                category = AnalyticsCategoryNames.TELADOC,
                actionName = null,
                screenName = groupedScreenName,
                extraParams = extraParams
            )
        } else {
            TytoLogger.d(TytoModule.TytoModuleTeladoc, "TeladocConsultationManager :: Analytics - Screen: $teladocScreenName")
            analyticsReporter.analyticsScreenImpression(
                category = AnalyticsCategoryNames.TELADOC,
                actionName = null,
                screenName = groupedScreenName,
                extraParams = null
            )
        }
    }

    // Cleanup
    fun cleanup() {
        // clear disposes the pending subscriptions but, unlike dispose, leaves the container
        // usable, so logNavigation can keep adding to it after cleanup.
        disposables.clear()
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    // Convenience methods for common status updates
    fun cancelConsultation(): Single<Unit> {
        // Goes through updateConsultation, so it fails without a consultationId and sends lastUrl
        // as an empty string.
        return updateConsultationStatus("CANCELLED")
    }

    fun updateConsultationStatus(status: String, patientStatus: String? = null): Single<Unit> {
        return updateConsultation(status = status, patientStatus = patientStatus)
    }

    /**
     * Unlike updateConsultationStatus, patientStatus has no default here; a null is passed through
     * as is.
     */
    fun updateConsultationType(type: String, patientStatus: String?): Single<Unit> {
        return updateConsultation(type = type, patientStatus = patientStatus)
    }

    fun updateConsultationPatientStatus(patientStatus: String): Single<Unit> {
        return updateConsultation(patientStatus = patientStatus)
    }
}
