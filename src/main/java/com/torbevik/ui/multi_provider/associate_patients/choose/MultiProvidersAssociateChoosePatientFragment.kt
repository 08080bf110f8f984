/*
 * Shows a single-choice list of patients, optionally led by an "add as new" entry, with a card for
 * the source patient above it, and passes the confirmed choice to the presenter. The presenter
 * calls setupUI when it takes the view, which fills the adapter and the source card. Selection
 * changes enable or disable the primary button through selectionListener, and tapping that button
 * reads the first selected position and calls confirmAddAsNew or confirmSelectPatient. The binding
 * exists only between onCreateView and onDestroyView, and the listener reads it, so the listener
 * is detached before the binding is cleared.
 */
package com.torbevik.ui.multi_provider.associate_patients.choose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMultiProvidersAssociateChoosePatientBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.collection.OnSetChangedListener
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.Patient
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientData
import com.torbevik.ui.helper.getYearsBetweenDates
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.multi_provider.associate_patients.cell.AssociatePatientCell
import com.torbevik.ui.multi_provider.associate_patients.cell.AssociatePatientCellModel
import com.torbevik.ui.multi_provider.associate_patients.cell.toAssociatePatientCellModel
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.utils.AccessibilityUtils
import java.util.Date
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MultiProvidersAssociateChoosePatientPresenter::class)
class MultiProvidersAssociateChoosePatientFragment : NavigationStepFragment<MultiProvidersAssociateChoosePatientPresenter, FragmentComponent>(), MultiProvidersAssociateChoosePatientPresenter.View {

    private var _binding: FragmentMultiProvidersAssociateChoosePatientBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Held by the fragment rather than the view, so the same adapter and its selection state
     * survive view recreation.
     */
    private val adapter = SelectableCellAdapter(SingleSelectionManager())
    private val selectionListener = object : OnSetChangedListener<Int> {
        override fun invoke(newSet: Set<Int>) {
            // Enables the button only while at least one position is selected; an empty set
            // disables it. Reads binding, so it must not fire after _binding is cleared.
            binding.buttonHolder.primaryButton().isEnabled = newSet.isNotEmpty()
        }
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()
    
    /**
     * Evaluated on every call, because isFamilyMembersFlow reads the stored user and the step
     * model each time.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = if (presenter.isFamilyMembersFlow()) AnalyticsScreenNames.EXTERNAL_PATIENT_MERGE_SCREEN else AnalyticsScreenNames.PROVIDERS_CHOOSE_PATIENT_TARGET

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMultiProvidersAssociateChoosePatientBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showOrHideToolbar(false)
        setToolbarTitle("")

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
        binding.tvTitle.text = presenter.title
        binding.rvPatients.adapter = adapter
        binding.rvPatients.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // The lambda reports a click event whose TYPE is MERGE_TO_EXISTING for an existing patient
        // and ADD_AS_NEW for the new-patient entry.
        adapter.registerCell(AssociatePatientCellModel::class.java, AssociatePatientCell::class.java) {
            // Models of any other type are ignored and send no event.
            val cellModel = it as? AssociatePatientCellModel ?: return@registerCell
            val typeValue = when (cellModel) {
                is AssociatePatientCellModel.ExistingPatient -> "MERGE_TO_EXISTING"
                AssociatePatientCellModel.NewPatient -> "ADD_AS_NEW"
            }
            presenter.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.MULTI_PROVIDERS,
                AnalyticsActionNames.PROVIDERS_CHOOSE_PATIENT_TARGET,
                getAnalyticsScreenName(),
                mapOf(AnalyticsExtraParamNames.TYPE to typeValue)
            )
        }
        adapter.addOnSelectedItemsSetChangedListener(selectionListener)

        binding.buttonHolder.primaryButton().setOnClickListener {
            // Does nothing if no position is selected, if the position is outside items, or if the
            // item is not an AssociatePatientCellModel.
            val selectedItem = adapter.items?.getOrNull(
                adapter.selectedPositions?.firstOrNull() ?: return@setOnClickListener
            ) as? AssociatePatientCellModel ?: return@setOnClickListener
            when (selectedItem) {
                AssociatePatientCellModel.NewPatient -> presenter.confirmAddAsNew()
                is AssociatePatientCellModel.ExistingPatient -> (selectedItem.id as? Patient)?.let {
                    presenter.confirmSelectPatient(it)
                } ?: return@setOnClickListener
            }
        }
    }

    override fun setupUI(patients: List<Patient>, supportAddAsNew: Boolean, sourcePatientData: MultiProviderAssociatePatientData?) {
        // The new-patient entry always comes first when supported. With two patients and
        // supportAddAsNew true, position 0 is NewPatient and positions 1 and 2 are the patients.
        adapter.items = buildList {
            if (supportAddAsNew) add(AssociatePatientCellModel.NewPatient)
            addAll(patients.map { it.toAssociatePatientCellModel() })
        }

        // Without source data the card is hidden and the rest is skipped; the list above has
        // already been set either way.
        if (sourcePatientData != null) binding.clPatientInfo.visible() else {
            binding.clPatientInfo.gone()
            return
        }

        val displayName = sourcePatientData.displayName
        binding.viewInitials.setTextSize(10f)
        binding.viewInitials.setName(displayName)
        binding.tvPatientName.text = displayName
        val dateOfBirth = sourcePatientData.dateOfBirth
        if (dateOfBirth != null) {
            // Text is the getYearsBetweenDates result from dateOfBirth up to now, followed by "y".
            binding.tvPatientAge.text = "${getYearsBetweenDates(dateOfBirth, Date())}y"
            binding.tvPatientAge.visible()
        } else {
            binding.tvPatientAge.gone()
        }
    }

    override fun onDestroyView() {
        // Detached first, so that a selection change cannot reach the binding after it is nulled
        // below.
        adapter.removeOnSelectedItemsSetChangedListener(selectionListener)
        // Unhooks the long-lived adapter from the RecyclerView, so the old view hierarchy is not
        // kept reachable through it.
        binding.rvPatients.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.removeOnSelectedItemsSetChangedListener(selectionListener)
    }
}
