package com.torbevik.ui.onboarding.experience.cells

data class TdStreamModel(val text: String, override var shouldDisplayAvatar: Boolean) :
    SupportAvatarCellModel() {

    // Avatar visibility is not part of the model identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TdStreamModel) return false
        return text == other.text
    }

    /**
     * The hash depends on text only, which matches equals, so avatar changes never move the model
     * to another hash bucket.
     */
    override fun hashCode(): Int = text.hashCode() * 31 + text.hashCode()
}
