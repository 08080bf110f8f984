package com.torbevik.feature.night_light.activities

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.widget.EditText
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Dismisses the soft keyboard when a touch lands outside the focused [EditText] while the
 * keyboard is shown, clearing focus so it does not stay highlighted.
 *
 * @param beforeClearFocus called with the focused field before its focus is cleared
 */
internal fun Activity.dismissNightLightKeyboardOnOutsideTap(
    ev: MotionEvent?,
    beforeClearFocus: (EditText) -> Unit = {}
) {
    // Only the initial down event is tested, so one gesture triggers at most one dismissal.
    if (ev == null || ev.action != MotionEvent.ACTION_DOWN) return
    val root = window?.decorView ?: return
    val insets = ViewCompat.getRootWindowInsets(root) ?: return
    if (!insets.isVisible(WindowInsetsCompat.Type.ime())) return
    val focused = currentFocus as? EditText ?: return
    val focusRect = Rect()
    if (!focused.getGlobalVisibleRect(focusRect)) return
    // Raw coordinates are screen-based, matching the global rect. A touch inside the field keeps
    // the keyboard open.
    if (focusRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) return
    // Runs while the field still holds focus.
    beforeClearFocus(focused)
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(focused.windowToken, 0)
    focused.clearFocus()
}
