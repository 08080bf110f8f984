/*
 * An onboarding step that lists family members and hands every user action to its presenter. The
 * presenter pushes data in through setPatients and asks for the confirmation dialog through
 * showAddAnotherPatientDialog. Edit, add, done and the dialog's add-another button all call back
 * into the presenter. The view binding exists only between onCreateView and onDestroyView, while
 * the adapter lives as long as the fragment. The analytics screen name and extra parameters also
 * come from the presenter.
 */
package com.torbevik.ui.onboarding.family_members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOnboardingFamilyMembersBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.PatientEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(OnboardingFamilyMembersPresenter::class)
class OnboardingFamilyMembersFragment :
    NavigationStepFragment<OnboardingFamilyMembersPresenter, FragmentComponent>(),
    OnboardingFamilyMembersPresenter.View {
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding: FragmentOnboardingFamilyMembersBinding
        get() = _binding!!

    private var _binding: FragmentOnboardingFamilyMembersBinding? = null

    /**
     * Kept as a field, so it outlives view recreation and is detached from the old RecyclerView in
     * onDestroyView.
     */
    private val patientsAdapter = CellAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingFamilyMembersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching first drops the adapter's link to this RecyclerView so the destroyed view is
        // not kept alive; it must run before the binding is cleared.
        binding.rvPatients.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPatientsList()
        setupAddPatientBtn()

        binding.buttonHolder.primaryButton().onClick {
            presenter.onDoneClicked()
        }
    }

    private fun setupPatientsList() {
        // Each PatientEntry item is rendered by FamilyMemberCell, and all rows share this one
        // listener.
        patientsAdapter.registerCell(
            PatientEntry::class.java,
            FamilyMemberCell::class.java,
            object : FamilyMemberCell.FamilyMemberCellListener {

                override fun onEditClicked(patient: PatientEntry) {
                    presenter.editPatient(patient)
                }

                // A tap on the row itself is ignored; only the edit button acts.
                override fun onCellClicked(item: PatientEntry) {

                }
            }
        )

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)

        binding.rvPatients.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvPatients.layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        // Declares that list changes do not change the RecyclerView's own size.
        binding.rvPatients.setHasFixedSize(true)
        binding.rvPatients.adapter = patientsAdapter
        getBrandingHelperInstance().checkRecyclerViews(binding.rvPatients)
    }

    private fun setupAddPatientBtn() {
        binding.clAddPatient.onClick {
            presenter.startCreateNewPatientFlow()
        }
    }

    override fun setPatients(list: List<PatientEntry>) {
        // Replaces the whole list with what the presenter sends.
        patientsAdapter.setItems(list)
    }

    /**
     * Called by the presenter after a patient is added; choosing add another restarts the create
     * flow with true, unlike the plain add button.
     */
    override fun showAddAnotherPatientDialog(addedPatientName: String) {
        FamilyMemberAddedDialog(
            patientName = addedPatientName,
            onContinue = { presenter.startCreateNewPatientFlow(true) },
            context = requireContext()
        )
            .show()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return presenter.getAnalyticsExtraParams()
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent
            .plus()
            .plus()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told after the fragment itself has resumed.
        presenter.onResume()
    }
}
