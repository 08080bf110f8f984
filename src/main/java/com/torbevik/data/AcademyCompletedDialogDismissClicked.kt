package com.torbevik.data

/**
 * Event signaling a user's interaction (dismissal) with the Academy Completed Dialog.
 */
class AcademyCompletedDialogDismissClicked
