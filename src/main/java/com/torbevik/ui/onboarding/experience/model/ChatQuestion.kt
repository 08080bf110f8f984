/*
 * Describes one onboarding chat question and turns it into the cell model the chat displays. The
 * transition type picks the branch. ActionButton yields a response bubble built from its
 * responseText. DeviceStatus checks localView for the stream or attachment views before falling
 * back to media, and other transitions choose among video, image and plain text. A null question
 * text becomes an empty string in every cell that uses it, and since all media fields are
 * optional, the media branches fall back to a text-only cell.
 */
package com.torbevik.ui.onboarding.experience.model

import com.torbevik.ui.onboarding.experience.cells.ImageAndTextMessageModel
import com.torbevik.ui.onboarding.experience.cells.ResponseTextMessageModel
import com.torbevik.ui.onboarding.experience.cells.SupportAvatarCellModel
import com.torbevik.ui.onboarding.experience.cells.TdStreamModel
import com.torbevik.ui.onboarding.experience.cells.TdVideoAttachmentModel
import com.torbevik.ui.onboarding.experience.cells.TextAndImageModel
import com.torbevik.ui.onboarding.experience.cells.TextMessageModel
import com.torbevik.ui.onboarding.experience.cells.VideoAndTextMessageModel

data class ChatQuestion(
    val questionText: String?,
    val imageName: String? = null,
    val lottieAnimation: String? = null,
    val localView: String? = null,
    val shouldMakeSound: Boolean? = null,
    val localVideo: String? = null,
    val transition: ChatTransition
) {

    /**
     * Only ActionButton transitions suppress the loading animation; every other transition shows
     * it.
     */
    fun shouldDisplayLoadingAnimation(): Boolean {
        return when (transition) {
            is ChatTransition.ActionButton ->
                false

            else -> true
        }
    }

    // Builds the chat cell model for this question from its transition, local view and media.
    fun getQuestionModel(): Any {
        return when (transition) {
            is ChatTransition.ActionButton -> {
                // For an answer-type question the cell shows the transition's response text, not
                // questionText.
                ResponseTextMessageModel(
                    transition.responseText
                )
            }

            is ChatTransition.DeviceStatus -> {
                when {
                    // localView is checked before any media field, so a question with both a
                    // stream view and an image renders the stream.
                    localView == "CURRENT_STREAM_VIEW" ->
                        TdStreamModel(questionText ?: "", true)

                    localView == "CURRENT_EXAM_LAST_ATTACHMENT" ->
                        TdVideoAttachmentModel(questionText ?: "", true, null)

                    else -> {
                        // Priority is video, then Lottie, then image; for example, lottieAnimation
                        // "a" with imageName "b" gives "a". Empty names are not filtered here, so
                        // "" still produces a TextAndImageModel.
                        val image = localVideo ?: lottieAnimation ?: imageName
                        val model = image?.let { name ->
                            TextAndImageModel(
                                questionText ?: "",
                                name,
                                true
                            )
                        } ?: run {
                            TextMessageModel(
                                questionText ?: "",
                                true
                            )
                        }

                        model
                    }
                }
            }

            else -> {
                when {
                    // An empty localVideo counts as absent and falls through to the image path; a
                    // non-empty one wins over any animation or image.
                    !localVideo.isNullOrEmpty() ->
                        VideoAndTextMessageModel(
                            questionText ?: "",
                            localVideo,
                            true
                        )

                    else ->
                        (lottieAnimation ?: imageName)?.takeIf { it.isNotEmpty() }?.let { image ->
                            ImageAndTextMessageModel(
                                questionText ?: "",
                                image,
                                true
                            )
                        } ?: run {
                            // This is reached when both lottieAnimation and imageName are null or
                            // the chosen name is empty. An empty lottieAnimation hides a set
                            // imageName, because ?: only skips null.
                            TextMessageModel(
                                questionText ?: "",
                                true
                            )
                        }
                }
            }
        }
    }
}
