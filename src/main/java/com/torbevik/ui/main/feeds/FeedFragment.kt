/*
 * Shows one feed tab as a vertical list of cell models and keeps an optional floating button in
 * step with scrolling. A TabEntry, either set on the fragment or restored from the JSON saved in
 * the bundle, is passed to updateFeedContent. There the presenter filters cells by their
 * conditions, and the feeds controller turns the entries into models for the CellAdapter. In tabs
 * without sections, the first floating button whose conditions pass is shown as an overlay;
 * scrolling hides it while its owning cell is on screen and shows it again when that cell leaves.
 * Cell listeners pass actions, analytics, exams and removals to the presenter, and a removal also
 * prunes tabEntry so later renders leave the cell out. The scroll and end-of-list analytics are
 * each reported at most once per key, checked against the presenter's session controller.
 */
package com.torbevik.ui.main.feeds

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.databinding.FragmentFeedsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.ButtonEntry
import com.torbevik.domain.models.CellEntry
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.domain.models.SectionEntry
import com.torbevik.domain.models.TabEntry
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.ui.base.EdgeSpacingItemDecoration
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isLastCellVisible
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.showForSeconds
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.ContainerBaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.FeedCellI
import com.torbevik.ui.main.feeds.cell.FeedTitleCellModel
import com.torbevik.ui.main.feeds.cell.FeedsCellEmptyModel
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.main.feeds.cell.FeedsCellTypeIModel
import com.torbevik.ui.main.feeds.cell.OnboardingFeedsListener
import com.torbevik.ui.main.feeds.cell.OperationalContainerCellModel
import com.torbevik.ui.main.home.OperationalContainerCell
import com.torbevik.ui.widget.celladapter.CellAdapter
import io.reactivex.disposables.CompositeDisposable
import nucleus.factory.RequiresPresenter

