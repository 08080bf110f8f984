/*
 * Shows the selected patient's avatar and name above a list of CCM programs, where each row is
 * drawn by a cell whose opt-out action goes to the presenter. The fragment owns the view binding
 * only between onCreateView and onDestroyView. It keeps one CellAdapter for its whole life and
 * attaches it to each new RecyclerView. The presenter pushes the program list in through
 * updatePrograms and supplies the patient, server resource strings and the analytics screen name.
 */
package com.torbevik.ui.ccm.opt_out

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.databinding.FragmentPatientProgramsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.models.CcmProgramResponse
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.ccm.dashboard.patient.PatientAvatarBuilder
import com.torbevik.ui.ccm.opt_out.cell.CareCenterConditionCell
import com.torbevik.ui.ccm.opt_out.cell.OptOutListener
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PatientProgramsPresenter::class)
class PatientProgramsFragment:
    NavigationStepFragment<PatientProgramsPresenter, FragmentComponent>(), PatientProgramsPresenter.View {

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that span
     * throws because of the !! in its getter.
     */
    private var _binding: FragmentPatientProgramsBinding? = null
    private val binding: FragmentPatientProgramsBinding
        get() = _binding!!

    /**
     * Lives as long as the fragment, not the view, so the same adapter and its items are
     * reattached to every RecyclerView that onViewCreated builds.
     */
    private val adapter = CellAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPatientProgramsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter first unhooks the destroyed RecyclerView from the adapter, which
        // outlives it.
        binding.rvPatients.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")
        createAdapter()

        // The patient can be null when the step model has no patient_id; the avatar builder then
        // gets null birth date and sex, and the title falls back to an empty string.
        val patient = presenter.getPatient()

        val drawable = PatientAvatarBuilder(view.context)
            .build(patient?.dateOfBirth, patient?.sex)

        binding.patientItemAvatar.setImageDrawable(drawable)

        binding.title.text =  if (patient != null) patient.longNameOrFullName() ?: "" else ""
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus()
            .plus()
    }

    private fun createAdapter() {
        adapter.apply {
            // Bridges cell callbacks to the presenter: resource lookups and opt-out taps are
            // forwarded, while plain cell clicks do nothing.
            val optOutListener = object : OptOutListener<CcmProgramResponse> {
                override fun getServerResource(code: String): String {
                    return presenter.getServerResource(code)
                }

                override fun optOut(program: CcmProgramResponse) {
                    presenter.optOut(program)
                }
                override fun onCellClicked(model: CcmProgramResponse) {}
            }
            // Every CcmProgramResponse item the adapter holds is drawn by CareCenterConditionCell
            // and reports back through this listener.
            registerCell(CcmProgramResponse::class.java, CareCenterConditionCell::class.java, optOutListener)
        }
        binding.rvPatients.apply {
            layoutManager = LinearLayoutManager(this@PatientProgramsFragment.context, RecyclerView.VERTICAL, false)
            adapter = this@PatientProgramsFragment.adapter
        }
    }

    override fun getAnalyticsScreenName() = presenter.getAnalyticsScreenName()

    companion object {
        fun newInstance() = PatientProgramsFragment()
    }

    /**
     * Replaces the adapter's items wholesale; the presenter calls this from onTakeView with the
     * opt-in programs only.
     */
    override fun updatePrograms(programs: List<CcmProgramResponse>) {
        adapter.setItems(programs)
    }

    /**
     * Gives the presenter the manager that hosts the opt-out survey bottom sheet.
     */
    override fun findFragmentManager() = requireFragmentManager()
}
