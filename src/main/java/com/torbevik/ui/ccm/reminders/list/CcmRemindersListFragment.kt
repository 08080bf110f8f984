/*
 * Shows a pull-to-refresh list of care reminders grouped by type, built from the models the
 * presenter hands in. The presenter drives the screen by calling showLoading and setItems. The
 * fragment sends swipe-to-refresh, add, edit, patient selection and analytics events back to the
 * presenter. setItems flattens five reminder lists into one ordered list of cell models and passes
 * it to a DiffUtilCellAdapter, whose model-to-cell mappings prepareAdapter sets up during
 * onViewCreated. The view binding exists only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.ccm.reminders.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmRemindersListBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.Patient
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.ccm.reminders.list.cell.CcmPatientsCell
import com.torbevik.ui.ccm.reminders.list.cell.CcmPatientsCellModel
import com.torbevik.ui.ccm.reminders.list.cell.CcmRequestCell
import com.torbevik.ui.ccm.reminders.list.cell.CcmRequestCellModel
import com.torbevik.ui.ccm.reminders.list.cell.PatientListener
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.DiffUtilCellAdapter
import com.torbevik.ui.widget.celladapter.common.CommonTextCell
import com.torbevik.ui.widget.celladapter.common.CommonTextCellModel
import com.torbevik.ui.widget.celladapter.common.EmptyStateCell
import com.torbevik.ui.widget.celladapter.common.EmptyStateListener
import com.torbevik.ui.widget.celladapter.common.EmptyStateModel
import com.torbevik.ui.widget.celladapter.common.HeaderTextCell
import com.torbevik.ui.widget.celladapter.common.HeaderTextCellModel
import com.torbevik.ui.widget.celladapter.common.SeparatorCell
import com.torbevik.ui.widget.celladapter.common.SeparatorCellModel
import com.torbevik.ui.widget.celladapter.common.SpacingCell
import com.torbevik.ui.widget.celladapter.common.SpacingCellModel
import com.torbevik.ui.widget.celladapter.common.TextCell
import com.torbevik.ui.widget.celladapter.common.TextCellModel
import com.torbevik.utils.getColorCompat
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmRemindersListPresenter::class)
class CcmRemindersListFragment :
    NavigationStepFragment<CcmRemindersListPresenter, FragmentComponent>(),
    CcmRemindersListPresenter.View {

    /**
     * The adapter is created with the fragment, not with its view, so it survives view recreation;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = DiffUtilCellAdapter()

    private var _binding: FragmentCcmRemindersListBinding? = null
    /**
     * Reading binding before onCreateView or after onDestroyView hits the non-null assertion and
     * throws, so only use it while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentCcmRemindersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title is blanked; the header cell built in setItems carries the screen title
        // instead.
        setToolbarTitle("")
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        binding.rvItems.adapter = adapter
        // The adapter is attached before its cells are registered; no items exist until the
        // presenter calls setItems.
        prepareAdapter()

        binding.cvAddReminder.setOnClickListener {
            presenter.addNewReminder()
        }

        // Visibility of the add button is decided once per view creation and is not re-evaluated
        // by refresh or setItems.
        binding.cvAddReminder.setVisibleAndGone(
            presenter.showAddReminderButton()
        )
    }

    /**
     * Setting the action bar background in onResume reapplies it every time the screen returns to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.color.tyto_off_background
            )
        )
    }

    override fun onDestroyView() {
        // The adapter is unhooked before the binding is dropped so the long-lived adapter no
        // longer references the destroyed RecyclerView.
        binding.rvItems.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /* CcmRemindersListPresenter.View */

    override fun showLoading(isLoading: Boolean) {
        // This one flag drives the spinner for both presenter-started loads and user
        // pull-to-refresh.
        binding.swipeRefreshLayout.isRefreshing = isLoading
    }

    override fun setItems(
        patientName: String,
        medicationReminders: List<CcmRequestCellModel>,
        prescriptionReminders: List<CcmRequestCellModel>,
        visitsReminders: List<CcmRequestCellModel>,
        questionnaireReminders: List<CcmRequestCellModel>,
        checkupReminders: List<CcmRequestCellModel>,
        showEmptyState: Boolean
    ) {
        // A non-null patients model switches the screen to family mode: a generic family title
        // plus the patient picker row. When it is null, the title includes patientName and a
        // separator takes the picker's place.
        val patientsCellModel = presenter.getPatientsCellModel()
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.spacing_medium)

        val items = mutableListOf<Any>(
            HeaderTextCellModel(
                text = if (patientsCellModel != null) {
                    getTytoString(R.string.CCM_FAMILY_REMINDERS)
                } else {
                    getTytoString(R.string.CCM_REMINDERS_TITLE, patientName)
                },
                marginStartPx = defaultMargin,
                marginEndPx = defaultMargin,
                marginBottomPx = resources.getDimensionPixelSize(R.dimen.spacing_medium)
            )
        )

        if (patientsCellModel != null) {
            items.add(patientsCellModel)
        } else {
            items.add(SeparatorCellModel(defaultMargin, defaultMargin, requireContext().dpToPx(8)))
        }

        items.add(SpacingCellModel(marginStartPx = requireContext().dpToPx(12)))

        // Sections always appear in the order medication, prescription, visit, questionnaire,
        // checkup, and an empty list adds neither a title nor rows. Example: two medication
        // reminders and four empty lists with no patients model and no empty state give header,
        // separator, 12 dp spacing, medication title, two reminder rows and 60 dp spacing, seven
        // items in total.
        if (medicationReminders.isNotEmpty()) {
            items.add(createReminderTypeCellModel(defaultMargin, getTytoString(R.string.CCM_MEDICATION)))
            items.addAll(medicationReminders)
        }
        if (prescriptionReminders.isNotEmpty()) {
            items.add(createReminderTypeCellModel(defaultMargin, getTytoString(R.string.CCM_PRESCRIPTION)))
            items.addAll(prescriptionReminders)
        }
        if (visitsReminders.isNotEmpty()) {
            items.add(createReminderTypeCellModel(defaultMargin, getTytoString(R.string.CCM_ROUTINE_VISIT)))
            items.addAll(visitsReminders)
        }
        if (questionnaireReminders.isNotEmpty()) {
            items.add(createReminderTypeCellModel(defaultMargin, getTytoString(R.string.CCM_QUESTIONNAIRE)))
            items.addAll(questionnaireReminders)
        }
        if (checkupReminders.isNotEmpty()) {
            items.add(createReminderTypeCellModel(defaultMargin, getTytoString(R.string.CCM_CHECKUP)))
            items.addAll(checkupReminders)
        }

        // The empty state comes from the presenter's flag, not from checking the lists here, so it
        // is added whatever the section contents are.
        if (showEmptyState) {
            items.add(EmptyStateModel())
        }
        items.add(SpacingCellModel(marginStartPx = requireContext().dpToPx(60)))

        // The adapter receives a freshly built list on every call and works out the changes
        // against the previous one itself.
        adapter.setItems(items)
    }

    /**
     * Builds the bold section title with medium margins on both sides and below; the spacing
     * dimension is read from resources on each call.
     */
    private fun createReminderTypeCellModel(defaultMargin: Int, title: String): TextCellModel {
        return TextCellModel(
            text = title,
            fontSizePx = resources.getDimensionPixelSize(R.dimen.font_normal).toFloat(),
            textColor = getColorCompat(R.color.primary_tyto_black),
            isBold = true,
            marginStartPx = defaultMargin,
            marginEndPx = defaultMargin,
            marginBottomPx = defaultMargin
        )
    }


    /**
     * The dependency component comes from the application-wide component through two successive
     * plus calls.
     */
    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_REMINDERS_SCREEN

    /**
     * Each model class is paired with the cell class that renders it. Every model type setItems
     * can emit is registered here, plus CommonTextCellModel.
     */
    private fun prepareAdapter() {
        adapter.registerCell(HeaderTextCellModel::class.java, HeaderTextCell::class.java)
        adapter.registerCell(CommonTextCellModel::class.java, CommonTextCell::class.java)
        adapter.registerCell(
            cellModelClass = TextCellModel::class.java,
            cellClass = TextCell::class.java
        )
        adapter.registerCell(SeparatorCellModel::class.java, SeparatorCell::class.java)
        adapter.registerCell(
            cellModelClass = CcmRequestCellModel::class.java,
            cellClass = CcmRequestCell::class.java,
            viewClickListener = { item ->
                val model = item as? CcmRequestCellModel ?: return@registerCell
                presenter.edit(model)
            }
        )
        adapter.registerCell(SpacingCellModel::class.java, SpacingCell::class.java)
        // Taps on the empty state do nothing. Its analytics callback receives action before
        // actionName, so the arguments are swapped into the presenter's actionName-first order.
        adapter.registerCell(
            cellModelClass = EmptyStateModel::class.java,
            cellClass = EmptyStateCell::class.java,
            listener = object : EmptyStateListener<EmptyStateModel>() {
                override fun onCellClicked(item: EmptyStateModel?) = Unit

                override fun reportAnalytics(
                    action: String,
                    actionName: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?
                ) = presenter.reportAnalytics(actionName, action, extraParams)
            }
        )
        adapter.registerCell(
            cellModelClass = CcmPatientsCellModel::class.java,
            cellClass = CcmPatientsCell::class.java,
            listener = object : PatientListener<CcmPatientsCellModel> {
                override fun onCellClicked(item: CcmPatientsCellModel?) = Unit
                // The selection is saved first, then the list reloads for that patient's serverId.
                override fun onPatientSelected(patient: Patient) {
                    presenter.saveActivePatient(patient.serverId)
                    presenter.refresh(patient.serverId)
                }

                // This listener already supplies actionName first, so the arguments pass to the
                // presenter unchanged.
                override fun reportAnalytics(
                    actionName: IAnalyticsActionNames,
                    action: String,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?
                ) = presenter.reportAnalytics(actionName, action, extraParams)
            }
        )
    }
}
