/*
 * A chat-style onboarding screen that shows messages in a RecyclerView while a chat engine,
 * reached through the presenter, decides what appears. onViewCreated maps each model class to a
 * cell class on CellAdapter, adds an observer that scrolls toward the end on every insert or
 * change, and only then starts the engine. The engine calls back through the View and
 * ExperienceListener methods to add or remove models, show the action button or a full-screen
 * announcement, fetch or create the exam, and subscribe to device state and checkup status.
 * Adapter edits are posted to the RecyclerView after an isAdded check, and onDestroyView clears
 * the device-state callback, removes the scroll observer and drops the binding.
 */
package com.torbevik.ui.onboarding.experience

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentExperienceOnboardingBinding
import com.torbevik.di.ConferenceComponent
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.OnboardingExperienceChatActionNames
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.Exam
import com.torbevik.ui.base.DeviceStateNavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.onboarding.experience.cells.ImageAndTextMessageCell
import com.torbevik.ui.onboarding.experience.cells.ImageAndTextMessageModel
import com.torbevik.ui.onboarding.experience.cells.LoadingMessageCell
import com.torbevik.ui.onboarding.experience.cells.LoadingMessageModel
import com.torbevik.ui.onboarding.experience.cells.ResponseTextMessageCell
import com.torbevik.ui.onboarding.experience.cells.ResponseTextMessageModel
import com.torbevik.ui.onboarding.experience.cells.TdStreamCell
import com.torbevik.ui.onboarding.experience.cells.TdStreamCellListener
import com.torbevik.ui.onboarding.experience.cells.TdStreamModel
import com.torbevik.ui.onboarding.experience.cells.TdVideoAttachmentCell
import com.torbevik.ui.onboarding.experience.cells.TdVideoAttachmentListener
import com.torbevik.ui.onboarding.experience.cells.TdVideoAttachmentModel
import com.torbevik.ui.onboarding.experience.cells.TextAndImageMessageCell
import com.torbevik.ui.onboarding.experience.cells.TextAndImageModel
import com.torbevik.ui.onboarding.experience.cells.TextMessageCell
import com.torbevik.ui.onboarding.experience.cells.TextMessageModel
import com.torbevik.ui.onboarding.experience.cells.VideoAndTextMessageCell
import com.torbevik.ui.onboarding.experience.cells.VideoAndTextMessageModel
import com.torbevik.ui.onboarding.experience.model.Announcement
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import com.torbevik.utils.getColorCompat
import com.torbevik.utils.getDrawable
import com.torbevik.utils.setSafeOnClickListener
import nucleus.factory.RequiresPresenter

