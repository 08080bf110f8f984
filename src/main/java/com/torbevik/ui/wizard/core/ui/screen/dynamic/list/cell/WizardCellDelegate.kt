/*
 * Cells use this to run action lists, read and write wizard values by key, and reach the host
 * activity.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell

import android.app.Activity
import com.torbevik.ui.wizard.core.model.WizardScreenData

interface WizardCellDelegate {
    fun execute(actions: List<String>)
    fun getValue(key: String) : Any?
    fun updateValue(item: WizardScreenData?, key: String, value: Any?)
    fun getActivity() : Activity?
}
