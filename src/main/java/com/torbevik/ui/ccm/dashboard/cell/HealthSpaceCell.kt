/*
 * Binds a health space card: it reports an impression when the key is non-empty, passing the
 * entry's extra analytics params, then shows the title, subtitle and image. It falls back to a
 * fixed local asset when no image is given. At most one button is shown, for the first entry whose
 * action URL is non-empty and supported by the listener. A click reports Click analytics with the
 * same params, then passes the URL to onActionUrl; with no such entry the button is hidden.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.databinding.CellHealthSpaceBinding
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.main.feeds.cell.DashboardCellListener
import com.torbevik.ui.main.feeds.cell.HealthSpaceModel
import com.torbevik.ui.widget.celladapter.Cell

class HealthSpaceCell(val binding: CellHealthSpaceBinding) :
    Cell<HealthSpaceModel, CellHealthSpaceBinding, DashboardCellListener<HealthSpaceModel>>(binding) {
    override fun bindView() {
        val additionalAnalyticsParams = item?.entry?.additionalAnalyticsParams
        item?.entry?.impressionAnalyticsKey?.let { key ->
            if(key.value.isNotEmpty()) listener?.onReportAnalytics("Impression", key, additionalAnalyticsParams)
        }
        binding.tvTitle.text = item?.entry?.title
        binding.tvSubTitle.text = item?.entry?.subTitle
        val imageAsset = item?.entry?.image?.localImage ?: "ic_health_space"
        binding.ivImage.setAsset(imageAsset, branded = false, partiallyBranded = true)

        // find returns the first match, so later qualifying buttons are never shown.
        val entry = item?.entry?.buttons?.find { it.actionUrl.isNotEmpty() && listener?.isActionUrlSupported(it.actionUrl) == true }
        binding.button.apply {
            if (entry != null) {
                binding.btnText.text = entry.title
                this.onClick {
                    // The Click event is sent only when the entry's click key is non-empty, and
                    // the action URL is opened either way.
                    if(entry.clickAnalyticsKey.value.isNotEmpty()) listener?.onReportAnalytics("Click", entry.clickAnalyticsKey, additionalAnalyticsParams)
                    listener?.onActionUrl(entry.actionUrl)
                }
            }
        }.setVisibleAndGone(entry != null)
    }
}
