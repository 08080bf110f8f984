/*
 * Shows the list of opted-in patients for care center settings and hands taps on a patient to the
 * presenter. onViewCreated registers the patient cell type on the adapter and attaches it to the
 * RecyclerView. The presenter pushes lists through updatePatients, which switches between the list
 * and an empty-state description. Cell text lookups and taps reach the presenter through the cell
 * listener.
 */
package com.torbevik.ui.ccm.opt_out

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCareCenterSettingsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.Patient
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.ccm.opt_out.cell.CareCenterCellListener
import com.torbevik.ui.ccm.opt_out.cell.CareCenterPatientCell
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.CellAdapter

import nucleus.factory.RequiresPresenter

@RequiresPresenter(CareCenterSettingsPresenter::class)
class CareCenterSettingsFragment :
    NavigationStepFragment<CareCenterSettingsPresenter, FragmentComponent>(),
    CareCenterSettingsPresenter.View {
    private var _binding: FragmentCareCenterSettingsBinding? = null
    /**
     * Throws if read before onCreateView, because _binding is null until then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCareCenterSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        createAdapter()
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    /**
     * Reads binding, so it must only be called while the view exists.
     */
    override fun updatePatients(patients: List<Patient>) {
        // Empty list: hide the list and separator and show the description. Otherwise do the
        // reverse; for example, two patients show the list and hide the description.
        if (patients.isEmpty()) {
            binding.apply {
                rvPatients.gone()
                separator.gone()
                tvDescription.visible()
            }
        } else {
            binding.apply {
                rvPatients.visible()
                separator.visible()
                tvDescription.gone()
            }
        }
        // Assigned even when empty, so any patients shown before are cleared.
        adapter.items = patients
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName

    /**
     * Created with the fragment rather than the view, so the same adapter instance is reused and
     * has its cell registered again on each onViewCreated.
     */
    private var adapter: CellAdapter = CellAdapter()

    private fun createAdapter() {
        adapter.registerCell(
            Patient::class.java,
            CareCenterPatientCell::class.java,
            object : CareCenterCellListener<Patient> {
                // Uses the presenter's lookup, which falls back to the code itself when no name is
                // found.
                override fun getServerResource(code: String): String = presenter.getServerResource(code)

                override fun onCellClicked(item: Patient?) {
                    // Null items are ignored. A null fragmentManager makes the presenter return
                    // without showing anything.
                    item?.let { presenter.showBottomSheetDialog(it, fragmentManager) }
                }
            },
        )
        binding.rvPatients.layoutManager = LinearLayoutManager(context)
        binding.rvPatients.adapter = adapter
    }

    companion object {
        /**
         * Takes no arguments; the presenter loads the patient data itself.
         */
        fun newInstance() = CareCenterSettingsFragment()
    }
}
