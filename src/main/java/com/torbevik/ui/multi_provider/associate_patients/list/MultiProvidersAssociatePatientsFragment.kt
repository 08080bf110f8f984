/*
 * Shows the patients that a multi-provider association step offers and passes a tap on an existing
 * patient to the presenter. In onViewCreated the fragment attaches the adapter and the click
 * handler, then asks the presenter to start the association. The presenter fills the list through
 * setPatients once it takes the view. The binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.torbevik.ui.multi_provider.associate_patients.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMultiProvidersAssociatePatientsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientData
import com.torbevik.ui.multi_provider.associate_patients.cell.AssociatePatientCell
import com.torbevik.ui.multi_provider.associate_patients.cell.AssociatePatientCellModel
import com.torbevik.ui.multi_provider.associate_patients.cell.toAssociatePatientCellModel
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MultiProvidersAssociatePatientsPresenter::class)
class MultiProvidersAssociatePatientsFragment :
    NavigationStepFragment<MultiProvidersAssociatePatientsPresenter, FragmentComponent>(),
    MultiProvidersAssociatePatientsPresenter.View {

    /**
     * Nulled in onDestroyView, so reading binding after the view is destroyed throws instead of
     * touching a stale view.
     */
    private var _binding: FragmentMultiProvidersAssociatePatientsBinding? = null
    private val binding: FragmentMultiProvidersAssociatePatientsBinding
        get() = _binding!!

    /**
     * Created once per fragment instance, so it outlives each view and is reattached in every
     * onViewCreated.
     */
    private val adapter = CellAdapter()
    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.PROVIDERS_CHOOSE_PATIENT_SOURCE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMultiProvidersAssociatePatientsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title is left blank, and tvTitle is marked as the accessibility heading
        // instead.
        setToolbarTitle("")
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)

        binding.rvPatients.adapter = adapter
        binding.rvPatients.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        adapter.registerCell(
            AssociatePatientCellModel::class.java,
            AssociatePatientCell::class.java
        ) {
            // Only ExistingPatient models carry an id. Any other cell model, or a null id, fails
            // the type check and the tap is ignored; otherwise the id is smart-cast for the
            // presenter call.
            val id = (it as? AssociatePatientCellModel.ExistingPatient)?.id
            if(id !is MultiProviderAssociatePatientData){
                return@registerCell
            }
            presenter.onSelectPatient(childFragmentManager, id)
        }

        // This runs after the adapter and click handler are in place, and it passes the child
        // fragment manager.
        presenter.startPatientAssociation(childFragmentManager)
    }

    override fun onDestroyView() {
        // The adapter is detached first so the RecyclerView drops its reference to an adapter that
        // outlives the view. _binding is cleared only after super has run.
        binding.rvPatients.adapter = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each patient is mapped to a cell model and the whole list replaces the adapter's items.
     */
    override fun setPatients(patients: List<MultiProviderAssociatePatientData>) {
        adapter.setItems(
            patients.map { it.toAssociatePatientCellModel() }
        )
    }
}
