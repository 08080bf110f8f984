/*
 * Presenter for a step where the user attaches one action plan document, either an image or a PDF,
 * previews it, opens it full screen, deletes it and then moves on. The attached file lives in the
 * step as actionPlanLocalFilePath, and every change is made through setNewActionPlanLocalFilePath
 * followed by render(), which rebuilds the viewer from that path. pickImage and pickPdf hand the
 * view a chooser intent. The view then passes the chosen Uri to importFile, which copies it into a
 * temporary file, checks its size and stores the new path. Most user actions also send an
 * analytics event.
 */
package com.torbevik.ui.ccm.action_plan

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.action_plan.CcmViewActionPlanStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewer
import com.torbevik.utils.FileUtil
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.io.IOException
import javax.inject.Inject

class CcmViewActionPlanPresenter :
    NavigationStepPresenter<CcmViewActionPlanPresenter.View, CcmViewActionPlanStep>() {
    /**
     * Used only to show and hide progress around the copy in importFile, so it must be injected
     * before that runs or the lateinit access throws.
     */
    @Inject
    lateinit var dispatcher: IActionDispatcher

    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun getContext(): Context?
        fun requestPickFile(intent: Intent)
        /**
         * A null viewer means there is no displayable file: the path is missing, the view has no
         * context, the path fails to parse, or the type is neither PDF nor image.
         */
        fun render(documentViewer: TytoDocumentViewer?)
        fun openFullScreen(documentViewer: TytoDocumentViewer)
    }

    /**
     * Rendering on attach lets a view that is recreated show the file already stored in the step.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        render()
    }

    /**
     * IMAGE_DISPLAYED is "true" only when a step exists and its path is non-empty. With no step,
     * or a null or "" path, it is "false". Nothing is reported when screenName is null.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        val shouldTraceScreen = this.step?.let {
            !it.actionPlanLocalFilePath.isNullOrEmpty()
        } ?: false

        screenName?.let {
            analyticsReporter.analyticsScreenImpression(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.CCM_ACTION_PLAN,
                it,
                mapOf(AnalyticsExtraParamNames.IMAGE_DISPLAYED to shouldTraceScreen.toString())
            )
        }
    }

    /**
     * Editing is allowed by default when there is no step.
     */
    fun canEditActionPlan() = step?.editActionPlan ?: true

    fun reporter() = analyticsReporter

    fun onDone() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.DONE, this.view?.getAnalyticsScreenName(), null)
        next()
    }

    /**
     * Uses the non-preview viewer, and does nothing when getCurrentViewer returns null.
     */
    fun onOpenFileFullScreen() {
        val viewer = getCurrentViewer(false)
        if (viewer != null) {
            view?.openFullScreen(viewer)
        }
    }

    fun deleteCurrentFile() {
        analyticsReporter.analyticsSystemEvent(AnalyticsCategoryNames.CCM, AnalyticsActionNames.DELETE, this.view?.getAnalyticsScreenName(), null)
        // With the path null, render() gets a null viewer, so the view is told there is no file.
        step?.setNewActionPlanLocalFilePath(null)
        render()
    }

    fun getTitle(): String {
        return step?.getTitle() ?: ""
    }

    /**
     * Falls back to the localized upload description when the step gives null or an empty string.
     */
    fun getActionPlanInstructions(): String {
        val instructions = step?.getInstructions()
        if (instructions.isNullOrEmpty()) {
            return getTytoString(R.string.CCM_ACTION_PLAN_UPLOAD_DESCRIPTION)
        } else {
            return instructions
        }
    }

    /**
     * Only images and PDFs are accepted. The image check runs first, so a Uri matching both is
     * saved as .jpg. Any other type returns quietly with no feedback.
     */
    fun importFile(context: Context, uri: Uri) {
        val isImage = FileUtil.isImage(context, uri)
        var extension: String? = null
        if (isImage) {
            extension = ".jpg"
        } else if (FileUtil.isPdf(context, uri)) {
            extension = ".pdf"
        }

        if (extension == null) return

        // Images are validated after compression; other files are validated up front.
        if (!isImage && this.step?.validateFileSize(uri) != true) {
            return
        }

        try {
            // If creating the temp file throws IOException, progress has not yet been shown, so
            // the catch below does not need to hide it.
            val file = FileUtil.createFile(FileUtil.getTmpFileDir(context), extension)
            showProgress(dispatcher)
            FileUtil.copyCompressedUriToFile(context, uri, file, object : CompletableObserver {
                override fun onComplete() {
                    hideProgress(dispatcher)
                    // The size is checked again on the copied file. On failure, including when
                    // there is no step, the temp file is removed and the stored path stays
                    // unchanged.
                    if (step?.validateFileSize(file) == true) {
                        analyticsReporter.analyticsSystemEvent(AnalyticsCategoryNames.CCM, AnalyticsActionNames.ACTION_PLAN_IMAGE_ADDED, this@CcmViewActionPlanPresenter.view?.getAnalyticsScreenName(), null)
                        step?.setNewActionPlanLocalFilePath(file.absolutePath)
                        render()
                    } else {
                        // Cancel action.
                        FileUtil.deleteFileSafe(file)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                // The error path hides progress and removes the partly written file. The previous
                // attachment stays in place.
                override fun onError(e: Throwable) {
                    hideProgress(dispatcher)
                    FileUtil.deleteFileSafe(file)
                    TytoLogger.e(
                        TytoModule.TytoModuleCcm,
                        "CcmViewActionPlanPresenter importFile onError",
                        e
                    )
                }

            })
        } catch (e: IOException) {
            TytoLogger.e(
                TytoModule.TytoModuleExams,
                "CcmViewActionPlanPresenter",
                *arrayOf<Any>(e)
            )
        }
    }

    fun pickImage() {
        analyticsReporter.analyticsSelect(AnalyticsCategoryNames.CCM, AnalyticsActionNames.FILE_TYPE, this.view?.getAnalyticsScreenName(), mapOf(AnalyticsExtraParamNames.TYPE to "Gallery"))
        pickFile("image/*", getTytoString(R.string.CCM_ACTION_PLAN_CHOOSE_FILE_DIALOG_UPLOAD_IMAGE))
    }

    fun pickPdf() {
        analyticsReporter.analyticsSelect(AnalyticsCategoryNames.CCM, AnalyticsActionNames.FILE_TYPE, this.view?.getAnalyticsScreenName(), mapOf(AnalyticsExtraParamNames.TYPE to "PDF"))
        pickFile("application/pdf", getTytoString(R.string.CCM_ACTION_PLAN_CHOOSE_FILE_DIALOG_UPLOAD_PDF))
    }

    private fun render() {
        val viewer = getCurrentViewer(true)
        view?.render(viewer)
    }

    /**
     * ACTION_GET_CONTENT with a MIME filter and EXTRA_ALLOW_MULTIPLE set to false asks for a
     * single file of that type. Any exception while building or sending the chooser is logged and
     * not rethrown.
     */
    private fun pickFile(mimeType: String, title: String) {
        try {
            val intent = Intent()
            intent.type = mimeType
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            intent.action = Intent.ACTION_GET_CONTENT
            view?.requestPickFile(
                Intent.createChooser(
                    intent,
                    title
                )
            )
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleCcm,
                "CcmViewActionPlanFragment pickFile mimeType:$mimeType error",
                *arrayOf<Any>(e)
            )
        }
    }

    /**
     * isPreview is passed straight to the viewer: render() uses true and full screen uses false.
     * The PDF check comes before the image check.
     */
    private fun getCurrentViewer(isPreview: Boolean): TytoDocumentViewer? {
        val actionPlanLocalFilePath = step?.actionPlanLocalFilePath ?: return null
        val context = view?.getContext() ?: return null

        val uri: Uri?
        try {
            uri = Uri.parse(actionPlanLocalFilePath)
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleCcm,
                "CcmViewActionPlanPresenter getCurrentViewer - failed to parse uri:$actionPlanLocalFilePath",
                *arrayOf<Any>(e)
            )
            return null
        }

        // uri is only assigned when parsing succeeds, because the catch branch has already
        // returned.
        if (FileUtil.isPdf(context, uri!!)) {
            return TytoDocumentViewer.TytoDocumentPdfViewer(
                actionPlanLocalFilePath,
                isPreview
            )
        } else if (FileUtil.isImage(context, uri)) {
            return TytoDocumentViewer.TytoDocumentImageViewer(
                actionPlanLocalFilePath,
                isPreview
            )
        } else {
            // A stored path whose content is neither PDF nor image is logged as a warning and
            // shown as no file.
            TytoLogger.w(
                TytoModule.TytoModuleCcm,
                "CcmViewActionPlanPresenter getCurrentViewer - unknown file mimetype"
            )
            return null
        }
    }
}
