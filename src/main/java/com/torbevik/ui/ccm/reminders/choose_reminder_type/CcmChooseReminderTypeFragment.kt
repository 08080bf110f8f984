/*
 * Shows a list of reminder types for the user to pick from, with a header and a subtitle above
 * them. The presenter named in the annotation passes the types in through setReminderTypes, which
 * wraps them in cell models and gives the full list to the adapter. Tapping a reminder card sends
 * its type back through presenter.proceed. In onViewCreated, prepareAdapter maps each model class
 * to its cell before the adapter is attached to the RecyclerView.
 */
package com.torbevik.ui.ccm.reminders.choose_reminder_type

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmChooseReminderTypeBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.reminders.choose_reminder_type.cell.CcmChooseReminderTypeCell
import com.torbevik.ui.ccm.reminders.choose_reminder_type.cell.CcmChooseReminderTypeCellModel
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.celladapter.DiffUtilCellAdapter
import com.torbevik.ui.widget.celladapter.common.CommonTextCell
import com.torbevik.ui.widget.celladapter.common.CommonTextCellModel
import com.torbevik.ui.widget.celladapter.common.HeaderTextCell
import com.torbevik.ui.widget.celladapter.common.HeaderTextCellModel
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmChooseReminderTypePresenter::class)
class CcmChooseReminderTypeFragment :
    NavigationStepFragment<CcmChooseReminderTypePresenter, FragmentComponent>(),
    CcmChooseReminderTypePresenter.View {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCcmChooseReminderTypeBinding

    /**
     * Created with the fragment, so cell registrations and items belong to the fragment instance
     * rather than to one view.
     */
    private val adapter: DiffUtilCellAdapter = DiffUtilCellAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCcmChooseReminderTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title stays empty because the title is drawn by the header cell inside the
        // list.
        setToolbarTitle("")
        (context as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        prepareAdapter()
        // With no item animator, assigning a new list updates the rows without change animations.
        binding.rvItems.itemAnimator = null
        binding.rvItems.adapter = adapter
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    /**
     * Rows are built in a fixed order: a header, a subtitle, then one card per type in the order
     * given. For example, three types produce five items.
     */
    override fun setReminderTypes(reminderTypes: List<ReminderType>) {
        val normalSpacing = resources.getDimensionPixelSize(R.dimen.spacing_normal)
        val list: MutableList<Any> =
            mutableListOf(
                HeaderTextCellModel(
                    getTytoString(R.string.CCM_REMINDER_TYPE_TITLE),
                    Gravity.START,
                    normalSpacing,
                    normalSpacing,
                    resources.getDimensionPixelSize(R.dimen.spacing_above_normal),
                    normalSpacing,
                )
            )

        list.add(
            CommonTextCellModel(
                getTytoString(R.string.CCM_REMINDER_TYPE_SUBTITLE),
                startMargin = normalSpacing,
                endMargin = normalSpacing,
                bottomMargin = normalSpacing * 2,
            )
        )

        list.addAll(reminderTypes.map {
            CcmChooseReminderTypeCellModel(
                reminderType = it,
                marginStartPx = normalSpacing,
                marginEndPx = normalSpacing,
                marginBottomPx = normalSpacing,
            )
        })

        // Each call replaces the whole item list; nothing from the previous list is kept.
        adapter.items  = list
    }

    private fun prepareAdapter() {
        adapter.registerCell(HeaderTextCellModel::class.java, HeaderTextCell::class.java)
        adapter.registerCell(CommonTextCellModel::class.java, CommonTextCell::class.java)
        // Only reminder cards get a click handler; a model of any other class is ignored by the
        // safe cast.
        adapter.registerCell(
            CcmChooseReminderTypeCellModel::class.java,
            CcmChooseReminderTypeCell::class.java,
            { model ->
                val item = (model as? CcmChooseReminderTypeCellModel) ?: return@registerCell
                presenter.proceed(item.reminderType)
            },
        )
    }

    /**
     * The presenter reads this name for the click event it logs in proceed.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_REMINDER_TYPE
}
