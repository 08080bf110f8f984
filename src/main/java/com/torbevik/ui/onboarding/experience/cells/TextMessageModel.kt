package com.torbevik.ui.onboarding.experience.cells

data class TextMessageModel(val text: String, override var shouldDisplayAvatar: Boolean): SupportAvatarCellModel() {

    // Avatar visibility is not part of the model identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMessageModel) return false
        return text == other.text
    }

    /**
     * Only text is hashed, which matches equals.
     */
    override fun hashCode(): Int = text.hashCode() * 31
}
