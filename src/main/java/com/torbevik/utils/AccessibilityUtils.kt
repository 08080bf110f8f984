package com.torbevik.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import com.torbevik.TorbeVikApplication

/**
 * Helpers for screen readers (TalkBack): headings, announcements, focus, roles and hints.
 */
object AccessibilityUtils {

    /**
     * True while a touch-exploration service (a screen reader) is running.
     */
    @JvmStatic
    fun isAccessibilityEnabled(): Boolean {
        val manager = TorbeVikApplication.instance.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return manager?.isEnabled == true && manager.isTouchExplorationEnabled
    }

    @JvmStatic
    fun setAsHeadingForAccessibility(view: View) {
        ViewCompat.setAccessibilityHeading(view, true)
    }

    @JvmStatic
    fun setMultipleHeadingsForAccessibility(vararg views: View) {
        views.forEach { setAsHeadingForAccessibility(it) }
    }

    /**
     * Has the screen reader speak [text]; does nothing while no accessibility service is on.
     */
    @JvmStatic
    fun accessibilityAnnounce(context: Context?, className: String, text: String?) {
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        if (!manager.isEnabled || text.isNullOrEmpty()) return
        @Suppress("DEPRECATION")
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.className = className
        event.packageName = context.packageName
        event.text.add(text)
        manager.sendAccessibilityEvent(event)
    }

    /**
     * Moves the screen reader's focus to [view].
     */
    @JvmStatic
    fun accessibilityFocus(view: View?) {
        view?.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    /**
     * The screen reader no longer offers a click on [view].
     */
    @JvmStatic
    fun disableAccessibilityClickAction(view: View) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.removeAction(AccessibilityActionCompat.ACTION_CLICK)
                info.isClickable = false
            }
        })
    }

    /**
     * Undoes [disableAccessibilityClickAction].
     */
    @JvmStatic
    fun enableAccessibilityClickAction(view: View) {
        ViewCompat.setAccessibilityDelegate(view, null)
    }

    /**
     * The screen reader says "double tap to [label]" on [view].
     */
    @JvmStatic
    fun addClickActionLabel(view: View, label: String) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, label, null)
    }

    /**
     * [view] is announced as a checkable [className] (e.g. a CheckBox) in the given state.
     */
    @JvmStatic
    fun setAccessibility(view: View, className: String, isChecked: Boolean) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = className
                info.isCheckable = true
                info.isChecked = isChecked
            }
        })
    }

    /**
     * The screen reader reads [hint] after the content of [view].
     */
    @JvmStatic
    fun setHintText(view: View, hint: String?) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.hintText = hint
            }
        })
    }
}
