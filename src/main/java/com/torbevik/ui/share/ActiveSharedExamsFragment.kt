/*
 * Shows the exams currently shared through links and lets the user revoke all of them with one
 * button. The fragment builds the RecyclerView and adapter once the view exists and asks the
 * presenter for the entries on every resume. The presenter answers through showActiveSharedExams
 * or showToastOnScreen. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentActiveSharedExamsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.domain.models.SharedExamEntry
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import com.torbevik.ui.base.IFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ActiveSharedExamsPresenter::class)
class ActiveSharedExamsFragment : DaggerNucleusSupportFragment<ActiveSharedExamsPresenter, FragmentComponent>(),
    ActiveSharedExamsPresenter.View, IFragment {

    private val adapter = CellAdapter()

    private var _binding: FragmentActiveSharedExamsBinding? = null
    /**
     * Non-null accessor for the binding; using it before onCreateView or after onDestroyView
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * The presenter's component is obtained from the application component through two plus()
     * calls.
     */
    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent
            .plus()
            .plus()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? AppCompatActivity)?.run {
            // The title and the up button are set only when the host is an AppCompatActivity;
            // otherwise both steps are skipped.
            supportActionBar?.title =
                this@ActiveSharedExamsFragment.getTytoString(R.string.SETTINGS_SCREEN_OPTION_CANCEL_SHARE_LINKS)
        }

        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // attachToRoot is false, so the container adds the returned root itself.
        _binding = FragmentActiveSharedExamsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is set up here, before onResume, so the adapter and layout manager exist before
        // any entries are delivered.
        createAdapter()

        binding.buttonHolder.primaryButton().onClick {
            presenter.revokeAccessToAllSharedLinks()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading on each resume refreshes the list whenever the user comes back to this screen.
        presenter.getActiveSharedExams()
    }

    private fun createAdapter() {
        adapter.registerCell(
            SharedExamEntry::class.java,
            ActiveSharedExamCell::class.java,
            object : ActiveSharedExamCell.ActiveSharedExamCellListener {
                // Row taps are ignored, so the cells are read-only.
                override fun onCellClicked(item: SharedExamEntry) {}
            }
        )
        binding.rvActiveSharedExams.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvActiveSharedExams.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        binding.rvActiveSharedExams.adapter = adapter
        // The branding helper is applied to the list only after the adapter is attached.
        getBrandingHelperInstance().checkRecyclerViews(binding.rvActiveSharedExams)
    }

    override fun showActiveSharedExams(entries: List<SharedExamEntry>) {
        // An empty list shows the empty message and disables the revoke button, since there is
        // nothing to revoke; a list with, say, two entries hides the message and enables the
        // button.
        if (entries.isEmpty()) {
            binding.tvShareExamsEmpty.visible()
            binding.buttonHolder.primaryButton().isEnabled = false
        } else {
            binding.tvShareExamsEmpty.gone()
            binding.buttonHolder.primaryButton().isEnabled = true
        }

        // Items are set in both branches, so an empty result also clears rows left from an earlier
        // load.
        adapter.setItems(entries)
    }

    /**
     * message is a string resource id, which is resolved before the toast is shown.
     */
    override fun showToastOnScreen(message: Int) {
        showToast(getTytoString(message))
    }

    override fun getScreenKey(): IAnalyticsScreenNames {
        return DONT_USE_createAnalyticsScreenName("")
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.ACTIVE_SHARED_EXAMS
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }
}
