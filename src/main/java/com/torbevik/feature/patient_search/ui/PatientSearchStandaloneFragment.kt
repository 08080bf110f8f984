/*
 * Displays a standalone patient search screen: a search field, a single-selection list of patient
 * cells and a "show all results" link. Typing and search actions go to the step's search handler
 * through the presenter. Each state the handler emits is rendered back into the list, the header
 * and the link. Picking a cell, or its options menu, calls presenter.selectPatient, which advances
 * the flow. The view binding exists only between onCreateView and onDestroyView, and the state
 * subscription and text watcher are released in onDestroyView.
 */
package com.torbevik.feature.patient_search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentPatientSearchStandaloneBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.PatientEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.applyTint
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setHighlightedTextLastEntry
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.menu.MenuLabelProvider
import com.torbevik.ui.main.cell.PatientCellProf
import com.torbevik.ui.main.cell.PatientCellProfModel
import com.torbevik.ui.main.patient.patient_search.PatientListMode
import com.torbevik.ui.main.patient.patient_search.PatientSearchState
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.utils.getColorCompat

import io.reactivex.disposables.Disposable

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import nucleus.factory.RequiresPresenter

@RequiresPresenter(PatientSearchStandalonePresenter::class)
class PatientSearchStandaloneFragment :
    NavigationStepFragment<PatientSearchStandalonePresenter, FragmentComponent>(),
    PatientSearchStandalonePresenter.View {

    companion object {
        fun newInstance() = PatientSearchStandaloneFragment()
    }

    private var _binding: FragmentPatientSearchStandaloneBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var patientsAdapter: SelectableCellAdapter

    override fun presenterComponent() = TorbeVikApplication.appComponent
        .plus()
        .plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.SEARCH_PATIENT

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPatientSearchStandaloneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")
        // The close label discards the flow through the presenter instead of selecting a patient.
        addMenuProvider(
            MenuLabelProvider(getTytoString(R.string.KEY_CLOSE)) { presenter.discard() },
            this
        )

        patientsAdapter = SelectableCellAdapter(SingleSelectionManager())
        patientsAdapter.registerCell(
            PatientCellProfModel::class.java,
            PatientCellProf::class.java,
            object : PatientCellProf.PatientCellListener {
                override fun onPatientSelected(
                    patientCellProfModel: PatientCellProfModel,
                    isSelected: Boolean
                ) {
                    // When a cell reports that it was deselected, every selection is cleared (with
                    // true) and no patient is chosen.
                    if (isSelected) {
                        onPatientChosen(patientCellProfModel.patientEntry)
                    } else {
                        patientsAdapter.clearSelections(true)
                    }
                }

                // The options menu also selects the patient, but with wasOptionsMenuSelected set
                // to true so the step stores the other flag value.
                override fun onOptionsMenuClick(patientCellProfModel: PatientCellProfModel) {
                    presenter.selectPatient(
                        patient = patientCellProfModel.patientEntry,
                        wasOptionsMenuSelected = true
                    )
                }

                // Plain cell clicks are ignored; a choice only arrives through onPatientSelected.
                override fun onCellClicked(item: PatientCellProfModel) = Unit
            }
        )
        patientsAdapter.setProfessionalMode(true)
        binding.patientRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.patientRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.patientRecyclerView.setHasFixedSize(true)
        binding.patientRecyclerView.adapter = patientsAdapter

        setupSearchView()
        // Subscribes only after the adapter and search view are set up, because each state is
        // rendered into them; if the step or handler is null, nothing is subscribed.
        searchStateDisposable = presenter.searchHandler?.state?.subscribe { renderSearchState(it) }
    }

    /**
     * Disposed in onDestroyView so that no state is rendered into a binding that has been
     * released.
     */
    private var searchStateDisposable: Disposable? = null

    override fun onDestroyView() {
        searchStateDisposable?.dispose()
        // The watcher is a field of the fragment and outlives the view, so it is detached before
        // the binding is nulled.
        binding.etSwEdit.removeTextChangedListener(textWatcher)
        _binding = null
        super.onDestroyView()
    }

    /**
     * A single stored instance, so the same watcher can be removed and re-added around text
     * changes made by code.
     */
    private val textWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val queryText = s.toString()
            // Each edit sends the full current text as the query and updates the tint of the clear
            // icon.
            presenter.searchHandler?.onQueryChanged(queryText)
            applyFilterStyle(queryText)
        }
    }

    private fun setupSearchView() {
        binding.etSwEdit.addTextChangedListener(textWatcher)
        // Returns true only for the IME search action, which consumes it; other actions return
        // false and get the default handling.
        binding.etSwEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.etSwEdit.clearFocus()
                hideKeyboard()
                binding.tvShowAllResults.gone()
                presenter.searchHandler?.onSearchAllClicked(binding.etSwEdit.text.toString())
                true
            } else {
                false
            }
        }

        // Uses _binding with safe calls, so a keyboard event that arrives while no view exists
        // does nothing instead of throwing.
        KeyboardVisibilityEvent.setEventListener(requireActivity()) { isOpen ->
            if (!isOpen) _binding?.etSwEdit?.clearFocus()
        }

        binding.ivSwClearIcon.onClick {
            // The watcher is removed while the text is cleared, so onQueryChanged is not called for
            // the empty string. The icon style is reset here, and clear() then resets the search
            // state directly.
            binding.etSwEdit.removeTextChangedListener(textWatcher)
            binding.etSwEdit.setText("")
            applyFilterStyle("")
            binding.etSwEdit.addTextChangedListener(textWatcher)
            binding.etSwEdit.clearFocus()
            hideKeyboard()
            presenter.searchHandler?.clear()
        }

        // Same effect as the IME search action: it hides the link and asks the handler for all
        // results for the current text.
        binding.tvShowAllResults.onClick {
            binding.etSwEdit.clearFocus()
            hideKeyboard()
            binding.tvShowAllResults.gone()
            presenter.searchHandler?.onSearchAllClicked(binding.etSwEdit.text.toString())
        }
    }

    /**
     * Rebuilds the whole list for each state. Selections are cleared first (with false), and each
     * patient is wrapped with the current consent-feature flag.
     */
    private fun renderSearchState(state: PatientSearchState) {
        patientsAdapter.clearSelections(false)
        patientsAdapter.setItems(state.patients.map {
            PatientCellProfModel(it, presenter.enableVisitPatientConsentFeature())
        })
        patientsAdapter.setTextToHighlight(state.highlightText)

        // The header is hidden when the list is empty. It shows the previous-patients text only in
        // RECENT mode and the family title string in every other mode.
        binding.tvChoosePatient.isVisible = state.patients.isNotEmpty()
        binding.tvChoosePatient.text = if (state.mode == PatientListMode.RECENT) {
            getTytoString(R.string.PATIENT_SEARCH_PREVIOUS_PATIENTS)
        } else {
            getTytoString(R.string.REGISTRATION_FAMILY_MENU_FAMILY_TITLE)
        }

        // For example, a query value of "ann" is put into the SHOW_ALL_RESULTS text and then
        // passed to setHighlightedTextLastEntry with that text. An empty value hides the link.
        if (state.showAllResultsForQuery.isNotEmpty()) {
            binding.tvShowAllResults.text = getTytoString(
                R.string.SHOW_ALL_RESULTS, state.showAllResultsForQuery
            )
            setHighlightedTextLastEntry(
                binding.tvShowAllResults.text.toString(), state.showAllResultsForQuery, binding.tvShowAllResults
            )
            binding.tvShowAllResults.visible()
        } else {
            binding.tvShowAllResults.gone()
        }
    }

    /**
     * The clear icon is dark when the field has text and gray when it is empty: "a" gives
     * primary_tyto_black and "" gives gray_5.
     */
    private fun applyFilterStyle(characters: String) {
        binding.ivSwClearIcon.applyTint(
            getColorCompat(
                if (characters.isNotEmpty()) R.color.primary_tyto_black else R.color.gray_5
            )
        )
    }

    /**
     * The cell-tap path, told apart from the options-menu path by wasOptionsMenuSelected = false.
     */
    private fun onPatientChosen(patient: PatientEntry) {
        presenter.selectPatient(patient = patient, wasOptionsMenuSelected = false)
    }
}
