/*
 * Runs the general impression start screen. It inflates a view binding that lives from
 * onCreateView to onDestroyView and sets the toolbar title. The primary button calls
 * presenter.next() and the secondary button calls presenter.skip(), but both ignore taps in the
 * first BUTTONS_DELAY milliseconds after the view is created. The screen either fills a list of
 * icon-and-text rows from the presenter's instructions or keeps the default description and
 * illustration. It also swaps in training texts when the presenter reports a training flow.
 */
package com.torbevik.ui.exam

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentGeneralImpressionBinding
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

/**
 * Milliseconds, compared with the time since onViewCreated. For example, a tap at 120 ms gives 120
 * < 300 and is ignored, while a tap at 450 ms goes through.
 */
private const val BUTTONS_DELAY = 300

@RequiresPresenter(GeneralImpressionPresenter::class)
class GeneralImpressionFragment : NavigationStepFragment<GeneralImpressionPresenter, FragmentComponent>(),
        GeneralImpressionPresenter.View {

    private var _binding: FragmentGeneralImpressionBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so it may
     * only be used while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Stays 0 until onViewCreated sets it.
     */
    private var createTimeStamp = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGeneralImpressionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set again on each view creation, so the tap delay also applies when the view is
        // rebuilt.
        createTimeStamp = System.currentTimeMillis()

        setToolbarTitle(getTytoString(R.string.GENERAL_IMPRESSION_PAGE_TITLE))

        binding.buttonHolder.primaryButton().onClick {
            val buttonClickingDealy = System.currentTimeMillis() - createTimeStamp
            // presenter.next() runs before the analytics click is reported, and only when the
            // delay has passed.
            if (buttonClickingDealy >= BUTTONS_DELAY) {
                presenter.next()
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                        AnalyticsCategoryNames.GENERAL_IMPRESSION,
                        AnalyticsActionNames.START_BUTTON_CLICK,
                        getAnalyticsScreenName()
                )
            }
        }
        binding.buttonHolder.secondaryButton().onClick {
            val buttonClickingDealy = System.currentTimeMillis() - createTimeStamp
            // Skipping reports no analytics click.
            if (buttonClickingDealy >= BUTTONS_DELAY) {
                presenter.skip()
            }
        }

        setupInstructionsUI()
        changeTextsIfTraining()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    private fun setupInstructionsUI() {
        val instructions = presenter.getGeneralImpressionInstructions()
        val primaryColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        binding.ivIllustration.imageTintList = ColorStateList.valueOf(primaryColor)

        // An empty list hides the instruction container and leaves the default description and
        // illustration visible. The presenter always returns an empty list in a training flow, so
        // that flow always gets this branch.
        if (instructions.isEmpty()) {
            binding.llInstructions.gone()
        } else {
            binding.llInstructions.visible()
            binding.tvGeneralImpressionDescription.gone()
            binding.ivIllustration.gone()
            val branding = BrandingHelper.getInstance()

            // Inflates one row per instruction, appended in list order.
            instructions.forEach {
                val viewItem = layoutInflater.inflate(R.layout.view_item_simple_branded_icon_text, null)
                viewItem.findViewById<ImageView>(R.id.iv_icon)
                        .setImageDrawable(
                                ContextCompat.getDrawable(
                                        viewItem.context,
                                        GeneralImpressionUtils.instructionIconRes(it.icon)
                                )
                        )
                // Branding is applied after the drawable is set on the icon.
                branding.applyBranding(viewItem.findViewById<View>(R.id.iv_icon))
                viewItem.findViewById<TextView>(R.id.tv_text)
                        .text = it.instruction
                binding.llInstructions.addView(viewItem)
            }
            // Called once, after all rows are added.
            branding.checkScrollViews(binding.svContent)
        }
    }

    private fun changeTextsIfTraining() {
        // Only replaces texts, so outside training the texts stay as inflated from the layout.
        if (presenter.isTrainingFlow()) {
            binding.tvGeneralImpressionTitle.text = getTytoString(R.string.WELCOME_VISIT_GENERAL_IMPRESSION_TITLE)
            binding.tvImportanceTitle.text = getTytoString(R.string.WELCOME_VISIT_GENERAL_IMPORTANCE_TITLE)
            binding.tvImportanceSubtitle.text = getTytoString(R.string.WELCOME_VISIT_GENERAL_IMPORTANCE_SUB)
        }
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.SELF_IMPRESSION_INSTRUCTIONS_LISTT
    override fun activeActivity(): Activity? = activity

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
