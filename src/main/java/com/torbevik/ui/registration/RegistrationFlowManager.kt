/*
 * Builds and runs the step-based flows for registering, editing the logged-in user, adding a
 * patient, editing a patient and adding a patient through the opt-in step. Each start method fills
 * a FlowModel with keys that later steps read, builds an ordered step list with flowBuilder, then
 * runs it with an end callback. The end callback routes through the dispatcher or the patient
 * controller, or hands the result to a caller-supplied callback. Both registration flows share
 * updateDisposableRxBus: they subscribe to the registration activity's destroyed event before
 * running and unsubscribe in the end callback, and either path can send an abort report built from
 * the flow model.
 */
package com.torbevik.ui.registration

import android.net.Uri
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeDispose
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.RegistrationActivityDestroyedEvent
import com.torbevik.data.RxBus
import com.torbevik.data.api.public_api.model.RegistrationReportMobileDevice
import com.torbevik.data.api.public_api.model.RegistrationReportPayload
import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.main.MainController
import com.torbevik.domain.models.CustomFieldEntry
import com.torbevik.domain.models.EthnicityType
import com.torbevik.domain.models.FlowType
import com.torbevik.domain.models.toServerValue
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.models.UserParamsString
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.pro_visits_consent.enableProVisitsConsentFeature
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStep
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStepFlowType
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSendStep
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.isSuccess
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.ccm.opt_in.OptInHowToAddEpicPatientStep
import com.torbevik.flows.feature.profile.steps.PatientProfilePreviewStep
import com.torbevik.flows.feature.profile.steps.UserProfilePreviewStep
import com.torbevik.flows.feature.registration.model.duplicate
import com.torbevik.flows.feature.registration.steps.BirthdayStep
import com.torbevik.flows.feature.registration.steps.CreatePatientStep
import com.torbevik.flows.feature.registration.steps.CustomFieldsStep
import com.torbevik.flows.feature.registration.steps.DeviceSerialStep
import com.torbevik.flows.feature.registration.steps.GenderStep
import com.torbevik.flows.feature.registration.steps.GetFlavorOrganizationStep
import com.torbevik.flows.feature.registration.steps.GetLoggedUserStep
import com.torbevik.flows.feature.registration.steps.IdentifyDeviceStep
import com.torbevik.flows.feature.registration.steps.LetsGetStartedStep
import com.torbevik.flows.feature.registration.steps.NameStep
import com.torbevik.flows.feature.registration.steps.NewPatientStep
import com.torbevik.flows.feature.registration.steps.OrganizationByDeviceSerialStep
import com.torbevik.flows.feature.registration.steps.ProfessionalIdStep
import com.torbevik.flows.feature.registration.steps.ProfessionalLocationStep
import com.torbevik.flows.feature.registration.steps.RegistrationContactsByEmailStep
import com.torbevik.flows.feature.registration.steps.RegistrationEmailVerificationStep
import com.torbevik.flows.feature.registration.steps.RegistrationStep
import com.torbevik.flows.feature.registration.steps.RegistrationWebViewTosStep
import com.torbevik.flows.feature.registration.steps.RegistrationWelcomeStep
import com.torbevik.flows.feature.registration.steps.ReloadGeneralParamsStep
import com.torbevik.flows.feature.registration.steps.ScanDataMatrixStep
import com.torbevik.flows.steps.HideProgressStep
import com.torbevik.flows.steps.ShowProgressStep
import com.torbevik.logs.TytoLogger
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.ethnicity.selection.EthnicitySelectionStep
import com.torbevik.ui.router.IActionDispatcher
import io.reactivex.disposables.Disposable
import java.net.URLEncoder
import java.util.UUID
import javax.inject.Inject

/**
 * The only state kept between calls is the destroy-event subscription. Each start method works on
 * its own FlowModel, except the add-patient flows, which use the model the caller passes in.
 */
