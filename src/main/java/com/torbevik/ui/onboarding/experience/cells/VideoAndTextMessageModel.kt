/*
 * Holds a chat cell that shows text with a video, plus the mutable avatar flag inherited from
 * SupportAvatarCellModel.
 */
package com.torbevik.ui.onboarding.experience.cells

data class VideoAndTextMessageModel(
    val text: String,
    val video: String,
    override var shouldDisplayAvatar: Boolean,
) : SupportAvatarCellModel() {

    /**
     * Equality ignores shouldDisplayAvatar, so two cells that differ only in that flag compare
     * equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoAndTextMessageModel) return false
        return text == other.text && video == other.video
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + video.hashCode()
        return result
    }
}
