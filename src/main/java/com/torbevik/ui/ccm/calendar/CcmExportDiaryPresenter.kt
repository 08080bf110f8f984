/*
 * Exports a patient's diary or trends as a PDF. onTakeView fills the view's dates and consent box
 * from the step, falling back to the last three months, and selectDate lets the user change either
 * date within the last six months. exportDiary saves the choices on the step, builds an export URL
 * from the step's calendar link plus session, device and locale parameters, opens a progress
 * dialog and hands the URL to the view. printPdf renders a WebView into an A4 PDF, closes the
 * dialog and passes the file path to the step. The dialog and the print job's CancellationSignal
 * are shared state, so closing the dialog cancels a running print.
 */
package com.torbevik.ui.ccm.calendar

import android.app.AlertDialog
import android.net.Uri
import android.os.CancellationSignal
import android.os.Environment
import android.print.PdfPrint
import android.print.PrintAttributes
import android.webkit.WebView

import androidx.fragment.app.FragmentManager

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.torbevik.R
import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.core.extensions.toDate
import com.torbevik.core.extensions.toFormat
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.data_store.getPatientName
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.diary.CcmExportDiaryStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.tytodialog.ExportDiaryProgressDialog
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.FileUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class CcmExportDiaryPresenter :
    NavigationStepPresenter<CcmExportDiaryPresenter.View, CcmExportDiaryStep>() {

    /**
     * Callbacks the presenter drives. The date and checkbox setters are used when the view
     * attaches and again after each date picker selection.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun updateStartDate(date: Date)
        fun updateEndDate(date: Date)
        fun updateAgreeCheck(checked: Boolean)
        fun setWebViewUrl(url: String)
        fun cancelExporting()
    }

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var base64Wrapper: Base64Wrapper

    @Inject
    lateinit var tytoNativeLibBridge: TytoNativeLibBridge

    @Inject
    lateinit var platformInfo: PlatformInfo

    /**
     * Replaced in showProgress and cleared by hideProgress on the UI thread.
     */
    private var currentDialog: AlertDialog? = null

    /**
     * Set by printPdf for the running print job. It is cleared when that job completes, when setup
     * throws, or when the user closes the progress dialog.
     */
    private var cancellationSignal: CancellationSignal? = null

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Values already on the step take precedence, so coming back to the screen keeps earlier
        // choices. With no step, the view gets the default dates and an unchecked box.
        view.updateStartDate(step?.startDate ?: getDefaultStartDate())
        view.updateEndDate(step?.endDate ?: getDefaultEndDate())
        view.updateAgreeCheck(step?.consentAccepted == true)
    }

    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.CCM_EXPORT_DIARY

    fun getPatientName(): String {
        return dataStore.getPatientName(step?.patientId)
    }

    fun getTitle(): String {
        // An exportView of "measurements" selects the trends title. Any other value, or null,
        // selects the diary title; both are formatted with the patient name.
        val key = if (step?.exportView == "measurements") {
            R.string.KEY_CCM_EXPORT_TRENDS
        } else {
            R.string.CCM_EXPORT_DIARY_TITLE
        }
        return getTytoString(key, getPatientName())
    }

    fun exportDiary(startDate: Date?, endDate: Date?) {
        if (!canProceed()) return
        updateDebounce()
        reportExportDiaryAnalytics(startDate, endDate)

        // The choices are stored before the link check below, so they persist even when no export
        // starts. Consent is marked accepted once canProceed passes.
        step?.startDate = startDate
        step?.endDate = endDate
        step?.consentAccepted = true

        // A null step also makes calendarLink null, so this guard returns in that case and the !!
        // below cannot throw.
        if (step?.calendarLink.isNullOrEmpty() || step?.patientId == null) return

        val url = step!!.calendarLink + "/export"
        // Each addData call adds one query parameter through RouteUrlBuilder. A missing session
        // token becomes an empty string and is therefore left out.
        var formattedUrl = addData(url, "TYTO_TOKEN", dataStore.sessionInfo?.token ?: "")
        formattedUrl = addData(formattedUrl, "PATIENT_ID", step!!.patientId.toString())
        formattedUrl = addData(formattedUrl, "APP_NAME", "ANDROID")
        formattedUrl = addData(formattedUrl, "PHONE_ID", platformInfo.deviceID)
        formattedUrl = addData(formattedUrl, "CONSUMER_APP_VERSION", "8.4.0.12354 65354")
        formattedUrl = addData(
            formattedUrl,
            "LANGUAGE_CODE",
            Localization.normalizeLocaleToServerFormat(dataStore.languageCode ?: "en-us")
        )
        // Dates are sent as yyyy-MM-dd. A null date omits its parameter entirely.
        startDate?.let {
            formattedUrl = addData(formattedUrl, "FROM_DATE", getFormattedDate(it))
        }
        endDate?.let {
            formattedUrl = addData(formattedUrl, "TO_DATE", getFormattedDate(it))
        }
        step?.exportView?.let {
            formattedUrl = addData(formattedUrl, "EXPORT_VIEW_TYPE", it)
        }
        // The full URL carries the session token, so only the base export link is logged
        TytoLogger.i(TytoModule.TytoModuleGeneral, "exportDiary URL: $url")
        // The dialog is opened before the view receives the URL, and any earlier dialog is
        // dismissed first.
        showProgress()
        view?.setWebViewUrl(formattedUrl)
    }

    /**
     * Prints the WebView's current content through an adapter named after the patient. On
     * completion it closes the dialog and passes the file path to the step for preview.
     */
    fun printPdf(webView: WebView) {
        try {
            // If no downloads directory is available, the dialog is closed and nothing is printed.
            val outputFile = generateOutputFile() ?: run {
                hideProgress()
                return
            }
            val jobName = "${getPatientName()} Diary"
            val attributes = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build()
            val pdfPrint = PdfPrint(attributes)
            // A new signal is made for each job and stored so that the dialog's close button can
            // cancel this print.
            val signal = CancellationSignal()
            cancellationSignal = signal
            val printAdapter = webView.createPrintDocumentAdapter(jobName)
            // This runs when PdfPrint reports completion. Uri.fromFile(...).path yields the plain
            // file path, and previewPdf ignores a null or empty one.
            pdfPrint.print(printAdapter, outputFile, signal) {
                hideProgress()
                previewPdf(Uri.fromFile(outputFile).path)
                cancellationSignal = null
            }
        } catch (exception: Exception) {
            hideProgress()
            cancellationSignal = null
            TytoLogger.e(
                TytoModule.TytoModuleCcm,
                "CcmExportDiaryPresenter printPdf failed- ${exception.message}"
            )
        }
    }

    private fun hideProgress() {
        // With no activity context, the dialog is neither dismissed nor cleared.
        contextProvider.activityContext?.runOnUiThread {
            currentDialog?.dismiss()
            currentDialog = null
        }
    }

    private fun showProgress() {
        hideProgress()
        analyticsReporter.analyticsDialogImpression(
            AnalyticsScreenNames.CCM_DIARY_EXPORTING,
            analyticsScreenName
        )

        // The close callback logs analytics, tells the view to stop exporting, and cancels any
        // print in progress.
        currentDialog = ExportDiaryProgressDialog(contextProvider.context) {
            analyticsReporter.analyticsDialogClick(
                AnalyticsActionNames.CLOSE,
                AnalyticsScreenNames.CCM_DIARY_EXPORTING,
                analyticsScreenName
            )
            view?.cancelExporting()
            cancellationSignal?.cancel()
            cancellationSignal = null
        }
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // its own close callback or hideProgress.
        currentDialog?.setCancelable(false)
        currentDialog?.show()
    }

    private fun generateOutputFile(): File? {
        // getExternalFilesDir returns null when shared storage is unavailable, and the caller
        // treats that as "no file".
        val directory =
            contextProvider.context
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return null
        val currentDateTime = Date(System.currentTimeMillis())
        // Locale.US keeps the digits ASCII. The name is the patient name plus
        // year_month_day-hour_minute_second, where kk counts hours 1 to 24.
        val formatter = SimpleDateFormat("yyyy_MM_dd-kk_mm_ss", Locale.US)
        val timestamp = formatter.format(currentDateTime)
        return FileUtil.createFile(directory, "pdf", "${getPatientName()}_$timestamp.pdf")
    }

    private fun getFormattedDate(date: Date): String {
        return date.toFormat("yyyy-MM-dd")
    }

    @Suppress("MagicNumber")
    private fun reportExportDiaryAnalytics(startDate: Date?, endDate: Date?) {
        val extraParams = mutableMapOf<IAnalyticsExtraParamNames, String>()
        startDate?.let {
            extraParams[AnalyticsExtraParamNames.START_DATE] = getFormattedDate(it)
        }
        endDate?.let {
            extraParams[AnalyticsExtraParamNames.END_DATE] = getFormattedDate(it)
        }
        if (startDate != null && endDate != null) {
            val diffInMillis = endDate.time - startDate.time
            // This is integer division, so partial days are dropped. For example, 216,000,000 ms
            // (2.5 days) reports 2. An end date before the start gives a negative count.
            val days = diffInMillis / (24 * 60 * 60 * 1000)
            extraParams[AnalyticsExtraParamNames.DAYS] = days.toString()
        }
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.CCM_EXPORT_PDF,
            analyticsScreenName,
            extraParams
        )
    }

    private fun previewPdf(path: String?) {
        if (path.isNullOrEmpty()) return
        step?.previewPdf(path)
    }

    fun getDefaultEndDate(): Date {
        val timeNow = System.currentTimeMillis()
        return timeNow.toDate()
    }

    /**
     * The default range starts three calendar months before now, keeping the current time of day.
     */
    fun getDefaultStartDate(): Date {
        val initialEndDate = getDefaultEndDate()
        return Calendar.getInstance().apply {
            time = initialEndDate
            add(Calendar.MONTH, -3)
        }.time
    }

    /**
     * Both validators must accept a day, which limits selectable days to those between startDate
     * and endDate.
     */
    private fun buildValidator(startDate: Long, endDate: Long): CalendarConstraints.DateValidator {
        return CompositeDateValidator.allOf(
            listOf<CalendarConstraints.DateValidator>(
                DateValidatorPointBackward.before(endDate),
                DateValidatorPointForward.from(startDate)
            )
        )
    }

    fun selectDate(supportFragmentManager: FragmentManager?, defaultValue: Date, key: DateType) {
        logEditDateAnalytics(key)
        // The picker allows the last six months up to now. This is wider than the three-month
        // default start.
        val initialEndDate = getDefaultEndDate()
        val initialStartDate = Calendar.getInstance().apply {
            time = initialEndDate
            add(Calendar.MONTH, -6)
        }.time

        val calendarConstraints = CalendarConstraints.Builder()
            .setStart(initialStartDate.time)
            .setEnd(initialEndDate.time)
            .setValidator(buildValidator(initialStartDate.time, initialEndDate.time))
            .build()

        MaterialDatePicker.Builder.datePicker()
            .setTitleText(getDatePickerHeader(key))
            .setTheme(R.style.Diary_App_MaterialCalendar)
            .setSelection(defaultValue.time)
            .setCalendarConstraints(calendarConstraints)
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .build().apply {
                // MaterialDatePicker returns the selection as UTC-midnight milliseconds. The value
                // is wrapped in a Date without adjustment, and the key decides which view field
                // receives it.
                addOnPositiveButtonClickListener { value ->
                    val date = Date(value)
                    if (key == DateType.START_DATE) {
                        this@CcmExportDiaryPresenter.view?.updateStartDate(date)
                    } else {
                        this@CcmExportDiaryPresenter.view?.updateEndDate(date)
                    }
                }
            }.also {
                // With no fragment manager the picker is built but never shown, although the edit
                // analytics have already been logged.
                if (supportFragmentManager != null) {
                    it.show(supportFragmentManager, "select_date_dialog")
                }
            }
    }

    private fun logEditDateAnalytics(key: DateType) {
        // Any key other than START_DATE is logged as an end-date edit.
        val action =
            if (key == DateType.START_DATE) AnalyticsActionNames.CCM_EDIT_START_DATE else AnalyticsActionNames.CCM_EDIT_END_DATE
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            action,
            analyticsScreenName
        )
    }

    private fun getDatePickerHeader(key: DateType): String {
        return if (key == DateType.START_DATE) {
            getTytoString(R.string.CCM_EXPORT_DIARY_CHOOSE_START_DATE)
        } else {
            getTytoString(R.string.CCM_EXPORT_DIARY_CHOOSE_END_DATE)
        }
    }

    // Empty values are left out of the URL
    private fun addData(url: String, key: String, value: String): String {
        if (value.isEmpty()) {
            return url
        }
        return RouteUrlBuilder(url)
            .parameter(key, value)
            .prepare()
    }
}