class RegistrationFlowManager : IRegistrationFlowManager {

    @Inject lateinit var settingsController: SettingsController
    @Inject lateinit var patientsController: PatientController
    @Inject lateinit var controller: MainController
    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var publicManager: PublicManager
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject lateinit var dataStore: DataStore

    /**
     * Holds the subscription to the registration activity destroyed event. It is non-null only
     * between subscribeAppDestroy and unsubscribeAppDestroy.
     */
    private var updateDisposableRxBus: Disposable? = null

    init {
        // Fills every @Inject field. Until this runs, reading any lateinit field would throw, so
        // it must happen at construction, before any start method is called.
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    /**
     * Registers a new user from the beginning: contacts, email verification, device identification
     * and organization lookup. A random UUID identifies this session to analytics and to the abort
     * report.
     */
    override fun startRegistrationFLow() {
        val registrationId = UUID.randomUUID().toString()

        val flowModel = FlowModelImpl()
        // Sets neither confirm nor edit mode. The session id stored below is what
        // registrationReportAbortFromModel later reads.
        flowModel.add("FlowModelConsts_IS_CONFIRM_MODE", false)
        flowModel.add("FlowModelConsts_IS_EDIT_MODE", false)
        flowModel.add("FlowModelConsts_FLOW_TYPE", FlowType.REGISTRATION)
        flowModel.add("FlowModelConsts_REGISTRATION_SESSION_ID", registrationId)

        // Registered before the flow runs so that destroying the activity mid-flow still sends an
        // abort report. The lambda reads flowModel at the moment the event arrives, not at the
        // moment it is registered.
        subscribeAppDestroy { registrationReportAbortFromModel(flowModel) }

        flowBuilder {
            step { ShowProgressStep() }
            step { ReloadGeneralParamsStep() }
            step { HideProgressStep() }
            step { GetFlavorOrganizationStep() }
            step { RegistrationWelcomeStep() }
            step { RegistrationContactsByEmailStep() }
            step { RegistrationEmailVerificationStep() }
            step { IdentifyDeviceStep() }
            // The data-matrix scan step is included only when the general params flag is on at the
            // time the step list is built.
            if (settingsManager.getGeneralParams().enableCrmBasedRegistrationInAndroid) {
                step { ScanDataMatrixStep() }
            }
            step { DeviceSerialStep() }
            step { OrganizationByDeviceSerialStep() }
            step { LetsGetStartedStep() }
        }.also {
            // Set after the flow is built and before it runs, so the steps report under this
            // session's id. It is cleared again in the end callback.
            analyticsReporter.setRegistrationIdentifier(registrationId)
        }.runFlow(flowModel) { model, endReason ->
            analyticsReporter.run {
                removeFlowState("regFlow_organizationId")
                removeFlowState("regFlow_organizationName")
                setRegistrationIdentifier(null)
            }
            // Dropping the destroy subscription here means an activity destroyed after the flow
            // ends sends no second abort report.
            unsubscribeAppDestroy()

            when (endReason) {
                FlowEndReason.COMPLETED -> {
                    val encodedUsername = URLEncoder.encode(model.get("FlowModelConsts_USERNAME") as? String ?: "", "UTF-8")
                    val encodedPassword = URLEncoder.encode(model.get("FlowModelConsts_PASSWORD") as? String ?: "", "UTF-8")
                    val loginUrl = RouteUrlBuilder("tyto://login/continue") {
                        parameter("username", encodedUsername)
                        parameter("password", encodedPassword)
                        parameter("is_from_registration", "true")
                    }.prepare()
                    dispatcher.dispatchUrl(loginUrl)
                }
                else -> {
                    // Any end reason other than COMPLETED counts as an abort. The report is sent,
                    // then the app returns to the login route.
                    registrationReportAbortFromModel(model)
                    dispatcher.dispatchUrl("tyto://login")
                }
            }
        }
    }

    /**
     * GetLoggedUserStep runs before the preview so that the preview has the current user in the
     * model.
     */
    override fun startEditUserFlow() {
        val flowModel = FlowModelImpl()
        flowModel.add("FlowModelConsts_IS_EDIT_MODE", true)
        flowModel.add("FlowModelConsts_FLOW_TYPE", FlowType.EDIT_USER)

        flowBuilder {
            steps(ArrayList<DispatchStep>().apply {
                add(GetLoggedUserStep())
                add(UserProfilePreviewStep())
            })
        }.runFlow(flowModel) { model, _ ->
            if (model.get("FlowModelConsts_WAS_DATA_UPDATED", false)) {
                patientsController.onUserUpdated()
            } else {
                dispatcher.dispatchUrl("tyto://main")
            }
        }
    }

    /**
     * Writes its keys into the caller's model before building the steps, so the caller can add
     * other keys beforehand. Registration reporting is switched off and the consent-send flag
     * starts as true.
     */
    override fun startCreateNewPatientFlow(flowModel: FlowModel, callback: ((FlowModel, FlowEndReason) -> Unit)?) {
        flowModel.add("FlowModelConsts_IS_EDIT_MODE", true)
        flowModel.add("FlowModelConsts_FLOW_TYPE", FlowType.CREATE_PATIENT)
        flowModel.add("FlowModelConsts_IS_PRIMARY_USER", false)
        flowModel.add("FlowModelConsts_MIN_AGE", 0)
        flowModel.add("FlowModelConsts_IS_USER_LOGGED_IN", true)
        flowModel.add("FlowModelConsts_registration_report_enabled", false)
        flowModel.add("FlowModelConsts_add_patient_flow", true)
        flowModel.add("TytoProVisitsConsentFlowModelKeys_SHOULD_SEND_CONSENT", true)

        flowBuilder {
            steps(ArrayList<DispatchStep>().apply {
                add(NewPatientStep())
                add(NameStep())
                add(BirthdayStep())
                add(GenderStep())
                add(CustomFieldsStep())

                // The professional id step is added only when patient search is available for this
                // user.
                if (settingsController.canUsePatientSearch()) {
                    add(ProfessionalIdStep())
                }

                val generalParams = settingsManager.getUserParams()
                // The location step is offered only when there is a real choice, meaning more than
                // one location, and the privilege allows setting it. With zero or one location,
                // the step is left out.
                if (generalParams.userLocations.size > 1
                    && settingsManager.getUserPrivileges().enableSetLocation) {
                    add(ProfessionalLocationStep())
                }

                add(RegistrationWebViewTosStep())

                // Ethnicity selection applies only to professional users with the ethnicity
                // privilege, and it can be skipped.
                if (settingsController.isProfUser
                    && settingsManager.getUserPrivileges().enableSettingsPatientEthnicity) {
                    add(EthnicitySelectionStep(canBeSkipped = true))
                }

                if (settingsManager.enableProVisitsConsentFeature()) {
                    add(
                        TytoProVisitsConsentContactDetailsStep(
                            flowType = TytoProVisitsConsentContactDetailsStepFlowType.ADD_PATIENT_FLOW
                        )
                    )
                }

                add(PatientProfilePreviewStep())
                add(CreatePatientStep())
                // The send step comes after CreatePatientStep. Its predicate sends only when the
                // flag is true and at least one contact is non-blank. For example, phone "" and
                // email " " are both blank, so nothing is sent, even with the flag set at the top
                // of this method.
                add(
                    TytoProVisitsConsentSendStep(false, true) { it ->
                        val phone = it.get("TytoProVisitsConsentFlowModelKeys_CONSENT_CONTACT_PHONE", "")
                        val email = it.get("TytoProVisitsConsentFlowModelKeys_CONSENT_CONTACT_EMAIL", "")
                        val shouldSend = it.get("TytoProVisitsConsentFlowModelKeys_SHOULD_SEND_CONSENT", false)
                        shouldSend && (phone.isNotBlank() || email.isNotBlank())
                    }
                )
            })
        }.also {
            // Custom field definitions from the "PATIENT" and "PERSON" groups are joined with
            // PATIENT entries first, each passed through duplicate(). The key is written only when
            // at least one group exists in dataStore.
            if (dataStore.customFields?.containsKey("PATIENT") == true ||
                dataStore.customFields?.containsKey("PERSON") == true) {
                val patientFields = mutableListOf<CustomFieldEntry>()
                dataStore.customFields?.get("PATIENT")?.map { it.duplicate() }?.let { patientFields.addAll(it) }
                dataStore.customFields?.get("PERSON")?.map { it.duplicate() }?.let { patientFields.addAll(it) }
                flowModel.add("FlowModelConsts_CUSTOM_FIELDS", patientFields)
            }

            // Without a cached user, an empty UserEntry supplies its default values for
            // integration, email and phone.
            val user = patientsController.getCachedUser() ?: UserEntry()
            flowModel.add("cIsIntegrationEnabled", user.isIntegrationEnabled)
            // The external id title is added only when non-empty, so an empty title never
            // overrides a value already in the caller's model.
            if (!user.patientExternalIdentifierTitle.isNullOrEmpty()) {
                flowModel.add("cExternalIdTitle", user.patientExternalIdentifierTitle)
            }
            flowModel.add("FlowModelConsts_EMAIL", user.email)
            flowModel.add("phone_number", user.phone)
            // The consent form URL and its completion regex come from user params for the steps
            // that show the consent form.
            flowModel.add("FlowModelConsts_CONSENT_FORM_URL_COMPLETION_REGEX", settingsController.getUserParamsString(
                UserParamsString.CONSENT_FORM_URL_COMPLETION_REGEX))

            flowModel.add("FlowModelConsts_CONSENT_FORM_URL", settingsController.getUserParamsString(
                UserParamsString.CONSENT_FORM_URL))
        }.runFlow(flowModel) { model, endReason ->
            if (callback != null) {
                callback(model, endReason)
            } else {
                when (endReason) {
                    FlowEndReason.COMPLETED -> patientsController.onPatientCreated(model.get("finish_url") as? String ?: "")
                    else -> {
                        val discardUrl = model.get("discard_url") as? String
                        discardUrl?.let { dispatcher.dispatchUrl(it) } ?: patientsController.returnToPatientsList()
                    }
                }
            }
        }
    }

    /**
     * Prefills the model from the patient entry and runs only the profile preview step, which
     * handles viewing, editing and deleting.
     */
    override fun startEditPatientFlow(patient: PatientEntry, onPatientUpdated: ((FlowModel, FlowEndReason) -> Unit)?) {
        val flowModel = FlowModelImpl()
        flowModel.add("FlowModelConsts_IS_EDIT_MODE", true)
        flowModel.add("FlowModelConsts_FLOW_TYPE", FlowType.EDIT_PATIENT)
        flowModel.add("FlowModelConsts_IS_USER_LOGGED_IN", true)
        flowModel.add("FlowModelConsts_edit_patient_flow", true)
        flowModel.add("FlowModelConsts_FIRST_NAME", patient.firstName)
        flowModel.add("FlowModelConsts_LAST_NAME", patient.lastName)
        flowModel.add("FlowModelConsts_BIRTHDAY", patient.dateOfBirth)
        // Sex and gender are stored as server values. Gender may be null when the entry has none.
        flowModel.add("FlowModelConsts_SEX", patient.sex.toServerValue())
        flowModel.add("FlowModelConsts_GENDER", patient.gender?.toServerValue())

        flowModel.add("cExternalId", patient.externalId)
        flowModel.add("cIsIntegrationEnabled", patient.isIntegrationEnabled)
        flowModel.add("cExternalIdTitle", patient.patientExternalIdentifierTitle)
        flowModel.add("FlowModelConsts_IS_PRIMARY_USER", patient.isPrimary)

        flowModel.add("patient_id", patient.id)

        flowModel.add("FlowModelConsts_CUSTOM_FIELDS", patient.customFields)
        // A null ethnicity becomes an empty list, so the steps always read a list.
        flowModel.add("ETHNICITIES", patient.ethnicity ?: emptyList<EthnicityType>())
        flowModel.add(
            "TytoProVisitsConsentFlowModelKeys_CONSENT_CONTACT_PHONE",
            patient.consentContactPhone
        )
        flowModel.add(
            "TytoProVisitsConsentFlowModelKeys_CONSENT_CONTACT_EMAIL",
            patient.consentContactEmail
        )
        // The selected location is stored only when the patient has one.
        patient.location?.let { location ->
            flowModel.add("FlowModelConsts_PROFESSIONAL_SELECTED_LOCATION", location)
        }

        // A present sexAtBirth implies that it differs from sex, so the flag is set together with
        // the value.
        patient.sexAtBirth?.let {
            flowModel.add("FlowModelConsts_DIFFERENT_SEX_AT_BIRTH", true)
            flowModel.add("FlowModelConsts_SEX_AT_BIRTH", it.toServerValue())
        }

        // MIN_AGE is set to 0 only for non-primary patients. For a primary patient the key is left
        // unset.
        if (!patient.isPrimary) {
            flowModel.add("FlowModelConsts_MIN_AGE", 0)
        }

        flowBuilder {
            steps(ArrayList<DispatchStep>().apply {
                add(PatientProfilePreviewStep())
            })
        }.runFlow(flowModel, onPatientUpdated ?: { model, _ ->
            if (model.get("FlowModelConsts_WAS_DATA_DELETED", false)) {
                patientsController.onPatientDeleted()
            } else if (model.get("FlowModelConsts_WAS_DATA_UPDATED", false)) {
                patientsController.onPatientUpdated(patient.id)
            } else {
                patientsController.returnToPatientsList()
            }
        })
    }

    /**
     * The registration code and organization are known upfront, so this flow has no contact,
     * device or organization-lookup steps. It otherwise shares the reporting and analytics
     * handling of startRegistrationFLow.
     */
    override fun startRegistrationFLowWithRegistrationCode(registrationCode: String, organizationEntry: OrganizationEntry, url: String?) {
        val registrationId = UUID.randomUUID().toString()

        val flowModel = FlowModelImpl()
        flowModel.add("FlowModelConsts_IS_CONFIRM_MODE", false)
        flowModel.add("FlowModelConsts_IS_EDIT_MODE", false)
        flowModel.add("FlowModelConsts_FLOW_TYPE", FlowType.REGISTRATION)
        flowModel.add("FlowModelConsts_REGISTRATION_CODE", registrationCode)
        flowModel.add("FlowModelConsts_ORGANIZATION_ENTRY", organizationEntry)
        flowModel.add("FlowModelConsts_REGISTRATION_SESSION_ID", registrationId)
        flowModel.add("FlowModelConsts_DEEP_LINK_INFO", url?.let { Uri.parse(it).query })

        subscribeAppDestroy { registrationReportAbortFromModel(flowModel) }

        flowBuilder {
            steps(arrayListOf(
                ShowProgressStep(),
                ReloadGeneralParamsStep(),
                HideProgressStep(),
                RegistrationWelcomeStep(),
                RegistrationEmailVerificationStep(),
                LetsGetStartedStep()
            ))
        }.also {
            analyticsReporter.setRegistrationIdentifier(registrationId)
        }.runFlow(flowModel) { model, endReason ->
            analyticsReporter.run {
                removeFlowState("regFlow_organizationId")
                removeFlowState("regFlow_organizationName")
                setRegistrationIdentifier(null)
            }
            unsubscribeAppDestroy()

            // Success is judged by endReason.isSuccess. Anything else is reported as an abort and
            // leads back to login.
            if (endReason.isSuccess) {
                val encodedUsername = URLEncoder.encode(model.get("FlowModelConsts_USERNAME") as? String ?: "", "UTF-8")
                val encodedPassword = URLEncoder.encode(model.get("FlowModelConsts_PASSWORD") as? String ?: "", "UTF-8")
                val loginUrl = RouteUrlBuilder("tyto://login/continue") {
                    parameter("username", encodedUsername)
                    parameter("password", encodedPassword)
                    parameter("is_from_registration", "true")
                }.prepare()
                dispatcher.dispatchUrl(loginUrl)
            } else {
                registrationReportAbortFromModel(model)
                dispatcher.dispatchUrl("tyto://login")
            }
        }
    }

    /**
     * Reports only when both email and session id are strings in the model. For example, if no
     * email is in the model yet, no report is sent. Logs are pushed in every case.
     */
    private fun registrationReportAbortFromModel(model: FlowModel) {
        (model.get("FlowModelConsts_EMAIL") as? String)?.let { email ->
            (model.get("FlowModelConsts_REGISTRATION_SESSION_ID") as? String)?.let { sessionId ->
                registrationReportAbort(email, sessionId)
            }
        }
        TytoLogger.tytoLoggerForIOC.pushLogs()
    }

    /**
     * Builds an ABORTED report. The registration session id is sent as externalIdentifier, and all
     * fields not known here are null.
     */
    private fun registrationReportAbort(email: String, registrationId: String) {
        val pushToken = settingsManager.getPushToken()

        val mobileDevice = RegistrationReportMobileDevice(endPoint = null, platform = "ANDROID", pushToken = pushToken)
        val payload = RegistrationReportPayload(
            email = email,
            status = RegistrationReportStatus.ABORTED,
            scannedData = null,
            deviceSerialNumber = null,
            mobileDevice = mobileDevice,
            code = null,
            externalIdentifier = registrationId,
            appVersion = "8.4.0.12354",
            appName = "com.torbevik",
            deepLinkInfo = null, country = null, state = null, gpsCountry = null, gpsState = null,
            registrationIdentifier = null, step = null)

        // The call is subscribed without observing its result, so the caller does not wait for it
        // and failures do not reach it.
        publicManager.registrationReport(
            url = RegistrationStep.getRegistrationReportUrl(settingsManager),
            body = payload
        ).safeSubscribe()
    }

    // Runs onDestroy once when the registration activity is destroyed mid-flow.
    private fun subscribeAppDestroy(onDestroy: () -> Unit) {
        // Disposing any earlier subscription first keeps at most one active at a time, so starting
        // a second registration never leaves two abort handlers.
        unsubscribeAppDestroy()
        updateDisposableRxBus = RxBus.listen(RegistrationActivityDestroyedEvent::class.java)
            .subscribe {
                // Unsubscribing before onDestroy ensures that a repeated event cannot call the
                // handler again.
                unsubscribeAppDestroy()
                onDestroy()
            }
    }

    private fun unsubscribeAppDestroy() {
        updateDisposableRxBus?.safeDispose()
        // Clearing the reference makes repeated calls harmless and lets subscribeAppDestroy start
        // fresh.
        updateDisposableRxBus = null
    }

    /**
     * Runs a single opt-in step on the caller's model. When the callback is null, the end result
     * is ignored.
     */
    override fun startAddNewEpicPatientFlow(flowModel: FlowModel, callback: ((FlowModel, FlowEndReason) -> Unit)?) {
        flowBuilder {
            step { OptInHowToAddEpicPatientStep() }
        }.runFlow(flowModel) { resultModel, endReason ->
            callback?.invoke(resultModel, endReason)
        }
    }

}
