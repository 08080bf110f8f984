/*
 * Drives a clinician's patient screen that is either a searchable patient list or a dashboard,
 * depending on the view mode read from the presenter in onViewCreated. In search mode, typed text
 * goes through textWatcher to presenter.searchHandler, whose state stream feeds renderSearchState
 * and the SelectableCellAdapter. Picking a patient from the list, the dashboard or an external
 * source goes through handleSelectedPatientNext, which either starts a quick visit or opens the
 * patient options panel. Before editing a patient or sending consent, the search state is stored
 * in the presenter. onStart restores a saved state, onResume discards it and onStop decides
 * whether the next onResume wipes the search. Device status callbacks update the toolbar menu that
 * onCreateOptionsMenu keeps in toolbarMenu.
 */
package com.torbevik.ui.main.patient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentPatientsListSearchBinding
import com.torbevik.databinding.ViewClinicianDashboardViewInflateBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.UserEntry
import com.torbevik.feature.clinician_dashboard.ui.view.TytoClinicianDashboardView
import com.torbevik.logs.TytoLogger
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import com.torbevik.ui.base.branding.applyTint
import com.torbevik.ui.base.dialog.DialogDisappearListener
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setHighlightedTextLastEntry
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.showForSeconds
import com.torbevik.ui.helper.showViews
import com.torbevik.ui.helper.updateDeviceState
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.wireToDevice
import com.torbevik.ui.main.cell.PatientCellProf
import com.torbevik.ui.main.cell.PatientCellProfModel
import com.torbevik.ui.main.patient.patient_search.PatientListMode
import com.torbevik.ui.main.patient.patient_search.PatientSearchState
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.ui.widget.clinician_pending_visits.ClinicianPendingVisitsViewDelegate
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import com.torbevik.utils.getColorCompat
import io.reactivex.disposables.Disposable
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import nucleus.factory.RequiresPresenter

/**
 * Nucleus attaches PatientListSearchPresenter through this annotation. The fragment is the
 * presenter's View, and it forwards dialog-disappear events back to the presenter.
 */
