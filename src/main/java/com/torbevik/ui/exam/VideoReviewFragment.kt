/*
 * Shows a recorded video as a thumbnail above a list of instructions, and lets the user replay it,
 * redo it or accept it. The presenter pushes the video path through setupPreviewImage when it
 * takes the view and supplies the instruction list on request. Taps go to the presenter's
 * showVideo or next, or go back. The view binding exists only between onCreateView and
 * onDestroyView, so binding may be read only in that window.
 */
package com.torbevik.ui.exam

import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentVideoReviewBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import nucleus.factory.RequiresPresenter

@RequiresPresenter(VideoReviewPresenter::class)
class VideoReviewFragment : NavigationStepFragment<VideoReviewPresenter, FragmentComponent>(),
    VideoReviewPresenter.View {

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.GI_VIDEO_REVIEW

    /**
     * Holds the binding only while the view exists; the binding getter's non-null assertion throws
     * if it is read before inflation or after onDestroyView.
     */
    private var _binding: FragmentVideoReviewBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentVideoReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getTytoString(R.string.GENERAL_IMPRESSION_VIDEO_TITLE))
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        binding.videoPreviewLayout.onClick {
            presenter.showVideo()
        }

        // Redo logs the REDO click first and then leaves the screen through the normal back path.
        binding.buttonHolder.secondaryButton().onClick {
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.GENERAL_IMPRESSION,
                AnalyticsActionNames.REDO,
                getAnalyticsScreenName()
            )
            onBackpressed()
        }

        // The presenter advances before the DONE click is logged, so the event is reported after
        // next() has run.
        binding.buttonHolder.primaryButton().onClick {
            presenter.next()
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.GENERAL_IMPRESSION,
                AnalyticsActionNames.DONE,
                getAnalyticsScreenName()
            )
        }
        setupInstructionsUI()
    }


    /**
     * A null path leaves the thumbnail untouched. If thumbnail extraction fails it returns null,
     * and setImageBitmap then clears the image.
     */
    override fun setupPreviewImage(videoPath: String?) {
        videoPath?.let {
            binding.videoThumb.setImageBitmap( ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND) )
        }
    }

    override fun isSecureView(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy once the view is destroyed; any later read of binding
        // throws.
        _binding = null
    }

    /**
     * Builds the presenter's dependency component with two nested plus() calls on the application
     * component.
     */
    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    private fun setupInstructionsUI() {
        val instructions = presenter.generalImpressionInstructions
        // With no instructions, both the container and its title are hidden, and the method
        // returns before any row is inflated.
        if (instructions.isEmpty()) {
            binding.llInstructions.gone()
            binding.tvInstructionsTitle.gone()
            return
        }

        binding.llInstructions.visible()
        binding.tvInstructionsTitle.visible()
        val brandingHelper = BrandingHelper.getInstance()
        instructions.forEach { instruction ->
            val instructionView =
                layoutInflater.inflate(R.layout.view_item_simple_branded_icon_text, null)
            val drawable =
                ContextCompat.getDrawable(
                    instructionView.context,
                    GeneralImpressionUtils.instructionIconRes(instruction.icon)
                )
            instructionView.findViewById<ImageView>(R.id.iv_icon).setImageDrawable(
                drawable
            )
            // Branding is applied to the icon view after its drawable is set.
            brandingHelper.applyBranding(instructionView.findViewById<View>(R.id.iv_icon))
            instructionView.findViewById<TextView>(R.id.tv_text).text = instruction.instruction

            binding.llInstructions.addView(instructionView)
        }

        // Called after every row is added, so the scroll view is checked with its final content.
        brandingHelper.checkScrollViews(binding.svContent)
    }

    companion object {
        fun newInstance(): VideoReviewFragment =
            VideoReviewFragment()
    }
}
