/*
 * Shows one patient's dashboard as a list of cells in a RecyclerView, with a patient picker above
 * it and a two-button floating action area. The fragment acts as the presenter's View: the
 * presenter pushes cell models, picker items, progress state, button visibility and toasts in, and
 * the fragment sends cell, picker and button actions back to the presenter. Reloads are deferred
 * through the needRefresh flag, which several callbacks set and which onResume (or onViewCreated,
 * on restore) clears before calling updateDashboard. The binding exists only between onCreateView
 * and onDestroyView, so callbacks posted to the UI thread re-check _binding first.
 */
package com.torbevik.ui.ccm.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.databinding.FragmentDashboardBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.ButtonEntry
import com.torbevik.domain.models.DashboardSettings
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.UserParams
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.EdgeSpacingItemDecoration
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.cell.AddReminderModel
import com.torbevik.ui.ccm.dashboard.cell.AsthmaHubOnboardingCell
import com.torbevik.ui.ccm.dashboard.cell.CareCenterInfoCell
import com.torbevik.ui.ccm.dashboard.cell.MedicalConditionCell
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.BaseFeedFragment
import com.torbevik.ui.main.feeds.registerAllFeedsCells
import com.torbevik.ui.main.feeds.cell.AsthmaOnboardingListener
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.CareCenterInfoModel
import com.torbevik.ui.main.feeds.cell.DashboardCellListener
import com.torbevik.ui.main.feeds.cell.ExacerbationDataModel
import com.torbevik.ui.main.feeds.cell.FeedsCellAsthmaHubModel
import com.torbevik.ui.main.feeds.cell.MedicalConditionModel
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.celladapter.common.SelectableCellModel
import com.torbevik.ui.widget.notification.ToastBuilder
import com.torbevik.ui.widget.patient_picker.AddPatientListener
import com.torbevik.ui.widget.patient_picker.PatientPickerListener

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import nucleus.factory.RequiresPresenter

/**
 * Nucleus creates and attaches a DashboardPresenter for this fragment; the fragment implements the
 * presenter's View contract and the patient picker's two listener interfaces.
 */
