package com.torbevik.data

/**
 * Event indicating changes to the user's logged-in state.
 *
 * @param isLoggedIn Boolean flag indicating the current logged-in state. 'True' for logged-in state, 'false' for the opposite.
 */
class LoggedInStateChanged(val isLoggedIn: Boolean)
