/*
 * Binds one home feed cell to its views. It sets the header as plain or listener-driven dynamic
 * text, the additional info row, the image and the filtered action buttons. When buttons are
 * shown, it also sets the pending-exams banner and the no-additional-cost label. It reports an
 * impression event and sets the accessibility description. Each bindView starts by clearing the
 * shared disposable, so work registered for the previous item is dropped before this item is
 * bound.
 */
package com.torbevik.ui.main.feeds.cell

import android.widget.TextView
import com.torbevik.domain.generated.IAnalyticsExtraParamNames

import com.torbevik.databinding.ViewItemTypeaCellHomeBinding
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell

import io.reactivex.disposables.CompositeDisposable

class FeedsCellAHome(private val binding: ViewItemTypeaCellHomeBinding) :
    Cell<FeedsCellAHomeModel,
            ViewItemTypeaCellHomeBinding,
            FeedsCellListener<FeedsCellAHomeModel>>(binding) {

    /**
     * Passed to the listener's handleDynamicText and cleared at the start of every bindView.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun bindView() {
        // Clearing first keeps subscriptions tied to a previously bound item from writing into
        // this recycled view.
        compositeDisposable.clear()
        item?.let {
            val entry = it.entry
            updateText(binding.tvHeader, entry.title, entry.dynamicTitle)
            setupAdditionalInfoViews(it)
            entry.image?.let { image -> binding.tuvImage.setAsset(image, image.branded ?: false, image.partiallyBranded) }
            // A button is kept only if its conditions validate, its actionUrl is non-empty and the
            // listener supports that URL; a button whose conditions pass but whose actionUrl is
            // empty is still dropped.
            val listOfButtons = entry.buttons.filter { butt ->
                listener.validateConditions(ArrayList(butt.conditions)) && butt.actionUrl.isNotEmpty() && listener.isActionUrlSupported(butt.actionUrl)
            }
            if (listOfButtons.isNotEmpty()) {
                with(binding.viewCellButtons) {
                    cellListener = listener as? FeedsCellListener<BaseFeedsCellModel>
                    setItems(listOfButtons)
                    visible()
                }
                // Shown means the banner appears, the bottom spacer is removed and the
                // notification animation asset is loaded; hidden means the spacer is shown and the
                // banner removed.
                fun showItemsBasedOnIsShow(canShow: Boolean) {
                    if (canShow) {
                        binding.apply {
                            pendingExamsLayout.visible()
                            bottomSpace.gone()
                            pendingUniversalVisual.setAsset("notification_icon_lottie", false, false)
                        }
                    } else {
                        binding.apply {
                            bottomSpace.visible()
                            pendingExamsLayout.gone()
                        }
                    }
                }
                val canShowExamsWaitingBanner = item?.model?.canShowExamsWaitingBanner
                if (canShowExamsWaitingBanner == true) {
                    // The view is held from recycling until the asynchronous pending-exams answer
                    // arrives, so that answer cannot land on a view already rebound to another
                    // item.
                    setIsRecyclable(false)
                    listener.hasPendingExams { isExamOngoing ->
                        showItemsBasedOnIsShow(isExamOngoing)
                        setIsRecyclable(true)
                    }
                } else {
                    showItemsBasedOnIsShow(false)
                }
                val shouldShowNoAdditionalCost = it.model.canShowNoAdditionalCostLabel
                showNoAdditionalCostLabel(shouldShowNoAdditionalCost)
            } else {
                with(binding.viewCellButtons) {
                    gone()
                    cellListener = null
                }
                binding.pendingExamsLayout.gone()
                binding.bottomSpace.visible()
                showNoAdditionalCostLabel(false)
            }
            // The extra parameter follows the model flag alone, so it is sent even when no buttons
            // exist and the label stays hidden.
            val extraParams = if (item?.model?.canShowNoAdditionalCostLabel == true) mapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.NO_ADDITIONAL_COST_LABEL to "true") else null
            // The impression fires on every bind with a non-empty key, so rebinding the same item
            // reports it again.
            if (entry.impressionAnalyticsKey.value.isNotEmpty()) {
                (listener as? FeedsCellListener<FeedsCellAHomeModel>)?.onReportAnalytics(
                    "Impression",
                    entry.impressionAnalyticsKey,
                    extraParams
                )
            }
            // A missing label leaves the content description null.
            binding.root.contentDescription = entry.cellTitleAccessibilityLabel?.let {
                getTytoString(it)
            }
        }
    }

    private fun setupAdditionalInfoViews(it: FeedsCellAHomeModel) {
        // An empty resolved string hides both the text and its icon.
        getTytoString(it.model.additionalInfo).let { info ->
            if (info.isEmpty()) {
                binding.tvAdditionalInfo.gone()
                binding.ivAdditionalInfo.gone()
            } else {
                binding.tvAdditionalInfo.visible()
                binding.tvAdditionalInfo.text = info
                binding.ivAdditionalInfo.visible()
            }
        }
    }

    private fun updateText(textView: TextView, text: String, dynamicText: DynamicTextEntry?) {
        // Dynamic text takes precedence; on that path, the view's visibility is left to the
        // listener's handling.
        if (dynamicText != null) {
            updateDynamicText(textView, dynamicText)
        } else {
            // Plain empty text hides the view.
            textView.setVisibleAndGone(text.isNotEmpty())
            textView.text = text
        }
    }

    private fun updateDynamicText(textView: TextView, dynamicText: DynamicTextEntry) {
        (listener as? FeedsCellListener<FeedsCellAHomeModel>)?.handleDynamicText(
            dynamicText,
            textView,
            compositeDisposable
        )
    }

    private fun showNoAdditionalCostLabel(shouldShow: Boolean) {
        if (shouldShow) {
            binding.tvNoAdditionalCost.visible()
        } else {
            binding.tvNoAdditionalCost.gone()
        }
    }
}
