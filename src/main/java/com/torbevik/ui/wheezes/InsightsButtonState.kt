/*
 * Maps each insights result state to the look of the floating insights button. Each constant
 * implements apply in one of three ways. Most show a static drawable plus a text through
 * showImage, ANALYZING swaps in the playing Lottie animation, and GONE hides the whole button.
 * stateName carries a string paired with each state.
 */
package com.torbevik.ui.wheezes

import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.ViewInsightsFabBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible

enum class InsightsButtonState(val stateName: String) {
    /**
     * Uses the same drawable as NO_WHEEZE_DETECTED; only the text differs.
     */
    REGULAR("none") {
        override fun apply(binding: ViewInsightsFabBinding, button: InsightsFloatingButton) {
            showImage(binding, button, R.drawable.insignts_fab_not_detected)
            binding.insightsTextView.text = getTytoString(R.string.INSIGHTS_FLOATING_BUTTON)
        }
    },
    ANALYZING("analyzing") {
        override fun apply(binding: ViewInsightsFabBinding, button: InsightsFloatingButton) {
            // The image is hidden and the animation shown in its place. The animation keeps
            // playing until a later state that goes through showImage cancels it.
            button.visible()
            binding.ivImage.gone()
            binding.lottieAnimationView.visible()
            binding.lottieAnimationView.playAnimation()
            binding.insightsTextView.text = getTytoString(R.string.INSIGHTS_ANALYZING_INSIGHTS)
        }
    },
    DETECTED("positive") {
        override fun apply(binding: ViewInsightsFabBinding, button: InsightsFloatingButton) {
            showImage(binding, button, R.drawable.insights_fab_detected)
            binding.insightsTextView.text = getTytoString(R.string.INSIGHTS_ABNORMAL_SOUND_DETECTED)
        }
    },
    NO_WHEEZE_DETECTED("negative") {
        override fun apply(binding: ViewInsightsFabBinding, button: InsightsFloatingButton) {
            showImage(binding, button, R.drawable.insignts_fab_not_detected)
            binding.insightsTextView.text = getTytoString(R.string.INSIGHTS_NO_ABNORMAL_SOUND_DETECTED)
        }

    },
    UNABLE_TO_ANALYZE("unknown") {
        override fun apply(binding: ViewInsightsFabBinding, button: InsightsFloatingButton) {
            showImage(binding, button, R.drawable.ic_insights_unable_to_detect)
            binding.insightsTextView.text = getTytoString(R.string.INSIGHTS_WHEEZE_UNABLE_TO_ANALYZE)
        }
    },
    GONE("gone") {
        // Only the outer button is hidden. The inner image, animation and text stay as the
        // previous state left them, and a playing animation is not cancelled here.
        override fun apply(binding: ViewInsightsFabBinding, button: InsightsFloatingButton) {
            button.gone()
        }
    };

    protected fun showImage(binding: ViewInsightsFabBinding, button: InsightsFloatingButton, imageResId: Int) {
        button.visible()
        // Cancelling stops an animation that ANALYZING may have started before the image takes its
        // place.
        binding.lottieAnimationView.cancelAnimation()
        binding.lottieAnimationView.gone()
        // The drawable is loaded from the button's own context on every call.
        // ContextCompat.getDrawable may return null, and passing null clears the image.
        val drawable = ContextCompat.getDrawable(binding.root.context, imageResId)
        binding.ivImage.setImageDrawable(drawable)
        binding.ivImage.visible()
    }

    abstract fun apply(binding: ViewInsightsFabBinding, button: InsightsFloatingButton)
}
