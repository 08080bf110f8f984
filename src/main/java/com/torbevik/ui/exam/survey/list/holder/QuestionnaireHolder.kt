/*
 * Base holder for survey rows. bind stores the entry before calling the subclass's onBind, so both
 * onBind and later listeners can read it. The dependency getters read the same stored entry's
 * params.
 */
package com.torbevik.ui.exam.survey.list.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.QuestionInput
import com.torbevik.ui.exam.survey.listener.ValidationListener

abstract class QuestionnaireHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    protected var view: View = view
    protected var entry: T? = null
    var validationListener: ValidationListener? = null

    fun bind(entry: T) {
        this.entry = entry
        onBind(entry)
    }

    /**
     * Returns the "dependsOn" param for QuestionEntry and QuestionInput entries, and null for any
     * other type or before the first bind.
     */
    fun getDependencyKey(): String? {
        return when (entry) {
            is QuestionEntry -> (entry as QuestionEntry).params?.get("dependsOn")
            is QuestionInput -> (entry as QuestionInput).params?.get("dependsOn")
            else -> null
        }
    }

    /**
     * True only when "dependsOnValue" is present and non-empty. It reports whether a value is set,
     * not what the value is.
     */
    fun getMyDependencyValue(): Boolean {
        return when (entry) {
            is QuestionEntry -> {
                (entry as QuestionEntry).let { it.params?.get("dependsOnValue")?.isNotEmpty() == true }
            }
            is QuestionInput -> {
                (entry as QuestionInput).let { it.params?.get("dependsOnValue")?.isNotEmpty() == true }
            }
            else -> false
        }
    }

    protected abstract fun onBind(entry: T)
}
