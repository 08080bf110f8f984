/*
 * Binds an opt-in feed cell to the view. It applies branding once when the holder is created. On
 * each bind it reports an impression, fills the title and subtitle, and sizes and places the icon
 * for compact or full mode. It then wires the entry's buttons by identifier: get-started makes the
 * whole cell open a route carrying program and patient ids. Dismiss makes the close icon open a
 * route carrying the condition identifier, then asks the listener to remove the cell.
 */
package com.torbevik.ui.main.feeds.cell

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import com.torbevik.databinding.ViewItemCcmOptInCellBinding
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell

class OptInCell(
    private val binding: ViewItemCcmOptInCellBinding
): Cell<OptInCellModel, ViewItemCcmOptInCellBinding, FeedsCellListener<OptInCellModel>>(binding){

    init {
        // Branding is applied in init, so it runs once per view holder rather than on every
        // rebind.
        BrandingHelper.getInstance().applyBranding(binding.root)
    }

    override fun bindView() {
        with(binding) {
            // With no item bound, nothing is updated and the views keep their previous content.
            item?.also { optInCellModel ->
                this@OptInCell.listener?.onReportAnalytics("Impression", optInCellModel.entry.impressionAnalyticsKey)
                // If the lookup returns an empty string, the raw title is shown unchanged.
                titleTextView.text = getTytoString(optInCellModel.entry.title).ifEmpty { optInCellModel.entry.title }
                subtitleTextView.text = getTytoString(optInCellModel.entry.subTitle).ifEmpty { optInCellModel.entry.subTitle }
                subtitleTextView.setVisibleAndGone(!optInCellModel.model.compactMode)
                optInCellModel.entry.image?.also {image ->
                    iconUniversalVisual.setAsset(image, false, true)
                }

                // This reads item again to pick compact or full layout, so it depends on the item
                // already being set.
                updateImage()
                // Both click listeners are cleared first, so a recycled cell whose new entry lacks
                // a button keeps no handler from the previous entry.
                root.setOnClickListener(null)
                closeImageView.setOnClickListener(null)
                // Buttons are matched by identifier, and any identifier other than the two
                // constants is ignored.
                optInCellModel.entry.buttons.forEach { buttonView ->
                    when(buttonView.identifier) {
                        BUTTON_GET_STARTED -> {
                            moreTextView.text = getTytoString(buttonView.title).ifEmpty { buttonView.title }
                            root.onClick {
                                this@OptInCell.listener?.onReportAnalytics("Click", buttonView.clickAnalyticsKey)
                                this@OptInCell.listener?.onActionUrl(
                                    RouteUrlBuilder(buttonView.actionUrl) {
                                        // Ids are read from item when the click happens, not at
                                        // bind time; if item is null then, the route is sent
                                        // without these parameters.
                                        item?.model?.also {model ->
                                            urlParameter("CcmFlowModelConsts_PROGRAM_ID", model.programId)
                                            urlParameter("patient_id", model.patientId)
                                        }
                                    }.prepare()
                                )
                            }
                        }
                        BUTTON_DISMISS -> {
                            closeImageView.onClick {
                                this@OptInCell.listener?.onReportAnalytics("Click", buttonView.clickAnalyticsKey)
                                this@OptInCell.listener?.onActionUrl(
                                    RouteUrlBuilder(buttonView.actionUrl) {
                                        item?.model?.also {model ->
                                            urlParameter("CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", model.medicalConditionIdentifier)
                                        }
                                    }.prepare()
                                )

                                // The adapter position is taken at click time, so it reflects
                                // moves made since the bind.
                                this@OptInCell.listener?.onRemoveCell(optInCellModel, bindingAdapterPosition)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun updateImage() {
        // Compact mode shrinks the square icon from 100dp to 70dp.
        val imageWidth = if (item?.model?.compactMode == true) 70 else 100
        val imageWidthInPx = dpToPx(itemView.context, imageWidth)
        binding.iconUniversalVisual.updateLayoutParams {
            width = imageWidthInPx
            height = imageWidthInPx
        }

        val rootConstraint = binding.rootConstraint
        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints, so only the icon's edges named below change.
        constraintSet.clone(rootConstraint)
        val rootConstraintId = binding.rootConstraint.id
        val divider = binding.iconUniversalVisual.id
        val accessoryView = binding.closeImageView.id

        // In compact mode the icon is centred vertically in the root and ends at the close
        // button's start. Otherwise it sits below the close button, its end lines up with the
        // button's end, and its bottom is left free.
        if (item?.model?.compactMode == true) {
            constraintSet.connect(divider,ConstraintSet.TOP, rootConstraintId, ConstraintSet.TOP)
            constraintSet.connect(divider,ConstraintSet.BOTTOM, rootConstraintId, ConstraintSet.BOTTOM)
            constraintSet.connect(divider,ConstraintSet.END, accessoryView,ConstraintSet.START)
        } else {
            constraintSet.connect(divider,ConstraintSet.TOP, accessoryView,ConstraintSet.BOTTOM)
            constraintSet.clear(divider, ConstraintSet.BOTTOM)
            constraintSet.connect(divider,ConstraintSet.END, accessoryView,ConstraintSet.END)
        }
        constraintSet.applyTo(rootConstraint)
    }

    companion object {
        private const val BUTTON_GET_STARTED = "GET_STARTED_BUTTON"
        private const val BUTTON_DISMISS = "DISMISS_BUTTON"
    }
}
