package com.torbevik.data

/**
 * Event signaling a change in the text of a Tyto Input Alert component.
 */
class TytoInputAlertTextChanged(val text: String?)