@RequiresPresenter(FeedPresenter::class)
class FeedFragment : BaseFeedFragment<FeedPresenter, FragmentComponent>(), FeedPresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var _binding: FragmentFeedsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, for example from a presenter
     * callback that arrives late.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment instance, so it outlives any one view; registerAdapter registers
     * its cell types and attaches it to each new RecyclerView.
     */
    private val adapter = CellAdapter()

    /**
     * The floating button chosen by findFloatingButton. When it is non-null, updateFeedContent
     * also appends a trailing empty cell.
     */
    private var floatingButtonEntry: ButtonEntry? = null

    /**
     * Position, in the filtered flat cell list, of the cell that owns the floating button, or -1
     * when there is none. onScrollChanged compares it with RecyclerView positions, and
     * onRemoveCell shifts it when an earlier cell is removed.
     */
    private var floatingButtonIndex: Int = -1

    /**
     * View of the in-list copy of the floating button, handed over by a cell when it binds that
     * button; checkViewVisibility measures it.
     */
    private var floatingView: View? = null

    /**
     * Holds a color resource id, not a color value: registerAdapter resolves it with
     * ContextCompat.getColor when the view is built.
     */
    private var backgroundColor: Int? = null

    /**
     * Rebuilt from the tab type by updateScrollAnalytics, which updateFeedContent calls before any
     * scroll can be reported.
     */
    private var wasScrolledKey = DONT_USE_createAnalyticsAction("")

    private var wasLastCellSeenKey = DONT_USE_createAnalyticsAction("")

    /**
     * Each flag limits one scroll event to a single report. They are reloaded from the session
     * controller for every tab, so an event already recorded there is not sent again.
     */
    private var wasScrolled = false

    private var wasLastCellSeen = false

    /**
     * Inflated without attaching to the container, because the fragment manager adds the returned
     * root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentFeedsBinding.inflate(inflater, container, false).let {
        _binding = it
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tab is restored only when none is set yet; the JSON comes from onSaveInstanceState
        // under the same key.
        if (tabEntry == null && savedInstanceState != null && savedInstanceState.containsKey("TAB_ENTRY")) {
            val json = savedInstanceState.getString("TAB_ENTRY", "")
            tabEntry = presenter.parseJsonToTab(json)
        }
        tabEntry?.let {
            updateFeedContent(it)
        }
        // updateFeedContent above has already filled the adapter, so the list has its items as
        // soon as the adapter is attached here.
        registerAdapter()
    }

    /**
     * The presenter's dependencies come from this component, derived from the application
     * component.
     */
    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent
            .plus().plus()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // The tab is stored as JSON before super runs, so onViewCreated can rebuild it if the
        // fragment is recreated without tabEntry.
        tabEntry?.let {
            bundle.putString("TAB_ENTRY", presenter.parseTabToJson(it))
        }
        super.onSaveInstanceState(bundle)
    }

    override fun onResume() {
        super.onResume()
        // When refreshFeedIfNeeded returns false, the current tab is rendered again, which runs
        // every condition check again against the present state.
        if (!presenter.refreshFeedIfNeeded()) {
            tabEntry?.let {
                updateFeedContent(it)
            }
        }
    }

    override fun getAnalyticsCategory(): IAnalyticsCategoryNames? = tabEntry?.analyticsCategory

    override fun getFeedTabType(): String? = tabEntry?.type

    /**
     * Takes effect only when registerAdapter runs, so a call made after the view exists changes
     * nothing until the view is rebuilt.
     */
    fun changeBackgroundColor(color: Int) {
        backgroundColor = color
    }

    override fun showLastLoginDate(date: String) {
        // Only a tab of type "feedTab" shows the banner; the date is put into the string resource,
        // parsed as HTML and then shown by showForSeconds.
        if (tabEntry?.type == "feedTab") {
            binding.tvLastLogin.text = Html.fromHtml(
                getTytoString(R.string.msg_last_login_date_placeholder, date),
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
            )
            binding.lastLoginContainer.showForSeconds()
        }
    }

    /**
     * Stores the tab, resets the scroll analytics state for its type, then builds the models along
     * either the sectioned or the flat path and replaces the adapter items.
     */
    override fun updateFeedContent(tab: TabEntry) {
        tabEntry = tab
        updateScrollAnalytics(tab)
        // Sectioned path: cells are filtered by conditions, entries without a model are dropped,
        // hidden container models are removed, and each section's models are flattened in order.
        // The floating button state is recomputed only on the flat path below.
        val toDisplayModels = if (tab.sections.isNotEmpty()) {
            tab.sections.map {
                // Each section is rebuilt holding only the cells whose conditions pass; the
                // conditions are copied into an ArrayList because validateConditions takes that
                // type.
                val cellsForThisSection = it.cells.filter { presenter.validateConditions(ArrayList(it.conditions)) }

                SectionEntry(cells = cellsForThisSection)
            }.flatMap { section ->
                section.cells.mapNotNull { presenter.feedsController.cellEntryToFeedsCellModel(it) }
                    .filterNot { it is ContainerBaseFeedsCellModel && !it.isVisible }
                    .let {
                        // Example: a section holds a title cell and one cell whose conditions
                        // fail. Only the title model is left, so the whole section yields nothing
                        // and no header stands alone.
                        if (it.size == 1 && it.first() is FeedTitleCellModel) {
                            // it will be used only if have more than one object:
                            emptyList()
                        } else {
                            it
                        }
                    }
            }.toMutableList()
        }
        else {
            // Tab without sections: a flat list of the valid cells
            tab.cells.filter { presenter.validateConditions(ArrayList(it.conditions)) && presenter.feedsController.cellEntryToFeedsCellModel(it) != null }.let { conditionalCells ->
                configureFloatingButton(conditionalCells)
                // The filter already dropped entries without a model, so as long as conversion
                // gives the same result both times, model positions match conditionalCells, the
                // list findFloatingButton indexed.
                conditionalCells.mapNotNull { presenter.feedsController.cellEntryToFeedsCellModel(it) }.toMutableList()
            }
        }

        if (floatingButtonEntry != null) {
            // The empty cell is added after all real cells, so floatingButtonIndex still points at
            // the owning cell.
            toDisplayModels.add(FeedsCellEmptyModel())
        }
        // The adapter receives a read-only copy, so later changes to toDisplayModels do not reach
        // it.
        adapter.setItems(toDisplayModels.toList())
    }

    private fun configureFloatingButton(cells: List<CellEntry>) {
        // Any previous overlay is hidden first, so a tab that no longer has a floating button does
        // not keep showing the old one.
        hideFloatingButton(false)
        findFloatingButton(cells)
        val floatingButtonEntry = floatingButtonEntry
        if (floatingButtonEntry != null) {
            floatingButtonEntry?.let {
                binding.floatingButton.btn.text = floatingButtonEntry.title
                val brandingHelper = BrandingHelper.getInstance()
                // Styling is skipped without a context, but the text and the click handler are
                // still set.
                if (context != null) {
                    val secondaryColor = brandingHelper.getBrandingOrPrimaryColor()
                    binding.floatingButton.btn.setTextColor(Color.WHITE)
                    binding.floatingButton.btn.background = ContextCompat.getDrawable(TorbeVikApplication.instance,
                        R.drawable.primary_button)
                    binding.floatingButton.btn.foreground = ContextCompat.getDrawable(
                        TorbeVikApplication.instance, R.drawable.rounded_ripple_effect)
                    // 10dp of elevation, converted to pixels for this screen.
                    binding.floatingButton.btn.elevation = requireContext().dpToPx(10f)
                    brandingHelper.setBackgroundTint(binding.floatingButton.btn, secondaryColor)
                }
                binding.floatingButton.btn.onClick {
                    // An empty analytics key or an empty action URL skips that half of the click,
                    // so a button may only report, only navigate, or both.
                    if (floatingButtonEntry.clickAnalyticsKeyFloating.value.length > 0) {
                        presenter.reportAnalytics(floatingButtonEntry.clickAnalyticsKeyFloating, "Click")
                    }
                    if (floatingButtonEntry.actionUrl.length > 0) {
                        presenter.dispatcher.dispatchUrl(floatingButtonEntry.actionUrl)
                    }
                }
            }
            // Shown without animation, so the impression listener in showFloatingButton is not
            // attached for this first display.
            showFloatingButton(true)
        } else {
            hideFloatingButton(false)
        }
    }

    /**
     * Resets both fields, then scans the cells in order and stops at the first button that is
     * floating and passes its conditions. Example: cells [A, B, C], where B has two floating
     * buttons, the first failing its conditions and the second passing. The entry is B's second
     * button and the index is 1.
     */
    private fun findFloatingButton(cells: List<CellEntry>) {
        floatingButtonEntry = null
        floatingButtonIndex = -1
        cells.forEachIndexed { i, cell ->
            cell.buttons.forEach {
                if (it.isFloatingButton && presenter.validateConditions(ArrayList(it.conditions))) {
                    floatingButtonEntry = it
                    floatingButtonIndex = i
                    // Non-local return out of findFloatingButton from inside the inline forEach
                    // lambdas, which ends both loops at once.
                    return
                }
            }
        }
    }

    private fun hideFloatingButton(animation: Boolean) {
        // Stops any slide-in still running before the view is hidden.
        binding.floatingButton.root.clearAnimation()
        binding.floatingButton.root.gone()
    }

    /**
     * With animation, the button slides up from 300px below its place over 1000ms, and visible()
     * makes it visible for the whole slide. An impression is reported at the end only if the entry
     * has an impression key.
     */
    private fun showFloatingButton(animation: Boolean) {
        if (animation) {
            val animate = TranslateAnimation(0f, 0f,  300f,  0f)
            animate.duration = 1000
            floatingButtonEntry?.let { entry ->
                entry.impressionAnalyticsKeyFloating?.let { key ->
                    animate.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {
                            // A scroll during the slide may have hidden the button again; in that
                            // case no impression is reported.
                            if (binding.floatingButton.root.isVisible()) {
                                presenter.reportAnalytics(key, "Impression")
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                }
            }
            binding.floatingButton.root.startAnimation(animate)
        }
        binding.floatingButton.root.visible()
    }

    /**
     * Sets the overlay from where the owning cell sits in the visible range. Example with first=2
     * and last=6: index 4 lies strictly inside, so the overlay is hidden; index 2 or 6 sits on an
     * edge and may be clipped, so checkViewVisibility measures the button; index 8 is off screen,
     * so the overlay is shown. Nothing happens without a floating button or a LinearLayoutManager.
     */
    private fun onScrollChanged() {
        floatingButtonEntry?.let {
            val lay = binding.rvCells.layoutManager
            if (lay is LinearLayoutManager) {
                val firstVisiblePosition = lay.findFirstVisibleItemPosition()
                val lastVisible = lay.findLastVisibleItemPosition()
                if (firstVisiblePosition <= floatingButtonIndex && floatingButtonIndex <= lastVisible) {
                    if (firstVisiblePosition != floatingButtonIndex && floatingButtonIndex != lastVisible) {
                        if (binding.floatingButton.root.isVisible()) {
                            hideFloatingButton(true)
                        }
                    } else {
                        checkViewVisibility()
                    }
                } else {
                    if (!binding.floatingButton.root.isVisible()) {
                        showFloatingButton(true)
                    }
                }
            }
        }
    }

    private fun updateScrollAnalytics(tab: TabEntry) {
        // The keys join the action name and the tab type with an underscore, so each tab type
        // keeps its own pair of once-only events.
        wasScrolledKey = DONT_USE_createAnalyticsAction("${AnalyticsActionNames.USER_SCROLLED_TABLE.value}_${tab.type}")
        wasLastCellSeenKey = DONT_USE_createAnalyticsAction("${AnalyticsActionNames.USER_SCROLLED_TO_END.value}_${tab.type}")
        wasScrolled = presenter.analyticsSessionController.wasAnalyticsReported(wasScrolledKey.value)
        wasLastCellSeen = presenter.analyticsSessionController.wasAnalyticsReported(wasLastCellSeenKey.value)
    }

    private fun reportUserScrolledAnalytics() {
        // The local flag and the session record are set before reporting, so later onScrolled
        // calls skip this event.
        wasScrolled = true
        presenter.analyticsSessionController.setAnalyticsWasReported(wasScrolledKey.value)
        presenter.reportAnalytics(wasScrolledKey, "scrolled")
    }

    private fun reportSeenLastCellAnalytics() {
        wasLastCellSeen = true
        presenter.analyticsSessionController.setAnalyticsWasReported(wasLastCellSeenKey.value)
        presenter.reportAnalytics(wasLastCellSeenKey, "Impression")
    }

    /**
     * Shows the overlay when no part of the in-list button is on screen and hides it when any part
     * is; with no floatingView, nothing changes.
     */
    private fun checkViewVisibility() {
        floatingView?.let { view ->
            val rect = Rect()
            binding.rvCells.getHitRect(rect)
            // The same Rect is passed on, and getLocalVisibleRect writes into it; only its Boolean
            // result is used.
            if (!view.getLocalVisibleRect(rect)) {
                if (!binding.floatingButton.root.isVisible()) {
                    showFloatingButton(true)
                }
            } else {
                hideFloatingButton(true)
            }
        }
    }

    /**
     * Builds the listeners and registers the cell types, then sets up the RecyclerView, its
     * background, spacing and scroll listener. A single feedsCellListener instance serves every
     * cell type registered through registerAllFeedsCells.
     */
    private fun registerAdapter() {
        val feedsCellListener = object : FeedsCellListener<BaseFeedsCellModel> {
            override val finishUrl: String
                get() = "tyto://main?active_feeds_tab=feedTab"

            override fun onActionUrl(url: String) {
                presenter.dispatcher.dispatchUrl(url)
            }

            override fun isActionUrlSupported(actionUrl: String): Boolean {
                return presenter.dispatcher.isUrlSupported(actionUrl)
            }

            override fun startExam(patientId: Int, task: TaskResponse) {
                presenter.startExamCcm(patientId, task)
            }

            override fun reportTaskStatus(taskId: Int, done: Boolean) {
                presenter.reportTaskStatus(taskId, done)
            }

            override fun onReportAnalytics(
                action: String,
                key: IAnalyticsActionNames,
                extraParams: Map<IAnalyticsExtraParamNames, String>?
            ) {
                presenter.reportAnalytics(key, action, extraParams)
            }

            override fun validateConditions(conditions: ArrayList<String>): Boolean {
                return presenter.validateConditions(conditions)
            }

            override fun onPlayVideo(url: String) {
                presenter.playVideo(url)
            }

            override fun onFloatingButtonBinded(entry: ButtonEntry, view: View) {
                // When the bound button is the chosen floating button, its view is kept for
                // checkViewVisibility and the overlay is hidden while the list holds the same
                // button.
                if (floatingButtonEntry != null && floatingButtonEntry == entry) {
                    floatingView = view
                    hideFloatingButton(false)
                }
            }

            override fun handleDynamicText(dynamicText: DynamicTextEntry, textView: TextView, compositeDisposable: CompositeDisposable?) {
                presenter.handleDynamicText(dynamicText, textView, compositeDisposable)
            }

            // The flat cells list and the section cells of tabEntry are filtered, so a later
            // updateFeedContent does not bring the cell back. Entries are matched by turning each one into a model and
            // comparing it for equality with the removed model.
            override fun onRemoveCell(model: BaseFeedsCellModel, position: Int) {
                // An entry is matched by converting it to a model and comparing that model for
                // equality with the removed one, so every entry equal to it is dropped.
                tabEntry?.cells?.let {
                    tabEntry?.cells = it.filter { obj -> presenter.feedsController.cellEntryToFeedsCellModel(obj) != model }
                }
                tabEntry?.sections?.forEach { section ->
                    section.cells = section.cells.filter { obj -> presenter.feedsController.cellEntryToFeedsCellModel(obj) != model }
                }
                // Keeps the index on the same cell. Example: the index is 5 and the cell at 2 is
                // removed, so the index becomes 4. Removing the cell at or after the index leaves
                // it unchanged.
                if (position < floatingButtonIndex) floatingButtonIndex--
                adapter.remove(model)
                // The position must be the removed model's adapter position, or the list animates
                // the wrong row.
                adapter.notifyItemRemoved(position)
            }

            override fun hasPendingExams(onResultBlock: (hasExams: Boolean) -> Unit) {
                presenter.hasPendingExams {
                    // The cell receives the result first; a pending-banner impression is reported
                    // only when exams are pending.
                    onResultBlock.invoke((it))
                    if (it) {
                        presenter.reportPendingBannerImpression()
                    }
                }
            }

            override fun onCellClicked(item: BaseFeedsCellModel?) { /* NOOP */ }

            override fun onEditReminder(patientId: Int, request: RequestResponse) { /* NOOP */ }
        }
        // Onboarding and operational container cells are registered after this with listeners of
        // their own.
        adapter.registerAllFeedsCells(feedsCellListener)
        adapter.registerCell(
            FeedsCellTypeIModel::class.java,
            FeedCellI::class.java,
            object : OnboardingFeedsListener {
                override fun onReportAnalytics(
                    category: IAnalyticsCategoryNames,
                    action: String,
                    key: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?,
                ) {
                    // Unlike the feeds listener, onboarding analytics pass the category through to
                    // the presenter.
                    presenter.reportAnalytics(key, action, extraParams, category)
                }

                override fun getOnboardingModules(): List<OnboardingModule> {
                    return presenter.getOnboardingModulesArray()
                }

                override fun onButtonClicked(module: OnboardingModule) {
                    presenter.startOnboardingModule(module)
                }

                override fun onCellClicked(item: FeedsCellTypeIModel) {
                    // NOOP
                }
            }
        )

        registerOperationalContainerCell()

        // onScrollChanged acts only on a LinearLayoutManager, so this vertical one is required for
        // the floating button logic.
        binding.rvCells.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvCells.adapter = adapter
        backgroundColor?.let {
            // The stored resource id is resolved here; a value set later by changeBackgroundColor
            // is applied only on the next view.
            binding.feedsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), it))
        }
        // The decoration is given 40dp converted to pixels for this screen.
        binding.rvCells.addItemDecoration(EdgeSpacingItemDecoration(null, requireContext().dpToPx(40)))
        binding.rvCells.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {/* NOOP */ }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView also calls onScrolled with dy of 0 after a layout change, so the
                // overlay is updated then too, while both analytics events need real vertical
                // movement.
                onScrollChanged()
                if (dy != 0) {// User is scrolling
                    if (!wasScrolled) {
                        reportUserScrolledAnalytics()
                    }
                    // The overlay's visibility is passed along when checking for the last cell,
                    // and the end-of-list impression is reported at most once.
                    if (!wasLastCellSeen && binding.rvCells.isLastCellVisible(binding.floatingButton.root.isVisible())) {
                        reportSeenLastCellAnalytics()
                    }
                }
            }

        })
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvCells)
    }

    /**
     * Forwards the same presenter calls as the feeds listener, plus onboarding modules and
     * categorised analytics. Here startExam, reportTaskStatus and onEditReminder do nothing, and
     * the finish URL carries no tab parameter.
     */
    private fun registerOperationalContainerCell() {
        adapter.registerCell(
            OperationalContainerCellModel::class.java,
            OperationalContainerCell::class.java,
            object : OperationalContainerCell.OperationalContainerFeedsListener {
                override fun hasPendingExams(onResultBlock: (hasExams: Boolean) -> Unit) {
                    presenter.hasPendingExams {
                        onResultBlock.invoke((it))
                        if (it) {
                            presenter.reportPendingBannerImpression()
                        }
                    }
                }

                override val finishUrl: String
                    get() = "tyto://main"

                override fun onCellClicked(item: OperationalContainerCellModel) { /* NOOP */ }

                override fun startExam(patientId: Int, task: TaskResponse) {/* NOOP */ }

                override fun reportTaskStatus(taskId: Int, done: Boolean) {/* NOOP */ }

                override fun onReportAnalytics(
                    action: String,
                    key: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?,
                ) {
                    presenter.reportAnalytics(key, action, extraParams)
                }

                override fun onActionUrl(url: String) {
                    presenter.dispatcher.dispatchUrl(url)
                }

                override fun onEditReminder(patientId: Int, request: RequestResponse) {/* NOOP */ }

                override fun validateConditions(conditions: ArrayList<String>): Boolean {
                    return presenter.validateConditions(conditions)
                }

                override fun isActionUrlSupported(actionUrl: String): Boolean {
                    return presenter.dispatcher.isUrlSupported(actionUrl)
                }

                override fun onReportAnalytics(
                    category: IAnalyticsCategoryNames,
                    action: String,
                    key: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?,
                ) {
                    presenter.reportAnalytics(key, action, extraParams, category)
                }

                // Same removal as the feeds listener: tabEntry is pruned by model equality, the
                // floating index is shifted, and the adapter row is removed.
                override fun onRemoveCell(model: BaseFeedsCellModel, position: Int) {
                    tabEntry?.cells?.let {
                        tabEntry?.cells = it.filter { obj -> presenter.feedsController.cellEntryToFeedsCellModel(obj) != model }
                    }
                    tabEntry?.sections?.forEach { section ->
                        section.cells = section.cells.filter { obj -> presenter.feedsController.cellEntryToFeedsCellModel(obj) != model }
                    }
                    if (position < floatingButtonIndex) floatingButtonIndex--
                    adapter.remove(model)
                    adapter.notifyItemRemoved(position)
                }

                override fun onPlayVideo(url: String) {
                    presenter.playVideo(url)
                }

                override fun handleDynamicText(
                    dynamicText: DynamicTextEntry,
                    textView: TextView,
                    compositeDisposable: CompositeDisposable?,
                ) {
                    presenter.handleDynamicText(dynamicText, textView, compositeDisposable)
                }

                override fun getOnboardingModules(): List<OnboardingModule> {
                    return presenter.getOnboardingModulesArray()
                }

                override fun onButtonClicked(module: OnboardingModule) {
                    presenter.startOnboardingModule(module)
                }

                override fun onFloatingButtonBinded(entry: ButtonEntry, view: View) {
                    // As in the feeds listener, a matching bound button takes over from the
                    // overlay and becomes the view that checkViewVisibility measures.
                    if (floatingButtonEntry != null && floatingButtonEntry == entry) {
                        floatingView = view
                        hideFloatingButton(false)
                    }
                }

            }
        )
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.MAIN

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached before the binding is cleared; any read
        // of binding after this throws.
        binding.rvCells.adapter = null
        _binding = null
    }

    companion object {
        /**
         * Takes no arguments; onViewCreated renders content only once tabEntry is non-null.
         */
        fun newInstance() = FeedFragment()
    }

}
