/*
 * Shows a list of health insurance plans that allows one choice and passes the chosen plan to the
 * presenter. The presenter sends the plans and any earlier choice through
 * displayHealthInsurancePlans. The fragment restores that choice in the adapter and enables the
 * primary button only while the adapter's selection resolves to a plan. Cell events run that check
 * again, and a button press sends the resolved plan to selectHealthInsurancePlan. The view binding
 * is held only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.exam.health_insurance_plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentChooseHealthInsurancePlanBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.HealthInsurancePlanEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ChooseHealthInsurancePlanPresenter::class)
class ChooseHealthInsurancePlanFragment : NavigationStepFragment<ChooseHealthInsurancePlanPresenter, FragmentComponent>(),
    ChooseHealthInsurancePlanPresenter.View {

    private var _binding: FragmentChooseHealthInsurancePlanBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView clears the
     * backing field.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment instance, so it survives view recreation while the binding does
     * not.
     */
    private val adapter = SelectableCellAdapter(SingleSelectionManager())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChooseHealthInsurancePlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(presenter.getPatientName())
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)

        binding.buttonHolder.primaryButton().onClick {
            // Returns without calling the presenter when the adapter's selection resolves to no
            // plan.
            val selectedHealthInsurancePlan = selectedHealthInsurancePlan ?: return@onClick
            presenter.selectHealthInsurancePlan(selectedHealthInsurancePlan)
        }

        // The callback checks the button state again after cell events, so a changed selection
        // enables or disables it.
        adapter.registerCell(HealthInsurancePlanEntry::class.java, HealthInsurancePlanCell::class.java) {
            validateNextBtn()
        }

        binding.rvHealthInsurerPlans.addItemDecoration(DividerItemDecoration(requireContext(),
            DividerItemDecoration.VERTICAL
        ))
        binding.rvHealthInsurerPlans.adapter = adapter
    }

    override fun displayHealthInsurancePlans(
        healthInsurancePlans: List<HealthInsurancePlanEntry>,
        selectedInsurancePlan: HealthInsurancePlanEntry?
    ) {
        adapter.items = healthInsurancePlans
        if (selectedInsurancePlan != null) {
            // Matches by key rather than by identity, so an equal plan from a freshly built list
            // still restores. For example, a saved key found at index 2 selects position 2.
            val position = healthInsurancePlans.indexOfFirst {
                it.key == selectedInsurancePlan.key
            }
            // A result of -1 means the earlier choice is not in this list, so nothing is restored.
            if (position >= 0) {
                // Clears existing selections first so that only the restored position is selected.
                adapter.clearSelections(false)
                adapter.setSelection(position, true)
                // Refreshes the whole list so every cell rebinds and redraws its check icon.
                adapter.notifyDataSetChanged()
            }
        }
        // Runs even when nothing was restored, so the button matches the new list.
        validateNextBtn()
    }

    private val selectedHealthInsurancePlan: HealthInsurancePlanEntry?
        get() {
            val selectedPositions = adapter.selectedPositions
            if (selectedPositions.isEmpty()) return null

            val selectedPosition = selectedPositions.first()
            // Rejects a position that is out of range for the current items. For example, position
            // 5 with 3 items returns null.
            if (adapter.items.size <= selectedPosition) return null

            // The safe cast returns null for an item of any other type.
            return adapter.items[selectedPosition] as? HealthInsurancePlanEntry
        }

    private fun validateNextBtn() {
        binding.buttonHolder.primaryButton().isEnabled = selectedHealthInsurancePlan != null
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent
            .plus()
            .plus()
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.CHOOSE_HEALTH_INSURANCE_PLAN

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept by the fragment.
        _binding = null
    }
}
