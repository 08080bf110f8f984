/*
 * Runs a scripted onboarding chat: a JSON chat experience is parsed with Gson, and its question
 * list is then walked by index, with each message model handed to an ExperienceListener that owns
 * the adapter. displayCurrentQuestion may show a loading cell first, then displayTransition adds
 * the model before or after the question's transition and, once the transition reports it has
 * applied, displayNextQuestion moves the index on until the questions run out and the closing
 * announcement appears. alreadyShownMessages and currentQuestionPosition are the shared state that
 * lets startMessaging replay shown cells and resume where it left off.
 * processRawChatExperienceJson must succeed before any display method runs, because chatExperience
 * is lateinit.
 */
package com.torbevik.ui.onboarding.experience

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.OnboardingExperienceChatActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.Exam
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.onboarding.experience.cells.LoadingMessageModel
import com.torbevik.ui.onboarding.experience.cells.ResponseTextMessageModel
import com.torbevik.ui.onboarding.experience.cells.SupportAvatarCellModel
import com.torbevik.ui.onboarding.experience.cells.TdVideoAttachmentModel
import com.torbevik.ui.onboarding.experience.model.ChatExperience
import com.torbevik.ui.onboarding.experience.model.ChatTransition

interface ChatEngine {
    fun displayCurrentQuestion(experienceListener: ExperienceListener)
    fun displayNextQuestion(experienceListener: ExperienceListener)

    fun processRawChatExperienceJson(chatExperienceJson: String)
    fun reset()
    fun removePreviousCell(listener: ExperienceListener)
    fun endExam()

    fun startMessaging(listener: ExperienceListener)
    fun setExperienceExam(exam: Exam?)
    fun getExperienceExam(): Exam?

    fun addMessage(listener: ExperienceListener, messageModel: Any, isAdditional: Boolean = false)
    fun getCurrentQuestionModel(): Any?

    class Default(
        private val gson: Gson,
        private val deviceManager: DeviceManager,
        private val analyticsReporter: AnalyticsEventsManager
    ) : ChatEngine {

        // Assigned only by a successful parse; reading it before then throws
        // UninitializedPropertyAccessException.
        private lateinit var chatExperience: ChatExperience
        // Index into chatExperience.questions: displayNextQuestion increments it, startMessaging
        // can re-derive it from the history size, and reset sets it back to 0.
        private var currentQuestionPosition = 0
        private var exam: Exam? = null

        // Keeps insertion order; addMessage drops duplicates. Its size is used as the resume
        // position in startMessaging, and each null entry stands for a removed cell.
        private val alreadyShownMessages = mutableListOf<Any?>()

        override fun processRawChatExperienceJson(chatExperienceJson: String) {
            try {
                chatExperience = gson.fromJson(chatExperienceJson, ChatExperience::class.java)
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "ChatEngine.Default processRawChatExperienceJson - failed to parse json:" + e.message)
            }
        }

        // The parsed chatExperience is kept, so the same script can run again. The device exam is
        // not ended here; only the reference is dropped.
        override fun reset() {
            alreadyShownMessages.clear()
            currentQuestionPosition = 0
            exam = null
        }

        override fun removePreviousCell(listener: ExperienceListener) {
            // Nothing is removed while the first question is current. If the last entry is already
            // a null placeholder, lastOrNull yields null and the call does nothing, so two calls
            // in a row remove only one cell.
            if (currentQuestionPosition > 0) {
                alreadyShownMessages.lastOrNull()?.let {
                    // remove takes the first equal entry, which is this last one, because
                    // addMessage keeps non-null entries unique.
                    alreadyShownMessages.remove(it)
                    // The null placeholder keeps the list size counting the removed cell, so a
                    // later resume lands on the right question. filterNotNull skips it when cells
                    // are restored.
                    alreadyShownMessages.add(null)
                    listener.removeFromAdapter(it)
                }

            }
        }

        override fun endExam() {
            // The device manager is told only when an exam is held; the reference is cleared
            // either way.
            exam?.let {
                deviceManager.endExam(it.serverId, false)
            }
            exam = null
        }

