/*
 * Renders a DynamicTextEntry into a TextView. It may first subscribe to task-update events, then
 * applies the colour, then asks each fetcher in list order whether it claims the entry's textUrl.
 * The first fetcher that claims it writes the text and ends the call. If none claims it, the
 * default text is shown, and the view is hidden when that text is null or empty.
 */
package com.torbevik.ui.main.feeds.core

import android.widget.TextView
import com.torbevik.data.RxBus
import com.torbevik.data.UpdateTasksEvent
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.domain.models.parseColorString
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.setVisibleAndGone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class DynamicTextManagerImpl(
    dataStore: DataStore,
    conditionManager: ConditionManager
) : DynamicTextManager {

    /**
     * Checked in this order; only the first fetcher whose shouldHandle returns true is used, so a
     * URL matching both patterns would go to the earlier one.
     */
    private val fetchers = listOf(
        ExamCardTitleFetcher(dataStore, conditionManager),
        JoinAsthmaHubTitleFetcher(dataStore, conditionManager)
    )

    override fun handleDynamicText(
        textView: TextView,
        dynamicText: DynamicTextEntry,
        compositeDisposable: CompositeDisposable?
    ) {

        // Without a disposable no event subscription is made; this is how re-renders avoid
        // subscribing again.
        if (compositeDisposable != null) {
            handleEvents(textView, dynamicText, compositeDisposable)
        }

        handleStyles(textView, dynamicText)

        for (fetcher in fetchers) {
            if (fetcher.shouldHandle(dynamicText.textUrl)) {
                fetcher.handleDynamicText(textView, dynamicText)
                return
            }
        }

        // Fallback
        textView.text = dynamicText.defaultText ?: ""
        // The fallback is the only path here that changes visibility; the fetchers leave the
        // view's visibility as it was.
        textView.setVisibleAndGone(!dynamicText.defaultText.isNullOrEmpty())
    }

    private fun handleStyles(textView: TextView, dynamicText: DynamicTextEntry) {
        // A branded flag of true wins over textColor, and null counts as false; with neither set,
        // the view keeps its current colour.
        if (dynamicText.textColorBranded == true) {
            textView.setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        } else if (!dynamicText.textColor.isNullOrEmpty()) {
            textView.setTextColor(dynamicText.textColor?.parseColorString()!!)
        }
    }

    private fun handleEvents(
        textView: TextView,
        dynamicText: DynamicTextEntry,
        compositeDisposable: CompositeDisposable
    ) {
        // Re-render the text whenever the tasks are updated
        if (EVENT_UPDATE_TASKS_URL in dynamicText.updateTextEvents) {
            val disposable =
                RxBus.listen(UpdateTasksEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Passing null stops each event from adding yet another subscription,
                        // while the styles and text are redone from the same entry.
                        handleDynamicText(textView, dynamicText, null)
                    }
            // Disposing the caller's composite ends this subscription, which otherwise keeps a
            // reference to the TextView.
            compositeDisposable.add(disposable)
        }
    }

    private companion object {
        @Deprecated("Remove this")
        const val EVENT_UPDATE_TASKS_URL = "tytoEvent://updateTasks"
    }
}
