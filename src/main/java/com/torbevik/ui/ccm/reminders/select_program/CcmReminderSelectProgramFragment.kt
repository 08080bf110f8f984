/*
 * Shows the reminder wizard step where the user picks one program from a list that
 * CcmReminderSelectProgramPresenter supplies. The view inflates its binding, sets the title and a
 * cancel menu, registers the program cell in a CellAdapter and then fills the adapter from the
 * presenter. Tapping a cell saves that program on the presenter and rebuilds the whole list, so
 * the selection flags are worked out again. The primary button is enabled only while some item is
 * selected. Next reports analytics and then advances, and cancel hands off to the presenter's
 * discard.
 */
package com.torbevik.ui.ccm.reminders.select_program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentAddReminderSelectProgramBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.feature.ccm.reminders.CcmReminderOptedInProgram
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.reminders.select_program.cell.CcmReminderSelectProgramCell
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmReminderSelectProgramPresenter::class)
class CcmReminderSelectProgramFragment :
    NavigationStepFragment<CcmReminderSelectProgramPresenter, FragmentComponent>(),
    CcmReminderSelectProgramPresenter.View {

    private var _binding: FragmentAddReminderSelectProgramBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddReminderSelectProgramBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(presenter.getTitle())
        (context as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        addMenu()

        // The next click is reported before next() moves the flow on.
        binding.buttonHolder.primaryButton().setOnClickListener {
            presenter.reportNextAnalytics()
            presenter.next()
        }

        // Cells must be registered before updateItems hands CcmReminderOptedInProgram items to the
        // adapter.
        registerAdapter()

        updateItems(presenter.getActivePrograms())
    }


    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent
            .plus()
            .plus()
    }


    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName

    private fun addMenu() {
        // The menu provider is bound to the view lifecycle at RESUMED, so the cancel item appears
        // only while this view is resumed and goes away with it.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.cancel, menu)
                menu.applyBranding()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.cancel -> {
                        presenter.discard()
                        return true
                    }
                }
                // Unhandled items return false so that other menu handlers can still act on them.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private val adapter = CellAdapter()

    private fun registerAdapter() {
        adapter.registerCell(
            CcmReminderOptedInProgram::class.java,
            CcmReminderSelectProgramCell::class.java
        ) {
            (it as? CcmReminderOptedInProgram)?.let { item ->
                presenter.saveSelectedProgram(item)
                // Rebuilding from the presenter keeps the choice single: the tapped program
                // becomes the only item with isSelected set, and the Other entry works the same
                // way through its null id.
                updateItems(presenter.getActivePrograms())
            }
        }


        binding.rvPrograms.apply {
            layoutManager = LinearLayoutManager(this@CcmReminderSelectProgramFragment.context, RecyclerView.VERTICAL, false)
            adapter = this@CcmReminderSelectProgramFragment.adapter
            BrandingHelper.getInstance().checkRecyclerViews(this)
        }

    }

    private fun updateItems(items: List<CcmReminderOptedInProgram>) {
        adapter.setItems(items)
        // Enabled only when at least one item is selected, so with no saved selection the button
        // stays disabled.
        binding.buttonHolder.primaryButton().isEnabled = items.any { it.isSelected }
    }

}
