/*
 * Shows the user's notification messages in a list, newest first, and lets the user open, dismiss
 * or read them. A click on a known message type asks the presenter to open a dedicated screen. Any
 * other message is inflated into an overlay container, and back navigation hides that overlay
 * before leaving the screen. The presenter pushes data back through setMessagesList and
 * removeMessage, which rebuild the adapter's items and toggle the empty-state text. Scroll
 * analytics are sent only when the presenter's session controller has not already recorded them.
 */
package com.torbevik.ui.main.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityMessagesBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.MessageEntry
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isLastCellVisible
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.messages.cell.MessageCell
import com.torbevik.ui.main.messages.cell.MessageCellListener
import com.torbevik.ui.widget.celladapter.CellAdapter
import java.text.SimpleDateFormat
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MessagesPresenter::class)
class MessagesActivity : DaggerNucleusAppCompatActivity<MessagesPresenter, ActivityComponent>(), MessagesPresenter.View {
    /**
     * The reported screen name comes from the presenter, while the activity key below is fixed.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun getActivityScreenKey(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.MESSAGES
    }

    private lateinit var binding: ActivityMessagesBinding

    /**
     * The flags keep each scroll event to one report, and the keys are replaced by
     * updateScrollAnalytics during onCreate, before the list can be scrolled.
     */
    private var wasScrolled: Boolean = false
    private var wasScrolledKey: IAnalyticsActionNames = DONT_USE_createAnalyticsAction("")
    private var wasLastCellSeen: Boolean = false
    private var wasLastCellSeenKey: IAnalyticsActionNames = DONT_USE_createAnalyticsAction("")

