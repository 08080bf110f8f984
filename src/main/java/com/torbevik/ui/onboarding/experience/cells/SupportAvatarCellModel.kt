/*
 * Holds at most one avatar-visibility callback for a message model. A new subscription replaces
 * the old one and gets the current value right away.
 */
package com.torbevik.ui.onboarding.experience.cells

sealed class SupportAvatarCellModel {

  private var onDisplayAvatarValueChanged: ((Boolean) -> Unit)? = null

  protected abstract var shouldDisplayAvatar: Boolean

  fun subscribeOnAvatarChanged(onChanged: (Boolean) -> Unit) {
    onDisplayAvatarValueChanged = onChanged
    onChanged(shouldDisplayAvatar)
  }

  fun unsubscribeOnAvatarChanged() {
    onDisplayAvatarValueChanged = null
  }

  fun setDisplayAvatar(shouldDisplay: Boolean) {
    // Notifies only on a real change, so calling setDisplayAvatar(true) while the flag is already
    // true does nothing.
    if (shouldDisplayAvatar != shouldDisplay) {
      shouldDisplayAvatar = shouldDisplay
      onDisplayAvatarValueChanged?.invoke(shouldDisplayAvatar)
    }
  }

}
