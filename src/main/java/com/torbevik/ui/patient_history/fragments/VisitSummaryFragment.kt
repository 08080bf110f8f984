/*
 * Shows one visit summary, filled in by its presenter after the view is created. onCreateView
 * inflates the binding and sets the toolbar title chosen by the presenter; onViewCreated wires the
 * exams button and options menu, then calls presenter.onViewReady, which calls back into the View
 * methods below. Content goes either into a WebView, when the presenter has external HTML notes,
 * or into a RecyclerView of heading and body cells, and each path hides the other. Menu items and
 * back presses go to the presenter, whose step decides closing, sharing and navigation.
 */
package com.torbevik.ui.patient_history.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentVisitSummaryBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.localDateFormat
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.patient_history.cells.VisitSummaryCell
import com.torbevik.ui.patient_history.model.VisitSummary
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.makeHexColor
import nucleus.factory.RequiresPresenter

@RequiresPresenter(VisitSummaryFragmentPresenter::class)
open class VisitSummaryFragment : NavigationStepFragment<VisitSummaryFragmentPresenter, FragmentComponent>(),
        VisitSummaryFragmentPresenter.View {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, where it is cleared so
     * the fragment does not keep the old view hierarchy.
     */
    private var _binding: FragmentVisitSummaryBinding? = null
    /**
     * Non-null accessor for use inside the view lifecycle; reading it after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * One adapter per fragment instance; showVisitSummary gives it its cell type and items.
     */
    private var adapter: CellAdapter = CellAdapter()

    override fun presenterComponent(): FragmentComponent =
            TorbeVikApplication.appComponent.plus().plus()

    companion object  {
        // Stores the given title in the arguments bundle under the key "title".
        fun newInstance(title: String): VisitSummaryFragment {
            val fragment = VisitSummaryFragment()
            val args = Bundle()
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter picks the title string id by whether the step is an online summary.
        setToolbarTitle(getTytoString(presenter.getTitleId()))
        _binding = FragmentVisitSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The options menu is requested only when the step wants the close item, the share item or
        // both, so onCreateOptionsMenu is not called otherwise.
        if (presenter.addCloseMenuItem() || presenter.addShareMenuItem()) {
            setHasOptionsMenu(true)
        }
        binding.buttonHolder.primaryButton().onClick {
            presenter.onShowExams()
        }
        // Called last so the binding and button listener exist before the presenter pushes content
        // into the view.
        presenter.onViewReady()
    }



    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (presenter.addCloseMenuItem()) {
            // With the close item present the up arrow is turned off, leaving close as the way out
            // of the screen.
            inflater.inflate(R.menu.exam_summary_menu, menu)
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        if (presenter.addShareMenuItem()) {
            inflater.inflate(R.menu.share, menu)
            val shareMenu = menu.findItem(R.id.share)
            val shareMenuActionView = shareMenu?.actionView
            // A menu item with its own action view does not pass clicks to onOptionsItemSelected,
            // so the click is forwarded there by hand.
            shareMenuActionView?.setOnClickListener {
                val shareMenuInner = menu.findItem(R.id.share)
                onOptionsItemSelected(item = shareMenuInner)
            }
        }
        // Branding is applied after both menus are inflated, so it covers every item added above.
        menu.applyBranding()
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Close and share go to the presenter; in every case the method returns whatever super
        // returns.
        when (item.itemId) {
            R.id.close_menu_item -> {
                presenter.next()
            }
            R.id.share -> {
                presenter.shareExam()
            }
            else -> {
                print("VisitSummaryFragment onOptionsItemSelected")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showDoctorTitle(clinicianTitle: String) {
        val clinicianText = "${getTytoString(R.string.PROFESSIONAL_EXAM_CLINICIAN)} $clinicianTitle"
        binding.tvClinicianHeader.text = clinicianText
    }

    override fun showPatientName(patientName: String) {
        val patientText = "${getTytoString(R.string.PROFESSIONAL_EXAM_PATIENT)} $patientName"
        binding.tvPatientName.text = patientText
        binding.tvPatientName.visible()
    }

    override fun showExternalVisitNotes(content: String) {
        binding.rvSummaryResults.gone()
        binding.notesWebView.visible()
        // A transparent background lets the fragment's own background show behind the HTML.
        binding.notesWebView.setBackgroundColor(Color.TRANSPARENT)
        binding.notesWebView.settings.javaScriptEnabled = true
        binding.notesWebView.settings.allowFileAccess = false
        binding.notesWebView.settings.allowFileAccessFromFileURLs = false
        binding.notesWebView.settings.allowUniversalAccessFromFileURLs = false
        binding.notesWebView.settings.setSupportZoom(false)

        val data = processNotesHtmlStyle(content)
        // The asset base URL lets the HTML refer to bundled files; the font URLs inserted by
        // processNotesHtmlStyle point into the same asset folder.
        binding.notesWebView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", "")
    }

    /**
     * Fills named markers in the notes HTML with asset font URLs, the branding or primary color as
     * hex, and a fixed base text color. BOLD_FONT_URL must be replaced before FONT_URL because it
     * contains FONT_URL: in the other order "BOLD_FONT_URL" would become
     * "BOLD_url('…inter_regular.ttf')" and the bold font would never be set.
     */
    private fun processNotesHtmlStyle(content: String): String {
        val brandedColor =makeHexColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        return content.replace("BOLD_FONT_URL", "url('file:///android_asset/fonts/inter_extrabold.ttf')")
                .replace("FONT_URL", "url('file:///android_asset/fonts/inter_regular.ttf')")
                .replace("TEXT_BRAND_COLOR", brandedColor)
                .replace("TEXT_BASE_COLOR", "#4B4B55")    }

    override fun showVisitSummary(discussion: String, recommendation: String, diagnoses: String,
                                  followUpItems: String, prescriptions: String, procedures: String) {
        binding.notesWebView.gone()
        binding.rvSummaryResults.visible()
        // Only sections with non-empty text get a cell, in the fixed order discussion,
        // recommendation, diagnoses, follow-up, prescriptions, procedures.
        val items = ArrayList<VisitSummary>()
        if (discussion.isNotEmpty()) {
            items.add(VisitSummary(getTytoString(R.string.DISCUSSION), discussion))
        }
        if (recommendation.isNotEmpty()) {
            items.add(VisitSummary(getTytoString(R.string.RECOMMENDATION), recommendation))
        }
        if (diagnoses.isNotEmpty()) {
            items.add(VisitSummary(getTytoString(R.string.VISIT_SuMMARY_AMWELL_NOTES_DIAGNOSES_TITLE), diagnoses))
        }

        if (followUpItems.isNotEmpty()) {
            items.add(VisitSummary(getTytoString(R.string.VISIT_SuMMARY_AMWELL_NOTES_FOLLOWUP_TITLE), followUpItems))
        }

        if (prescriptions.isNotEmpty()) {
            items.add(VisitSummary(getTytoString(R.string.VISIT_SuMMARY_AMWELL_NOTES_PRESCRIPTIONS_TITLE), prescriptions))
        }

        if (procedures.isNotEmpty()) {
            items.add(VisitSummary(getTytoString(R.string.VISIT_SuMMARY_AMWELL_NOTES_PROCEDURE_TITLE), procedures))
        }

        // When every argument is empty the list would be blank, so the discussion and
        // recommendation headings are still shown with "___" as their body.
        if (items.isEmpty()) {
            items.add(VisitSummary(getTytoString(R.string.DISCUSSION), "___" ))
            items.add(VisitSummary(getTytoString(R.string.RECOMMENDATION), "___"))
        }

        // Cells get a listener that does nothing, so tapping a summary row has no action.
        adapter.registerCell(VisitSummary::class.java, VisitSummaryCell::class.java, object : VisitSummaryCell.VisitSummaryCellListener {
            override fun onCellClicked(item: VisitSummary) {
                // Do nothing here
            }
        })
        adapter.setItems(items.toList())
        binding.rvSummaryResults.addItemDecoration(
                DividerItemDecoration(context,
                        DividerItemDecoration.VERTICAL
                )
        )
        binding.rvSummaryResults.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvSummaryResults.adapter = adapter
    }

    /**
     * A non-null time means the presenter wants the date shown: a positive value is formatted,
     * zero or a negative value hides the date, and the exams button is hidden either way. With a
     * null time the date is hidden and the button shows only when there are attachments, e.g.
     * attachmentCount 2 makes it visible and 0 hides it.
     */
    override fun setDateAndAttachmentsUI(time: Long?, attachmentCount: Int) {
        if (time != null) {
            if (time > 0) {
                binding.tvSummaryDate.text = localDateFormat(time)
                binding.tvSummaryDate.visible()
            } else {
                binding.tvSummaryDate.gone()
            }
            binding.buttonHolder.primaryButton().gone()
        } else {
            binding.tvSummaryDate.gone()
            binding.buttonHolder.primaryButton().visibility = if (attachmentCount > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * With a close item, back acts like close and is consumed. Otherwise the presenter goes back,
     * and the press counts as handled unless the step is a popup, in which case false is returned.
     */
    override fun onBackpressed(): Boolean {
        if (presenter.addCloseMenuItem()) {
            presenter.next()
            return true
        }
        presenter.back()
        return !presenter.shouldClose()
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.VISIT_SUMMARY

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun isSecureView(): Boolean = true
}