        override fun startMessaging(listener: ExperienceListener) {
            // An empty history means a fresh start: the start impression is logged and the opening
            // announcement is shown. A non-empty history means a resume.
            if (alreadyShownMessages.isEmpty()) {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
                    OnboardingExperienceChatActionNames.ONBOARDING_EXPERIENCE_CHAT_START,
                    AnalyticsScreenNames.ONBOARDING_EXPERIENCE_CHAT_SCREEN
                )
                listener.displayAnnouncementBeforeQuestions(chatExperience.announcementBeforeQuestions)
            } else {
                if (currentQuestionPosition < chatExperience.questions.size) {
                    val transition = chatExperience.questions[currentQuestionPosition].transition

                    // Example: with 3 entries and a DeviceStatus transition at position 2, the
                    // last entry is dropped, position becomes 2, two cells are replayed and
                    // question 2 is shown again.
                    if (transition is ChatTransition.DeviceStatus) {
                        alreadyShownMessages.removeLastOrNull()
                    }
                    // Every recorded message, including null placeholders, fills one slot, so the
                    // slot count becomes the next question's index. With [a, null, c], position
                    // becomes 3 and only a and c are replayed.
                    currentQuestionPosition = alreadyShownMessages.size
                    listener.addToAdapter(alreadyShownMessages.filterNotNull())

                    displayCurrentQuestion(listener)
                } else {
                    analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
                        OnboardingExperienceChatActionNames.ONBOARDING_EXPERIENCE_CHAT_END,
                        AnalyticsScreenNames.ONBOARDING_EXPERIENCE_CHAT_SCREEN
                    )
                    listener.displayAnnouncementAfterQuestions(chatExperience.announcementAfterQuestions)
                }
            }
        }

        override fun setExperienceExam(exam: Exam?) {
            this.exam = exam
        }

        override fun getExperienceExam(): Exam? {
            return exam
        }

        override fun addMessage(listener: ExperienceListener, messageModel: Any, isAdditional: Boolean) {
            // Does nothing once the fragment is detached. Avatar trimming runs even when the model
            // is then dropped as a duplicate.
            if (listener.isFragmentAdded()) {
                removeAvatarForPreviousItemIfNeeded()
                // Additional messages skip the duplicate check and are never recorded, so
                // startMessaging does not replay them and they do not shift the resume position.
                // For the other messages, add always returns true, so the test reduces to "not
                // shown yet".
                if (isAdditional || (messageModel !in alreadyShownMessages && alreadyShownMessages.add(messageModel))) {
                    listener.addToAdapter(messageModel)
                    listener.smoothScrollToBottom()
                }
            }
        }

        override fun getCurrentQuestionModel(): Any? {
            // Throws IndexOutOfBoundsException once the position has passed the last question.
            return chatExperience.questions[currentQuestionPosition].getQuestionModel()
        }

        override fun displayCurrentQuestion(experienceListener: ExperienceListener): Unit = with(chatExperience) {
            val currentQuestion = questions[currentQuestionPosition]
            val currentQuestionModel = currentQuestion.getQuestionModel()

            // A video attachment question first takes away the previously shown cell, which leaves
            // a null placeholder in the history.
            if (currentQuestionModel is TdVideoAttachmentModel) {
                removePreviousCell(experienceListener)
            }

            val currentTransition = currentQuestion.transition
            val currentQuestionText = currentQuestion.questionText

            // A missing question text is reported as an empty string.
            analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
                OnboardingExperienceChatActionNames.ONBOARDING_EXPERIENCE_CHAT_MESSAGE_RECEIVED,
                AnalyticsScreenNames.ONBOARDING_EXPERIENCE_CHAT_SCREEN,
                mapOf(AnalyticsExtraParamNames.CHAT_MESSAGE_KEY to (currentQuestionText ?: ""))
            )

            // The loading cell stays for LOADING_ANIMATION_DELAY (2000 ms) on the main looper and
            // is then removed before the transition runs. The fragment check only happens later,
            // inside addMessage and displayNextQuestion.
            if (currentQuestion.shouldDisplayLoadingAnimation()) {
                val loadingModel = LoadingMessageModel()
                removeAvatarForPreviousItemIfNeeded()
                experienceListener.addToAdapter(loadingModel)
                Handler(Looper.getMainLooper()).postDelayed({
                    experienceListener.removeFromAdapter(loadingModel)
                    displayTransition(currentTransition, currentQuestionModel, experienceListener)
                }, LOADING_ANIMATION_DELAY)
            } else {
                displayTransition(currentTransition, currentQuestionModel, experienceListener)
            }
        }

        // The model is added either at once or inside the applied callback, depending on the
        // transition. In both cases that callback then advances to the next question, which is
        // what keeps the chat moving.
        private fun displayTransition(chatTransition: ChatTransition, model: Any, listener: ExperienceListener) {
            if (!chatTransition.shouldAddModelAfterTransition()) {
                addMessage(listener, model)
            }

            chatTransition.addOnTransitionAppliedListener {
                if (chatTransition.shouldAddModelAfterTransition()) {
                    addMessage(listener, model)
                }
                displayNextQuestion(listener)
            }.applyTransition(listener)
        }

        override fun displayNextQuestion(experienceListener: ExperienceListener) {
            // When the fragment is detached, the index is left unchanged, so a later
            // startMessaging resumes from the same question.
            if (!experienceListener.isFragmentAdded()) {
                return
            }
            // The index is incremented before the bounds check. Example: with 5 questions,
            // position 4 becomes 5, which ends the chat.
            currentQuestionPosition++

            val currentSuperpowerQuestion = chatExperience.questions
            if (currentQuestionPosition < currentSuperpowerQuestion.size) {
                displayCurrentQuestion(experienceListener)
            } else {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
                    OnboardingExperienceChatActionNames.ONBOARDING_EXPERIENCE_CHAT_END,
                    AnalyticsScreenNames.ONBOARDING_EXPERIENCE_CHAT_SCREEN
                )
                experienceListener.displayAnnouncementAfterQuestions(chatExperience.announcementAfterQuestions)
            }
        }

        private fun removeAvatarForPreviousItemIfNeeded() {
            // Reads the question at currentQuestionPosition, so it must only run while that index
            // is in range. A null placeholder as the last entry fails the type check, and then
            // nothing changes.
            if (alreadyShownMessages.size >= 1) {
                val previousMessageModel = alreadyShownMessages.last()
                if (chatExperience.questions[currentQuestionPosition].getQuestionModel() !is ResponseTextMessageModel
                    && previousMessageModel is SupportAvatarCellModel) {
                    previousMessageModel.setDisplayAvatar(false)
                }
            }
        }

        companion object {
            /**
             * Milliseconds the loading cell is shown before the question's transition starts.
             */
            private const val LOADING_ANIMATION_DELAY = 2000L
        }
    }
}
