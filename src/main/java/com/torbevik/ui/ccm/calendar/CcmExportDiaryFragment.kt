/*
 * Lets the user pick start and end dates, tick an agreement box and press the primary button,
 * which sets exporting and calls the presenter. When the next loaded page finishes, the WebView is
 * handed to the presenter to print. The exporting flag ties one button press to one printed page
 * load. cancelExporting clears the flag.
 */
package com.torbevik.ui.ccm.calendar

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torbevik.R
import com.torbevik.databinding.FragmentExportDiaryBinding
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.WebViewStepFragment
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.diary.DateSelectionView
import java.util.Calendar
import java.util.Date
import nucleus.factory.RequiresPresenter

/**
 * Picks the date range of the diary export and, once the user agrees, loads the export page and
 * prints it to a PDF.
 */
@RequiresPresenter(CcmExportDiaryPresenter::class)
class CcmExportDiaryFragment : WebViewStepFragment<CcmExportDiaryPresenter, FragmentExportDiaryBinding>(),
    CcmExportDiaryPresenter.View {

    /**
     * Mirrors the agreement tick box. Only updateAgreeCheck writes it, and that method also sets
     * whether the button is enabled.
     */
    private var agreed = false
    /**
     * Set by the button press; cleared by the first finished page or by cancelExporting.
     */
    private var exporting = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentExportDiaryBinding.inflate(inflater, container, false)

    override fun webView(binding: FragmentExportDiaryBinding) = binding.exportWebView

    override fun onPageFinished(view: WebView) {
        // The page is printed once, when the export page has loaded.
        if (exporting) {
            // Cleared before printing, so a later page load, such as a redirect, does not print
            // again.
            exporting = false
            presenter.printPdf(view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = presenter.getTitle()
        binding.startDateView.onEdit = { pickDate(binding.startDateView) }
        binding.endDateView.onEdit = { pickDate(binding.endDateView) }
        binding.clAgreeCheckbox.onClick { updateAgreeCheck(!agreed) }
        binding.buttonHolder.primaryButton().onClick {
            exporting = true
            // Either date may be null if none was chosen yet; the presenter receives them as they
            // are.
            presenter.exportDiary(binding.startDateView.getDate(), binding.endDateView.getDate())
        }
    }

    private fun pickDate(dateView: DateSelectionView) {
        // The picker opens on the view's date, or on today when the view has none.
        val calendar = Calendar.getInstance().apply { time = dateView.getDate() ?: Date() }
        // set changes only the year, month and day, so the picked date keeps the current time of
        // day. maxDate keeps future days out of the picker.
        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                dateView.setDate(Calendar.getInstance().apply { set(year, month, day) }.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply { datePicker.maxDate = System.currentTimeMillis() }.show()
    }

    override fun updateStartDate(date: Date) {
        binding.startDateView.setDate(date)
    }

    override fun updateEndDate(date: Date) {
        binding.endDateView.setDate(date)
    }

    override fun updateAgreeCheck(checked: Boolean) {
        agreed = checked
        binding.ivAgreeCheck.setImageResource(
            if (checked) R.drawable.ic_checkbox_selected_filled else R.drawable.ic_check_box_not_selected_background
        )
        binding.buttonHolder.primaryButton().isEnabled = checked
    }

    override fun setWebViewUrl(url: String) {
        binding.exportWebView.loadUrl(url)
    }

    override fun cancelExporting() {
        exporting = false
        // Stopping the load makes any later onPageFinished see exporting as false, so it does not
        // print.
        binding.exportWebView.stopLoading()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName
}
