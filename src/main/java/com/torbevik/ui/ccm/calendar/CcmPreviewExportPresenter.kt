/*
 * Supplies the PDF viewer for the current step's diary path and shares that file. When the view
 * attaches, it receives a preview-only viewer. sharePdf() runs only when canProceed() allows it,
 * and logs an analytics click. If the step has a path, it then builds a content URI and opens a
 * system chooser.
 */
package com.torbevik.ui.ccm.calendar

import android.content.ClipData
import android.content.Intent
import androidx.core.content.FileProvider
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.diary.CcmPreviewExportStep
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewer
import java.io.File
import javax.inject.Inject

class CcmPreviewExportPresenter :
    NavigationStepPresenter<CcmPreviewExportPresenter.View, CcmPreviewExportStep>() {

    @Inject
    lateinit var contextProvider: ContextProvider

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Uses preview mode on attach; the fragment asks for a non-preview viewer when the viewer
        // is tapped.
        view.render(getCurrentView(true))
    }

    val analyticsScreenName: IAnalyticsScreenNames get() = AnalyticsScreenNames.CCM_EXPORT_DIARY_PREVIEW

    fun getCurrentView(previewOnly: Boolean) =
        TytoDocumentViewer.TytoDocumentPdfViewer(step?.diaryPath, previewOnly)

    fun sharePdf() {
        if (canProceed()) {
            updateDebounce()

            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.CCM,
                actionName = AnalyticsActionNames.CCM_SHARE_OPTION,
                screenName = analyticsScreenName
            )

            // With no path, the analytics click is still logged, but no chooser is shown.
            step?.diaryPath?.let { path ->
                val context = contextProvider.context
                // The authority must match a FileProvider declared by the app, and the file must
                // lie under its configured paths, or this throws.
                val uri = FileProvider.getUriForFile(
                    context,
                    "com.torbevik.fileProvider",
                    File(path)
                )
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // The URI is also put in ClipData so the read grant covers it, since grant flags
                // don't apply to URIs held only in extras.
                intent.clipData = ClipData.newRawUri("", uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "application/pdf"

                val shareIntent = Intent.createChooser(intent, getTytoString(R.string.KEY_SHARE))
                // The grant is set on the chooser as well as on the wrapped send intent.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                context.startActivity(shareIntent)
            }
        }
    }

    interface View : NavigationStepPresenter.NavigationStepView {
        fun render(documentViewer: TytoDocumentViewer)
    }
}
