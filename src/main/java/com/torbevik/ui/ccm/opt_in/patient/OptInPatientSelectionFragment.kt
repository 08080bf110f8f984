/*
 * Shows the patients a presenter loaded for opt-in, split into selectable rows and rows of
 * unavailable patients, and hands row clicks, the add button and the "later" menu item to the
 * presenter. The presenter supplies the title, subtitle and selected patient id, and pushes data
 * back through onCandidatesLoaded. Each row type is bound to its cell class in onViewCreated, so
 * the adapter must be set up there before any candidates arrive. The view binding is only valid
 * from onCreateView until onDestroyView.
 */
package com.torbevik.ui.ccm.opt_in.patient

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOptInPatientSelectionBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.CcmCandidate
import com.torbevik.domain.models.CcmPatientEntry
import com.torbevik.domain.models.toPatientEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.opt_in.patient.cell.SelectablePatientCell
import com.torbevik.ui.ccm.opt_in.patient.cell.UnavailablePatientCell
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.menu.MenuLabelExt
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.common.CommonTextCell
import com.torbevik.ui.widget.celladapter.common.CommonTextCellModel
import com.torbevik.ui.widget.celladapter.common.SubtitleTextCell
import com.torbevik.ui.widget.celladapter.common.SubtitleTextCellModel
import com.torbevik.ui.widget.celladapter.toggle.ToggleCellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(OptInPatientSelectionPresenter::class)
class OptInPatientSelectionFragment :
    NavigationStepFragment<OptInPatientSelectionPresenter, FragmentComponent>(), OptInPatientSelectionPresenter.View {

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy.
     */
    private var _binding: FragmentOptInPatientSelectionBinding? = null

    /**
     * Set in onViewCreated; onCandidatesLoaded before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var patientsAdapter: ToggleCellAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOptInPatientSelectionBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar title stays empty; the heading is shown in titleTextView instead.
        setToolbarTitle("")
        setHasOptionsMenu(true)
        patientsAdapter = ToggleCellAdapter()
        binding.titleTextView.text = presenter.title
        binding.subtitleTextView.text = presenter.subtitle
        binding.patientsRecyclerView.adapter = this.patientsAdapter
        binding.patientsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Every model type that onCandidatesLoaded adds has a registration here; only selectable
        // rows get a listener with behaviour, the other three pass empty ones.
        patientsAdapter.registerCell(
            CcmPatientEntry.SelectablePatientEntry::class.java,
            SelectablePatientCell::class.java,
            object : Cell.Listener<CcmPatientEntry.SelectablePatientEntry> {
                override fun onCellClicked(item: CcmPatientEntry.SelectablePatientEntry) {
                    // Logs the click with the patient id and status "marked" before handing the
                    // entry to the presenter.
                    presenter.analyticsReporter.analyticsClick(
                        AnalyticsCategoryNames.CCM,
                        AnalyticsActionNames.OPT_IN_FLOW_CCM_SELECT_PATIENT,
                        this@OptInPatientSelectionFragment.getAnalyticsScreenName(),
                        mapOf(
                            AnalyticsExtraParamNames.PATIENT_ID to item.patientEntry.id.toString(),
                            AnalyticsExtraParamNames.PATIENT_STATUS to "marked",
                        )
                    )
                    presenter.optInSelectedPatients(item.patientEntry)
                }
            })
        patientsAdapter.registerCell(
            SubtitleTextCellModel::class.java,
            SubtitleTextCell::class.java
        ) {}
        patientsAdapter.registerCell(
            CommonTextCellModel::class.java,
            CommonTextCell::class.java
        ) {}
        patientsAdapter.registerCell(
            CcmPatientEntry.UnavailablePatientEntry::class.java,
            UnavailablePatientCell::class.java
        ) {}
        binding.buttonHolder.secondaryButton().onClick { presenter.showAddPatientScreen() }
        val brandingColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        // Skipped when the fragment has no context, and apply is skipped when no tinted drawable
        // comes back, leaving the button without an icon.
        context?.run {
            this.getTintedDrawable(R.drawable.ic_add_white, brandingColor)?.apply {
                // setCompoundDrawables draws with these bounds, so the icon shows at half size,
                // e.g. a 48x48 drawable drawn at 24x24.
                setBounds(0, 0, intrinsicWidth / 2, intrinsicHeight / 2)
                binding.buttonHolder.secondaryButton()
                    .setCompoundDrawables(this, null, null, null)
            }
        }
    }

    /**
     * Splits candidates by isCandidate, keeping their order within each group: selectable rows
     * first, then, when any exist, a title, a subtitle and the unavailable rows. Example: three
     * candidates with one not eligible give two selectable rows, two text rows and one unavailable
     * row. An empty list adds nothing and logs nothing.
     */
    override fun onCandidatesLoaded(candidates: List<CcmCandidate>) {
        val selected = presenter.getSelectedPatientId()
        // isSelected is true only for entries whose id equals the presenter's selected id.
        val selectableItems = candidates.filter { it.isCandidate }.map {
            val entity = it.patient.toPatientEntry()
            CcmPatientEntry.SelectablePatientEntry(
                patientEntry = entity,
                isSelected = entity.id == selected
            )
        }
        patientsAdapter.addItems(selectableItems)

        val unavailableItems = candidates.filter { !it.isCandidate }.map {
            val entity = it.patient.toPatientEntry()
            CcmPatientEntry.UnavailablePatientEntry(
                patientEntry = entity
            )
        }

        if (unavailableItems.isNotEmpty()) {
            // The impression fires only when every candidate is unavailable, with the count of
            // those candidates.
            if (selectableItems.isEmpty()) {
                presenter.analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.CCM,
                    AnalyticsActionNames.OPTIN_FLOW_CCM_NO_PATIENT,
                    this.getAnalyticsScreenName(),
                    mapOf(
                        AnalyticsExtraParamNames.COUNT to unavailableItems.size.toString()
                    )
                )
            }
            patientsAdapter.addItem(
                SubtitleTextCellModel(
                    getTytoString(R.string.CCM_UNAVAILABLE_MEMBERS_TITLE),
                    Gravity.CENTER,
                    requireContext().dpToPx(16)
                )
            )
            patientsAdapter.addItem(
                CommonTextCellModel(
                    getTytoString(R.string.CCM_UNAVAILABLE_MEMBERS_SUBTITLE),
                    Gravity.CENTER,
                    requireContext().dpToPx(16),
                    requireContext().dpToPx(16),
                    0,
                    requireContext().dpToPx(16)
                )
            )
            patientsAdapter.addItems(unavailableItems)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The "later" item is looked up before super runs, then gets its click handler, branding
        // and label in this order.
        MenuLabelExt.inflate(menu, inflater)
        val later = MenuLabelExt.getMenuItem(menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Tapping "later" opens the presenter's later dialog.
        MenuLabelExt.setClickListener(later) { presenter.showLaterDialog() }
        menu.applyBranding()
        MenuLabelExt.setup(later, getTytoString(R.string.KEY_LATER))
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.OPT_IN_FLOW_CCM_SELECT_PATIENT
    }

    /**
     * Extra parameters for the view-load analytics event come straight from the presenter.
     */
    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return presenter.getAnalyticsExtraParams()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding is released once the view is gone.
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent {
        // Builds the component for the presenter from the application-wide component.
        return TorbeVikApplication.appComponent.plus().plus()
    }
}
