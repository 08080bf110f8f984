/*
 * Shows the user's saved clinicians in a RecyclerView and passes taps on to
 * MyPhysiciansListPresenter, logging an analytics event for each action. onViewCreated sets up the
 * subtitle and add button from the share-exam flow flag and the user's privileges, then registers
 * a PrivateClinicianCell with the CellAdapter. The presenter then pushes entries through
 * showPhysiciansList, which fills the adapter and, only when the subtitle is visible, wires the
 * read-more link. The view binding exists only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.my_physicians

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMyPhysiciansListBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.MyPhysicianCategoryNames
import com.torbevik.domain.models.PrivateClinicianEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.helper.spannable
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MyPhysiciansListPresenter::class)
class MyPhysiciansListFragment : NavigationStepFragment<MyPhysiciansListPresenter, FragmentComponent>(),
    MyPhysiciansListPresenter.View {
    /**
     * Holds the binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: FragmentMyPhysiciansListBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, so view
     * callbacks must not touch it outside that window.
     */
    private val binding: FragmentMyPhysiciansListBinding
        get() = _binding!!

    /**
     * One adapter per fragment instance; createAdapter attaches it to each newly inflated
     * RecyclerView.
     */
    private var adapter: CellAdapter = CellAdapter()

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMyPhysiciansListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames? {
        return AnalyticsScreenNames.MY_PHYSICIANS_LIST
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar gets empty text; tvTitle in the layout is the element marked as the
        // accessibility heading below.
        setToolbarTitle("")
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
        // The impression action depends on the flow: SHARE_FULL in the share-exam flow, otherwise
        // MY_PHYSICIAN_FULL.
        TorbeVikApplication.instance.analyticsReporter.analyticsImpression(
            getCategory(),
            if (presenter.isShareExamFlow()) AnalyticsActionNames.SHARE_FULL else AnalyticsActionNames.MY_PHYSICIAN_FULL,
            getAnalyticsScreenName()
        )
        // setupUI and createAdapter run here, before the presenter takes the view and requests the
        // list, because showPhysiciansList fills the adapter and checks the subtitle visibility
        // that setupUI sets.
        setupUI()
        createAdapter()
    }

    private fun setupUI() {
        // The subtitle's visibility set here later decides whether showPhysiciansList sets up the
        // read-more link, so it is hidden in the share-exam flow.
        if (presenter.isShareExamFlow()) {
            binding.tvSubtitle.gone()
        } else {
            binding.tvSubtitle.visible()
            binding.tvSubtitle.text = getTytoString(R.string.FEED_HOME_MY_PHYSICIANS_DESC)
        }
        // When the user has the patient search privilege, the add button is hidden and no click
        // handler is attached.
        if (presenter.settingsManager.getUserPrivileges().usePatientSearch) {
            binding.addContactButton.visibility = View.GONE
        } else {
            binding.addContactButton.visibility = View.VISIBLE
            // A tap logs an ADD_CONTACT click and a SHARE_FULL impression, then asks the presenter
            // to add a clinician.
            binding.addContactButton.onClick {
                presenter.analyticsReporter.analyticsClick(
                    getCategory(),
                    AnalyticsActionNames.ADD_CONTACT,
                    getAnalyticsScreenName()
                )
                presenter.analyticsReporter.analyticsImpression(
                    getCategory(),
                    AnalyticsActionNames.SHARE_FULL,
                    getAnalyticsScreenName()
                )
                presenter.addPrivateClinician()
            }
        }
    }

    private fun createAdapter() {
        // Maps PrivateClinicianEntry items to PrivateClinicianCell views; the listener routes each
        // cell action to the presenter.
        adapter.registerCell(
            PrivateClinicianEntry::class.java,
            PrivateClinicianCell::class.java,
            object : PrivateClinicianCell.PrivateClinicianCellListener {

                override fun onEdit(clinician: PrivateClinicianEntry) {
                    // The analytics category comes from the entry's id, not the flow, so the -1
                    // direct-share row is logged as direct share.
                    presenter.analyticsReporter.analyticsClick(
                        this@MyPhysiciansListFragment.getCategoryByCLinicianId(clinician),
                        AnalyticsActionNames.EDIT_CONTACT, getAnalyticsScreenName()
                    )
                    // The click is always logged, but editing is forwarded only for entries whose
                    // source is "ACCOUNT"; other entries do nothing further.
                    if (clinician.source == "ACCOUNT") {
                        presenter.editPrivateClinician(clinician)
                    }
                }

                override fun onDelete(clinician: PrivateClinicianEntry) {
                    presenter.analyticsReporter.analyticsClick(
                        this@MyPhysiciansListFragment.getCategoryByCLinicianId(clinician),
                        AnalyticsActionNames.DELETE_CONTACT, getAnalyticsScreenName()
                    )
                    presenter.deletePrivateClinician(clinician)
                }

                override fun isShareExamFlow(): Boolean {
                    return presenter.isShareExamFlow()
                }

                override fun onCellClicked(item: PrivateClinicianEntry) {
                    presenter.analyticsReporter.analyticsClick(
                        this@MyPhysiciansListFragment.getCategoryByCLinicianId(item),
                        AnalyticsActionNames.SELECT_CONTACT, getAnalyticsScreenName()
                    )
                    presenter.onClinicianSelected(item)
                }
            }
        )
        // Adds the divider decoration to the RecyclerView created with this view.
        binding.rvMyPhysiciansList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.rvMyPhysiciansList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvMyPhysiciansList.adapter = adapter
        // Applies the branding helper's RecyclerView styling once layout manager and adapter are
        // set.
        getBrandingHelperInstance().checkRecyclerViews(binding.rvMyPhysiciansList)
    }

    /**
     * Replaces the adapter contents and picks the subtitle text by list size: an empty list gets
     * the add-contact text, any entries get the share-data text. The text is set even when the
     * subtitle is hidden.
     */
    override fun showPhysiciansList(entries: List<PrivateClinicianEntry>) {
        adapter.setItems(entries)
        binding.tvSubtitle.text =
            getTytoString(if (entries.isEmpty()) R.string.MY_PHYSICIAN_CONSENT_ADD_CONTACT_SHARE_DATA_DESCRIPTION else R.string.MY_PHYSICIAN_CONSENT_SHARE_DATA_DESCRIPTION)

        // Runs only outside the share-exam flow, where setupUI made the subtitle visible.
        if (binding.tvSubtitle.isVisible()) {
            binding.tvHowDoIShare.text = spannable(
                getTytoString(R.string.MY_PHYSICIAN_CONSENT_READ_MORE), true
            )
            binding.tvHowDoIShare.contentDescription =
                getTytoString(
                    R.string.CONTENT_DESCRIPTION_BUTTON,
                    getTytoString(R.string.MY_PHYSICIAN_CONSENT_READ_MORE)
                )
            binding.tvHowDoIShare.onClick {
                presenter.analyticsReporter.analyticsClick(
                    getCategory(),
                    AnalyticsActionNames.HOW_IT_WORKS,
                    getAnalyticsScreenName()
                )
                presenter.openLearnMoreScreen()
            }
            binding.tvHowDoIShare.visible()
            // LinkMovementMethod lets spans in the text react to touch.
            binding.tvHowDoIShare.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onBackpressed(): Boolean {
        return super.onBackpressed()
    }

    /**
     * Category by flow: direct share in the share-exam flow, sharing with a contact otherwise.
     */
    private fun getCategory(): IAnalyticsCategoryNames {
        return if (presenter.isShareExamFlow()) {
            MyPhysicianCategoryNames.MY_PHYSICIAN_DIRECT_SHARE
        } else {
            MyPhysicianCategoryNames.MY_PHYSICIAN_SHARE_WITH_CONTACT
        }
    }

    /**
     * Category by entry: clinicianId -1 is the placeholder row the presenter adds for direct
     * share; any other id counts as sharing with a contact.
     */
    private fun getCategoryByCLinicianId(item: PrivateClinicianEntry): IAnalyticsCategoryNames {
        return if (item.clinicianId == -1) {
            MyPhysicianCategoryNames.MY_PHYSICIAN_DIRECT_SHARE
        } else {
            MyPhysicianCategoryNames.MY_PHYSICIAN_SHARE_WITH_CONTACT
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super lets the view hierarchy be released while the fragment
        // lives on.
        _binding = null
    }

    /**
     * message is a string resource id, resolved through getTytoString.
     */
    override fun showToastOnScreen(message: Int) {
        showToast(getTytoString(message))
    }

    companion object {
        fun newInstance(): MyPhysiciansListFragment {
            return MyPhysiciansListFragment()
        }
    }
}
