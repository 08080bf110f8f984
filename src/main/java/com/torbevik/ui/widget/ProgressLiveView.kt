/*
 * Draws a step progress indicator as a row of inflated step views, one per step. setProgress
 * validates its input, sets an accessibility description, then clears and rebuilds the row. Each
 * step has a solid line and a dotted line, and their widths split a per-step width by how far the
 * current progress reaches that step. useWidth chooses whether the total width comes from the view
 * itself or from 45% of the screen. In the layout editor, 1.5 of 3 steps is drawn on attach.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.braze.ui.support.convertDpToPixels
import com.torbevik.R
import com.torbevik.databinding.ViewProgressLineBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible

class ProgressLiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ViewProgressLineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When true, setProgress reads width, which is 0 before layout; oneStepMaxWidth then turns
     * negative.
     */
    var useWidth = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            setProgress(3, 1.5f)
        }
    }

    fun setProgress(maxProgress: Int, currentProgress: Float) {
        if (maxProgress < 0) {
            throw IllegalArgumentException("Max progress can't be less then 0!")
        }
        if (currentProgress < 0) {
            throw IllegalArgumentException("Current progress can't be less then 0!")
        }

        // The string lookup is skipped in edit mode. The current step is truncated, so 1.5 is
        // announced as 1.
        if (!isInEditMode)
            binding.root.contentDescription = getTytoString(
                R.string.ACCESSIBILITY_ONBOARDING_ORIENTATION_PROGRESS,
                currentProgress.toInt(),
                maxProgress
            )
        // Clearing first makes repeated calls replace the row instead of appending to it.
        binding.progressLayout.removeAllViews()

        val screenWidth: Int = resources.displayMetrics.widthPixels
        val oneStepMaxWidth = if (useWidth) {
            // Subtracts four 24 dp margins from the view's width. For example, 1000 px minus 4 ×
            // 72 px at 3x density leaves 712 px.
            width.toFloat() - convertDpToPixels(context, 24.0).toInt() * 4f
        } else {
            screenWidth * 0.45f
        }
        // One step takes the whole width. Zero steps give 0, and the loop below does not run. Two
        // or more steps split the width evenly.
        var imageWidth = if (maxProgress == 1) oneStepMaxWidth.toInt() else 0
        if (maxProgress >= 2)
            imageWidth = (oneStepMaxWidth / maxProgress).toInt()

        for (i in 1..maxProgress) {
            val progressView: View =
                LayoutInflater.from(context).inflate(R.layout.module_progress, null)
            val progressIV: ImageView = progressView.findViewById(R.id.progressImageView)!!
            val solidLineView: View = progressView.findViewById(R.id.solidLineView)!!
            val dottedLineView: View = progressView.findViewById(R.id.dottedLineView)!!
            val progressTV: TextView = progressView.findViewById(R.id.progressTextView)!!

            // The first step has no line or number in front of it, only its icon.
            if (i == 1) {
                solidLineView.gone()
                dottedLineView.gone()
                progressTV.gone()
            }

            // With current 1.5 of 3: step 1 gives -0.5 (done), step 2 gives 0.5 (half solid, half
            // dotted), and step 3 gives 1.5 (fully dotted and numbered).
            val progressDifference = i - currentProgress

            if (progressDifference <= 0) {
                progressIV.visible()
                solidLineView.layoutParams.width =
                    imageWidth
                binding.progressLayout.addView(progressView)
            } else {
                if (progressDifference > 0 && progressDifference < 1) {
                    // for passing the 'X' number of step but not passed the last state
                    solidLineView.layoutParams.width = ((1 - progressDifference) * imageWidth).toInt()
                    dottedLineView.layoutParams.width = (progressDifference * imageWidth).toInt()
                } else {
                    dottedLineView.layoutParams.width = imageWidth
                }
                progressTV.visible()
                val layoutProgress = progressView.findViewById<View>(R.id.progressTextLayout)!!
                layoutProgress.visible()
                progressTV.text = i.toString()
                binding.progressLayout.addView(progressView)
            }
        }

    }

    fun setProgress(maxProgress: Int, currentProgress: Int) {
        setProgress(maxProgress, currentProgress.toFloat())
    }
}
