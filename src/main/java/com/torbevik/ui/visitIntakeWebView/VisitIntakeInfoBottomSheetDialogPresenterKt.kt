/*
 * Training code used to check and record the introduction as seen.
 */
@file:JvmName("VisitIntakeInfoBottomSheetDialogPresenterKt")

package com.torbevik.ui.visitIntakeWebView

internal const val CONVERGE_MODAL_SCREEN_SEEN = "ConvergeModalScreenSeen"