@RequiresPresenter(PatientListSearchPresenter::class)
class PatientListSearchFragment :
    DaggerNucleusSupportFragment<PatientListSearchPresenter, FragmentComponent>(),
    PatientListSearchPresenter.View,
    DialogDisappearListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentPatientsListSearchBinding? = null
    /**
     * Throws if used outside the view lifecycle, so listeners that can outlive the view read
     * _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated. renderSearchState, showListOfPatients and the location listener
     * need it to exist first.
     */
    private lateinit var patientsAdapter: SelectableCellAdapter
    /**
     * Holds the patient whose options panel was last shown, and the panel's button handlers read
     * it at click time. Hiding the panel does not reset it.
     */
    private var selectedPatientForOptionsMenu: PatientEntry? = null
    /**
     * Set in onStop and consumed and reset in onResume, so a clear requested while the screen was
     * stopped is applied when it returns.
     */
    private var isNeedToClearForProfMode = false
    /**
     * Only subscribed in patient search mode and disposed in onDestroyView.
     */
    private var searchStateDisposable: Disposable? = null
    /**
     * Registered on the activity in setupSearchView, so it must be unregistered in onDestroyView
     * or it would outlive the view.
     */
    private var keyboardUnregistrar: Unregistrar? = null
    /**
     * Stays PATIENT_SEARCH until onViewCreated reads the presenter's mode. onStart, onStop and
     * onResume branch on it.
     */
    private var viewMode: PatientListSearchViewMode = PatientListSearchViewMode.PATIENT_SEARCH
    /**
     * Created on the first switch to DASHBOARD and dropped when search mode is set or the view is
     * destroyed.
     */
    private var clinicianDashboardView: TytoClinicianDashboardView? = null

    private val isPatientSearchMode get() = viewMode == PatientListSearchViewMode.PATIENT_SEARCH

    /**
     * A single lazy instance, so every removeTextChangedListener/addTextChangedListener pair
     * detaches and reattaches the same object.
     */
    private val textWatcher by lazy {
        object : CommonTextWatcher() {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                val query = text.toString()
                // Each keystroke sends the full current text as the query, not a diff.
                presenter.searchHandler.onQueryChanged(query)
                applyFilterStyle(query)
            }
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.getAnalyticsScreenName()

    /**
     * Tints the clear icon black when there is text and gray when it is empty. For example, "ab"
     * gives primary_tyto_black and "" gives gray_5.
     */
    private fun applyFilterStyle(text: String) {
        binding.ivSwClearIcon.applyTint(
            if (text.isNotEmpty()) {
                getColorCompat(R.color.primary_tyto_black)
            } else {
                getColorCompat(R.color.gray_5)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPatientsListSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Switches between the two layouts. Search mode shows the list and an editable field.
     * Dashboard mode disables the field and covers it with an overlay that opens the search bottom
     * sheet.
     */
    override fun setupViewMode(mode: PatientListSearchViewMode) {
        when (mode) {
            PatientListSearchViewMode.PATIENT_SEARCH -> {
                binding.llAssistingClinicianDashboard.gone()
                binding.clPatientList.visible()
                binding.etSwEdit.isEnabled = true
                binding.ivSwClearIcon.visible()
                // Replaces the overlay's bottom-sheet handler with a no-op so a stale listener
                // cannot fire after leaving dashboard mode.
                binding.viewSearchClickOverlay.onClick {}
                binding.viewSearchClickOverlay.gone()
                // Removing the dashboard and nulling its reference makes the next DASHBOARD switch
                // inflate a fresh one.
                binding.llAssistingClinicianDashboardContainer.removeAllViews()
                clinicianDashboardView = null
            }

            PatientListSearchViewMode.DASHBOARD -> {
                binding.llAssistingClinicianDashboard.visible()
                binding.clPatientList.gone()
                // If textWatcher is attached at this point, clearing the text also sends an empty
                // query to the search handler.
                binding.etSwEdit.setText("")
                binding.etSwEdit.isEnabled = false
                binding.ivSwClearIcon.gone()
                // The edit field is disabled, so taps land on this overlay and open the patient
                // search bottom sheet instead.
                binding.viewSearchClickOverlay.onClick {
                    presenter.openPatientSearchBottomSheet(parentFragmentManager)
                }
                binding.viewSearchClickOverlay.visible()

                // Guarded so repeated DASHBOARD calls reuse one dashboard view instead of stacking
                // copies in the container.
                if (clinicianDashboardView == null) {
                    val dashboardBinding = ViewClinicianDashboardViewInflateBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        binding.llAssistingClinicianDashboardContainer,
                        false
                    )
                    // getDimension returns pixels as a float, so it is truncated to whole pixels
                    // and used for all four sides.
                    val padding = resources.getDimension(R.dimen.spacing_normal).toInt()
                    dashboardBinding.root.setRecyclerViewPaddingPx(padding, padding, padding, padding)

                    // Dashboard picks take the same path as list picks, so both get the same
                    // quick-visit or options-menu decision.
                    dashboardBinding.root.onPatientSelected = { patient ->
                        handleSelectedPatientNext(patient)
                    }

                    clinicianDashboardView = dashboardBinding.root
                    binding.llAssistingClinicianDashboardContainer.addView(dashboardBinding.root)
                }
            }
        }
    }

    override fun updateViewTitle(title: String) {
        // Returns silently if the host is not an AppCompatActivity or has no support action bar.
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val actionBar: ActionBar = appCompatActivity.supportActionBar ?: return
        actionBar.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()

        // In search mode, a saved state from the presenter is restored into the search handler,
        // the field and the options panel. With no saved state, recent patients are refreshed
        // instead.
        if (isPatientSearchMode) {
            presenter.getSavedPatientListState()?.let { savedState ->
                presenter.searchHandler.restoreState(savedState)
                // The watcher is detached while the saved filter is written back, so restoring
                // does not fire a fresh query over the restored state.
                binding.etSwEdit.removeTextChangedListener(textWatcher)
                binding.etSwEdit.setText(savedState.filter)
                applyFilterStyle(savedState.filter)
                binding.etSwEdit.addTextChangedListener(textWatcher)
                // Reopens the options panel for the patient that was selected when the state was
                // built.
                showOptionsMenuForPatient(savedState.selectedPatient)
            } ?: presenter.searchHandler.refreshRecentPatients()
        }
        presenter.onStart()
        // Runs after presenter.onStart on every start, including when a saved state was just
        // restored.
        presenter.resetProSelectedPatientId()
    }

    override fun onStop() {
        super.onStop()
        if (isPatientSearchMode) {
            // Only asked in search mode. The answer is acted on in onResume.
            isNeedToClearForProfMode = presenter.isNeedToClearPatientListForProfMode()
        }
    }

    override fun onDestroyView() {
        // Teardown uses binding, so it must all happen before _binding is nulled, and
        // super.onDestroyView runs last.
        searchStateDisposable?.dispose()
        binding.viewClinicianPendingVisits.destroy()
        clinicianDashboardView?.destroy()
        clinicianDashboardView = null
        // Unregistering here stops the activity-level keyboard listener from touching a destroyed
        // view.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        binding.etSwEdit.removeTextChangedListener(textWatcher)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first, because the subscription, the search setup and the lifecycle callbacks
        // all branch on viewMode.
        viewMode = presenter.getViewMode()
        // A single-selection manager lets at most one patient cell be selected at a time.
        patientsAdapter = SelectableCellAdapter(SingleSelectionManager())

        with(patientsAdapter) {
            registerCell(
                PatientCellProfModel::class.java,
                PatientCellProf::class.java,
                object : PatientCellProf.PatientCellListener {
                    // Plain cell clicks do nothing. Patients are picked through the selection
                    // callback below.
                    override fun onCellClicked(model: PatientCellProfModel) = Unit
                    override fun onPatientSelected(model: PatientCellProfModel, isSelected: Boolean) {
                        // A newly selected cell is logged and routed onward. A deselected cell
                        // clears all selections.
                        if (isSelected) {
                            presenter.logAction(AnalyticsActionNames.SELECT_PATIENT)
                            handleSelectedPatientNext(model.patientEntry)
                        } else {
                            patientsAdapter.clearSelections(true)
                        }
                    }

                    override fun onOptionsMenuClick(model: PatientCellProfModel) {
                        showOptionsMenuForPatient(model.patientEntry)
                    }
                }
            )
            setProfessionalMode(true)
        }

        if (isPatientSearchMode) {
            // Each state the search handler emits is rendered with renderSearchState until
            // disposed in onDestroyView.
            searchStateDisposable = presenter.searchHandler.state.subscribe(::renderSearchState)
        }

        updateLocations()

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        binding.patientRecyclerView.run {
            addItemDecoration(dividerItemDecoration)
            layoutManager = LinearLayoutManager(this@PatientListSearchFragment.context, LinearLayoutManager.VERTICAL, false)

            // setHasFixedSize tells RecyclerView that item changes do not resize the list itself.
            setHasFixedSize(true)
            adapter = patientsAdapter

            getBrandingHelperInstance().checkRecyclerViews(this)
        }

        binding.ivAddPatient.onClick {
            // isEditMode is always false in this fragment, so addPatient always gets false.
            presenter.addPatient(isEditMode)
        }

        binding.logDebugFab.visibility = View.GONE

        if (isPatientSearchMode) {
            setupSearchView()
        }

        binding.logDebugFab.onClick {
            Toast.makeText(context, "Loges pushed", Toast.LENGTH_LONG).show()
            TytoLogger.triggerLogPush()
        }

        setupPatientOptionsMenu()

        binding.unidentifiedExamsStatus.onClick {
            // Passes the widget's current state so the presenter can choose the action for that
            // state.
            presenter.handleUnidentifiedExamsStateClick(binding.unidentifiedExamsStatus.currentState)
        }

        super.onViewCreated(view, savedInstanceState)

        // Every pending-visit analytics event reports the visit count as a string, using 0 when
        // the list has not been set yet.
        binding.viewClinicianPendingVisits.let { clinicianPendingVisitsViewDelegate ->
            clinicianPendingVisitsViewDelegate.delegate = object : ClinicianPendingVisitsViewDelegate {
                override fun onPickerDialogShown() {
                    presenter.analyticsReporter.analyticsDialogImpression(
                        parentScreenName = AnalyticsScreenNames.PATIENTS_IN_WAITING_ROOM,
                        dialogName = getAnalyticsScreenName(),
                        extraParams = mapOf(AnalyticsExtraParamNames.PENDING to (binding.viewClinicianPendingVisits.clinicianPendingVisits?.size ?: 0).toString()))
                }

                override fun onClinicianPendingVisitSelected(clinicianPendingVisit: ClinicianPendingVisit) {
                    presenter.analyticsReporter.analyticsDialogClick(
                        actionName = AnalyticsActionNames.PATIENT_SELECTED,
                        parentScreenName = AnalyticsScreenNames.PATIENTS_IN_WAITING_ROOM,
                        dialogName = getAnalyticsScreenName(),
                        extraParams = mapOf(AnalyticsExtraParamNames.PENDING to (binding.viewClinicianPendingVisits.clinicianPendingVisits?.size ?: 0).toString()))
                    // Picking a pending visit resumes it through the presenter after the click is
                    // logged.
                    presenter.resumePendingVisit(clinicianPendingVisit)
                }

                override fun onTitleClick() {
                    presenter.analyticsReporter.analyticsClick(
                        category = AnalyticsCategoryNames.PROFESSIONAL_PATIENT_SEARCH,
                        actionName = AnalyticsActionNames.SHOW_PENDING_VISITS,
                        screenName = getAnalyticsScreenName(),
                        extraParams = mapOf(AnalyticsExtraParamNames.PENDING to (binding.viewClinicianPendingVisits.clinicianPendingVisits?.size ?: 0).toString()))
                }
            }
        }
    }

    /**
     * Analytics fire only on the first call or when the count changes. For example, old null and
     * new 0 logs NO_PENDING_VISITS, old 3 and new 3 logs nothing, and old 3 and new 5 logs
     * VIEW_PENDING_VISITS with 5. The widget is then updated and hidden when the list is empty.
     */
    override fun setClinicianPendingVisits(visits: List<ClinicianPendingVisit>) {
        binding.viewClinicianPendingVisits.let { clinicianPendingVisitsViewDelegate ->
            val oldVisits = clinicianPendingVisitsViewDelegate.clinicianPendingVisits
            val visitsSize = visits.size
            if (oldVisits == null || oldVisits.size != visitsSize) {
                if (visitsSize > 0) {
                    presenter.analyticsReporter.analyticsImpression(
                        category = AnalyticsCategoryNames.PROFESSIONAL_PATIENT_SEARCH,
                        actionName = AnalyticsActionNames.VIEW_PENDING_VISITS,
                        screenName = getAnalyticsScreenName(),
                        extraParams = mapOf(AnalyticsExtraParamNames.PENDING to visitsSize.toString()))
                } else {
                    presenter.analyticsReporter.analyticsSystemEvent(
                        categoryName = AnalyticsCategoryNames.PROFESSIONAL_PATIENT_SEARCH,
                        actionName = AnalyticsActionNames.NO_PENDING_VISITS,
                        screenName = getAnalyticsScreenName(),
                    )
                }
            }
            clinicianPendingVisitsViewDelegate.setClinicianPendingVisits(visits)
            clinicianPendingVisitsViewDelegate.setVisibleAndGone(visits.isNotEmpty())
        }
    }

    /**
     * Clears the selection, runs the patients through the quick-create filter, wraps each one with
     * the consent-feature flag and hands the result to the adapter together with the highlight
     * text.
     */
    private fun renderSearchState(state: PatientSearchState) {
        patientsAdapter.clearSelections(false)
        val resultPatients =
            presenter
                .getModifiedPatientsBasedOnQuickCreateVisitMode(state.patients)
                .map {
                    PatientCellProfModel(
                        it,
                        presenter.enableVisitPatientConsentFeature(),
                    )
                }

        patientsAdapter.setItems(resultPatients)
        patientsAdapter.setTextToHighlight(state.highlightText)

        binding.tvChoosePatient.apply {
            // Visibility follows the unfiltered state.patients, not the list after
            // getModifiedPatientsBasedOnQuickCreateVisitMode.
            visibility = if (state.patients.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text =
                if (state.mode == PatientListMode.RECENT) {
                    getTytoString(R.string.PATIENT_SEARCH_PREVIOUS_PATIENTS)
                } else {
                    getTytoString(R.string.REGISTRATION_FAMILY_MENU_FAMILY_TITLE)
                }
        }

        // The "show all results" row appears only when the state carries a query for it, with that
        // query highlighted inside the row text.
        if (state.showAllResultsForQuery.isNotEmpty()) {
            binding.tvShowAllResults.text = getTytoString(R.string.SHOW_ALL_RESULTS, state.showAllResultsForQuery)
            setHighlightedTextLastEntry(binding.tvShowAllResults.text.toString(), state.showAllResultsForQuery, binding.tvShowAllResults)
            binding.tvShowAllResults.visible()
        } else {
            binding.tvShowAllResults.gone()
        }
    }

    /**
     * Hides the location row when there are fewer than two locations or the fragment is detached.
     * Otherwise, it inserts an "all" entry at index 0. With three locations, for example, the
     * spinner shows four entries, and spinner index i above 0 is the presenter's entry i-1.
     */
    private fun updateLocations() {
        val locations = presenter.getLocations()

        if (locations.size < 2 || context == null) {
            binding.clLocation.gone()
            return
        }

        locations.add(0, getTytoString(R.string.KEY_ALL))
        binding.locationSpinner.adapter = ArrayAdapter(
            TorbeVikApplication.instance.contextProvider.context,
            android.R.layout.simple_spinner_dropdown_item,
            locations
        )
        val activeLocationIndex = presenter.getActiveLocationIndex()
        // The active index from the presenter is used directly as a spinner index, so it counts
        // the inserted "all" entry at 0.
        binding.locationSpinner.setSelection(activeLocationIndex, false)
        binding.locationSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    index: Int,
                    l: Long
                ) {
                    // A location change drops the selection, tells the presenter the spinner
                    // index, then refreshes recent patients and re-runs the current query.
                    patientsAdapter.clearSelections(true)
                    presenter.onLocationChanged(index)
                    presenter.searchHandler.refreshRecentPatients()
                    presenter.searchHandler.resubmit()
                }
                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    /** NO OP */
                }
            }
        binding.clLocation.visible()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()

        // If onStop flagged a clear, the field, the icon tint, focus, the keyboard and the search
        // handler are all reset. The watcher is detached during setText, so clearing does not send
        // an extra query before searchHandler.clear.
        if (isPatientSearchMode) {
            if (isNeedToClearForProfMode) {
                binding.etSwEdit.removeTextChangedListener(textWatcher)
                binding.etSwEdit.setText("")
                applyFilterStyle("")
                binding.etSwEdit.addTextChangedListener(textWatcher)
                binding.etSwEdit.clearFocus()
                hideKeyboard()
                presenter.searchHandler.clear()
                isNeedToClearForProfMode = false
            }
            // Discarded after onStart has used it, so a saved state is restored at most once.
            presenter.clearSavedPatientListState()
        }
        refreshMenuItemsVisibility()
    }

    /**
     * Called from both onResume and onCreateOptionsMenu, because either may run first. toolbarMenu
     * is null until the menu exists.
     */
    private fun refreshMenuItemsVisibility() {
        toolbarMenu?.findItem(R.id.device_state)?.setVisible(presenter.deviceRelatedMessagesEnabled())
        toolbarMenu?.findItem(R.id.messages)?.setVisible(presenter.mainController.areFeedsEnabled())
    }

    /**
     * Stored when the menu is created. Device callbacks skip the toolbar update while it is null.
     */
    private var toolbarMenu: Menu? = null

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.device_tutorial, menu)
        toolbarMenu = menu
        refreshMenuItemsVisibility()

        menu.applyBranding()
        menu.wireToDevice()

        // Tapping the device-state action view opens the pairing screen.
        menu.findItem(R.id.device_state)?.actionView?.onClick { presenter.showPairingScreen() }

        // Requested after toolbarMenu is stored, so device status callbacks can reach the toolbar.
        presenter.updateDeviceStatus()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Called only in search mode. It wires the field, the keyboard listener, the clear icon and
     * the "show all results" row.
     */
    private fun setupSearchView() {
        binding.apply {
            etSwEdit.addTextChangedListener(textWatcher)

            // The keyboard search action runs a full search for the current text and consumes the
            // event. Other actions return false so the default handling still applies.
            etSwEdit.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        etSwEdit.clearFocus()
                        hideKeyboard()
                        tvShowAllResults.gone()
                        presenter.searchHandler.onSearchAllClicked(etSwEdit.text.toString())
                        true
                    }
                    else -> false
                }
            }

            // Hides the area above the search field while the keyboard is open and restores it on
            // close. Closing also drops focus from the field.
            keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(
                requireActivity(),
                { isOpen ->
                    if (isOpen) {
                        // Uses _binding because this listener is registered on the activity, not
                        // on this fragment's view.
                        _binding?.clAboveSearch?.gone()
                    } else {
                        _binding?.clAboveSearch?.visible()
                        _binding?.etSwEdit?.clearFocus()
                    }
                }
            )

            ivSwClearIcon.onClick {
                // Clearing goes through the same detach-write-reattach sequence as in onResume,
                // followed by searchHandler.clear.
                etSwEdit.removeTextChangedListener(textWatcher)
                etSwEdit.setText("")
                applyFilterStyle("")
                etSwEdit.addTextChangedListener(textWatcher)
                etSwEdit.clearFocus()
                hideKeyboard()
                presenter.searchHandler.clear()
            }

            // Does the same as the keyboard search action, but triggered from the results row.
            tvShowAllResults.onClick {
                etSwEdit.clearFocus()
                hideKeyboard()
                tvShowAllResults.gone()
                presenter.searchHandler.onSearchAllClicked(etSwEdit.text.toString())
            }
        }
    }

    /**
     * Returns true when the back press was used to close an open options panel, and false to let
     * the caller handle it.
     */
    fun onBackPressed(): Boolean {
        if (binding.includePatientOptionsMenu.clPatientOptionsMenu.isVisible()) {
            showPatientOptionsMenu(false)
            return true
        } else return false
    }

    /**
     * A virtual patient starts a quick visit right away only when quick-create-with-last-provider
     * and online are both enabled and previousOnlineProviderId is not -1. Any other virtual
     * patient, and every non-virtual one, gets the options panel. For example, a virtual patient
     * with provider id -1 opens the panel.
     */
    private fun handleSelectedPatientNext(selectedPatientEntry: PatientEntry) {
        if (selectedPatientEntry.isVirtual) {
            if (presenter.isEnabledQuickCreateVisitWithLastProvider() &&
                presenter.enableOnline() &&
                selectedPatientEntry.previousOnlineProviderId != -1
            ) {
                presenter.startQuickCreateVisitFlow(selectedPatientEntry)
            } else {
                showOptionsMenuForPatient(selectedPatientEntry)
            }
            return
        }
        showOptionsMenuForPatient(selectedPatientEntry)
    }

    /**
     * Records the patient and fills the panel. With quick-create enabled, it shows clinician
     * choice rows and hides the button holder. Without it, it shows only the button holder, whose
     * secondary button depends on canUpdatePatient.
     */
    private fun showOptionsMenuForPatient(selectedPatientEntry: PatientEntry) {
        selectedPatientForOptionsMenu = selectedPatientEntry
        binding.includePatientOptionsMenu.apply {
            tvPomPatientName.text = selectedPatientEntry.longDisplayName
            clPomSendVisitConsent.setVisibleAndGone(presenter.enableVisitPatientConsent(selectedPatientEntry))
            if (presenter.isEnabledQuickCreateVisitWithLastProvider()) {
                // A provider id of -1 means there is no previous clinician, so the "start with
                // previous clinician" row is hidden.
                if (selectedPatientEntry.previousOnlineProviderId != -1) {
                    clPomStartWithPreviousClinician.visible()
                    tvPomStartWithPreviousClinician.text =
                        getTytoString(
                            R.string.PRO_OPTIONS_START_QUICK_VISIT,
                            selectedPatientEntry.previousOnlineProviderName.ifEmpty { "null" }
                        )
                } else {
                    clPomStartWithPreviousClinician.gone()
                }
                clPomStartWithNewClinician.visible()
                clPomEditPatient.setVisibleAndGone(presenter.canUpdatePatient())
                buttonHolder.gone()
            } else {
                clPomStartWithPreviousClinician.gone()
                clPomStartWithNewClinician.gone()
                clPomEditPatient.gone()
                buttonHolder.visible()
                buttonHolder.secondaryButton().setVisibleAndGone(presenter.canUpdatePatient())
            }
        }

        // The panel is shown only after every row's content and visibility are set.
        showPatientOptionsMenu(true)
    }

    /**
     * Wired once in onViewCreated. Each handler acts on selectedPatientForOptionsMenu at click
     * time and does nothing if none is set.
     */
    private fun setupPatientOptionsMenu() {
        binding.includePatientOptionsMenu.apply {
            clPomStartWithPreviousClinician.onClick {
                presenter.logAction(AnalyticsActionNames.PRO_START_QUICK_VISIT)
                selectedPatientForOptionsMenu?.let { patient -> presenter.startQuickCreateVisitFlow(patient) }
                showPatientOptionsMenu(false)
            }
            clPomStartWithNewClinician.onClick {
                presenter.logAction(AnalyticsActionNames.PRO_START_INTAKE)
                selectedPatientForOptionsMenu?.let { patient -> presenter.whatToDoNext(patient) }
                showPatientOptionsMenu(false)
            }
            viewPomOverlay.onClick {
                showPatientOptionsMenu(false)
            }
            clPomEditPatient.onClick {
                editSelectedPatient()
            }
            clPomSendVisitConsent.onClick {
                sendPatientConsent()
            }
            buttonHolder.primaryButton().onClick {
                presenter.logAction(AnalyticsActionNames.CONTINUE)
                selectedPatientForOptionsMenu?.let { patient -> presenter.whatToDoNext(patient) }
                showPatientOptionsMenu(false)
            }
            buttonHolder.secondaryButton().onClick {
                editSelectedPatient()
            }
        }
    }

    /**
     * Saves the search state built around this patient before opening the editor, so a later
     * onStart can restore the list and reopen this patient's panel.
     */
    private fun editSelectedPatient() {
        presenter.logAction(AnalyticsActionNames.EDIT)
        selectedPatientForOptionsMenu?.let { patient ->
            val state = presenter.searchHandler.buildState(patient)
            presenter.storeCurrentState(state)
            presenter.editPatient(patient)
        }
    }

    /**
     * Logs the click, then saves the state the same way as editSelectedPatient before handing the
     * patient to the presenter's consent flow.
     */
    private fun sendPatientConsent() {
        presenter.analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.PRO_CONSENT_FLOW,
            actionName = AnalyticsActionNames.SEND_CONSENT,
            screenName = getAnalyticsScreenName(),
        )
        selectedPatientForOptionsMenu?.let { patient ->
            val state = presenter.searchHandler.buildState(patient)
            presenter.storeCurrentState(state)
            presenter.sendPatientConsent(patient)
        }
    }

    /**
     * Shows or hides the panel and its overlay together over OPTIONS_MENU_ANIMATION_DURATION.
     * Showing also hides the keyboard so it does not cover the panel.
     */
    private fun showPatientOptionsMenu(shouldShow: Boolean) {
        binding.includePatientOptionsMenu.let { optionsMenu ->
            showViews(
                show = shouldShow,
                views = listOf(
                    optionsMenu.clPatientOptionsMenu,
                    optionsMenu.viewPomOverlay
                ),
                duration = OPTIONS_MENU_ANIMATION_DURATION)
        }

        if (shouldShow) {
            hideKeyboard()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the tutorials item is handled here, and every item is still passed to super.
        if (item.itemId == R.id.tutorials) {
            presenter.showTutorials()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Always false. It is the value addPatient receives.
     */
    override val isEditMode: Boolean get() {
        return false
    }

    override fun presenterComponent() =
        TorbeVikApplication.appComponent.plus().plus()

    /**
     * Each device callback maps to one DeviceConnectionState for the toolbar and then refreshes
     * connection alerts. Lost connections instead ask for a fresh status.
     */
    override fun onDeviceOnline(isUpdated: Boolean) {
        toolbarMenu?.updateDeviceState(DeviceConnectionState.CONNECTED, isUpdated, true)
        presenter.updateConnectionAlerts()
    }

    override fun onDeviceOffline(isUpdated: Boolean) {
        toolbarMenu?.updateDeviceState(DeviceConnectionState.DISCONNECTED, isUpdated, true)
        presenter.updateConnectionAlerts()
    }

    override fun onDeviceError(isUpdated: Boolean) {
        toolbarMenu?.updateDeviceState(DeviceConnectionState.INCOMPATIBLE, isUpdated, true)
        presenter.updateConnectionAlerts()
    }

    override fun onDeviceConnecting(isUpdated: Boolean) {
        toolbarMenu?.updateDeviceState(DeviceConnectionState.CONNECTING, isUpdated, true)
        presenter.updateConnectionAlerts()
    }

    override fun onDeviceConnectionLost(isUpdated: Boolean) {
        presenter.updateDeviceStatus()
    }

    /**
     * Lets the presenter open either the options panel directly or the usual selection path for a
     * patient picked elsewhere.
     */
    override fun onPatientSelectedExternally(
        patient: PatientEntry,
        wasOptionsMenuSelected: Boolean
    ) {
        if (wasOptionsMenuSelected) {
            showOptionsMenuForPatient(patient)
        } else {
            handleSelectedPatientNext(patient)
        }
    }

    /**
     * Same mapping as renderSearchState, but without clearing the selection, highlighting, or
     * changing the title or the "show all results" row. Visibility follows the unfiltered list.
     */
    override fun showListOfPatients(list: List<PatientEntry>) {
        val resultPatients =
            presenter
                .getModifiedPatientsBasedOnQuickCreateVisitMode(list)
                .map {
                    PatientCellProfModel(
                        it,
                        presenter.enableVisitPatientConsentFeature(),
                    )
                }
        patientsAdapter.setItems(resultPatients)
        binding.tvChoosePatient.apply {
            visibility = if (list.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Delegates to the setVisible helper. showCreatePatientButton below toggles the same icon with
     * visible and gone.
     */
    override fun createPatientIconSetVisible(isVisible: Boolean) {
        binding.ivAddPatient.setVisible(isVisible)
    }

    override fun showCreatePatientButton(show: Boolean) {
        if (show) {
            binding.ivAddPatient.visible()
        } else {
            binding.ivAddPatient.gone()
        }
    }

    /**
     * Always false for this screen.
     */
    override val isSmartCheckup: Boolean get() = false

    override fun onDialogDissapeared() {
        presenter.onDialogDissapeared()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The presenter is told after the framework has handled the result and does not receive
        // the request code or the grants.
        presenter.onRequestPermissionResult()
    }

    override fun setClinicianData(user: UserEntry) {
        // Renders the clinician label followed by the display name in bold through HTML in legacy
        // mode.
        binding.tvClinicianName.text =
            HtmlCompat.fromHtml(
                "${getTytoString(R.string.KEY_CLINICIAN)}: <b>${user.displayName}</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )
    }

    override fun showLastLoginIndicator(date: String) {
        binding.tvLastLogin.apply {
            text =
                HtmlCompat.fromHtml(
                    getTytoString(R.string.msg_last_login_date_placeholder, date),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                )
            // The last-login text is filled from the placeholder string and shown through
            // showForSeconds.
            showForSeconds()
        }
    }

    companion object {
        /**
         * Milliseconds used for both showing and hiding the options panel.
         */
        const val OPTIONS_MENU_ANIMATION_DURATION: Long = 300

        fun newInstance(): PatientListSearchFragment {
            return PatientListSearchFragment()
        }
    }
}
