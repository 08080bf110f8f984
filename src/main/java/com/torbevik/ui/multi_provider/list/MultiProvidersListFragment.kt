/*
 * Shows the provider list screen as one flat recycler list and passes row and menu taps to the
 * presenter. onCreateView inflates the binding. onViewCreated attaches the adapter and registers
 * its three cell types. The presenter then pushes grouped sections through setProviders, which
 * flattens them into headers, provider rows and spacers. A tap on a provider row goes to
 * onProviderSelected, and the support menu item calls support().
 */
package com.torbevik.ui.multi_provider.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMultiProvidersListBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.menu.MenuLabelExt
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.celladapter.common.CommonTextCell
import com.torbevik.ui.widget.celladapter.common.CommonTextCellModel
import com.torbevik.ui.widget.celladapter.common.SpacingCell
import com.torbevik.ui.widget.celladapter.common.SpacingCellModel
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MultiProvidersListPresenter::class)
class MultiProvidersListFragment : NavigationStepFragment<MultiProvidersListPresenter, FragmentComponent>(),
    MultiProvidersListPresenter.View {

    private var _binding: FragmentMultiProvidersListBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    private val adapter = CellAdapter()

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMultiProvidersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enabling the options menu makes onCreateOptionsMenu run, which adds the support item.
        setToolbarTitle("")
        setHasOptionsMenu(true)

        binding.rvMultiProviders.adapter = adapter
        adapter.registerCell(CommonTextCellModel::class.java, CommonTextCell::class.java)
        adapter.registerCell(SpacingCellModel::class.java, SpacingCell::class.java)
        // The click handler ignores any item that is not a MultiProviderCellModel instead of
        // failing on a cast.
        adapter.registerCell(MultiProviderCellModel::class.java, MultiProviderCell::class.java) {
            val model = it as? MultiProviderCellModel ?: return@registerCell
            presenter.onProviderSelected(model)
        }
    }

    /**
     * Example: one titled section with two providers yields spacer, title, spacer, provider,
     * spacer, provider, spacer, which is seven items. A section with a null or blank title adds
     * neither a header nor the spacer after it.
     */
    override fun setProviders(sections: List<MultiProvidersUISection>) {
        val items = mutableListOf<Any>()
        // The margin is read once per call. Every spacer added below is a copy of this model, so
        // each has the same spacing_medium start margin.
        val spacingModel = SpacingCellModel(marginStartPx = requireContext().resources.getDimensionPixelSize(R.dimen.spacing_medium))

        items.add(spacingModel.copy()) // add this padding for nice padding on recycler top edge

        sections.forEach { section ->
            if (!section.title.isNullOrBlank()) {
                items.add(CommonTextCellModel(section.title))
                items.add(spacingModel.copy())
            }
            section.items.forEach {
                items.add(it)
                items.add(spacingModel.copy())
            }
        }

        // The whole flattened list replaces what the adapter showed before.
        adapter.setItems(items)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates the support label menu and looks up its item. It then wires that item to
        // presenter.support(), brands the menu and sets the localized support label.
        MenuLabelExt.inflate(menu, inflater)
        val supportMenuItem = MenuLabelExt.getMenuItem(menu)
        super.onCreateOptionsMenu(menu, inflater)
        MenuLabelExt.setClickListener(supportMenuItem) { presenter.support() }
        menu.applyBranding()
        MenuLabelExt.setup(supportMenuItem, getTytoString(R.string.nav_menu_support))
    }

    /**
     * Reports this screen to analytics as the providers list.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        return AnalyticsScreenNames.PROVIDERS_LIST
    }

}
