/*
 * Backs the general impression video recording step. A recorded clip whose duration exceeds 1000
 * has its path stored in the RecordVideoStep, and navigation moves on. A shorter clip has its file
 * deleted, and a cancelable error dialog is dispatched as a URL. The presenter also exposes the
 * maximum recording length from the user params, the step's instructions, the default camera
 * choice, analytics for opening and closing the instructions panel, and the training flag.
 */
package com.torbevik.ui.exam

import android.content.Context
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.general_impression.RecordVideoStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.FileUtil
import javax.inject.Inject

open class VideoRecorderPresenter : NavigationStepPresenter<VideoRecorderPresenter.View, RecordVideoStep>() {
    @Inject lateinit var contextProvider: ContextProvider
    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var stateHolder: StateHolder

    fun onVideoRecorded(videoPath: String) {
        // With no view or no context, this returns before checking, so the file is neither stored
        // nor deleted and no dialog is shown.
        val context = view?.getContext() ?: return
        // The value must be strictly greater than 1000: a result of 1000 counts as too short, and
        // 1001 is accepted.
        if (FileUtil.getVideoDuration(context, videoPath) > 1000) {
            onVideoValid(videoPath)
        } else {
            onVideoInvalid(videoPath)
        }
    }

    fun onVideoValid(videoPath: String) {
        // The path is stored before next(), so the step already holds it when navigation proceeds.
        step?.setVideoPath(videoPath)
        next()
    }

    fun onVideoInvalid(videoPath: String) {
        // The file is deleted before the dialog is shown, so a short clip is never kept.
        FileUtil.deleteFile(videoPath)
        // The dialog's analytics screen name joins the GI_VIDEO_RECORDER value and the
        // VIDEO_TO_SHORT value with an underscore.
        val url = DialogUrlBuilder("tyto://general/status") {
        }.analyticsDialogInfo(DONT_USE_createAnalyticsScreenName(
                "${AnalyticsScreenNames.GI_VIDEO_RECORDER.value}_${AnalyticsActionNames.VIDEO_TO_SHORT.value}"
        ))
                .analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                .title(R.string.error_video_too_short)
                .positiveButton(R.string.KEY_OK)
                .asCancelable()
                .prepare()

        dispatcher.dispatchUrl(url)
    }

    fun getMaxTimeForVideoRecording() = settingsManager.getUserParams().maxGeneralImpressionLength

    fun getGeneralImpressionInstructions(): List<GeneralImpressionInstruction> {
        return step?.getGeneralImpressionInstructions() ?: emptyList()
    }

    /**
     * Defaults to the front camera when no step is attached.
     */
    fun useFrontCameraForGeneralImpressionDefault(): Boolean = step?.useFrontCameraForGeneralImpressionDefault() ?: true

    fun trackClickOnInstructionsOpen(){
        analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.ONLINE_FLOW,
                AnalyticsActionNames.INSTRUCTIONS_OPEN,
                AnalyticsScreenNames.GI_VIDEO_RECORDER
        )
    }

    fun trackClickOnInstructionsClose(){
        analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.ONLINE_FLOW,
                AnalyticsActionNames.INSTRUCTIONS_CLOSE,
                AnalyticsScreenNames.GI_VIDEO_RECORDER
        )
    }

    fun isTrainingFlow(): Boolean = stateHolder.getState(StateKey.IsTrainingFlow)

    interface View : NavigationStepView {
        fun getContext(): Context?
    }
}
