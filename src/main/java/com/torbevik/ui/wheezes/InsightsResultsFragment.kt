/*
 * Shows the insights results screen, where a title, an image, result rows and a usage-info list
 * are chosen from the per-insight statuses that InsightsResultsPresenter supplies. The presenter
 * pushes data in through updateView and setupInsightsInfo. Both use the view binding, so they must
 * run between onCreateView and onDestroyView. updateView reduces the status map to one overall
 * status through the insights manager, and that status picks the title, image, visibility and text
 * colour. setResultsAndDescriptionTexts turns the map into one InsightResult row per analysed
 * insight. Button and link clicks go to the presenter.
 */
package com.torbevik.ui.wheezes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentInsightsResultsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.insights.InsightInfoScreenData
import com.torbevik.domain.insights.InsightType
import com.torbevik.domain.insights.TytoInsightsManager
import com.torbevik.flows.feature.wheezes.InsightsStatus
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.wheezes.cells.InsightInfoScreenDataCell
import com.torbevik.ui.wheezes.cells.InsightResult
import com.torbevik.ui.wheezes.cells.InsightResultCell
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(InsightsResultsPresenter::class)
class InsightsResultsFragment :
    BaseInsightsFragment<InsightsResultsPresenter, FragmentComponent>(),
    InsightsResultsPresenter.View {

  private var _binding: FragmentInsightsResultsBinding? = null
  /**
   * Throws IllegalStateException when read before onCreateView or after onDestroyView, because
   * _binding is null outside that window.
   */
  private val binding: FragmentInsightsResultsBinding
    get() = checkNotNull(_binding)

  /**
   * Adapter for rvInsightsResults only. It lives as long as the fragment, unlike the view, which
   * is why onDestroyView detaches it.
   */
  private val adapter = CellAdapter()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    _binding = FragmentInsightsResultsBinding.inflate(
        inflater,
        container,
        false
    )
    return binding.root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
        view,
        savedInstanceState
    )

    setToolbarTitle(getTytoString(R.string.INSIGHTS_WELCOME_TITLE))

    showOrHideBackButton(false)

    // The label depends on the flow step, either Continue or back to exam summary, but a click
    // always calls backToExamSummary.
    binding.buttonHolder.primaryButton().text = presenter.buttonText
    binding.buttonHolder.primaryButton().onClick {
      presenter.backToExamSummary()
    }

    binding.clUserManual.onClick {
      presenter.openUserManual()
    }

    binding.tvViewResult.onClick {
      presenter.viewResults()
    }

    // Hidden here for pro-unguided users, but updateView sets this view's visibility again from
    // the status, so it shows whenever a status other than NO_INSIGHTS arrives afterward.
    if (presenter.isProUnguidedUser) {
      binding.tvViewResult.gone()
    }
  }

  override fun updateView(viewTypes: Map<InsightType, InsightsStatus>) {

    // Reduces the per-insight map to one overall status. setResultsAndDescriptionTexts repeats
    // this same call to choose its own branch.
    val viewType = presenter.insightsManager.getScreenDataModeViewType(viewTypes = viewTypes)

    binding.tvViewResult.setVisibleAndGone(viewType != InsightsStatus.NO_INSIGHTS)

    setViewTitle(viewType = viewType)
    setViewImage(viewType = viewType)

    setResultsAndDescriptionTexts(viewTypes)

    // With nothing analysed, the usage-info list shows only for pro-unguided users. Once any
    // insight has a result, it always shows.
    if (viewType == InsightsStatus.NO_INSIGHTS) {
      binding.usageInfo.setVisibleAndGone(presenter.isProUnguidedUser)
    } else {
      binding.usageInfo.setVisibleAndGone(true)
    }
  }

  /**
   * Builds a separate CellAdapter rather than using the field, since usageInfo shows
   * InsightInfoScreenData cells and rvInsightsResults shows InsightResult cells.
   */
  override fun setupInsightsInfo(insightsInfoData: List<InsightInfoScreenData>) {
    val adapter = CellAdapter()
    adapter.registerCell(
        InsightInfoScreenData::class.java,
        InsightInfoScreenDataCell::class.java
    )
    binding.usageInfo.adapter = adapter
    binding.usageInfo.layoutManager = LinearLayoutManager(
        context,
        VERTICAL,
        false
    )

    val dividerItemDecoration = DividerItemDecoration(
        requireContext(),
        VERTICAL
    )
    binding.usageInfo.addItemDecoration(dividerItemDecoration)
    adapter.setItems(insightsInfoData)
  }

  /**
   * Builds the rows for rvInsightsResults. When nothing was analysed it adds one untitled
   * description row. Otherwise it adds one row per insight whose status is not NO_INSIGHTS, each
   * with the result label and description for that status. Text uses gray_4 in the no-insights
   * case and gray_6 otherwise.
   */
  private fun setResultsAndDescriptionTexts(viewTypes: Map<InsightType, InsightsStatus>) {

    val viewType = presenter.insightsManager.getScreenDataModeViewType(viewTypes = viewTypes)
    val isNoInsights = viewType == InsightsStatus.NO_INSIGHTS
    val sectionTextColorId = if (isNoInsights) R.color.gray_4 else R.color.gray_6
    val resultData = mutableListOf<InsightResult>()

    if (isNoInsights) {
      val screenData = presenter.getScreenData()
      // Uses the screen's own noInsightDescription unless it is empty. Failing that, it takes the
      // NO_INSIGHTS description of the first supported result, and if there is none, an empty
      // string.
      val noInsightDescription = screenData.noInsightDescription.takeUnless { it.isEmpty() }
          ?: screenData.insightsSupportedResults
              .firstOrNull()
              ?.supportedResultsDescriptionMap
              ?.get(InsightsStatus.NO_INSIGHTS)
              ?: ""
      resultData.add(
          InsightResult(
              "",
              noInsightDescription,
              sectionTextColorId
          )
      )
    } else {
      // Drops NO_INSIGHTS entries and orders the rest by InsightsStatus declaration order, which
      // toMap keeps. For example, {A=DETECTED, B=NO_INSIGHTS, C=FAILED} yields rows for A and C,
      // ordered by where DETECTED and FAILED sit in the enum rather than by the input map's order.
      val viewTypesNoInsightsFiltered = viewTypes.filter {
        it.value != InsightsStatus.NO_INSIGHTS
      }.toList().sortedBy { (_, statutesViewType) ->
        statutesViewType
      }.toMap()

      val configurations = viewTypesNoInsightsFiltered.keys.toList()

      // Screen data is requested with configurations for just the analysed insight types.
      val screenData = presenter.getScreenData(TytoInsightsManager.insightTypesToConfigurations(configurations))
      viewTypesNoInsightsFiltered.forEach { (insightType, status) ->
        val insightsSupportedResults = screenData.insightsSupportedResults
            .firstOrNull { it.insightType == insightType }
        // A missing supported-result entry for the type or status gives an empty label or
        // description, but the row is still added.
        resultData.add(
            InsightResult(
                insightsSupportedResults?.supportedResultMap?.get(status) ?: "",
                insightsSupportedResults?.supportedResultsDescriptionMap?.get(status) ?: "",
                sectionTextColorId
            )
        )
      }
    }

    adapter.registerCell(
        InsightResult::class.java,
        InsightResultCell::class.java
    )
    adapter.setItems(resultData.toList())
    binding.rvInsightsResults.adapter = adapter

    binding.rvInsightsResults.layoutManager = LinearLayoutManager(
        context,
        VERTICAL,
        false
    )
  }

  /**
   * The when covers all four InsightsStatus values without else, so a new status makes this and
   * setViewImage fail to compile until it is mapped. The three analysed outcomes share one title.
   */
  private fun setViewTitle(viewType: InsightsStatus) {
    val titleString = when (viewType) {
      InsightsStatus.NO_INSIGHTS -> R.string.INSIGHTS_RESULTS_NOTHING_ANALYZED_TITLE
      InsightsStatus.INSIGHTS_FAILED,
      InsightsStatus.INSIGHTS_DETECTED,
      InsightsStatus.INSIGHTS_NOT_DETECTED -> R.string.INSIGHTS_RESULTS_RESULTS_ANALYZED
    }

    binding.title.text = getTytoString(titleString)
  }

  private fun setViewImage(viewType: InsightsStatus) {
    // Skipped when the fragment has no context. If getDrawable returns null, setImageDrawable
    // clears the image.
    context?.let { context ->
      val imageString = when (viewType) {
        InsightsStatus.NO_INSIGHTS -> R.drawable.insights_welcome
        InsightsStatus.INSIGHTS_FAILED -> R.drawable.insights_result_not_analysed
        InsightsStatus.INSIGHTS_DETECTED -> R.drawable.insights_result_detected
        InsightsStatus.INSIGHTS_NOT_DETECTED -> R.drawable.insights_result_not_detected
      }

      ContextCompat.getDrawable(
          context,
          imageString
      )
          .also { drawable ->
            binding.image.setImageDrawable(drawable)
          }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Setting the adapter to null makes the RecyclerView unregister from it, so the fragment-lived
    // adapter keeps no reference to the destroyed view hierarchy.
    binding.rvInsightsResults.adapter = null
    _binding = null
  }

  override fun presenterComponent(): FragmentComponent {
    return TorbeVikApplication.appComponent.plus()
        .plus()
  }

  companion object {
    fun newInstance() = InsightsResultsFragment()
  }
}
