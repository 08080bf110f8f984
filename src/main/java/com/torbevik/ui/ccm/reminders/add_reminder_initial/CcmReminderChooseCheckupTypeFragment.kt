/*
 * Shows the checkup-type strings supplied by the presenter as a vertical list, and each tap hands
 * that string to the presenter. The presenter stores the choice and advances the flow. Outside the
 * edit flow a cancel menu item calls discard(). Once the view is set up, the presenter may show a
 * notifications-disabled dialog.
 */
package com.torbevik.ui.ccm.reminders.add_reminder_initial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmReminderChooseExamTypeBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.ccm.reminders.add_reminder_initial.cell.CcmReminderCheckupTypeCell
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmReminderChooseCheckupTypePresenter::class)
class CcmReminderChooseCheckupTypeFragment : NavigationStepFragment<CcmReminderChooseCheckupTypePresenter, FragmentComponent>(),
    CcmReminderChooseCheckupTypePresenter.View {
    private var _binding: FragmentCcmReminderChooseExamTypeBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private var adapter = CellAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCcmReminderChooseExamTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(presenter.getTitle())

        (context as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The cancel menu is offered only when not editing.
        setHasOptionsMenu(!presenter.isEditFlow())

        prepareAdapter()
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvHeader)

        // Runs after the list is populated, so a prompt triggered by a flag that back() set
        // appears over a ready screen.
        presenter.checkNotificationsEnabled()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated before branding is applied so that branding also covers the cancel
        // item.
        inflater.inflate(R.menu.cancel, menu)
        super.onCreateOptionsMenu(menu, inflater)
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After discarding, the method still returns the superclass result rather than true.
        if (item.itemId == R.id.cancel) {
            presenter.discard()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Differs from the presenter's getAnalyticsScreenName, which is used for the Next click.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_SELECT_REMINDER_TYPE

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    private fun prepareAdapter() {
        // Rows are keyed by String items; a clicked item that is not a String is ignored.
        adapter.registerCell(String::class.java, CcmReminderCheckupTypeCell::class.java) {
            (it as? String)?.let { checkupType ->
                presenter.onCheckupTypeSelected(checkupType)
            }
        }
        binding.rvItems.adapter = adapter
        binding.rvItems.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Items are assigned after the adapter and layout manager are attached.
        adapter.items = presenter.getCheckupsList()
    }
}
