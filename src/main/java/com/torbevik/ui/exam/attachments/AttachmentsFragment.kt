/*
 * Shows an exam's attachment list with buttons for adding external measurements, and passes every
 * user action to AttachmentsPresenter through the nucleus presenter binding. The presenter pushes
 * state back through the View callbacks (updateAttachments, setViewMode, updateRemoteMeasurement
 * and the progress methods), and most of these post their work to the UI thread. setViewMode and
 * the attachment cell listener share isEditMode, so deletion in cells follows the most recent mode
 * the presenter reported. All view access goes through a binding that exists only between
 * onCreateView and onDestroyView.
 */
package com.torbevik.ui.exam.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.databinding.FragmentAttachmentsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.RemoteMeasurement
import com.torbevik.domain.models.UserPreferences
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.UpdateableProgressView
import com.torbevik.ui.base.progress.SimpleUpdateableProgressView
import com.torbevik.ui.exam.attachments.cell.AttachmentCell
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.wizard.core.ui.ext.enableButton

import nucleus.factory.RequiresPresenter

@RequiresPresenter(AttachmentsPresenter::class)
class AttachmentsFragment: NavigationStepFragment<AttachmentsPresenter, FragmentComponent>(), AttachmentsPresenter.View {
    /**
     * The binding is non-null only between onCreateView and onDestroyView. The binding getter
     * throws outside that window, so view access must happen while the view exists.
     */
    private var _binding: FragmentAttachmentsBinding? = null
    private val binding get() = _binding!!
    private val adapter = CellAdapter()
    /**
     * setViewMode sets this flag and the cell listener's canDelete reads it. It stays false, so no
     * deletion is offered, until the presenter reports a mode that is not view-only.
     */
    private var isEditMode = false
    private var toolbarMenu: Menu? = null

