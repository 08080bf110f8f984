package com.torbevik.flows.feature.my_physician

import android.content.Intent

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.user.UserApi
import com.torbevik.data.api.user.model.toPrivateClinicianPayload
import com.torbevik.data.api.visit.model.PostShareWithFriendPayload
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.interfaces.ErrorType
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.NativeMessage
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.models.isOptIn
import com.torbevik.domain.models.PrivateClinicianEntry
import com.torbevik.domain.models.toPrivateClinicianEntry
import com.torbevik.domain.models.Visit
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.isValidTytoServerId

import io.reactivex.Single

import javax.inject.Inject

/**
 * Navigation step for the clinician list, the add/edit form, the learn-more page and the share
 * screens. isMainFlow defaults to false, which makes onEnter look for a visit to share.
 */
class MyPhysiciansStep(
    private val isMainFlow: Boolean = false
) : DispatchNavigationStep() {

    /**
     * Injected dependencies are lateinit, so reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var userApi: UserApi

    @Inject
    lateinit var visitRepository: VisitRepository

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Clinician chosen for sharing. onClinicianSelected sets it, and so does a successful create
     * in share mode. shareExamWithTargetClinician reads it. moveToPhysiciansList and
     * resetLocalVariables clear it.
     */
    var privateClinicianEntryToShareWith: PrivateClinicianEntry? = null
    /**
     * Null means the update form adds a new clinician; non-null means it edits this entry.
     */
    var privateClinicianEntryToUpdate: PrivateClinicianEntry? = null
    /**
     * In-progress draft the form stores through setClinicianEditing. It is cleared whenever an
     * edit starts, so a stale draft is not shown.
     */
    var privateClinicianEntryEditing: PrivateClinicianEntry? = null
    var isShareExamFlowActive: Boolean = false
    /**
     * -1 means no visit. Any other value is sent as the visit id in share requests.
     */
    var visitId: Int = -1

    var currentScreenInternal = MyPhysiciansScreen.None
    /**
     * Holds the screen shown before the last setCurrentScreen call. onBack reads it only when
     * leaving the learn-more screen.
     */
    var previousScreen = MyPhysiciansScreen.None

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Main-flow entry opens the list without resetting state or looking up a visit.
        if (isMainFlow) {
            moveToPhysiciansList()
            return
        }
        resetLocalVariables()

        visitId = -1
        val model = model
        // The visit id comes from the selected Visit's serverId first, then the "visit_id" model
        // entry, and otherwise stays -1. Example: no Visit and visit_id 42 gives visitId 42, so
        // share mode turns on.
        visitId = (model["FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT"] as Visit?)?.serverId
            ?: ((model["visit_id"] as Int?)
                ?: visitId)
        if (visitId != -1) {
            isShareExamFlowActive = true
            moveToPhysiciansList()
            return
        }
        // Outside the main flow, with no visit to share, the step finishes at once.
        onNext()
    }

    override fun onBack() {
        // Learn-more returns to the screen it was opened from. Both form screens use the same
        // update URL, and getClinicianToUpdate tells them apart.
        if (currentScreenInternal == MyPhysiciansScreen.LearnMoreScreen) {
            when (previousScreen) {
                MyPhysiciansScreen.MyPhysiciansListScreen -> {
                    setCurrentScreen(MyPhysiciansScreen.MyPhysiciansListScreen)
                    dispatchScreen("tyto://exam?extra_screen=my_physicians_list")
                }
                MyPhysiciansScreen.AddContactScreen -> {
                    setCurrentScreen(MyPhysiciansScreen.AddContactScreen)
                    dispatchScreen("tyto://exam?extra_screen=my_physicians_update")
                }
                MyPhysiciansScreen.EditContactScreen -> {
                    setCurrentScreen(MyPhysiciansScreen.EditContactScreen)
                    dispatchScreen("tyto://exam?extra_screen=my_physicians_update")
                }
                else -> {
                    setCurrentScreen(MyPhysiciansScreen.MyPhysiciansListScreen)
                    dispatchScreen("tyto://exam?extra_screen=my_physicians_list")
                }
            }
        } else if (
            currentScreenInternal == MyPhysiciansScreen.AddContactScreen
            || currentScreenInternal == MyPhysiciansScreen.EditContactScreen
            || currentScreenInternal == MyPhysiciansScreen.ShareWithScreen
        ) {
            // With no stored clinicians, moveToPhysiciansList could send the user straight back to
            // the add form, so back leaves the flow instead.
            if (settingsManager.getPrivateClinicians().isNullOrEmpty()) {
                handleBackAction()
            } else {
                moveToPhysiciansList()
            }
        } else if (currentScreenInternal == MyPhysiciansScreen.ShareSuccessScreen) {
            // Back is ignored on the share success screen
        } else {
            handleBackAction()
        }

    }

    /**
     *  true - a visit is being shared with a clinician
     *  false - the physicians list was opened from the main flow
     */
    fun isShareExamFlow(): Boolean {
        return isShareExamFlowActive
    }

    fun addPrivateClinician() {
        // Clearing the target makes the update form treat the entry as a new clinician. The draft
        // field is left as it is.
        privateClinicianEntryToUpdate = null
        setCurrentScreen(MyPhysiciansScreen.AddContactScreen)
        dispatchScreen("tyto://exam?extra_screen=my_physicians_update")
    }

    fun editPrivateClinician(targetClinician: PrivateClinicianEntry?) {
        privateClinicianEntryToUpdate = targetClinician
        // The draft is cleared so the form starts from the target clinician's saved values.
        privateClinicianEntryEditing = null
        setCurrentScreen(MyPhysiciansScreen.EditContactScreen)
        dispatchScreen("tyto://exam?extra_screen=my_physicians_update")
    }

    /**
     * returns the clinician being edited, or null when a new one is added
     */
    fun getClinicianToUpdate(): PrivateClinicianEntry? {
        return privateClinicianEntryToUpdate
    }

    fun setClinicianEditing(clinicianEditing: PrivateClinicianEntry?) {
        privateClinicianEntryEditing = clinicianEditing
    }

    fun getClinicianEditing(): PrivateClinicianEntry? {
        return privateClinicianEntryEditing
    }

    fun onClinicianSelected(targetClinician: PrivateClinicianEntry?) {
        // Selecting a clinician does nothing unless a visit is being shared.
        if (!isShareExamFlowActive) return

        privateClinicianEntryToShareWith = targetClinician

        //ShareExam + Private clinician flow
        setCurrentScreen(MyPhysiciansScreen.ShareWithScreen)
        dispatchScreen("tyto://exam?extra_screen=my_physicians_share_with")
    }

    fun openLearnMoreScreen() {
        setCurrentScreen(MyPhysiciansScreen.LearnMoreScreen)
        dispatchScreen("tyto://exam?extra_screen=my_physicians_learn_more")
    }

    /**
     * A clinicianId of -1 marks the direct-share entry. For it, a share link is created and the
     * system chooser opens, with no success screen. Any other clinician gets an email share
     * request and then the success screen. On success the callback receives 1. On failure it
     * receives a general KEY_ERROR NativeError.
     */
    fun shareExamWithTargetClinician(callback: ResultListener<Int, NativeError>?) {
        if (privateClinicianEntryToShareWith == null) {
            TytoLogger.d(
                TytoModuleGeneral,
                "MyPhysiciansFlowController.kt.shareExamWithTargetClinician() called, but no m_privateClinicianEntryToShareWith provided!"
            )
            return
        }
        TytoLogger.d(
            TytoModuleGeneral,
            "MyPhysiciansFlowController.kt.shareExamWithTargetClinician()"
        )
        // The property is copied to a local because a mutable var cannot be smart-cast to
        // non-null.
        val targetClinician = privateClinicianEntryToShareWith ?: return

        if (targetClinician.clinicianId == -1) {
            //nativeShare
            addDisposable(visitRepository.createDirectShareLink(visitId).subscribe({
                TytoLogger.d(
                    TytoModuleGeneral,
                    "MyPhysiciansFlowController.kt.shareExamWithTargetClinician() successCallback"
                )

                // A missing or empty link is reported as a failure and the share sheet is not opened.
                if (it.link.isNullOrEmpty()) {
                    val errorModel = NativeError(
                        NativeMessage(R.string.KEY_ERROR, ArrayList()),
                        ErrorType.GENERAL
                    )
                    callback?.onFail(errorModel)
                    return@subscribe
                }
                // The link cannot be empty here after the check above. The callback reports
                // success even if the chooser fails to launch, because startDirectShareActivity
                // only logs its errors.
                startDirectShareActivity(it.link ?: "")
                callback?.onSuccess(1)
            }, { throwable ->
                TytoLogger.e(
                    TytoModuleGeneral,
                    "MyPhysiciansFlowController.kt.shareExamWithTargetClinician() failCallback " + throwable.message + " " + throwable.localizedMessage
                )

                val errorModel = NativeError(
                    NativeMessage(R.string.KEY_ERROR, ArrayList()),
                    ErrorType.GENERAL
                )
                callback?.onFail(errorModel)
            }))
            return
        }

        //share with friend email
        val payload = PostShareWithFriendPayload(
            targetClinician.email, targetClinician.firstName, targetClinician.lastName, visitId,
            targetClinician.clinicianId
        )
        addDisposable(
            visitRepository.postShareWithFriend(payload)
                .subscribe({
                    TytoLogger.d(
                        TytoModuleGeneral,
                        "MyPhysiciansFlowController.kt.shareExamWithTargetClinician() successCallback"
                    )
                    // Only the email path moves to the success screen. On that screen back is
                    // ignored, and completeFlow or other navigation must leave it.
                    setCurrentScreen(MyPhysiciansScreen.ShareSuccessScreen)
                    dispatchScreen("tyto://exam?extra_screen=my_physicians_share_success")
                    callback?.onSuccess(1)
                }, { throwableShareWithFriend ->
                    TytoLogger.e(
                        TytoModuleGeneral,
                        "MyPhysiciansFlowController.kt.shareExamWithTargetClinician() failCallback " + throwableShareWithFriend.message + " " + throwableShareWithFriend.localizedMessage
                    )
                    val errorModel = NativeError(
                        NativeMessage(R.string.KEY_ERROR, ArrayList()),
                        ErrorType.GENERAL
                    )
                    callback?.onFail(errorModel)
                })
        )
        return

    }

    /**
     * Builds a plain-text ACTION_SEND whose text is the localized prefix, a newline and the link.
     * It is wrapped in a chooser and started from the application context. A non-Activity context
     * needs FLAG_ACTIVITY_NEW_TASK. Any exception is logged and swallowed.
     */
    private fun startDirectShareActivity(link: String) {
        try {
            TytoLogger.i(TytoModuleGeneral, "startDirectShareActivity: Start Intent")
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                val nativeShareString =
                    getTytoString(R.string.NATIVE_SHARE_TEXT_BEFORE_URL) + '\n' + link
                putExtra(Intent.EXTRA_TEXT, nativeShareString)
            }
            val shareIntent = Intent.createChooser(sendIntent, "Open With").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            TorbeVikApplication.instance.applicationContext.startActivity(shareIntent)
        } catch (e: Exception) {
            TytoLogger.e(TytoModuleGeneral, "startDirectShareActivity ERROR:" + e.message)
        }
    }

    fun getTargetClinicianToShare(): PrivateClinicianEntry? {
        return privateClinicianEntryToShareWith
    }

    fun getPatientName(): String {
        // A missing patient_id becomes -1. If getPatient returns null, the name is an empty
        // string.
        val patientId = model["patient_id"] as Int? ?: -1
        val patient = patientsManager.getPatient(patientId)
        return patient?.fullName ?: ""
    }

    fun isPatientHasActiveProgram(): Boolean {
        val patientId = model["patient_id"] as Int? ?: -1
        // Matches on serverId in the patients list, unlike getPatientName, which uses getPatient.
        // The result is true only when ccmPrograms is non-null and isOptIn returns true.
        val patient = patientsManager.patients.find { it.serverId == patientId }
        return patient?.ccmPrograms?.isOptIn() == true
    }

    fun getExpirationHours(): Int {
        return settingsManager.getUserParams().defaultVisitLinkExpirationPeriod
    }

    fun getDirectShareExpirationHours(): Int {
        return settingsManager.getUserParams().anonymousSharedVisitTokenExpirationPeriod
    }

    fun getAllPrivateClinicians(): Single<List<PrivateClinicianEntry>> {
        TytoLogger.d(
            TytoModuleGeneral,
            "MyPhysiciansFlowController.kt.getAllPrivateClinicians()"
        )
        // The returned Single is cold, so nothing is requested until it is subscribed. On success
        // the server list is mapped, stored in settingsManager, and read back from there. If the
        // stored value is null, an empty list is emitted. Errors are logged and still reach the
        // subscriber.
        return userApi.getPrivateClinicians().applyDefaultNetworkSchedulers().map {
            TytoLogger.d(
                TytoModuleGeneral,
                "MyPhysiciansFlowController.kt.getAllPrivateClinicians() successCallback"
            )
            val clinicians = it.map { it.toPrivateClinicianEntry() }
            settingsManager.setPrivateClinicians(clinicians)
            return@map settingsManager.getPrivateClinicians().orEmpty()
        }.doOnError { throwable ->
            TytoLogger.d(
                TytoModuleGeneral,
                "MyPhysiciansFlowController.kt.getAllPrivateClinicians() failCallback " + throwable.message + " " + throwable.localizedMessage
            )
        }
    }

    fun updatePrivateClinician(privateClinician: PrivateClinicianEntry): Single<PrivateClinicianEntry> {
        // An id that passes isValidTytoServerId is updated. Anything else, such as the -1 of a new
        // entry, is created.
        return if (privateClinician.clinicianId.isValidTytoServerId()) {
            updatePrivateClinicianFun(privateClinician)
        } else {
            createPrivateClinicianFun(privateClinician)
        }
    }

    fun deletePrivateClinician(
        privateClinician: PrivateClinicianEntry,
        callback: ResultListener<Int, NativeError>?
    ) {
        TytoLogger.d(TytoModuleGeneral, "MyPhysiciansFlowController.kt.deletePrivateClinician()")
        addDisposable(
            userApi.deletePrivateClinician(privateClinician.clinicianId.toString()).applyDefaultNetworkSchedulers().subscribe({
                TytoLogger.d(
                    TytoModuleGeneral,
                    "MyPhysiciansFlowController.kt.deletePrivateClinician() successCallback"
                )
                // The callback runs before the list is dispatched again.
                callback?.onSuccess(1)
                moveToPhysiciansList()
            }, { throwable ->
                TytoLogger.d(
                    TytoModuleGeneral,
                    "MyPhysiciansFlowController.kt.deletePrivateClinician() failCallback " + throwable.message + " " + throwable.localizedMessage
                )
                val errorModel = NativeError(
                    NativeMessage(R.string.KEY_ERROR, ArrayList()),
                    ErrorType.GENERAL
                )
                callback?.onFail(errorModel)
            })
        )
    }

    fun completeFlow() {
        // State is reset before onNext so that a later onEnter does not inherit share mode or
        // selected clinicians.
        resetLocalVariables()
        onNext()
    }

    fun getCurrentScreen(): MyPhysiciansScreen {
        return currentScreenInternal
    }

    /**
     * Returns a cold Single that creates the clinician and, on success, sets the new server id on
     * the passed entry. It passes a one-element list with that entry to
     * settingsManager.setPrivateClinicians. In share mode it preselects the new clinician and
     * opens the share screen; otherwise it goes to the list.
     */
    private fun createPrivateClinicianFun(privateClinician: PrivateClinicianEntry): Single<PrivateClinicianEntry> {
        TytoLogger.d(
            TytoModuleGeneral,
            "MyPhysiciansFlowController.kt.createPrivateClinicianFun()"
        )
        return userApi.createPrivateClinician(privateClinician.toPrivateClinicianPayload()).applyDefaultNetworkSchedulers().map {
            // This mutates the caller's entry. If the response has no id, clinicianId becomes -1,
            // the value that shareExamWithTargetClinician treats as direct share.
            privateClinician.clinicianId = it.privateClinicianId ?: -1

            TytoLogger.d(
                TytoModuleGeneral,
                "MyPhysiciansFlowController.kt.createPrivateClinicianFun() successCallback"
            )
            val clinicians = ArrayList<PrivateClinicianEntry>()
            clinicians.add(privateClinician)
            settingsManager.setPrivateClinicians(clinicians)

            if (isShareExamFlowActive) {
                privateClinicianEntryToShareWith = privateClinician
                //ShareExam + Private clinician flow
                setCurrentScreen(MyPhysiciansScreen.ShareWithScreen)
                dispatchScreen("tyto://exam?extra_screen=my_physicians_share_with")
            } else {
                moveToPhysiciansList()
            }
            return@map privateClinician
        }.doOnError { throwable ->
            TytoLogger.d(
                TytoModuleGeneral,
                "MyPhysiciansFlowController.kt.createPrivateClinicianFun() failCallback " + throwable.message + " " + throwable.localizedMessage
            )
            logPrivateClinicianServerError(throwable)
        }
    }

    /**
     * Returns a cold Single that sends the edited fields under the existing id. On success it goes
     * back to the list and emits the same entry. It does not write to settingsManager.
     */
    private fun updatePrivateClinicianFun(privateClinician: PrivateClinicianEntry): Single<PrivateClinicianEntry> {
        TytoLogger.d(
            TytoModuleGeneral,
            "MyPhysiciansFlowController.kt.updatePrivateClinicianFun()"
        )
        return (userApi.updatePrivateClinician(
                privateClinician.clinicianId.toString(),
                privateClinician.toPrivateClinicianPayload()
            )).applyDefaultNetworkSchedulers().map {
            TytoLogger.d(
                TytoModuleGeneral,
                "MyPhysiciansFlowController.kt.updatePrivateClinicianFun() successCallback"
            )
            moveToPhysiciansList()
            return@map privateClinician
        }.doOnError { throwable ->
            TytoLogger.d(
                TytoModuleGeneral,
                "MyPhysiciansFlowController.kt.updatePrivateClinicianFun() failCallback " + throwable.message + " " + throwable.localizedMessage
            )
            logPrivateClinicianServerError(throwable)

        }
    }

    private fun resetLocalVariables() {
        isShareExamFlowActive = false
        // This clears the same three clinician fields as moveToPhysiciansList and also turns share
        // mode off.
        privateClinicianEntryToShareWith = null
        privateClinicianEntryToUpdate = null
        privateClinicianEntryEditing = null
        setCurrentScreen(MyPhysiciansScreen.None)
    }

    private fun setCurrentScreen(currentScreen: MyPhysiciansScreen) {
        // The old screen must be saved before it is overwritten. Calling this twice with the same
        // screen leaves previousScreen equal to that screen.
        previousScreen = currentScreenInternal
        currentScreenInternal = currentScreen
    }

    private fun moveToPhysiciansList() {
        privateClinicianEntryToShareWith = null
        privateClinicianEntryToUpdate = null
        privateClinicianEntryEditing = null
        // Combined with the call below, this sets both screen fields to the list. Example: from
        // AddContactScreen, this line gives previous=AddContact and current=List, and the second
        // call gives previous=List and current=List.
        setCurrentScreen(MyPhysiciansScreen.MyPhysiciansListScreen)
        // && binds tighter than ||, so the list shows when clinicians are stored, or when share
        // mode is on and enableDirectShare is true. Example: nothing stored, share mode on, direct
        // share enabled gives the list. Nothing stored in the main flow gives the add form.
        val isPrivateCliniciansExists =
            !settingsManager.getPrivateClinicians().isNullOrEmpty() ||
                isShareExamFlowActive && settingsManager.getUserPrivileges().enableDirectShare == true
        if (isPrivateCliniciansExists) {
            setCurrentScreen(MyPhysiciansScreen.MyPhysiciansListScreen)
            dispatchScreen("tyto://exam?extra_screen=my_physicians_list")
        } else {
            setCurrentScreen(MyPhysiciansScreen.AddContactScreen)
            dispatchScreen("tyto://exam?extra_screen=my_physicians_update")
        }
    }

    /**
     * Logs the throwable's localized message, its cause under the label serverErrorCode, and its
     * message. It does not rethrow or change the error passed downstream.
     */
    private fun logPrivateClinicianServerError(error: Throwable) {
        val localizedMessage = error.localizedMessage
        val serverErrorCode = error.cause
        val serverMessage = error.message
        TytoLogger.e(
            TytoModuleGeneral,
            ("MyPhysiciansFlowController.kt.updatePrivateClinician() => ??? => parseServerErrorAndRespond() failCallback"
                    + "\n\t\t\tlocalizedMessage: " + localizedMessage
                    + "\n\t\t\tserverErrorCode: " + serverErrorCode
                    + "\n\t\t\tserverMessage: " + serverMessage)
        )
    }

    private fun handleBackAction() {
        // Share mode is read before resetLocalVariables clears it. In share mode, back goes to the
        // base step. Otherwise the main screen URL is dispatched.
        if (isShareExamFlow()) {
            super.onBack()
        } else {
            setCurrentScreen(MyPhysiciansScreen.None)
            dispatcher.dispatchUrl("tyto://main")
        }
        // State is cleared on both paths, so a later re-entry starts from screen None with no
        // selections.
        resetLocalVariables()
    }
}
