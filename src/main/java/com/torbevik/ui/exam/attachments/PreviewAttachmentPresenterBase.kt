/*
 * Drives an attachment preview screen by passing each user action to the bound
 * PreviewAttachmentStep and to injected managers. Calls that go through the step do nothing, or
 * return null, while no step is bound. Deleting an attachment runs in three stages: a confirmation
 * dialog, removal by the step, and then removal from the gallery. Fetching a document shows a
 * progress indicator, downloads the file, and hides the indicator on both success and failure. The
 * lungs-insight check combines settings, the flow model, the privilege level and the attachment's
 * algorithm products.
 */
package com.torbevik.ui.exam.attachments

import com.torbevik.R
import com.torbevik.data.api.exam.model.AlgoProductStatus
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.AttachmentScreenMode
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.CheckupPatientBodyType
import com.torbevik.ui.device.toCheckupType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.widget.gallery.ImageGalleryCellModel
import javax.inject.Inject

abstract class PreviewAttachmentPresenterBase<View : PreviewAttachmentPresenterBase.View, TStep : PreviewAttachmentStep> : NavigationStepPresenter<View, TStep>() {

    /**
     * Stays null until a view is attached, and is reloaded each time onTakeView runs.
     */
    var userPreferences: UserPreferences? = null

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var checkupManager: CheckupManager

    @Inject
    lateinit var insightsManager: InsightsManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var settingsController: SettingsController

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Runs after the base attach so the preferences are ready once a view is present.
        userPreferences = patientsController.getUserPreferences()
    }

    interface View : NavigationStepPresenter.NavigationStepView {
        fun showLocalDocument(path: String?)
        fun removeImageGalleryItem(imageGalleryCellModel: ImageGalleryCellModel)
    }

    /**
     * Returns null rather than an empty list when no step is bound.
     */
    fun attachments() = step?.selectedAttachments

    fun patient() = step?.selectedPatient

    fun closePreview() {
        step?.closeAttachmentPreview()
    }

    fun setPlayingInstructionState(state: Boolean) = deviceManager.setPlayingInstructionState(state)

    fun updateTag(id: String, tag: String) {
        step?.updateTag(id, tag)
    }

    /**
     * Nothing is removed unless the user picks the positive button, so cancelling or dismissing
     * leaves the attachment in place.
     */
    fun confirmDeleteAttachment(model: ImageGalleryCellModel) {
        dialogRegistry.show(
            DialogUrlBuilder("tyto://showAlert") {
                fullTextMessage(contextProvider.context.getTytoString(R.string.EXAM_DELETE_ARE_YOU_SURE))
                positiveButton(R.string.KEY_DELETE)
                negativeButton(R.string.KEY_CANCEL)
                analyticsDialogInfo(AnalyticsScreenNames.CONFIRM_DELETE_ATTACHMENT)
                analyticsPositiveButtonActionName(AnalyticsActionNames.DELETE)
                analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            }
        ) { action ->
            if (action == DialogStepAction.POSITIVE) {
                // The gallery cell is removed only when the step reports success, so a failed
                // delete keeps the screen matching the step's list.
                step?.removeAttachmentById(model.id) { success ->
                    if (success) { view?.removeImageGalleryItem(model) }
                }
            }
        }
    }

    /**
     * When patient is null, the body resource is looked up with a null sex and date of birth.
     */
    fun getBodyResourceType(isFront: Boolean, patient: Patient?, patientBodyType: CheckupPatientBodyType?) =
        checkupManager.getBodyResourceType(isFront, patient?.sex, patient?.dateOfBirth, patientBodyType)

    /**
     * The checkup type string is converted with toCheckupType before the lookup.
     */
    fun getBodyMapDots(resource: String, checkupType: String) =
        checkupManager.getDotsForCheckUp(resource, checkupType.toCheckupType())

    fun getBodyUGPartEntries(resource: String, checkupType: String) =
        checkupManager.getUGPartEntriesForCheckUp(resource, checkupType.toCheckupType())

    fun skipGuidedFlow() = settingsManager.getUserPrivileges().skipGuidedFlow

    /**
     * The fallback matches PreviewAttachmentStep's default, so a missing step and a step that
     * keeps the default give the same mode.
     */
    val mode: AttachmentScreenMode
        get() = step?.getMode() ?: AttachmentScreenMode.EXAM_IN_ACTIVE_EDIT

    /**
     * Every condition must hold. A missing unidentified flag counts as identified because of the
     * != true check. An attachment with no algorithm products, or with one product still
     * IN_PROGRESS next to finished ones, returns false.
     */
    fun canShowLungsInsight(attachment: AttachmentEntry): Boolean {
        // Insights stay hidden while any algorithm product is still being processed
        return (settingsManager.getUserParams().enableClinicianInsights
                && flowModel?.get<Boolean>("FlowModelConsts_IS_UNIDENTIFIED") != true
                && settingsManager.isProUnguidedUser()
                && attachment.algoProducts.isNotEmpty()
                && !attachment.algoProducts.any { it.status == AlgoProductStatus.IN_PROGRESS.status }
                && insightsManager.attachmentHasEnabledInsightsInfo(attachment))
    }

    fun fetchDocument(url: String) {
        dispatchUtilHandler.showProgress()
        // The subscription is registered through addDisposable, which ties it to the presenter's
        // disposables.
        addDisposable(ccmRepository.downloadFile(url)
            .subscribe({ file ->
                dispatchUtilHandler.hideProgress()
                // A null file passes a null path to the view.
                this.view?.showLocalDocument(file?.path)
            }, { error ->
                dispatchUtilHandler.hideProgress()
                // On failure the error is only logged and the view is not told, so the user sees
                // the progress indicator close with no document.
                TytoLogger.e(TytoModule.TytoModuleExams, "PreviewAttachmentPresenterBase - failed to fetch document: ${error.message}")
            })
        )
    }
}
