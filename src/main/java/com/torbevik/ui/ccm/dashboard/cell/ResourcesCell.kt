/*
 * Binds an education section: header texts, an impression analytics report, and a horizontal
 * carousel of ResourceCell items built from the model's educations. Each bind creates a fresh
 * CellAdapter whose listener opens an item's URL with an ACTION_VIEW intent. It also attaches one
 * scroll listener that reports a carousel scroll at most once per bind. The last scroll listener
 * is kept in a field so that rebinding a recycled cell can remove it before adding a new one.
 */
package com.torbevik.ui.ccm.dashboard.cell

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.tasks.model.EducationResponse
import com.torbevik.databinding.ViewItemEducationsBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.main.feeds.cell.EducationsCellModel
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class ResourcesCell(private val binding: ViewItemEducationsBinding) :
    Cell<EducationsCellModel, ViewItemEducationsBinding, FeedsCellListener<EducationsCellModel>>(
        binding
    ) {
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun bindView() {
        item?.run {
            // The impression is reported on every bind that has a non-empty key, so each rebind of
            // the cell reports again.
            if (this.entry.impressionAnalyticsKey.value.isNotEmpty()) {
                listener?.onReportAnalytics(
                    action = "Impression",
                    key = this.entry.impressionAnalyticsKey
                )
            }
            binding.tvTitle.text = this.entry.title
            binding.tvSubTitle.text = this.entry.subTitle
            binding.tvSubTitle.setVisibleAndGone(this.entry.subTitle.isNotEmpty())

            // With no educations the carousel is hidden, and the method returns before the adapter
            // and scroll listener are set up.
            if (this.model.educations.isEmpty()) {
                binding.rvTasks.gone()
                return
            }
            binding.rvTasks.setVisibleAndGone(true)


            CellAdapter().apply {
                registerCell(
                    EducationResponse::class.java,
                    ResourceCell::class.java,
                    object : ResourceListener<EducationResponse> {
                        override fun onCellClicked(item: EducationResponse?) {
                            // Taps on items with a null or empty URL do nothing.
                            item?.url?.apply {
                                if (isNotEmpty()) {
                                    openFile(this)
                                }
                            }
                        }

                        override fun onOpenFile(url: String) {
                            openFile(url)
                        }

                        private fun openFile(url: String) {
                            // If no app can handle the URL, startActivity throws
                            // ActivityNotFoundException; catching it makes the tap a no-op instead
                            // of a crash.
                            try {
                                itemView.context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url)
                                    )
                                )
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                )
                setItems(
                    model.educations
                )
            }.also {
                binding.rvTasks.layoutManager =
                    LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                binding.rvTasks.adapter = it
            }
            // This local flag is captured by this bind's listener, so each bind reports at most
            // one scroll and a rebind starts with a fresh flag.
            var isScrollEventReported = false
            // Without this removal every rebind would add another listener, and one scroll would
            // be reported once per earlier bind.
            scrollListener?.let { binding.rvTasks.removeOnScrollListener(it) }
            binding.rvTasks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    if (!isScrollEventReported) {
                        isScrollEventReported = true
                        TorbeVikApplication.instance.analyticsReporter.analyticsScroll(
                            category = AnalyticsCategoryNames.CCM,
                            actionName = AnalyticsActionNames.CCM_EDUCATION_CARDS_CAROUSEL_SCROLLED,
                            screenName = AnalyticsScreenNames.CCM_DASHBOARD_SCREEN
                        )
                    }
                }
            }.also { scrollListener = it })
            BrandingHelper.getInstance().checkRecyclerViews(binding.rvTasks)
        }
    }
}
