/*
 * Shows one uploaded video attachment full screen in an ExoPlayerView and lets the user delete it
 * after a confirmation dialog. Construction inflates the layout, sizes the player for loading and
 * wires the delete icon. setAttachment then stores the entry and gives its URL to the player. The
 * owner forwards its lifecycle calls to this view, which passes them to the player, and onStop
 * also closes an open delete dialog. A confirmed deletion reaches callback with the stored entry,
 * so nothing is reported unless setAttachment has run.
 */
package com.torbevik.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.InstructionsCallback
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.pxToDp
import com.torbevik.ui.helper.visible

class VideoAttachmentFullscreenView : ConstraintLayout {

    private var attachment: AttachmentUploadStateEntry? = null
    /**
     * Id returned by the dialog registry while the delete prompt is open; null when none is shown.
     * Both the dialog result and dismissDeleteDialog clear it.
     */
    private var deleteDialogId: Int? = null
    var callback: InstructionsCallback? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_video_attachment_fullscreen, this)

        // If context is not an Activity, getMetrics is skipped and heightPixels keeps its initial
        // value. Example: heightPixels 1920 gives 960 px, which pxToDp turns into the loading
        // height.
        val displayMetrics = DisplayMetrics()
        (context as? Activity?)?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // Player keeps half the screen height while the video loads
        val height = context.pxToDp(displayMetrics.heightPixels / 2)
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.heightWhileLoadingDp = height

        findViewById<View>(R.id.ivDelete)!!.visible()

        findViewById<View>(R.id.ivDelete)!!.onClick {
            showDeleteDialog()
        }
    }

    private fun showDeleteDialog() {
        val uri = DialogUrlBuilder("tyto://showAlert") {
            message(R.string.EXAM_DELETE_ARE_YOU_SURE)
            positiveButton(R.string.KEY_DELETE)
            negativeButton(R.string.KEY_CANCEL)
            analyticsDialogInfo(AnalyticsScreenNames.EXAM_DELETE_ARE_YOU_SURE)
            analyticsPositiveButtonActionName(AnalyticsActionNames.DELETE)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
        }

        // Only the positive action reports a deletion, and only when an attachment was set. Any
        // result clears the stored id, so a later onStop does not try to hide a dialog that is
        // already closed.
        deleteDialogId =
            TorbeVikApplication.instance.dialogRegistry.show(uri) { action ->
                if (action == DialogStepAction.POSITIVE) {
                    attachment?.let {
                        callback?.onDeleteAttachment(it)
                    }
                }
                deleteDialogId = null
            }
    }

    private fun dismissDeleteDialog() {
        deleteDialogId
            ?.let {
                TorbeVikApplication.instance.dialogRegistry.hide(it)
                deleteDialogId = null
            }
    }

    fun onStart() {
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onStart()
    }

    fun onResume() {
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onResume()
    }

    fun onPause() {
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onPause()
    }

    fun onStop() {
        // Closes an open delete prompt before stopping the player; nothing happens if none is
        // shown.
        dismissDeleteDialog()
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onStop()
    }

    fun setAttachment(attachment: AttachmentUploadStateEntry) {
        this.attachment = attachment

        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.setUrl(attachment.url)
    }

    fun getUrl(): String? {
        return findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.getUrl()
    }

}
