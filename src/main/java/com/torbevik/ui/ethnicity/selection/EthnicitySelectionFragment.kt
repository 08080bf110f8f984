/*
 * Shows every ethnicity type as a multi-select list and keeps the user's picks in an observable
 * set; the primary button writes that set to the flow model through the presenter and then moves
 * to the next step. The presenter supplies the cells, their initial selection and the previously
 * saved choices. The button is enabled at once when the step can be skipped; otherwise it is
 * enabled only while the set is non-empty. The set is a fragment field, so it outlives the view,
 * and the saved choices are added to it only after the button wiring is done.
 */
package com.torbevik.ui.ethnicity.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentEthnicitySelectionBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.collection.MutableObservableSet
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.models.EthnicityType
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.common.EthnicitySelectableCellModel
import com.torbevik.ui.widget.celladapter.common.SimpleSelectableCell
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.MultiSelectionManager
import nucleus.factory.RequiresPresenter

@RequiresPresenter(EthnicitySelectionPresenter::class)
class EthnicitySelectionFragment : NavigationStepFragment<EthnicitySelectionPresenter, FragmentComponent>(),
    EthnicitySelectionPresenter.View {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentEthnicitySelectionBinding? = null
    private val binding get() = _binding!!
    /**
     * A set, so clicking a type that is already chosen does not add it twice, and the joined
     * analytics string lists each type once.
     */
    private val ethnicities = MutableObservableSet<EthnicityType>()
    /**
     * Stops a second change listener from being added when the view is recreated, because the set
     * it listens to lives as long as the fragment.
     */
    private var setListenerAdded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEthnicitySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()

        if (presenter.canBeSkipped())
            binding.buttonHolder.primaryButton().isEnabled = true
        else if (!setListenerAdded) {
            setListenerAdded = true
            // Uses the nullable binding because this listener stays registered after the view is
            // destroyed; the callback then does nothing.
            ethnicities.addOnSetChangedListener { set ->
                _binding?.let { it.buttonHolder.primaryButton().isEnabled = set.isNotEmpty() }
            }
        }

        // The analytics extra is the chosen types joined with ", ", for example "A, B" for two
        // picks.
        binding.buttonHolder.primaryButton().onClick {
            presenter.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.MULTIPLE_ETHNICITY,
                AnalyticsActionNames.NEXT,
                getAnalyticsScreenName(),
                mapOf(
                    AnalyticsExtraParamNames.ETHNICITY_SELECTED_VALUES to ethnicities.joinToString(", ")
                )
            )

            // Saving comes before next() so the following step reads the updated list from the
            // flow model.
            presenter.saveEthnicitiesToModel(ethnicities)
            presenter.next()
        }

        // The saved choices are added to the set only after the listener is registered, so a
        // restored non-empty selection can enable the button without a click.
        ethnicities.addAll(presenter.getSelectedEthnicities())
    }

    private fun setupAdapter() {
        val adapter = SelectableCellAdapter(MultiSelectionManager())
        binding.ethnicityRecyclerView.adapter = adapter
        binding.ethnicityRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.ethnicityRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL,
            ),
        )

        adapter.registerCell(
            EthnicitySelectableCellModel::class.java,
            SimpleSelectableCell::class.java,
            object : Cell.Listener<EthnicitySelectableCellModel> {
                override fun onCellClicked(item: EthnicitySelectableCellModel) {
                    // isSelected is the state after the click, so true means the type was just
                    // chosen and false means it was just cleared.
                    if (item.isSelected) {
                        ethnicities.add(item.ethnicityType)
                        presenter.analyticsReporter.analyticsClick(
                            AnalyticsCategoryNames.MULTIPLE_ETHNICITY,
                            AnalyticsActionNames.ETHNICITY_VALUE_SELECTED,
                            getAnalyticsScreenName(),
                            mapOf(
                                AnalyticsExtraParamNames.ETHNICITY_VALUE to item.ethnicityType.toString()
                            )
                        )
                    } else {
                        ethnicities.remove(item.ethnicityType)
                        presenter.analyticsReporter.analyticsClick(
                            AnalyticsCategoryNames.MULTIPLE_ETHNICITY,
                            AnalyticsActionNames.ETHNICITY_VALUE_DESELECTED,
                            getAnalyticsScreenName(),
                            mapOf(
                                AnalyticsExtraParamNames.ETHNICITY_VALUE to item.ethnicityType.toString()
                            )
                        )
                    }
                }
            },
        )

        val items = presenter.getEthnicityItems()
        adapter.setItems(items)

        // Selection is applied by index after setItems, which relies on the items list order
        // matching the adapter positions.
        items.forEachIndexed { index, ethnicityItem ->
            adapter.setSelection(index, ethnicityItem.isSelected)
        }
    }

    override fun getAnalyticsScreenName() = presenter.getAnalyticsScreenName()

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