    /**
     * Built lazily because requireContext throws before the fragment is attached. It is first
     * touched in onCreate, where attachment is guaranteed.
     */
    private val progress: UpdateableProgressView by lazy {
        SimpleUpdateableProgressView(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progress.setMessage(R.string.Processing)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        _binding = FragmentAttachmentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home, close and tutorials each hand off to the presenter. The method still returns
        // super's result, so it does not itself report the item as consumed.
        when(item.itemId) {
            android.R.id.home -> presenter.back()
            R.id.close -> presenter.closeExamReview()
            R.id.tutorials -> presenter.playTutorial()
            else -> print("AttachmentsFragment onOptionsItemSelected id not found")

        }
        return super.onOptionsItemSelected(item)
    }

    override fun isSecureView(): Boolean = true

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Visibility of the tutorials and close items, and the close title, come from the
        // presenter once, at inflation time. Branding is applied last, after those changes.
        inflater.inflate(R.menu.menu_attachments, menu)
        toolbarMenu = menu
        toolbarMenu?.findItem(R.id.tutorials)?.isVisible = presenter.enableTutorials()
        toolbarMenu?.findItem(R.id.close)?.isVisible = presenter.showToolbarClose()
        toolbarMenu?.findItem(R.id.close)?.title = presenter.getToolbarCloseText()
        toolbarMenu?.applyBranding()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarHeader()
        binding.buttonHolder.primaryButton().text = presenter.getPrimaryButtonText()
        // shouldForceEnableButton also stops updateAttachments from disabling this button when the
        // attachment list is empty.
        if (presenter.shouldForceEnableButton()) {
            binding.buttonHolder.primaryButton().enableButton(true)
        }
        binding.buttonHolder.primaryButton().onClick {
            presenter.next()
        }
        binding.layoutAddExam.onClick {
            presenter.trackAddExamClicked()
            presenter.addExternalExam()
        }
        binding.measureWeight.onClick {
            presenter.trackExternalExamClicked(AnalyticsActionNames.OMRON_EXAMS_WEIGHT)
            presenter.measureWeight()
        }
        binding.measureBloodPressure.onClick {
            presenter.trackExternalExamClicked(AnalyticsActionNames.OMRON_EXAMS_BP)
            presenter.measureBloodPressure()
        }
        binding.measureBloodOxygen.onClick {
            presenter.trackExternalExamClicked(AnalyticsActionNames.PULSE_OXIMETER)
            presenter.measureBloodOxygen()
        }
        binding.measureSpirometer.onClick {
            presenter.trackExternalExamClicked(AnalyticsActionNames.SPIROMETER)
            presenter.measureSpirometer()
        }
        // The listener connects cells back to the presenter for deletion, previews and remote
        // measurement lookups. canDelete is read whenever a cell asks, so a later setViewMode
        // change takes effect without re-registering.
        adapter.registerCell(AttachmentEntry::class.java, AttachmentCell::class.java, object: AttachmentCell.AttachmentCellListener {
            override fun onDelete(entry: AttachmentEntry, position: Int) {
                presenter.removeExternalExam(entry)
            }

            override fun canDelete(): Boolean {
                return isEditMode
            }

            override fun onCellClicked(item: AttachmentEntry?) {
                item?.let {
                    presenter.openAttachmentPreview(it)
                }
            }

            override fun getUserPreferences(): UserPreferences? {
                return presenter.userPreferences
            }

            override fun getRemoteMeasurement(id: String, url: String) {
                presenter.getRemoteMeasurement(id, url)
            }
        })
        binding.rvAttachments.addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL))
        binding.rvAttachments.adapter = adapter
        getBrandingHelperInstance().checkRecyclerViews(binding.rvAttachments)
        progress.setMessage(R.string.Processing)
        initPatientClinicianInfo()

        // Each emitted state is applied to the button and then reported back to the presenter. The
        // observer is tied to viewLifecycleOwner, so it stops with the view.
        presenter.getInsightsButtonStateLiveData().observe(viewLifecycleOwner) { state ->
            binding.fabInsights.applyState(state)
            presenter.reportInsightsButtonState(state)
        }
        binding.fabInsights.onClick { presenter.showInsights() }

        // Discard takes priority over close. When neither applies, the secondary button is hidden.
        if (presenter.showDiscardMenuOption()) {
            binding.buttonHolder.secondaryButton().text = this.getTytoString(R.string.KEY_DISCARD)
            binding.buttonHolder.secondaryButton().visible()
            binding.buttonHolder.secondaryButton().onClick {
                presenter.discard()
            }
        } else if (presenter.showCloseButton()) {
            binding.buttonHolder.secondaryButton().text = this.getTytoString(R.string.KEY_CLOSE)
            binding.buttonHolder.secondaryButton().visible()
            binding.buttonHolder.secondaryButton().onClick {
                presenter.closeExamReview()
            }
        } else {
            binding.buttonHolder.secondaryButton().gone()
        }
    }

    private fun setToolbarHeader() {
        // The title falls back to an empty string when the fragment is detached or the lookup
        // yields null. A missing patient or first name becomes an empty format argument.
        val title = context?.let {
            it.getTytoString(R.string.X_EXAMS_TITLE, presenter.getPatient()?.firstName ?: "") ?: ""
        } ?: ""
        setToolbarTitle(title)
    }


    override fun updateRemoteMeasurement(id: String, url: String, measurement: RemoteMeasurement) {
        activity?.runOnUiThread {
            // Finds the first TEMPERATURE entry that still lacks a result and matches either by a
            // non-empty id or by file URL. An entry with an empty id can therefore match only
            // through fileUrl.
            val index = adapter.items.indexOfFirst {
                val entry = it as? AttachmentEntry
                val noResult = entry?.result.isNullOrEmpty()
                entry?.checkupType == "TEMPERATURE" && noResult && (((entry.id.isNotEmpty() && entry.id == id) || entry.fileUrl == url))
            }
            if (index != -1) {
                val obj = adapter.items[index] as? AttachmentEntry
                if (obj != null) {
                    // Updates the existing entry in place and redraws only that row instead of
                    // resetting the whole list. A null measurement result leaves result as null.
                    obj.apply {
                        result = measurement.result?.toString()
                        resultUnit = measurement.measurementUnit
                    }
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun setViewMode(onlyView: Boolean, canGoNext: Boolean, enableResend: Boolean) {
        binding.addMoreExams.visibility = if (presenter.addMoreExamsEnabled()) View.VISIBLE else View.GONE
        binding.measureWeight.setVisibleAndGone(presenter.isWeightEnabled())
        binding.measureBloodPressure.setVisibleAndGone(presenter.isBloodPressureEnabled())
        binding.measureBloodOxygen.setVisibleAndGone(presenter.isExternalPulseOximeterEnabled())
        binding.measureSpirometer.setVisibleAndGone(presenter.isSpirometerEnabled())
        binding.layoutAddExam.setVisibleAndGone(presenter.isAddExamEnabled())

        // Only-view mode turns off deletion in cells; any other mode turns it on.
        isEditMode = !onlyView
        // A resend state overrides canGoNext: the primary button becomes the resend button and is
        // shown, and the secondary button is hidden.
        if (enableResend) {
            binding.buttonHolder.primaryButton().text = this.getTytoString(R.string.KEY_RESEND_EXAMS)
            binding.buttonHolder.primaryButton().visible()
            binding.buttonHolder.secondaryButton().gone()
        } else {
            binding.buttonHolder.primaryButton().visibility = if (canGoNext) View.VISIBLE else View.GONE
        }
    }


    private fun initPatientClinicianInfo() {
        presenter.getPatient()?.let {
            binding.clPatientClinicianInfo.tvPatientName.text = it.longNameOrFullName()
        }

        if (presenter.canUsePatientsSearch()){
            binding.clPatientClinicianInfo.tvClinicianTitle.visible()
            binding.clPatientClinicianInfo.tvClinicianName.visible()
            binding.clPatientClinicianInfo.tvClinicianName.text = presenter.getCachedUser()?.displayName ?: ""
        } else {
            binding.clPatientClinicianInfo.tvClinicianTitle.gone()
            binding.clPatientClinicianInfo.tvClinicianName.gone()
        }

    }


    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.getAnalyticsScreenName()
    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> = presenter.getAnalyticsExtraParams()

    override fun updateAttachments(attachments: ArrayList<AttachmentEntry>) {
        // All SKIN entries share one key, so only the first of them is shown
        val noDup = hashSetOf<Any>()
        // With 4 attachments where entries 1 and 3 are SKIN, entry 1 adds the key 4 and is kept,
        // and entry 3 tries to add 4 again and is dropped. A non-SKIN entry is kept unless an
        // equal entry came before it.
        val items = attachments.filter { if (it.checkupType == "SKIN" ) noDup.add(attachments.size) else noDup.add(it) }
        activity?.runOnUiThread {
            adapter.setItems(items)
            if (!presenter.shouldForceEnableButton()) {
                // This check uses the unfiltered count, so an empty list disables the button
                // unless the presenter forces it enabled.
                binding.buttonHolder.primaryButton().isEnabled = attachments.size > 0
            }
        }

    }

    override fun updateProgress(value: Int) {
        activity?.runOnUiThread {
            // Progress values are dropped while the indicator is hidden, so showProgress has to
            // come first.
            if(progress.isShowing())
                progress.setProgress(value)
        }

    }

    override fun showProgress() {
        activity?.runOnUiThread {
            // The guard keeps repeated calls from re-showing an indicator that is already visible.
            if(!progress.isShowing())
                progress.showProgress()
        }

    }

    override val isProgressShowing: Boolean get() {
        return progress.isShowing()
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            // Hiding has no visibility check, so it runs even when nothing is showing.
            progress.hideProgress()
        }

    }

    override fun onPause() {
        super.onPause()
        // Lifecycle pauses and resumes are forwarded to the presenter after the framework
        // handling.
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()

    }

    override fun isDestroyed(): Boolean? {
        // Returns null when the fragment has no activity.
        return activity?.isDestroyed
    }

    override fun showMessage(stringId: Int) {
        // Falls back to the application context after the fragment detaches, so the toast can
        // still be shown.
        Toast.makeText(context ?: TorbeVikApplication.instance, stringId, Toast.LENGTH_SHORT).show()
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, because the fragment can outlive
        // its view.
        _binding = null
    }
}
