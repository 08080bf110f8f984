/*
 * Shows a fixed default-dashboard message: two string resources, the empty-dashboard image and a
 * hidden container. The item and listener are never read, so every bind gives the same result.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.R
import com.torbevik.databinding.ViewGetStartedMedicalConditionBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.main.feeds.cell.CareCenterInfoModel
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.widget.celladapter.Cell

class CareCenterInfoCell(
    private val binding: ViewGetStartedMedicalConditionBinding
) : Cell<CareCenterInfoModel, ViewGetStartedMedicalConditionBinding, FeedsCellListener<CareCenterInfoModel>>(binding) {
    override fun bindView() {
        binding.apply {
            titleTextView.text = getTytoString(R.string.CCM_DEFAULT_DASHBOARD_TITLE)
            subtitleTextView.text = getTytoString(R.string.CCM_DEFAULT_DASHBOARD_SUBTITLE)
            imageView.setAsset(R.drawable.ic_empty_dashboard, false, false)
            container.gone()
        }
    }
}
