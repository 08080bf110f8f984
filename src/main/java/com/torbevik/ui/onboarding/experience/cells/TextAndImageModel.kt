/*
 * Data for the text-and-image cell. Equality and hash cover text and visualData only, so toggling
 * shouldDisplayAvatar leaves two models equal with the same hash.
 */
package com.torbevik.ui.onboarding.experience.cells

data class TextAndImageModel(val text: String,
                             val visualData: String,
                             override var shouldDisplayAvatar: Boolean): SupportAvatarCellModel() {

    // Avatar visibility is not part of the model identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextAndImageModel) return false
        return text == other.text && visualData == other.visualData
    }

    override fun hashCode(): Int = text.hashCode() * 31 + visualData.hashCode()
}