    /**
     * Cell types and their listener are registered in createAdapter.
     */
    private val adapter = CellAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before createAdapter runs, because that method uses
        // binding.rvMessages.
        binding = ActivityMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitle(getTytoString(R.string.KEY_NOTIFICATIONS))
        // The toolbar's up arrow goes through onTytoBackPressed, so an open message is closed
        // first instead of leaving the screen.
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener {
            onTytoBackPressed()
        }
        createAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from an opened exam, note or survey; the
        // presenter decides whether a reload is due.
        presenter.refreshMessagesIfNeeded()
    }

    private fun createAdapter() {
        adapter.registerCell(MessageEntry::class.java, MessageCell::class.java, object : MessageCellListener<MessageEntry> {
            override fun onCellClicked(item: MessageEntry) {
                presenter.reportAnalytics(item, "Click")
                // Known message types open their dedicated screen, anything else is shown inline
                when (item.type) {
                    "READY_EXAM" -> presenter.openExam(item.patientId, item.id)
                    "UNREAD_VISIT_NOTE" -> presenter.openVisitNote(item.patientId, item.id)
                    "UNFILLED_SURVEY" -> presenter.openPostVisitSurvey(item.id)
                    else -> showMessage(item)
                }
            }

            // Only the dismiss URL is passed on; removeMessage later filters the list by that same
            // URL.
            override fun onDismiss(messageId: Int, dismissUrl: String) {
                presenter.deleteMessage(dismissUrl)
            }

            override fun getDateFormat(time: Long): String {
                return presenter.getDateFormat(time)
            }

            override fun getPatientName(patientId: Int): String {
                return presenter.getPatientName(patientId)
            }

            override fun onReportAnalytics(entry: MessageEntry, key: String) {
                presenter.reportAnalytics(entry, key)
            }
        })
        binding.rvMessages.layoutManager = LinearLayoutManager(this)
        binding.rvMessages.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvMessages.adapter = adapter
        binding.rvMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView can call onScrolled with zero deltas after a layout change, so only
                // real vertical movement counts as user scrolling.
                if (dy != 0) {
                    if (!wasScrolled) {
                        reportUserScrolledAnalytics()
                    }
                    // The end-of-list check runs only while the user scrolls and only until it has
                    // been reported once.
                    if (!wasLastCellSeen && binding.rvMessages.isLastCellVisible(false)) {
                        reportSeenLastCellAnalytics()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

        })
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvMessages)
        // Loads whether these events were already reported in this session, so reopening the
        // screen does not send them again.
        updateScrollAnalytics()
    }

    /**
     * If a message overlay is showing, back only hides it and logs that action; otherwise the
     * presenter handles navigation and the activity closes.
     */
    override fun onTytoBackPressed() {
        if (binding.messageContainer.isVisible()) {
            handleBackButtonAnalytics()
            binding.messageContainer.gone()
        } else {
            presenter.goBack()
            super.onTytoBackPressed()
        }
    }

    private fun updateScrollAnalytics() {
        // Each key joins two action names with an underscore: the scroll action's value, then the
        // notifications value.
        wasScrolledKey = DONT_USE_createAnalyticsAction(AnalyticsActionNames.USER_SCROLLED_TABLE.value
                + "_" + AnalyticsActionNames.NOTIFICATIONS.value)
        wasLastCellSeenKey = DONT_USE_createAnalyticsAction(AnalyticsActionNames.USER_SCROLLED_TO_END.value
                + "_" + AnalyticsActionNames.NOTIFICATIONS.value)
        wasScrolled = presenter.analyticsSessionController.wasAnalyticsReported(wasScrolledKey.value)
        wasLastCellSeen = presenter.analyticsSessionController.wasAnalyticsReported(wasLastCellSeenKey.value)
    }

    private fun reportUserScrolledAnalytics() {
        // The local flag and the session record are both set before reporting, so later scroll
        // callbacks here and in later visits skip this path.
        wasScrolled = true
        presenter.analyticsSessionController.setAnalyticsWasReported(wasScrolledKey.value)
        presenter.reportAnalytics(wasScrolledKey, "scrolled")
    }

    private fun reportSeenLastCellAnalytics() {
        wasLastCellSeen = true
        presenter.analyticsSessionController.setAnalyticsWasReported(wasLastCellSeenKey.value)
        presenter.reportAnalytics(wasLastCellSeenKey, "Impression")
    }

    private fun showMessage(item: MessageEntry) {
        // Clearing first keeps a single message in the container. Because inflate is given a root,
        // it attaches the layout and returns the container, which the lookups below then search.
        binding.messageContainer.removeAllViews()
        val inflater = LayoutInflater.from(applicationContext)
        val view = inflater.inflate(R.layout.view_message, binding.messageContainer)
        // The presenter picks the pattern from the message time, and the app's translation locale
        // makes month and day names follow the app language.
        val format = SimpleDateFormat(presenter.getDateFormat(item.messageDate.time), TorbeVikApplication.instance.currentTranslationsLocale())
        view.findViewById<TextView>(R.id.tvTime).text = format.format(item.messageDate)
        view.findViewById<TextView>(R.id.tvTitle).text = item.title
        view.findViewById<TextView>(R.id.tvMessage).text = item.message
        view.findViewById<TextView>(R.id.tvSender).text = item.sender
        binding.messageContainer.visible()
    }

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()
    override fun setMessagesList(list: List<MessageEntry>) {
        // Sorts newest first by messageDate before handing the list to the adapter.
        val sorted = list.sortedByDescending { it.messageDate }
        adapter.setItems(sorted)
        checkNoMessages()
    }

    override fun removeMessage(dismissUrl: String) {
        val allMsgs = adapter.items
        // Only MessageEntry items whose dismissUrl matches are dropped, duplicates included. Other
        // item types give null here and are kept.
        val result = allMsgs.filter { (it as? MessageEntry)?.dismissUrl != dismissUrl }
        adapter.setItems(result)
        checkNoMessages()
    }

    override fun args(): Bundle? = intent?.extras

    /**
     * Called after every list change, so the empty-state text tracks the adapter's current items.
     */
    private fun checkNoMessages() {
        if (adapter.items.isEmpty()) {
            binding.tvNoMessages.visible()
        } else {
            binding.tvNoMessages.gone()
        }
    }

}
