/*
 * Runs the forward-exam step screen: a list of service-line cards plus patient and clinician
 * details, with choices and menu actions handed to ForwardExamPresenter. onCreateView inflates the
 * binding, then onViewCreated sets the toolbar and menu, wires the card list and fills in the
 * patient block. The presenter supplies the service lines through the setServiceLines view
 * callback, and card taps go back to the presenter. The binding is only usable between
 * onCreateView and onDestroyView.
 */
package com.torbevik.ui.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentForwardExamBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.exam.menu.ForwardExamMenuProvider
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineCardCell
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineCardCellListener
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineData
import com.torbevik.ui.service_selection.service_option.TytoServiceOption
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ForwardExamPresenter::class)
class ForwardExamFragment : NavigationStepFragment<ForwardExamPresenter, FragmentComponent>(),
    ForwardExamPresenter.View {
    private var _binding: FragmentForwardExamBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView clears the
     * backing field.
     */
    private val binding get() = _binding!!
    /**
     * One adapter per fragment instance, so it outlives view recreation. Each new view gets it
     * reattached in setupServicesOptions.
     */
    private val serviceLinesAdapter = CellAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForwardExamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getTytoString(R.string.FORWARD_EXAM))
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        // Hides the up arrow on this step.
        actionBar?.setDisplayHomeAsUpEnabled(false)

        // The menu flags are read from the presenter once per view creation, so a later presenter
        // change does not update the menu until the view is rebuilt.
        val forwardExamMenuProvider = ForwardExamMenuProvider(
            showTutorials = presenter.shouldShowTutorialMenuOption(),
            showClose = presenter.shouldShowCloseMenuOption(),
            closeMenuTitle = getTytoString(R.string.DECISION_SCREEN_EXIT_NAV_BUTTON),
            onTutorialClick = { presenter.playTutorial() },
            onCloseClick = { presenter.onCloseMenuSelected() })
        // Tying the provider to viewLifecycleOwner removes the menu items when the view is
        // destroyed.
        addMenuProvider(
            forwardExamMenuProvider,
            viewLifecycleOwner
        )

        setupServicesOptions()
        initPatientClinicianInfo()
    }

    private fun initPatientClinicianInfo() {
        // When getPatient returns null, the name text becomes null and the field shows empty.
        binding.clPatientClinicianInfo.tvPatientName.text = presenter.getPatient()?.fullName

        // Clinician title and name are shown only when patient search is allowed; otherwise both
        // are collapsed with gone.
        if (presenter.canUsePatientsSearch()) {
            binding.clPatientClinicianInfo.tvClinicianTitle.visible()
            binding.clPatientClinicianInfo.tvClinicianName.visible()
            binding.clPatientClinicianInfo.tvClinicianName.text =
                presenter.getCachedUser()?.displayName
        } else {
            binding.clPatientClinicianInfo.tvClinicianTitle.gone()
            binding.clPatientClinicianInfo.tvClinicianName.gone()
        }
    }

    override fun onBackpressed(): Boolean {
        // Returns true unconditionally, whatever the screen state.
        return true
    }

    private fun setupServicesOptions() {
        // Only option selection and help taps reach the presenter. Availability and whole-card
        // clicks are deliberately ignored.
        serviceLinesAdapter.registerCell(
            TytoServiceLineData::class.java,
            TytoServiceLineCardCell::class.java,
            object : TytoServiceLineCardCellListener<TytoServiceLineData> {
                override fun onServiceLineOptionSelected(serviceOption: TytoServiceOption) {
                    presenter.onServiceLineSelected(serviceOption)
                }

                override fun onHelpClicked(serviceLineData: TytoServiceLineData) {
                    presenter.showHelpDialog(serviceLineData.serviceLineId)
                }

                override fun onAvailabilityClicked(option: TytoServiceOption) {
                    // no-op
                }

                override fun onCellClicked(item: TytoServiceLineData) {
                    // no-op
                }
            }
        )

        binding.rvServiceLines.adapter = serviceLinesAdapter
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip a
        // full relayout.
        binding.rvServiceLines.setHasFixedSize(true)
    }

    override fun setServiceLines(serviceLines: List<TytoServiceLineData>) {
        // Passes the presenter's list straight to the adapter with no filtering or copying here.
        serviceLinesAdapter.setItems(serviceLines)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.analyticsScreenName
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference so it is not held after the view dies.
        _binding = null
    }
}
