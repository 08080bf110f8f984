/*
 * Shows one step's external instructions: an optional title, subtitle and image, a list of steps,
 * an optional full-instructions row and an optional primary button. The presenter named in the
 * annotation supplies the step data, the toolbar type and the screen name. It pushes the content
 * in through setInstructions once the view is attached. Taps on links, the row, the button or the
 * close item go back to the presenter, which handles analytics and navigation.
 */
package com.torbevik.ui.external_instructions

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoExternalInstructionsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStepToolbarType
import com.torbevik.flows.feature.instructions.hasToolbar
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.menu.MenuLabelExt
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils

import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoExternalInstructionsPresenter::class)
class TytoExternalInstructionsFragment :
    NavigationStepFragment<TytoExternalInstructionsPresenter, FragmentComponent>(),
    TytoExternalInstructionsPresenter.View {

    companion object {
        fun newInstance() = TytoExternalInstructionsFragment()
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        // When the step gives no screen name, the generic external-instructions name is used, so
        // this screen always reports one.
        return presenter.analyticsScreenName ?: AnalyticsScreenNames.EXTERNAL_INSTRUCTIONS
    }

    private var _binding: FragmentTytoExternalInstructionsBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTytoExternalInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An options menu is only requested when the presenter's toolbar type has a toolbar, so
        // onCreateOptionsMenu is not called for the other types.
        setHasOptionsMenu(presenter.toolbarType.hasToolbar())
        // Clears the toolbar title; the screen shows its own heading in tvHeader.
        setToolbarTitle("")
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvHeader)
        binding.tvFullInstructions.setTypeface(null, Typeface.BOLD)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        MenuLabelExt.inflate(menu, inflater)
        val item = MenuLabelExt.getMenuItem(menu)

        super.onCreateOptionsMenu(menu, inflater)

        // Whatever form the close item takes below, tapping it ends the step through the
        // presenter.
        MenuLabelExt.setClickListener(item) {
            presenter.close()
        }

        menu.applyBranding()

        // CLOSE_ICON shows an icon and CLOSE_TEXT shows a localized label. Any other type keeps
        // the item inflated but hidden.
        when (presenter.toolbarType) {
            TytoExternalInstructionsStepToolbarType.CLOSE_ICON -> MenuLabelExt.setup(item, R.drawable.ic_close_black_24dp)
            TytoExternalInstructionsStepToolbarType.CLOSE_TEXT -> MenuLabelExt.setup(item, getTytoString(R.string.KEY_CLOSE))
            else -> {
                MenuLabelExt.hide(item)
            }
        }
    }

    override fun setInstructions(instructions: TytoExternalInstructions) {
        // Null and blank titles both hide the header view, so no empty gap is left. The subtitle
        // below follows the same rule.
        if (instructions.title.isNullOrBlank().not()) {
            binding.tvHeader.visible()
            binding.tvHeader.text = instructions.title
        } else {
            binding.tvHeader.gone()
        }

        if (instructions.subTitle.isNullOrBlank().not()) {
            binding.tvSubtitle.visible()
            binding.tvSubtitle.text = instructions.subTitle
        } else {
            binding.tvSubtitle.gone()
        }

        instructions.image?.let {
            binding.iconUniversalVisual.setAdjustViewBounds(true)
            binding.iconUniversalVisual.setAsset(it, false, true)
            binding.iconUniversalVisual.visible()
        } ?: run {
            binding.iconUniversalVisual.gone()
        }

        // Views from an earlier call are removed first, so calling this twice does not duplicate
        // the steps. Each step gets its index and the total count, for example index 0 of 3 for
        // the first of three steps.
        binding.llSteps.removeAllViews()
        instructions.steps.forEachIndexed { index, step ->
            step.toOnboardingStepUI { url ->
                presenter.onActionUrl(url)
            }.displayExternalInstructions(
                binding.llSteps,
                index,
                instructions.steps.size
            )
        }

        // The row is only shown when an action exists. Tapping the row runs the action, while
        // links inside its text dispatch their own URLs.
        instructions.instructionsAction?.let { action ->
            binding.llFullInstructions.setOnClickListener {
                presenter.openInstructionsAction(action)
            }
            binding.tvFullInstructions.text = action.text.toSpannableText { url ->
                presenter.onActionUrl(url)
            }
            binding.llFullInstructions.visible()
        } ?: run {
            binding.llFullInstructions.gone()
        }

        // Without a CTA, both the holder and the button are hidden. With one, tapping it goes
        // through openCta, which may also dismiss the step.
        instructions.ctaAction?.let { cta ->
            binding.buttonHolder.primaryButton().setOnClickListener {
                presenter.openCta(cta)
            }
            binding.buttonHolder.primaryButton().text = cta.text.toSpannableText { url ->
                presenter.onActionUrl(url)
            }
            binding.buttonHolder.primaryButton().visible()
            binding.buttonHolder.visible()
        } ?: run {
            binding.buttonHolder.gone()
            binding.buttonHolder.primaryButton().gone()
        }
    }
}
