/*
 * Holds one dialog request: a template URL, its parameter map, a priority and its creation time.
 * It also defines how two requests are ordered and when they count as the same.
 */
package com.torbevik.ui.base.dialog.tytodialog

import com.torbevik.utils.PriorityUniqueList

open class TytoDialogItem(
    val templateUrl: String,
    val extractedKeys: Map<String, String>,
    val priority: Int = 0,
    val contextName: String,
    private val dispatchTime: Long = System.currentTimeMillis()
) : PriorityUniqueList.ComparableItem<TytoDialogItem> {

    /**
     * A higher priority number returns -1 and so compares first, and ties go to the earlier
     * dispatchTime. For example, priority 5 against 2 gives -1, and equal priorities with times
     * 100 against 200 also give -1.
     */
    override fun comparePriority(other: TytoDialogItem): Int {
        //priority, then dispatchTime

        if (priority < other.priority)
            return 1
        if (priority > other.priority)
            return -1

        if (dispatchTime > other.dispatchTime)
            return 1

        if (dispatchTime < other.dispatchTime)
            return -1

        return 0
    }

    /**
     * Compares the template URL and the key sets only, ignoring values. So {a=1} and {a=2} under
     * the same URL count as the same.
     */
    override fun isSame(other: TytoDialogItem): Boolean {
        if (templateUrl != other.templateUrl)
            return false

        if (extractedKeys.size != other.extractedKeys.size)
            return false

        extractedKeys.keys.forEach {
            if (!other.extractedKeys.containsKey(it)) {
                return false
            }
        }

        return true
    }

    /**
     * A missing key throws at !! and is caught, giving false. toBoolean returns true only for
     * "true" in any letter case.
     */
    fun shouldUpdate(): Boolean {
        return try {
            extractedKeys["should_update"]!!.toBoolean()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Uses the same rule as shouldUpdate, applied to the simplified key.
     */
    fun isSimplified(): Boolean {
        return try {
            extractedKeys["simplified"]!!.toBoolean()
        } catch (e: Exception) {
            false
        }
    }
}
