/*
 * A fragment that lists patients as single-selection cells with a clear button and reports the
 * chosen PatientEntry, or null, through selectionChanged. setPatients stores the list and maps it
 * to cells one for one, so adapter positions index straight into patients. The view binding is
 * only valid between onCreateView and onDestroyView.
 */
package com.torbevik.ui.patient_history.fragments.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.databinding.FragmentPatientsHistoryFilterBinding
import com.torbevik.domain.models.PatientEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.common.SimpleSelectableCell
import com.torbevik.ui.widget.celladapter.common.SimpleSelectableCellModel
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager

class PatientsHistoryFilterFragment : Fragment() {
    companion object {
        fun newInstance(): PatientsHistoryFilterFragment {
            return PatientsHistoryFilterFragment()
        }
    }

    /**
     * Created with the fragment, so setPatients can fill it before the view exists; it is attached
     * to the list in onViewCreated.
     */
    private val adapter = SelectableCellAdapter(SingleSelectionManager())
    var selectionChanged: ((PatientEntry?) -> Unit)? = null
    private var patients = listOf<PatientEntry>()

    private var _binding: FragmentPatientsHistoryFilterBinding? = null
    /**
     * Throws if it is read outside the view's lifetime, since _binding is null then.
     */
    private val binding: FragmentPatientsHistoryFilterBinding
        get() { return _binding!! }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPatientsHistoryFilterBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BrandingHelper.getInstance().applyBranding(view)

        binding.rvPatients.isNestedScrollingEnabled = true
        binding.rvPatients.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvPatients.adapter = adapter
        // On a cell tap, the first selected position picks the patient; getOrNull yields null for
        // a position outside the current list, and no selection also reports null.
        adapter.registerCell(SimpleSelectableCellModel::class.java, SimpleSelectableCell::class.java) {
            val selected = adapter.getSelectedPositions().firstOrNull()
            if (selected != null)
                selectionChanged?.invoke(patients.getOrNull(selected))
            else
                selectionChanged?.invoke(null)
        }

        // Clearing deselects every cell and reports null, the same as having no selection.
        binding.btnClear.onClick {
            adapter.clearSelections(true)
            selectionChanged?.invoke(null)
        }

        BrandingHelper.getInstance().checkRecyclerViews(binding.rvPatients)
    }

    fun setPatients(patients: List<PatientEntry>) {
        this.patients = patients
        // Each cell uses the patient id and display name, with an empty label when there is no
        // name.
        adapter.setItems(patients.map { SimpleSelectableCellModel(it.id, it.longNameOrFullName().orEmpty()) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached from the list before the binding is
        // dropped.
        binding.rvPatients.adapter = null
        _binding = null
    }
}
