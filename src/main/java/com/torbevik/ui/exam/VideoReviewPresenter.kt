/*
 * Backs the video review step. When it takes a view, it reads the video path from the step, keeps
 * it, and hands it to the view for the thumbnail. showVideo opens the player through a URL that
 * carries that path. back deletes the video file and then navigates back, and the instructions are
 * read from the step.
 */
package com.torbevik.ui.exam

import com.torbevik.R
import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.general_impression.ReviewAndUploadVideoStep
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.FileUtil
import javax.inject.Inject

class VideoReviewPresenter : NavigationStepPresenter<VideoReviewPresenter.View, ReviewAndUploadVideoStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Stays null until onTakeView runs, and remains null if there is no step or the step returns
     * no path.
     */
    private var videoPath: String? = null

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        videoPath = step?.getVideoPath()
        view.setupPreviewImage(videoPath)
    }

    override fun back() {
        // The file is deleted before super.back() navigates, so the recorded video is discarded
        // when the user goes back.
        videoPath?.let { FileUtil.deleteFile(it) }
        super.back()
    }

    fun showVideo() {
        val url = ActivityUrlBuilder("tyto://video_player")
            .parameter("video_url", videoPath)
            .parameter("close_on_finish", "false")
            .parameter("update_tyto_notification", "false")
            .parameter("title", getTytoString(R.string.GENERAL_IMPRESSION_VIDEO_TITLE))
            .prepare()
        dispatcher.dispatchUrl(url)
    }

    /**
     * Returns an empty list when there is no step or it has no instructions, and the fragment then
     * hides the instructions section.
     */
    val generalImpressionInstructions: List<GeneralImpressionInstruction>
        get() = step?.getGeneralImpressionInstructions().orEmpty()

    interface View: NavigationStepPresenter.NavigationStepView {
        fun setupPreviewImage(videoPath: String?)
    }
}
