/*
 * Renders a choice between at most two flow options as tappable cards, storing the chosen option's
 * value in the wizard delegate under the item's code. Clicks write that value and run the option's
 * select actions. Binding reads the stored value back, lays out titles, images and labels, and
 * highlights the matching card. The highlight comes only from select, which repaints both cards on
 * each call, so binding first resets it and then applies the stored choice again. A stored value
 * whose option is now disabled is cleared to null during binding.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell

import android.widget.ImageView
import android.widget.TextView
import com.torbevik.R
import com.torbevik.databinding.WizardItemFlowIndicationBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.branding.applyTint
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.wizard.core.ext.isEnabled
import com.torbevik.ui.wizard.core.model.WizardFlowIndicationData
import com.torbevik.ui.wizard.core.ui.ext.applyBackgroundColor
import com.torbevik.ui.wizard.core.ui.ext.applyImage
import com.torbevik.ui.wizard.core.ui.ext.applyText
import com.torbevik.ui.wizard.core.ui.ext.strWithWizardCellDelegate
import com.torbevik.utils.getColorCompat

class WizardFlowIndicationCell(private val binding: WizardItemFlowIndicationBinding) :
    WizardDynamicCell<WizardFlowIndicationData, WizardItemFlowIndicationBinding, Cell.Listener<WizardFlowIndicationData>>(
        binding
    ) {

    /**
     * Each handler highlights the tapped card before looking at the data, so a tap paints the
     * selection even when that option is missing. The value is written only when both the option
     * value and the item code are non-null. The select action URLs run whether or not that write
     * happened.
     */
    init {
        binding.cardOption1.onClick {
            select(0)
            item?.flowOptions?.getOrNull(0)?.let { fi ->
                val value = fi.value
                val code = item?.code
                if (value != null && code != null) {
                    wizardCellDelegate?.updateValue(item, code, value)
                }
                fi.selectActionUrls?.run {
                    wizardCellDelegate?.execute(this)
                }
            }
        }
        // Same as the first card, for flowOptions index 1; options past index 1 are never
        // reachable from this cell.
        binding.cardOption2.onClick {
            select(1)
            item?.flowOptions?.getOrNull(1)?.let { fi ->
                val value = fi.value
                val code = item?.code
                if (value != null && code != null) {
                    wizardCellDelegate?.updateValue(item, code, value)
                }
                fi.selectActionUrls?.run {
                    wizardCellDelegate?.execute(this)
                }
            }
        }
    }

    override fun bindView() {
        super.bindView()
        // A recycled view may still show the previous item's highlight, so both cards go back to
        // unselected; only a selected, enabled option is highlighted again below.
        select(null)
        binding.apply {
            val code = item?.code
            // A null code falls back to an empty-string key for the lookup.
            val currentValue = wizardCellDelegate?.getValue(code ?: "")
            val fi1 = item?.flowOptions?.getOrNull(0)
            val fi2 = item?.flowOptions?.getOrNull(1)
            if (fi1 != null) {
                fi1.bottomLabel.let { bt ->
                    setupBottomLabel(bt, tvBottomLabel1, ivRecommended1)
                }
                tvOption1.text = fi1.title?.strWithWizardCellDelegate(wizardCellDelegate)
                applyImage(ivOption1, fi1.image)

                val isSelected = currentValue == fi1.value
                // The option is disabled only when dependencies exist and evaluate to false; a
                // null logicDependencies leaves it enabled.
                val isDisable = fi1.logicDependencies?.isEnabled(wizardCellDelegate) == false

                // For example, if option 1's value is stored but its dependencies now evaluate to
                // false, the stored value is reset to null and neither card is highlighted.
                if (isSelected) {
                    if (!isDisable) {
                        select(0)
                    } else {
                        wizardCellDelegate?.updateValue(
                            item,
                            item?.code ?: "",
                            null
                        )
                    }
                }

                // The recommended icon is shown only when the option has a bottom label and is
                // enabled.
                disable(0, isDisable, fi1.bottomLabel != null)

                clOption1.visible()
            } else {
                // A missing option hides its whole container, so an item with one option shows a
                // single card.
                clOption1.gone()
            }

            if (fi2 != null) {
                fi2.bottomLabel.let { bt ->
                    setupBottomLabel(bt, tvBottomLabel2, ivRecommended2)
                }
                tvOption2.text = fi2.title?.strWithWizardCellDelegate(wizardCellDelegate)
                applyImage(ivOption2, fi2.image)

                val isSelected = currentValue == fi2.value
                val isDisable = fi2.logicDependencies?.isEnabled(wizardCellDelegate) == false

                if (isSelected) {
                    if (!isDisable) {
                        select(1)
                    } else {
                        wizardCellDelegate?.updateValue(
                            item,
                            item?.code ?: "",
                            null
                        )
                    }
                }

                disable(1, isDisable, fi2.bottomLabel != null)


                clOption2.visible()
            } else {
                clOption2.gone()
            }
        }
    }

    /**
     * A disabled card shows its disabled text and overlay and hides its recommended icon; an
     * enabled card hides them and shows the icon only if it has a bottom label. An index other
     * than 0 or 1 changes nothing.
     */
    private fun disable(index: Int, disable: Boolean, isBottomLabelAvailable: Boolean) {
        binding.apply {
            when (index) {
                0 -> {
                    clOption1.isEnabled = !disable
                    tvDisabled1.setVisible(disable)
                    tvBottomLabel1.setVisible(false)
                    ivRecommended1.setVisible(isBottomLabelAvailable && !disable)
                    overlayOption1.setVisibleAndGone(disable)
                }
                1 -> {
                    clOption2.isEnabled = !disable
                    tvDisabled2.setVisible(disable)
                    tvBottomLabel2.setVisible(false)
                    ivRecommended2.setVisible(isBottomLabelAvailable && !disable)
                    overlayOption2.setVisibleAndGone(disable)
                }
            }
        }
    }

    /**
     * The chosen card gets the branding (or primary) color with white text and icon tint; the
     * other card gets gray_1 with gray_5. Null or any other index leaves both cards unselected.
     */
    private fun select(index: Int?) {
        binding.apply {
            val branding = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            val unselectedColor = getColorCompat(R.color.gray_1)
            val white = getColorCompat(R.color.white_100)
            val gray5 = getColorCompat(R.color.gray_5)
            when (index) {
                0 -> {
                    clOption1.setBackgroundColor(branding)
                    tvOption1.setTextColor(white)
                    ivOption1.applyTint(white)

                    clOption2.setBackgroundColor(unselectedColor)
                    tvOption2.setTextColor(gray5)
                    ivOption2.applyTint(gray5)
                }
                1 -> {
                    clOption1.setBackgroundColor(unselectedColor)
                    tvOption1.setTextColor(gray5)
                    ivOption1.applyTint(gray5)

                    clOption2.setBackgroundColor(branding)
                    tvOption2.setTextColor(white)
                    ivOption2.applyTint(white)
                }
                else -> {
                    clOption1.setBackgroundColor(unselectedColor)
                    tvOption1.setTextColor(gray5)
                    ivOption1.applyTint(gray5)

                    clOption2.setBackgroundColor(unselectedColor)
                    tvOption2.setTextColor(gray5)
                    ivOption2.applyTint(gray5)
                }
            }
        }
    }

    /**
     * A null label hides both the text and the recommended icon. Otherwise the title is resolved
     * through the delegate, and uiProperties, when present, styles the text and its background.
     */
    private fun setupBottomLabel(
        bottomLabel: WizardFlowIndicationData.WizardFlowIndicationDataItem.WizardFlowIndicationDataItemBottomLabel?,
        textView: TextView,
        imageView: ImageView
    ) {
        if (bottomLabel == null) {
            textView.invisible()
            imageView.invisible()
            return
        }
        textView.visible()
        textView.text = bottomLabel.title?.strWithWizardCellDelegate(wizardCellDelegate)
        bottomLabel.uiProperties?.applyText(textView)
        bottomLabel.uiProperties?.applyBackgroundColor(textView)
        imageView.visible()
        textView.invisible()
    }

}
