/*
 * Binds one onboarding module item to its row, choosing a layout from the state the item computes:
 * done, next available, or any other state shown as locked. The item's previous state decides
 * whether the change is animated (checkmark and fade, or a delayed unlock and expand) or applied
 * directly. Clicks, analytics and dynamic text go to the listener. A main-thread handler holds the
 * delayed unlock and is cleared at the start of each bind, so a stale callback cannot act on a
 * newly bound item. Impression analytics, the module image and branding are applied after every
 * state branch.
 */
package com.torbevik.ui.onboarding.hub.cells

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.CellOnboardingModuleBinding
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.flows.feature.onboarding.ModuleState
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.applyButtonImage
import com.torbevik.ui.helper.dimensToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.animation.TytoAnimation
import com.torbevik.utils.getDrawable

class OnboardingModuleCell(private val binding: CellOnboardingModuleBinding) : Cell<OnboardingModule, CellOnboardingModuleBinding, OnboardingModuleCellListener>(binding) {
    /**
     * Handler of the last delayed unlock animation, kept so the next bind can cancel it; it stays
     * null until a NEXT_AVAILABLE bind follows DISABLED.
     */
    private var pendingHandler: Handler? = null

    override fun bindView() {

        // Binding does nothing while no item is set.
        item?.let { item ->
            val onboardingModuleData = item.onboardingModuleData
            val cellEntry = onboardingModuleData.cellEntry
            updateText(binding.titleTextView, cellEntry.title, cellEntry.dynamicTitle)
            AccessibilityUtils.disableAccessibilityClickAction(binding.root)

            val lastModuleState = item.lastModuleState
            // The new state is compared with lastModuleState below, so only a real transition
            // plays an animation.
            val state = item.calculateNewModuleState()
            // This reset must run before the branches: it cancels a pending unlock, removes the
            // row click that only the locked branch sets, and restores the alpha that DONE lowers
            // to 0.5.
            pendingHandler?.removeCallbacksAndMessages(null)
            binding.root.setOnClickListener(null)
            binding.titleTextView.alpha = 1f
            binding.moduleUniversalVisual.alpha = 1f
            when (state) {
                ModuleState.DONE -> {
                    binding.subtitleTextView.gone()
                    binding.button.gone()
                    binding.button.icon = null
                    binding.estimatedTimeTextView.gone()
                    binding.moduleUniversalVisual.gone()
                    binding.lockStatusImageView.gone()
                    binding.completionStatusImageView.visible()
                    binding.markImageView.visible()
                    // Change layout to center the text vertically
                    binding.textHolderLayout.gravity = Gravity.CENTER_VERTICAL
                    // Together with the gravity, the minimum height keeps the title-only row
                    // vertically centred.
                    binding.textHolderLayout.minimumHeight = dimensToPx(TorbeVikApplication.instance, R.dimen.spacing_large)
                    // For a title such as "Intro", this reads "Intro. " followed by the completed
                    // text.
                    binding.titleTextView.contentDescription = binding.titleTextView.text.toString() + ". " + getTytoString(R.string.ACCESSIBILITY_COMPLETED)


                    // Clearing topToBottom and pinning both ends to the parent centres the
                    // checkmark vertically in this layout.
                    binding.completionStatusImageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    // Only the step from NEXT_AVAILABLE to DONE animates, fading to 0.5 over 1200
                    // ms and playing the checkmark; any other previous state sets the same end
                    // values at once.
                    if (lastModuleState == ModuleState.NEXT_AVAILABLE) {
                        binding.titleTextView.animate().alpha(0.5f).setDuration(1200L).start()
                        binding.moduleUniversalVisual.animate().alpha(0.5f).setDuration(1200L).start()
                        TytoAnimation.Default.showCheckmarkAnimation(binding.completionStatusImageView, binding.markImageView)
                    } else {
                        binding.titleTextView.alpha = 0.5f
                        binding.moduleUniversalVisual.alpha = 0.5f
                        binding.completionStatusImageView.setImageDrawable(getDrawable(R.drawable.ic_checkmark_green))
                    }
                    binding.expandableLayout.collapse(true)
                }

                ModuleState.NEXT_AVAILABLE -> {
                    binding.moduleUniversalVisual.visible()
                    binding.subtitleTextView.visible()
                    binding.lockStatusImageView.gone()
                    binding.button.visible()
                    binding.estimatedTimeTextView.visible()

                    binding.textHolderLayout.gravity = Gravity.TOP
                    // Each text is looked up first, and the raw value is used when the lookup
                    // returns empty.
                    binding.subtitleTextView.text = getTytoString(cellEntry.subTitle).ifEmpty { cellEntry.subTitle }
                    binding.estimatedTimeTextView.text = getTytoString(onboardingModuleData.estimatedTime).ifEmpty { onboardingModuleData.estimatedTime }

                    // At least one button is required, because first() throws on an empty list.
                    val button = cellEntry.buttons.first()
                    binding.button.text = getTytoString(button.title).ifEmpty { button.title }
                    binding.button.applyButtonImage(button.image)

                    binding.titleTextView.contentDescription = binding.titleTextView.text.toString() + ". " + getTytoString(R.string.Available)

                    // The second button is optional; when it is absent it is hidden and its icon
                    // cleared.
                    cellEntry.buttons.getOrNull(1)?.let { secondaryButton ->
                        binding.secondaryButton.visible()
                        binding.secondaryButton.text = secondaryButton.title
                        binding.secondaryButton.applyButtonImage(secondaryButton.image)
                        binding.secondaryButton.onClick {
                            // Analytics is reported before the listener callback on every click.
                            listener.onReportAnalytics("Click", secondaryButton.clickAnalyticsKey, null)
                            listener.onSecondaryButtonClicked(item)
                        }
                    } ?: binding.secondaryButton.run {
                        gone()
                        icon = null
                    }

                    binding.button.onClick {
                        listener.onReportAnalytics("Click", onboardingModuleData.cellEntry.clickAnalyticsKey, null)
                        listener.onStartModuleButtonClicked(item)
                    }

                    // On DISABLED to NEXT_AVAILABLE, the lock is shown and the subtitle hidden.
                    // After 1200 ms the row expands, and the lock and subtitle cross-fade over
                    // 1000 ms.
                    if (lastModuleState == ModuleState.DISABLED) {
                        // if status has just changed
                        setLockedStatus()
                        binding.subtitleTextView.alpha = 0f
                        val handler = Handler(Looper.getMainLooper())
                        pendingHandler = handler
                        handler.postDelayed({
                            binding.expandableLayout.expand(true)
                            binding.lockStatusImageView.animate().alpha(0f).setDuration(1000L).start()
                            binding.subtitleTextView.animate().alpha(1f).setDuration(1000L).start()
                        }, 1200L)
                    } else {
                        // Without the transition, the row expands directly, and the completion
                        // marks a previous DONE bind left visible are hidden.
                        binding.expandableLayout.expand(false)
                        binding.completionStatusImageView.gone()
                        binding.markImageView.gone()
                        binding.subtitleTextView.alpha = 1f
                    }
                }

                else -> {
                    // Every state other than DONE and NEXT_AVAILABLE gets the locked layout.
                    binding.moduleUniversalVisual.visible()
                    binding.subtitleTextView.gone()
                    binding.estimatedTimeTextView.visible()
                    binding.button.gone()
                    binding.secondaryButton.gone()
                    setLockedStatus()
                    binding.estimatedTimeTextView.text = getTytoString(onboardingModuleData.estimatedTime).ifEmpty { onboardingModuleData.estimatedTime }
                    binding.titleTextView.contentDescription = binding.titleTextView.text.toString() + ". " + getTytoString(R.string.ACCESSIBILITY_NOT_AVAILABLE)

                    // Only in this state is the whole row clickable; the reset above removes this
                    // listener on the next bind.
                    binding.root.onClick {
                        listener.onLockedModuleClicked()
                    }

                }
            }
            // An impression is sent on every bind, with the state name lowercased, e.g.
            // NEXT_AVAILABLE becomes "next_available".
            listener.onReportAnalytics("Impression", onboardingModuleData.cellEntry.impressionAnalyticsKey, mapOf(AnalyticsExtraParamNames.STATE to state.name.lowercase()))
            // A null image leaves whatever asset the visual already holds; nothing here resets it.
            cellEntry.image?.let {
                binding.moduleUniversalVisual.setAsset(it, it.branded == true, it.partiallyBranded)
            }
            // Branding runs last, so it covers every view changed above.
            BrandingHelper.getInstance().applyBranding(binding.root)
        }
    }

    /**
     * Shows the lock and hides both completion marks; the alpha is reset because the unlock
     * animation fades the lock to 0.
     */
    private fun setLockedStatus() {
        binding.completionStatusImageView.gone()
        binding.markImageView.gone()
        binding.lockStatusImageView.alpha = 1f
        binding.lockStatusImageView.visible()
    }

    /**
     * Dynamic text takes precedence and is passed to the listener without a disposable; otherwise
     * the text is looked up, with a null text used as an empty key, and the raw value is kept when
     * the lookup is empty.
     */
    private fun updateText(textView: TextView, text: String?, dynamicText: DynamicTextEntry?) {
        if (dynamicText != null) {
            listener?.handleDynamicText(dynamicText, textView, null)
        } else {
            textView.text = getTytoString(text.orEmpty()).ifEmpty { text }
        }
    }

}