@RequiresPresenter(OnboardingExperiencePresenter::class)
class OnboardingExperienceFragment :
    DeviceStateNavigationStepFragment<OnboardingExperiencePresenter, ConferenceComponent>(),
    OnboardingExperiencePresenter.View, ExperienceListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, which is why the callback methods below check isAdded or _binding first.
     */
    private var _binding: FragmentExperienceOnboardingBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Holds at most one device-state callback: each subscribeOnDeviceState replaces the previous
     * one, and unsubscribeAll or onDestroyView sets it back to null.
     */
    private var deviceStateSubscriptionBlock: ((DeviceConnectionState) -> Unit)? = null


    /**
     * Lives as long as the fragment, not the view, so its items stay while the view is torn down,
     * but the observer and cell registrations below are set up again on every onViewCreated.
     */
    val cellAdapter: CellAdapter = CellAdapter()

    /**
     * Kept so onDestroyView can unregister it; the observer reads binding, which would throw if
     * items changed after the view was gone.
     */
    private var scrollObserver: RecyclerView.AdapterDataObserver? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExperienceOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In the fallback case the toolbar title is cleared.
        if (presenter.isFallbackEmma()) {
            setToolbarTitle("")
        }
        var linearLayoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.chatRecyclerView.layoutManager = linearLayoutManager
        // Any change or insertion starts a smooth scroll toward the end of the list so the newest
        // message comes into view; the same LinearLayoutManager instance set on the list is
        // captured here.
        cellAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                linearLayoutManager.smoothScrollToPosition(
                    binding.chatRecyclerView,
                    null,
                    cellAdapter.itemCount
                )
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                linearLayoutManager.smoothScrollToPosition(
                    binding.chatRecyclerView,
                    null,
                    cellAdapter.itemCount
                )
            }
        }.also { scrollObserver = it })
        binding.chatRecyclerView.adapter = cellAdapter
        // Each registration ties a model class to the cell that renders it; models later passed to
        // addToAdapter are drawn by the matching cell.
        cellAdapter.registerCell(TextMessageModel::class.java, TextMessageCell::class.java)
        cellAdapter.registerCell(
            ImageAndTextMessageModel::class.java,
            ImageAndTextMessageCell::class.java
        )
        cellAdapter.registerCell(
            ResponseTextMessageModel::class.java,
            ResponseTextMessageCell::class.java
        )
        cellAdapter.registerCell(LoadingMessageModel::class.java, LoadingMessageCell::class.java)
        cellAdapter.registerCell(LoadingMessageModel::class.java, LoadingMessageCell::class.java)
        cellAdapter.registerCell(
            TextAndImageModel::class.java,
            TextAndImageMessageCell::class.java
        )
        cellAdapter.registerCell(
            TdVideoAttachmentModel::class.java,
            TdVideoAttachmentCell::class.java,
            object : TdVideoAttachmentListener() {
                override fun fetchLastAttachmentEntry(
                    onSuccess: (attachment: AttachmentEntry) -> Unit
                ) {
                    // The cell gets the entry only if the view is still attached. When both the
                    // last list item and the engine's current question are video-attachment
                    // models, the device and checkup subscriptions are dropped and the engine
                    // advances before onSuccess runs, so the next question is requested before the
                    // cell handles the entry.
                    presenter.fetchLastAttachmentEntry {
                        if (isAdded) {
                            val adapterList = cellAdapter.items
                            val lastAdapterItem = adapterList.last()
                            if (lastAdapterItem is TdVideoAttachmentModel && presenter.chatEngine.getCurrentQuestionModel() is TdVideoAttachmentModel) {
                                unsubscribeAll()
                                presenter.chatEngine.displayNextQuestion(this@OnboardingExperienceFragment)
                            }
                            onSuccess(it)
                        }
                    }
                }
            }
        )
        cellAdapter.registerCell(
            VideoAndTextMessageModel::class.java,
            VideoAndTextMessageCell::class.java
        )
        cellAdapter.registerCell(TdStreamModel::class.java, TdStreamCell::class.java,
            object : TdStreamCellListener() {
                // The stream cell takes its container from the presenter rather than from this
                // layout.
                override fun getConferenceViewContainer(): ViewGroup {
                    return presenter.getConferenceViewContainer()
                }
            }
        )


        // Started only after every cell is registered, so the models the engine adds can be bound;
        // the list then jumps without animation to the last item.
        presenter.chatEngine.startMessaging(this)
        binding.chatRecyclerView.scrollToPosition(cellAdapter.itemCount - 1)
    }

    /**
     * The back press is reported first; the base class still decides whether it is consumed.
     */
    override fun onBackpressed(): Boolean {
        presenter.reportBackPressed()
        return super.onBackpressed()
    }

    /**
     * Runs on every resume so the white status bar, white action bar and close icon are restored
     * even after another screen changed them, and asks the presenter to keep the device active.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity() as? AppCompatActivity
        activity?.let {
            val toolbarColor = getColorCompat(R.color.white_100)
            activity.window?.statusBarColor = toolbarColor
            activity.supportActionBar?.setBackgroundDrawable(
                ColorDrawable(toolbarColor)
            )
            activity.supportActionBar?.setHomeAsUpIndicator(getDrawable(R.drawable.ic_close_black_24dp))
        }
        presenter.keepTytoDeviceActive()
    }

    /**
     * The base call runs first and updates currentDeviceState; that stored value, not the raw
     * argument, is what reaches the subscribed callback.
     */
    override fun updateDeviceState(state: DeviceConnectionState, isUpdated: Boolean) {
        super.updateDeviceState(state, isUpdated)
        deviceStateSubscriptionBlock?.invoke(currentDeviceState)
    }


    /**
     * The callback and observer are released before the binding is nulled, so neither can run
     * against a missing view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        deviceStateSubscriptionBlock = null
        scrollObserver?.let { cellAdapter.unregisterAdapterDataObserver(it) }
        scrollObserver = null
        _binding = null
    }

    override fun presenterComponent(): ConferenceComponent {
        return TorbeVikApplication.appComponent
            .plus()
            .extend(TorbeVikApplication.instance.webRtcModule())
    }

    /**
     * Going online also refreshes the request to keep the device active.
     */
    override fun onDeviceOnline(isUpdated: Boolean) {
        super.onDeviceOnline(isUpdated)
        presenter.keepTytoDeviceActive()
    }

    @SuppressLint("SetTextI18n")
    override fun displayActionButton(buttonText: String, onClick: () -> Unit) {
        // Both checks are needed because the engine may call this after the view is gone, when the
        // binding getter would throw.
        if (!isAdded || _binding == null) return

        // An impression is logged each time the button is shown, keyed by the raw button text
        // rather than the resolved label.
        presenter.analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
            actionName = OnboardingExperienceChatActionNames.ONBOARDING_EXPERIENCE_CHAT_CTA,
            screenName = AnalyticsScreenNames.ONBOARDING_EXPERIENCE_CHAT_SCREEN,
            extraParams = mapOf(
                AnalyticsExtraParamNames.CHAT_MESSAGE_KEY to buttonText
            )
        )
        // The text is looked up through getTytoString; an empty lookup result falls back to the
        // text as given, so an unresolved key is displayed unchanged.
        binding.buttonHolder.primaryButton().text =
            getTytoString(buttonText).ifEmpty { buttonText }
        binding.buttonHolder.visible()

        binding.chatRecyclerView.scrollToPosition(cellAdapter.itemCount - 1)
        // The click handler is debounced through setSafeOnClickListener with 500. It logs the
        // click, then hides the button before calling onClick, so the step that follows starts
        // with the button hidden.
        binding.buttonHolder.primaryButton().setSafeOnClickListener(500) {
            presenter.analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
                actionName = OnboardingExperienceChatActionNames.ONBOARDING_EXPERIENCE_CHAT_CTA,
                screenName = AnalyticsScreenNames.ONBOARDING_EXPERIENCE_CHAT_SCREEN,
                extraParams = mapOf(
                    AnalyticsExtraParamNames.CHAT_MESSAGE_KEY to buttonText
                )
            )
            binding.buttonHolder.gone()
            onClick()
        }
    }

    /**
     * Shown before any question: the click hides the announcement and button, asks the engine to
     * display its current question and reveals the chat list.
     */
    override fun displayAnnouncementBeforeQuestions(announcement: Announcement) {
        displayAnnouncement(announcement) {
            binding.announcementLayout.gone()
            binding.buttonHolder.gone()
            presenter.chatEngine.displayCurrentQuestion(this)
            binding.chatRecyclerView.visible()
        }
    }

    /**
     * Completion is reported and the back button hidden before the closing announcement appears;
     * its click only moves the flow on through presenter.next.
     */
    override fun displayAnnouncementAfterQuestions(announcement: Announcement) {
        presenter.completeExperience()
        showOrHideBackButton(show = false)
        displayAnnouncement(announcement) {
            presenter.next()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayAnnouncement(announcement: Announcement, onClick: () -> Unit) {
        // Only isAdded is checked here, unlike displayActionButton, which also checks _binding.
        if (!isAdded) return

        // The animation is loaded unbranded and repeats indefinitely while the announcement is
        // shown.
        binding.avatarUniversalVisual.let {
            it.setAdjustViewBounds(true)
            it.animationRepeatCount = ValueAnimator.INFINITE
            it.setAsset(announcement.lottieName, branded = false, partiallyBranded = false)
        }
        binding.announcementLayout.visible()

        // The chat list stays hidden until something makes it visible again; of the two callers,
        // only displayAnnouncementBeforeQuestions does so.
        binding.chatRecyclerView.gone()

        binding.announcementTitle.text = getTytoString(announcement.text).ifEmpty {
            announcement.text
        }

        binding.buttonHolder.visible()
        binding.buttonHolder.primaryButton().text = getTytoString(announcement.actionText).ifEmpty {
            announcement.actionText
        }
        // Uses the plain onClick helper rather than setSafeOnClickListener, and reports the raw
        // action text as the message key.
        binding.buttonHolder.primaryButton().onClick {
            presenter.analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
                actionName = OnboardingExperienceChatActionNames.ONBOARDING_EXPERIENCE_CHAT_CTA,
                screenName = AnalyticsScreenNames.ONBOARDING_EXPERIENCE_CHAT_SCREEN,
                extraParams = mapOf(
                    AnalyticsExtraParamNames.CHAT_MESSAGE_KEY to announcement.actionText
                )
            )
            onClick()
        }
    }

    override fun subscribeOnDeviceState(onDeviceState: (DeviceConnectionState) -> Unit) {
        // The subscriber gets the current state immediately, then each later update through
        // updateDeviceState.
        onDeviceState(currentDeviceState)
        deviceStateSubscriptionBlock = onDeviceState
    }

    override fun subscribeOnCheckupStatus(onCheckupStatus: (CheckupStatus) -> Unit) {
        // If a checkup status is already known it is delivered at once; later changes arrive
        // through the presenter's listener until unsubscribeAll removes it.
        presenter.deviceManager.lastCheckupStatus?.let {
            onCheckupStatus(it)
        }

        presenter.addCheckupStatusListener {
            onCheckupStatus(it)
        }
    }

    /**
     * Clears both the device-state callback and the checkup listener.
     */
    override fun unsubscribeAll() {
        deviceStateSubscriptionBlock = null
        presenter.removeCheckupStatusListener()
    }

    override fun putDeviceIntoExam(examId: Int) {
        presenter.startExperienceExam(examId)
    }

    override fun getExamObject(onExamReceive: (Exam) -> Unit) {
        // An exam already stored on the engine is reused; otherwise one is created and stored
        // first, so later calls receive the same exam.
        presenter.chatEngine.getExperienceExam()?.let {
            onExamReceive(it)
        } ?: run {
            createExam(onExamReceive)
        }
    }

    /**
     * The new exam is stored on the engine before it is handed to the caller.
     */
    override fun createExam(onExamReceive: (Exam) -> Unit) {
        presenter.createExam {
            presenter.chatEngine.setExperienceExam(it)
            onExamReceive(it)
        }
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.ONBOARDING_EXPERIENCE_CHAT_SCREEN
    }

    /**
     * The engine decides how the message is placed; isAdditional is passed through unchanged.
     */
    override fun addMessage(messageModel: Any, isAdditional: Boolean) {
        presenter.chatEngine.addMessage(this, messageModel, isAdditional)
    }

    override fun isFragmentAdded(): Boolean {
        return isAdded
    }

    override fun smoothScrollToBottom() {
        // Waits 250 before scrolling and checks isAdded again when the delayed block runs, since
        // the fragment may have been removed in the meantime.
        binding.chatRecyclerView.postDelayed({
            if (isAdded) {
                binding.chatRecyclerView.smoothScrollToPosition(cellAdapter.itemCount - 1)
            }
        }, 250)
    }

    override fun addToAdapter(model: Any) {
        // isAdded is checked at call time; the actual adapter change is posted so it runs on the
        // RecyclerView's message queue, after pending layout work.
        if (isAdded) {
            binding.chatRecyclerView.post {
                cellAdapter.addItem(model)
            }
        }
    }

    /**
     * Same posting rule as the single-model overload, for a whole batch.
     */
    override fun addToAdapter(list: List<Any>) {
        if (isAdded) {
            binding.chatRecyclerView.post {
                cellAdapter.addItems(list)
            }
        }
    }

    /**
     * Removal is posted the same way, so it runs in order after any adds already queued.
     */
    override fun removeFromAdapter(model: Any) {
        if (isAdded) {
            binding.chatRecyclerView.post {
                cellAdapter.remove(model)
            }
        }
    }

    override fun onReportAnalytics(
        category: AnalyticsCategoryNames,
        action: String,
        key: IAnalyticsActionNames,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    ) {
        // The key is passed to trackInfo before the action string, and the screen name always
        // comes from getAnalyticsScreenName.
        presenter.analyticsReporter.trackInfo(category, key, action, getAnalyticsScreenName(), extraParams = extraParams)
    }
}
