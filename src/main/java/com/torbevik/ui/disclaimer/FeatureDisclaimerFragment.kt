/*
 * Renders a feature-disclaimer screen whose content is pushed in by FeatureDisclaimerPresenter,
 * attached through @RequiresPresenter. The presenter calls displayDisclaimer, setupInsightsInfo
 * and setupLegend to fill the bound layout. The fragment sends the primary button, user-manual and
 * About menu clicks back to the presenter. All of these touch the view binding, which exists only
 * between onCreateView and onDestroyView, so presenter calls must arrive while the view is alive.
 */
package com.torbevik.ui.disclaimer

import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentFeatureDisclaimerBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.insights.InsightInfoScreenData
import com.torbevik.domain.insights.InsightLegendItemData
import com.torbevik.domain.insights.InsightsFeatureDisclaimerScreenData
import com.torbevik.domain.insights.InsightsLegendData
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.wheezes.cells.InsightInfoScreenDataCell
import com.torbevik.ui.wheezes.cells.InsightLegendCell
import com.torbevik.ui.widget.celladapter.CellAdapter

import nucleus.factory.RequiresPresenter

@RequiresPresenter(FeatureDisclaimerPresenter::class)
class FeatureDisclaimerFragment : NavigationStepFragment<FeatureDisclaimerPresenter, FragmentComponent>(), FeatureDisclaimerPresenter.View {

  /**
   * Non-null only from onCreateView until onDestroyView. Reading binding outside that window
   * throws through the !! in the getter.
   */
  private var _binding: FragmentFeatureDisclaimerBinding? = null
  private val binding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentFeatureDisclaimerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without this the fragment receives no onCreateOptionsMenu or onOptionsItemSelected
    // callbacks.
    setHasOptionsMenu(true)
    binding.buttonHolder.primaryButton().onClick { presenter.next() }
    binding.clUserManual.onClick { presenter.openUserManual() }
  }

  @Deprecated("Deprecated in Java")
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.about, menu)
    // Branding is applied after inflation so it can reach the about menu's items.
    menu.applyBranding()
    super.onCreateOptionsMenu(menu, inflater)
  }

  @Deprecated("Deprecated in Java")
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The About item triggers the presenter, but super's result is still returned, so this method
    // does not itself report the item as consumed.
    if (item.itemId == R.id.about) presenter.showAbout()
    return super.onOptionsItemSelected(item)
  }

  override fun displayDisclaimer(screenData: InsightsFeatureDisclaimerScreenData) {
    binding.titleTextView.text = screenData.title

    // Apply bold style to specific part of subtitle
    val formattedSubtitle = SpannableString(screenData.subtitle)
    // Example: subtitle "Read this first" with bold "this" gives start 5 and end 4+5=9, so the
    // span covers "this". If the bold text is missing, the start is -1 and the range check skips
    // the span. If it occurs twice, the span runs from the first match to the end of the last one.
    val boldStart = screenData.subtitle.indexOf(screenData.subtitleBold)
    val boldEnd = screenData.subtitle.lastIndexOf(screenData.subtitleBold) + screenData.subtitleBold.length
    if (boldStart in 0..boldEnd) {
      formattedSubtitle.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    // Centering is applied as a span over the whole subtitle, so it travels with the text instead
    // of depending on the TextView's gravity.
    formattedSubtitle.setSpan(
      AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
      0,
      screenData.subtitle.length,
      Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    binding.subtitleTextView.text = formattedSubtitle

    binding.universalVisual.animationRepeatCount = -1 // repeat forever
    binding.universalVisual.setAsset(screenData.assetName, false,false)
  }

  override fun setupInsightsInfo(insightsInfoData: List<InsightInfoScreenData>) {
    // Each call builds a fresh adapter that draws InsightInfoScreenData rows with
    // InsightInfoScreenDataCell, and it replaces any adapter set before.
    val cellAdapter = CellAdapter()
    cellAdapter.registerCell(InsightInfoScreenData::class.java, InsightInfoScreenDataCell::class.java)
    binding.usageInfo.adapter = cellAdapter
    binding.usageInfo.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    val dividerDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    // The divider decoration is added only once, so calls on the same view do not stack it.
    if (binding.usageInfo.itemDecorationCount == 0) binding.usageInfo.addItemDecoration(dividerDecoration)
    cellAdapter.setItems(insightsInfoData)
  }

  /**
   * Uses the same pattern as the info list, with InsightLegendCell rows and no divider decoration.
   */
  override fun setupLegend(legendData: InsightsLegendData) {
    val cellAdapter = CellAdapter()
    cellAdapter.registerCell(InsightLegendItemData::class.java, InsightLegendCell::class.java)
    binding.rvLegend.adapter = cellAdapter
    binding.rvLegend.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    cellAdapter.setItems(legendData.legendItems)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding releases the destroyed view hierarchy while the fragment itself may
    // stay alive.
    _binding = null
  }

  /**
   * The presenter reads this name for its click analytics.
   */
  override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.NEW_FEATURE_DISCLAIMER

  override fun presenterComponent(): FragmentComponent {
    return TorbeVikApplication.appComponent.plus().plus()
  }
}
