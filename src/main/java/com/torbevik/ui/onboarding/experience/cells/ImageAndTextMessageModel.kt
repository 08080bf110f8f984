/*
 * Holds an image and text message, and its equality ignores the mutable avatar flag.
 */
package com.torbevik.ui.onboarding.experience.cells

data class ImageAndTextMessageModel(
  val text: String,
  val visualData: String,
  override var shouldDisplayAvatar: Boolean
) : SupportAvatarCellModel() {

  // Avatar visibility is left out of equality
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageAndTextMessageModel) return false
    return text == other.text && visualData == other.visualData
  }

  /**
   * Hashes the same two fields that equals compares, so two models that differ only in avatar
   * visibility hash the same.
   */
  override fun hashCode(): Int = text.hashCode() * 31 + visualData.hashCode()
}