@RequiresPresenter(DashboardPresenter::class)
class DashboardFragment : BaseFeedFragment<DashboardPresenter, FragmentComponent>(),
    DashboardPresenter.View,
    PatientPickerListener,
    AddPatientListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * a NullPointerException through the !! operator.
     */
    private var _binding: FragmentDashboardBinding? = null
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached again to
     * the new RecyclerView in registerAdapter.
     */
    private val adapter = CellAdapter()
    /**
     * Rebuilt on every onCreateView so that it always targets the current root view.
     */
    private var toastBuilder: ToastBuilder? = null
    private var logMedicationBottomSheet: LogMedicationBottomSheetFragment? = null

    /**
     * Pending-reload flag: true means the next onResume calls updateDashboard instead of only
     * re-scrolling the picker.
     */
    private var needRefresh: Boolean = false

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        // The cast assumes the layout's root is a ViewGroup; the toast is drawn inside it.
        toastBuilder = ToastBuilder(context, binding.root as ViewGroup)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.logImpression()
        // The adapter is attached here, so it is in place before later presenter callbacks call
        // setDashboardItems.
        registerAdapter()
        setupPatientPicker()
        binding.doubleFab.firstButton().onClick {
            // Analytics is reported before the patient check, so a click is counted even when no
            // sheet opens.
            presenter.reportLogMedicationAnalytics()
            val activePatient = presenter.getActivePatient() ?: return@onClick
            logMedicationBottomSheet = LogMedicationBottomSheetFragment.newInstance(
                activePatient,
                ArrayList(presenter.asNeededMedications ?: emptyList()),
            ).apply {
                // After a dose is logged, the sheet calls back here to show a diary toast on this
                // fragment.
                showToastListener = Runnable {
                    addToast(
                        "CCM_MEDICATION_LOGGED_IN_DIARY",
                        R.drawable.ic_calendar,
                    )
                }
            }
            logMedicationBottomSheet?.show(childFragmentManager, "log_medication_fragment")
        }
        binding.doubleFab.secondButton().onClick {
            // Uses the deprecated, nullable fragmentManager rather than childFragmentManager; the
            // click does nothing if the fragment is detached.
            fragmentManager?.let { presenter.openDiaryComment(it) }
        }
        // On restore the saved flag triggers an immediate reload. Example: onSaveInstanceState
        // stores true, the fragment is rebuilt, this branch clears needRefresh and reloads, and
        // the following onResume only scrolls the picker.
        if (savedInstanceState != null && savedInstanceState.getBoolean("needRefresh", false)) {
            TytoLogger.i(TytoModule.TytoModuleCcm, "Restored dashboard instance")
            needRefresh = false
            presenter.updateDashboard()
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        TytoLogger.i(TytoModule.TytoModuleCcm, "Saved dashboard instance")
        // Setting the in-memory flag as well covers the case where the fragment is only stopped
        // and not rebuilt: the next onResume then reloads.
        needRefresh = true
        bundle.putBoolean("needRefresh", true)
        super.onSaveInstanceState(bundle)
    }

    override fun refreshContent() {
        // Only marks the dashboard stale; the actual reload waits for onResume.
        needRefresh = true
    }

    override fun setRefreshOnResume() {
        needRefresh = true
    }

    override fun onResume() {
        TytoLogger.i(
            TytoModule.TytoModuleCcm,
            "DashboardFragment onResume: needRefresh - $needRefresh"
        )
        super.onResume()
        if (needRefresh) {
            // The flag is cleared before the reload, so a request made while updateDashboard runs
            // stays pending for the next resume.
            needRefresh = false
            presenter.updateDashboard()
        } else {
            // Without a reload, the picker is only re-scrolled to keep the selected patient in
            // view.
            binding.patientPicker.scrollToActivePatient()
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        return presenter.getAnalyticsScreenName()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getAnalyticsCategory(): IAnalyticsCategoryNames? {
        // Returns null when no tab entry has been set.
        return tabEntry?.analyticsCategory
    }

    override fun setDashboardItems(models: List<BaseFeedsCellModel>) {
        adapter.setItems(models)
    }

    override fun configureFloatingButton(showLogMedication: Boolean, showAddComment: Boolean) {
        // The body is posted to the UI thread and is dropped if there is no activity; the local
        // binding check skips the update when the view is already gone.
        activity?.runOnUiThread {
            val binding = _binding ?: return@runOnUiThread
            // The whole area is hidden only when both flags are false. For example, (true, false)
            // shows the area with just the first button.
            binding.doubleFab.setVisibleAndGone(
                showLogMedication || showAddComment,
            )
            binding.doubleFab.showFirstButton(showLogMedication)
            binding.doubleFab.showSecondButton(showAddComment)
        }
    }

    override fun addToast(textId: String, icon: Int?) {
        activity?.runOnUiThread {
            // textId is a string key: it is resolved through getTytoString for display and also
            // sent unchanged as the SELECTED analytics parameter.
            toastBuilder
                ?.setText(getTytoString(textId))
                ?.setIcon(icon)
                ?.setDuration(3000)
                ?.setTransparent(true)
                ?.setBranded(false)
                ?.setAnalytics(
                    presenter.getAnalyticsScreenName(),
                    mapOf(AnalyticsExtraParamNames.SELECTED to textId),
                )
                ?.show()
        }
    }

    override fun setPatientPickerItems(items: List<SelectableCellModel>) {
        // Reads binding directly, so this must only be called while the view exists.
        binding.patientPicker.setPatients(items)
    }

    override fun changeProgressState(isVisible: Boolean) {
        activity?.runOnUiThread {
            // Does nothing if the view was destroyed before the posted block runs.
            _binding?.progressLayout?.setVisibleAndGone(isVisible)
        }
    }

    override fun onAddPatient() {
        presenter.addNewPatient()
    }

    override fun onPatientSelected(patient: Patient) {
        // Reloads the dashboard for the chosen patient and shows the list and buttons. This can
        // reveal the button area even after configureFloatingButton hid it, until the next
        // configure call.
        presenter.updateDashboard(patient)
        binding.rvCells.visible()
        binding.doubleFab.visible()
    }

    override fun reportAnalytics(
        actionName: IAnalyticsActionNames,
        action: String,
        extraParams: Map<IAnalyticsExtraParamNames, String>?,
    ) {
        presenter.reportAnalytics(actionName, action, extraParams)
    }

    private fun setupPatientPicker() {
        with(binding.patientPicker) {
            setAddPatientListener(this@DashboardFragment)
            setPatientPickerListener(this@DashboardFragment)
        }
    }

    private fun registerAdapter() {
        // Bridge from the shared feed cells to the presenter; almost every member delegates
        // directly to it.
        val dashboardCellListener = object : DashboardCellListener<BaseFeedsCellModel> {
            override fun startAsNeededExam(
                patientId: Int,
                programId: Int,
                checkupTypes: List<String>,
                showFlareUpScreen: Boolean
            ) {
                presenter.selectAsNeededCheckup(patientId, programId, checkupTypes, showFlareUpScreen)
            }

            override fun getUserParams(): UserParams? {
                return presenter.settingsManager.getUserParams()
            }

            override fun getDashboardSettings(): DashboardSettings? {
                return presenter.dashboardSettings
            }

            override fun onActionUrl(url: String) {
                presenter.dispatcher.dispatchUrl(url)
            }

            override fun validateConditions(conditions: ArrayList<String>): Boolean {
                return presenter.validateConditions(conditions)
            }

            override fun startAsNeededExam(patientId: Int, checkupType: String) {
                presenter.startAsNeededExam(patientId, checkupType)
            }

            override val finishUrl: String get() {
                // A fixed deep link back to this dashboard tab, which cells can use as their
                // finish target.
                return "tyto://main?active_feeds_tab=dashboardTab"
            }

            override fun onReportAnalytics(
                action: String,
                key: IAnalyticsActionNames,
                extraParams: Map<IAnalyticsExtraParamNames, String>?,
            ) {
                presenter.reportAnalytics(key, action, extraParams)
            }

            override fun isActionUrlSupported(actionUrl: String): Boolean {
                return presenter.dispatcher.isUrlSupported(actionUrl)
            }

            // Cell clicks are ignored here; cells act through the more specific callbacks.
            override fun onCellClicked(item: BaseFeedsCellModel) {}

            override fun onPlayVideo(url: String) {
                presenter.playVideo(url)
            }

            override fun handleDynamicText(
                dynamicText: DynamicTextEntry,
                textView: TextView,
                compositeDisposable: CompositeDisposable?
            ) {
                presenter.handleDynamicText(dynamicText, textView, compositeDisposable)
            }

            override fun reportTaskStatus(taskId: Int, done: Boolean) {
                presenter.reportTaskStatus(taskId, done)
            }

            override fun onEditReminder(patientId: Int, request: RequestResponse) {
                presenter.editReminder(patientId, request)
            }

            override fun openCalendar(patientId: Int) {
                presenter.openCalendar(patientId)
            }

            override fun showOnboardingHowToWizard(programId: Int) {
                presenter.showOnboardingHowToWizard(programId)
            }

            override fun onAddReminder(model: AddReminderModel) {
                presenter.addReminder(model)
            }

            override fun onRemoveCell(model: BaseFeedsCellModel, position: Int) {
                // Drop the removed cell's entry from the tab so it is not shown again
                tabEntry?.cells?.filterNot {
                    presenter.feedsController.cellEntryToFeedsCellModel(it) == model
                }?.let { tabEntry?.cells = it }
                // position must be the model's index in the adapter, otherwise the remove
                // animation targets the wrong row.
                adapter.remove(model)
                adapter.notifyItemRemoved(position)
            }

            override fun viewActionPlan(model: ExacerbationDataModel) {
                presenter.viewActionPlan(model)
            }

            override fun startExam(
                patientId: Int,
                task: TaskResponse
            ) {
                presenter.startExam(patientId,task)
            }

            // Binding a floating button needs no handling on the dashboard.
            override fun onFloatingButtonBinded(entry: ButtonEntry, view: View) {
            }

        }

        // Registers the shared feed cells first, then maps three dashboard-only model classes to
        // their cell classes.
        adapter.registerAllFeedsCells(dashboardCellListener)
        adapter.registerCell(
            MedicalConditionModel::class.java,
            MedicalConditionCell::class.java,
            dashboardCellListener,
        )
        adapter.registerCell(
            CareCenterInfoModel::class.java,
            CareCenterInfoCell::class.java,
            dashboardCellListener,
        )
        adapter.registerCell(
            FeedsCellAsthmaHubModel::class.java,
            AsthmaHubOnboardingCell::class.java,
            object : AsthmaOnboardingListener {

                override fun onButtonClicked(module: OnboardingModule) {
                    presenter.startOnboardingModule(module)
                }

                override fun getOnboardingModuleManager(
                    programId: Int?,
                    actScore: String?,
                ): OnboardingModuleManager? {
                    return presenter.getOnboardingModuleManager(programId, actScore)
                }

                override fun onReportAnalytics(
                    category: IAnalyticsCategoryNames,
                    action: String,
                    key: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?,
                ) {
                    presenter.reportAnalytics(key, action, extraParams)
                }

                override fun onCellClicked(item: FeedsCellAsthmaHubModel) {}
            },
        )
        // Vertical, non-reversed list.
        binding.rvCells.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvCells.adapter = adapter
        // Both spacing values are given in dp and converted to pixels for the current display.
        binding.rvCells.addItemDecoration(
            EdgeSpacingItemDecoration(
                requireContext().dpToPx(12),
                requireContext().dpToPx(40),
            ),
        )

        // Branding is applied after the adapter and decoration are in place on the list.
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvCells)
    }
}
