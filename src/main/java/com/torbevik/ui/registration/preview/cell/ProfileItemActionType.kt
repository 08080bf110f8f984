/*
 * Lists what tapping a profile value does: plain cell click, dialing, or composing mail.
 */
package com.torbevik.ui.registration.preview.cell

enum class ProfileItemActionType {
    NONE,
    PHONE,
    MAIL
}
