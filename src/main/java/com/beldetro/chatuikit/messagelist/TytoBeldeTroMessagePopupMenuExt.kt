package com.beldetro.chatuikit.messagelist

import android.app.Activity

/**
 * Removes dim/blur from the [BeldeTroMessagePopupMenu] hosted by this [BeldeTroMessageList].
 *
 * Uses reflection to read the popup menu field and call `removeDimBackground`; any failure is ignored.
 */
internal fun BeldeTroMessageList.removePopupMenuBlur(activity: Activity) {
    getBeldeTroMessagePopupMenu()?.removeBlur(activity)
}

/**
 * Reads the private field by name and returns null if it is missing, renamed or not a
 * BeldeTroMessagePopupMenu.
 */
private fun BeldeTroMessageList.getBeldeTroMessagePopupMenu(): BeldeTroMessagePopupMenu? {
    return runCatching {
        val field = BeldeTroMessageList::class.java.getDeclaredField("beldetroPopUpMenuMessage")
        field.isAccessible = true
        field.get(this) as? BeldeTroMessagePopupMenu
    }.getOrNull()
}

/**
 * Any reflection failure is swallowed, so the dim background then stays in place.
 */
private fun BeldeTroMessagePopupMenu.removeBlur(activity: Activity) {
    runCatching {
        val m = BeldeTroMessagePopupMenu::class.java.getDeclaredMethod(
            "removeDimBackground",
            Activity::class.java,
        )
        m.isAccessible = true
        m.invoke(this, activity)
    }
}
