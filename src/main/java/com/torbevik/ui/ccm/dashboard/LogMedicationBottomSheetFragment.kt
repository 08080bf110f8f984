/*
 * Shows a bottom sheet where the user ticks as-needed medication requests to log them, or starts
 * the add-medication-reminder flow when the list is empty. newInstance packs the patient id and
 * request list into arguments. onCreate reads them back, and onViewCreated turns them into cell
 * models and chooses the texts and controls for the empty or non-empty case. Save sends the ids of
 * the ticked requests to the repository while a progress indicator shows, and keeps a cancel
 * action that onDestroyView runs. Every screen impression and button click is reported to
 * analytics.
 */
package com.torbevik.ui.ccm.dashboard

import android.os.Bundle
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.databinding.FragmentBottomSheetLogMedicationBinding
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.isOptIn
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.ccm.dashboard.cell.LogMedicationCell
import com.torbevik.ui.ccm.dashboard.cell.LogMedicationModel
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.createDefaultReminderFrequency
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.celladapter.CellAdapter
import javax.inject.Inject

/**
 * Class that presents a bottomSheet fragment to allow the user to log as-needed medications,
 * or to add a new medication when there is none
 */
class LogMedicationBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Injection runs in the constructor, so the lateinit fields are set before onCreate or any
     * view callback reads them.
     */
    init {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding
        get() = _binding!!

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var ccmFlowManager: CcmFlowManager

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var patientsManager: PatientManager

    private val adapter = CellAdapter()

    private var _binding: FragmentBottomSheetLogMedicationBinding? = null

    private var patientId: Int? = null
    private var medications: ArrayList<RequestResponse>? = null

    /**
     * Set by the caller, and run only after medications were logged successfully, once the sheet
     * is dismissed.
     */
    var showToastListener: Runnable? = null

    /**
     * Holds the disposal of the in-flight log request. It is set only when a request was actually
     * sent, and onDestroyView runs it and then clears it.
     */
    private var cancelLogMedication: (() -> Unit)? = null

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 if the key is missing, so patientId is non-null whenever
            // arguments exist.
            patientId = it.getInt("patient_id")
            medications = it.getParcelableArrayList(MEDICATION_LIST)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBottomSheetLogMedicationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logImpression()
        // This local list of cell models shadows the raw response field, and it is empty when no
        // list was passed.
        val medications = getMedications()
        val patient = patientId?.let { dataStore.getPatient(it) }
        val patientName = patient?.firstName ?: ""
        // An empty list switches the sheet to add mode: other title and subtitle, with the save
        // button and list hidden and the add-reminder card shown.
        binding.tvTitle.text = if (medications.isEmpty()) {
            context?.getTytoString(R.string.CCM_LOG_MEDICATION_EMPTY_TITLE)
        } else {
            context?.getTytoString(R.string.CCM_LOG_MEDICATION_TITLE)
        }
        binding.tvSubtitle.text = if (medications.isEmpty()) {
            context?.getTytoString(R.string.CCM_LOG_MEDICATION_NO_EXAMS_HEADER)
        } else {
            context?.getTytoString(R.string.CCM_LOG_MEDICATION_HEADER, patientName)
        }
        binding.tvSave.setVisibleAndGone(!medications.isEmpty())
        binding.rvMedications.setVisibleAndGone(!medications.isEmpty())
        binding.cvAddReminder.setVisibleAndGone(medications.isEmpty())
        // Every click is reported to analytics before its action runs.
        binding.tvCancel.onClick {
            logAction(AnalyticsActionNames.CANCEL)
            dismiss()
        }
        binding.tvSave.onClick {
            logAction(AnalyticsActionNames.SAVE)
            logMedication()
        }
        binding.cvAddReminder.setOnClickListener {
            logAction(AnalyticsActionNames.ADD_MEDICATIONS)
            addNewMedication()
        }
        createAdapter(medications)
    }

    override fun onDestroyView() {
        // Cancels a pending log request so its callbacks do not dismiss or show dialogs after the
        // view is gone. It also hides the progress indicator it showed.
        cancelLogMedication?.invoke()
        cancelLogMedication = null
        super.onDestroyView()
    }

    private fun createAdapter(items: List<LogMedicationModel>) {
        // The cell type is registered against its model class before items are set, so the adapter
        // can build rows for them.
        adapter.registerCell(LogMedicationModel::class.java, LogMedicationCell::class.java)
        binding.rvMedications.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvMedications.adapter = adapter
        adapter.setItems(items)
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvMedications)
    }

    /**
     * Every model gets the same flag, which is true only when there is exactly one request. For
     * example, 1 response gives one model with true, and 3 responses give three models with false.
     * A null list gives an empty list.
     */
    private fun getMedications(): List<LogMedicationModel> = medications?.let {
        val isOnlyOneItem = it.size == 1
        it.map { response ->
            LogMedicationModel(isOnlyOneItem, response)
        }
    } ?: emptyList()

    private fun logMedication() {
        // Keeps only ticked models that have a non-null request id. If none are ticked, nothing is
        // sent and the sheet stays open.
        val requestsIds = adapter.items.filterIsInstance<LogMedicationModel>()
            .filter { model -> model.isChecked }.mapNotNull { model -> model.request?.id }
        if (requestsIds.isNotEmpty()) {
            dispatchUtilHandler.showProgress()
            val request = ccmRepository.logAsNeededMedication(requestsIds)
                .subscribe({
                    dispatchUtilHandler.hideProgress()
                    dismiss()
                    showToastListener?.run()
                }, {
                    TytoLogger.e(TytoModule.TytoModuleCcm, "Failed to log as needed medications: ${it.message}")
                    dispatchUtilHandler.hideProgress()
                    dismiss()
                    dispatcher.dispatchUrl(DialogUrlBuilder("tyto://general/error") {
                        message(R.string.GOT_ERROR)
                        parameter("positive_button_text", R.string.KEY_OK)
                    }.prepare())
                })
            // Assigned after subscribe. The isDisposed check hides progress only for a request
            // that is still pending.
            cancelLogMedication = {
                if (!request.isDisposed) {
                    request.dispose()
                    dispatchUtilHandler.hideProgress()
                }
            }
        }
    }

    private fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.LOG_MEDICATION
    }

    private fun logAction(action: AnalyticsActionNames) {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, action, getAnalyticsScreenName())
    }

    private fun logImpression() {
        // The patient id is formatted as text, which becomes "null" without arguments. The counter
        // is the number of raw responses, or 0 if there is no list.
        val vals = mutableMapOf<IAnalyticsExtraParamNames, String>(
            AnalyticsExtraParamNames.PATIENT_ID to "$patientId",
            AnalyticsExtraParamNames.MEDICATION_COUNTER to "${medications?.size ?: 0}"
        )
        analyticsReporter.analyticsScreenImpression(AnalyticsCategoryNames.CCM, null, getAnalyticsScreenName(), vals)
    }

    private fun addNewMedication() {
        // The sheet closes first. The flow model then carries the patient id, a request to check
        // that notifications are on, a medication reminder type, an as-needed frequency type and
        // the default frequency for medication reminders.
        dismiss()
        val flowModel = FlowModelImpl()
        flowModel.addAndReport("patient_id", patientId)
        flowModel.add("CcmFlowModelConsts_CHECK_NOTIFICATIONS_ENABLED", true)
        flowModel.add("CcmFlowModelConsts_REMINDER_TYPE", ReminderType.MEDICATION)
        flowModel.add("CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE", CcmReminderFrequencyType.AS_NEEDED)
        flowModel.add("CcmFlowModelConsts_REMINDER_FREQUENCY", ReminderType.MEDICATION.createDefaultReminderFrequency())
        // -1 stands in for a missing patient id. isOptIn is true only when the patient is found
        // and its programs report opt-in.
        val patient = patientsManager.getPatient(patientId ?: -1)
        val isOptIn = patient?.ccmPrograms?.isOptIn() == true
        // The add-reminder flow is chosen by reminder type and opt-in status.
        val endAddGroup = ccmFlowManager.getAddReminderFlow(ReminderType.MEDICATION, isOptIn, false)
        // When the flow finishes, the app navigates to the dashboard tab of the main screen.
        endAddGroup.runFlow(flowModel) { _, _ ->
            dispatcher.dispatchUrl("tyto://main?active_feeds_tab=dashboardTab")
        }
    }

    companion object {
        /**
         * Argument key shared by newInstance and onCreate.
         */
        private const val MEDICATION_LIST = "medication_list"

        /**
         * Create a new instance of the BottomSheet fragment to allow the user to log a medication
         * @param patientId id of the patient the medications belong to
         * @param medications list of medications to be shown to the user
         */
        fun newInstance(
            patientId: Int,
            medications: ArrayList<RequestResponse>,
        ) = LogMedicationBottomSheetFragment().apply {
            // These keys must match the ones onCreate reads. The list is stored as parcelables, so
            // it is restored when the fragment is recreated.
            arguments = Bundle().apply {
                putInt("patient_id", patientId)
                putParcelableArrayList(MEDICATION_LIST, medications)
            }
        }
    }
}
