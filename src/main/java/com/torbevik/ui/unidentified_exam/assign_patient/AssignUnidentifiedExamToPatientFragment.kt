/*
 * Lets the user pick a patient to receive an unidentified exam, showing recent patients by default
 * and search results as the user types. Each text change cancels and reposts a 500 ms runnable on
 * the main handler. When it runs, queries of two or more characters go to
 * presenter.findPatientBySearchString, and shorter ones fall back to the recent list. An explicit
 * "search all" sets isLastSearchAll, which changes the presenter flags and stops
 * updatePatientsList from replacing the results. The presenter answers through the overridden View
 * methods. The binding is only usable between onCreateView and onDestroyView.
 */
package com.torbevik.ui.unidentified_exam.assign_patient

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentAssignUnidentifiedExamToPatientBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.PatientEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.branding.applyTint
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setHighlightedTextLastEntry
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.utils.getColorCompat
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import nucleus.factory.RequiresPresenter

/**
 * Nucleus builds the presenter named here, and the fragment implements its View contract so the
 * presenter can push patients, locations and the heading back.
 */
@RequiresPresenter(AssignUnidentifiedExamToPatientPresenter::class)
class AssignUnidentifiedExamToPatientFragment :
    NavigationStepFragment<AssignUnidentifiedExamToPatientPresenter, FragmentComponent>(),
    AssignUnidentifiedExamToPatientPresenter.View {

    private var _binding: FragmentAssignUnidentifiedExamToPatientBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; callbacks that may fire outside
     * that window use _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * True only after an explicit search-all with non-empty text, and reset by every text change.
     * It is passed to the presenter as the pair (!flag, flag) and blocks the recent-list fallback
     * in updatePatientsList.
     */
    private var isLastSearchAll = false
    @Volatile
    private var isStopped = false;
    private val patientsAdapter = SelectableCellAdapter(SingleSelectionManager())
    /**
     * Runs synchronously on every edit, including setText(""), so search-all mode is already
     * cleared before any later call in the same handler.
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            isLastSearchAll = false
            text.toString().let {
                runSearchQuery(it)
                applyFilterStyle(it)
            }
        }
    }
    /**
     * Main looper, so the delayed search runs on the UI thread where it touches the binding.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Kept so the pending search can be cancelled by a newer keystroke or by submitSearchQuery.
     */
    private var searchRunnable: Runnable? = null
    private var keyboardUnregistrar: Unregistrar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAssignUnidentifiedExamToPatientBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        setupPatientListCellAdapter()
        setupSearchView()
        binding.ivAddPatient.onClick {
            presenter.addPatient()
        }
    }

    private fun setupPatientListCellAdapter() {
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvPatients)
        // Only PatientEntry items reach assignExam; anything else fails the safe cast and is
        // ignored.
        patientsAdapter.registerCell(PatientEntry::class.java, PatientCell::class.java) {
            (it as? PatientEntry)?.let {
                presenter.assignExam(it)
            }
        }

        binding.rvPatients.apply {
            adapter = patientsAdapter
            setHasFixedSize(true)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    private fun setupSearchView() {
        binding.etSwEdit.apply {
            addTextChangedListener(enableTextWatcher)
            // Every editor action closes the keyboard, but only IME_ACTION_SEARCH is consumed and
            // triggers search-all; other actions return false for default handling.
            setOnEditorActionListener { _, actionId, _ ->
                clearFocus(); hideKeyboard()
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handleSearchAll()
                    true
                } else {
                    false
                }
            }
        }

        // Uses _binding so the listener is safe if it fires while no view is bound.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity()) {
            // While the keyboard is up, the area above the search box is hidden to give the list
            // room, and it is restored with focus dropped once the keyboard closes.
            if (it) {
                _binding?.clAboveSearch?.gone()
            } else {
                _binding?.clAboveSearch?.visible()
                _binding?.etSwEdit?.clearFocus()
            }
        }

        binding.ivSwClearIcon.onClick {
            // The watcher also schedules a debounced empty search, but updatePatientsList below
            // restores recent patients at once instead of after 500 ms.
            binding.etSwEdit.setText("")
            binding.etSwEdit.clearFocus()
            hideKeyboard()
            updatePatientsList()
        }

        binding.tvShowAllResults.onClick {
            binding.etSwEdit.clearFocus(); hideKeyboard()
            handleSearchAll()
        }
    }

    /**
     * Unlike typing, this searches even a one-character filter: "a" sets the flag and is
     * submitted. An empty filter shows recent patients, and the "show all" button is hidden in
     * both cases.
     */
    private fun handleSearchAll() {
        val filter = getSearchFilter()
        if (filter.isNotEmpty()) {
            isLastSearchAll = true
            submitSearchQuery(filter)
        } else {
            updatePatientsList()
        }
        binding.tvShowAllResults.gone()
    }

    override fun updatePatientsList() {
        // A no-op while search-all is active or the filter has two or more characters, so current
        // results stay on screen. With "ab" typed nothing changes, and with "a" the recent list
        // returns.
        if (!isLastSearchAll && getSearchFilter().length < 2) {
            patientsAdapter.setTextToHighlight("")
            binding.tvChoosePatient.text =
                getTytoString(R.string.PATIENT_SEARCH_PREVIOUS_PATIENTS)
            setPatients(presenter.getRecentPatients())
            binding.tvShowAllResults.gone()
        }
    }

    private fun submitSearchQuery(searchQuery: String) {
        // Also covers location changes with an empty box, where no search is sent.
        if (searchQuery.isEmpty()) return
        presenter.findPatientBySearchString(searchQuery, !isLastSearchAll, isLastSearchAll)
        patientsAdapter.setTextToHighlight(searchQuery)
        // Cancels any pending debounced search so an older typed query cannot overwrite these
        // results.
        searchRunnable?.let { handler.removeCallbacks(it) }
    }

    private fun getSearchFilter(): String {
        return binding.etSwEdit.text.toString()
    }

    /**
     * Debounce: typing "sm" quickly cancels the "s" runnable, so one search for "sm" runs 500 ms
     * after the last keystroke.
     */
    private fun runSearchQuery(newText: String?) {

        // Remove any previously scheduled search
        searchRunnable?.let { handler.removeCallbacks(it) }

        // Create a new search task with a 500ms delay
        searchRunnable = Runnable {
            // A skipped run is not rescheduled; the query waits for the next text change.
            if (!isStopped) {
                updateSearchUI(newText.orEmpty())

                if (newText.isNullOrEmpty() || newText.length < 2) {
                    updatePatientsList()
                } else {
                    presenter.findPatientBySearchString(
                        newText,
                        !isLastSearchAll,
                        isLastSearchAll
                    )
                }
            }
        }

        handler.postDelayed(searchRunnable!!, 500)
    }

    private fun updateSearchUI(newText: String) {
        // For two or more characters, highlights matches and offers "show all results" with the
        // query highlighted inside that label. Otherwise the header and highlight reset.
        if (newText.isNotEmpty() && newText.length >= 2) {
            patientsAdapter.setTextToHighlight(newText)
            binding.tvShowAllResults.text =
                getTytoString(R.string.SHOW_ALL_RESULTS, newText)
            setHighlightedTextLastEntry(
                binding.tvShowAllResults.text.toString(),
                newText,
                binding.tvShowAllResults
            )
            binding.tvShowAllResults.visible()
        } else {
            patientsAdapter.setTextToHighlight("")
            binding.tvChoosePatient.text =
                getTytoString(R.string.PATIENT_SEARCH_PREVIOUS_PATIENTS)
            binding.tvShowAllResults.gone()
        }
    }

    private fun applyFilterStyle(s: String) {
        // Clear icon is grey when the box is empty and dark once it holds text.
        val colorId = if (s.isEmpty()) R.color.gray_5 else R.color.primary_tyto_black
        binding.ivSwClearIcon.applyTint(getColorCompat(colorId))
    }

    override fun showFilteredPatients(list: List<PatientEntry>) {
        binding.tvChoosePatient.text = getTytoString(R.string.REGISTRATION_FAMILY_MENU_FAMILY_TITLE)
        setPatients(list)
    }

    override fun setLocations(locations: List<String>) {
        // Copied to a mutable list so the "all" entry can be prepended without changing the
        // caller's list.
        val items = locations.toMutableList()

        // With zero or one location, or no attached context, the picker stays hidden.
        if (items.size <= 1 || context == null) {
            binding.clLocation.gone()
            return
        } else {
            // The "all" entry sits at position 0, so with locations [A, B] the spinner shows [All,
            // A, B] and choosing B reports position 2.
            items.add(0, getTytoString(R.string.KEY_ALL))
            val arrayAdapter = ArrayAdapter<String>(
                TorbeVikApplication.instance.contextProvider.context,
                android.R.layout.simple_spinner_dropdown_item,
                items
            )

            binding.locationSpinner.adapter = arrayAdapter
            binding.locationSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The raw spinner position is passed on, the "all" entry included, then
                        // recent patients are refreshed and the current filter is searched again.
                        presenter.onLocationChanged(position)
                        presenter.refreshRecentPatients()
                        submitSearchQuery(getSearchFilter())
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

            binding.clLocation.visible()
        }
    }

    override fun setPatients(patients: List<PatientEntry>) {
        patientsAdapter.setItems(patients)
        // Header is hidden when there is nothing to list.
        binding.tvChoosePatient.visibility = if (patients.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun setHeading(unidentifiedPatientNumber: Int) {
        binding.tvHeading.text =
            getTytoString(R.string.ASSIGN_EXAM_TITLE, unidentifiedPatientNumber)
    }

    override fun setAddPatientButtonVisibility(isAddPatientEnabled: Boolean) {
        if (isAddPatientEnabled) {
            binding.ivAddPatient.visible()
        } else {
            binding.ivAddPatient.gone()
        }
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true;
        // Leaving the screen also drops focus and closes the keyboard.
        binding.etSwEdit.clearFocus();
        hideKeyboard()
    }

    override fun onDestroyView() {
        // Listeners are detached before the binding is cleared so neither can reach a dead view.
        binding.etSwEdit.removeTextChangedListener(enableTextWatcher)
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        //reset location when closing assign screen
        presenter.onLocationChanged(0)
    }

    /**
     * Builds this screen's component from the application component through two plus() calls.
     */
    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    /**
     * Screen name comes from the presenter, not from the fragment.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.analyticsScreenName
    }

}
