/*
 * Decides whether wizard views are enabled and whether items are used or shown, by matching values
 * against regexes held in LogicDependencies. A value arrives directly, is read by key from a
 * FlowModel, or is read from a WizardCellDelegate, and every check ends in valueMatches. Enable
 * checks use enabledOn and enabledOnValue. Use checks use dependsOn and dependsOnValue, then the
 * item's condition list. A missing rule counts as a pass, but a null WizardButtonData is never
 * shown.
 */
package com.torbevik.ui.wizard.core.ext

import android.view.View
import com.torbevik.core.extensions.safeMatch
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.wizard.core.model.DependentableAndConditionable
import com.torbevik.ui.wizard.core.model.LogicDependencies
import com.torbevik.ui.wizard.core.model.WizardButtonData
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardCellDelegate

/**
 * A null or empty regex accepts any value; otherwise safeMatch decides, with true passed as its
 * second argument.
 */
fun valueMatches(value: String, regex: String?) = regex?.let {
    if (regex.isNotEmpty()) value.safeMatch(regex, true) else true
} ?: true

/**
 * True only for a non-empty key equal to enabledOn, so a null or empty key is false even when
 * enabledOn is also empty.
 */
fun LogicDependencies.isEnabledOn(key: String?): Boolean = key?.let {
    if (it.isNotEmpty()) {
        enabledOn == it
    } else {
        false
    }
} ?: false

/**
 * A null value is matched as an empty string, and a missing enabledOnValue means enabled.
 */
fun LogicDependencies.isEnabled(value: Any?): Boolean {
    return this.enabledOnValue?.let { valueMatches(value?.toString() ?: "", it) } ?: true
}

/**
 * The check applies only when both enabledOn and enabledOnValue are set; a null flow or absent key
 * is read as an empty string.
 */
fun LogicDependencies.isEnabled(flow: FlowModel?): Boolean {
    val key = this.enabledOn ?: return true
    val condition = this.enabledOnValue ?: return true
    val value = flow?.get(key, "") ?: ""
    return valueMatches(value, condition)
}

fun LogicDependencies.isEnabled(delegate: WizardCellDelegate?): Boolean {
    val key = this.enabledOn ?: return true
    val condition = this.enabledOnValue ?: return true
    val value = delegate?.getValue(key)
    return valueMatches(value?.toString() ?: "", condition)
}

/**
 * Reacts only when the changed key is the one enabledOn names; other keys leave the view's enabled
 * state as it was.
 */
fun LogicDependencies.applyEnabled(view: View, key: String, value: Any) {
    if (!isEnabledOn(key)) {
        return
    }
    view.isEnabled = isEnabled(value)
}

fun LogicDependencies.applyEnabled(view: View, flow: FlowModel?) {
    view.isEnabled = isEnabled(flow)
}

fun LogicDependencies.applyEnabled(view: View, delegate: WizardCellDelegate?) {
    view.isEnabled = isEnabled(delegate)
}

/**
 * A null receiver means there is no rule, so the result is true.
 */
fun LogicDependencies?.shouldEnable(flow: FlowModel?): Boolean {
    this?.let { return isEnabled(flow) } ?: return true
}

/**
 * Passes unless a rule exists and the key is its enabledOn key; only then is the value tested.
 */
fun LogicDependencies?.shouldEnable(key: String?, value: Any?): Boolean {
    if (this != null && isEnabledOn(key)) return isEnabled(value) else return true
}

fun LogicDependencies.isDependsOn(key: String?): Boolean = key?.let {
    if (it.isNotEmpty()) {
        dependsOn == key
    } else {
        false
    }
} ?: false

/**
 * Does not look at dependsOn itself, so callers must check the key first, as the key-based
 * shouldUse does.
 */
fun LogicDependencies.isDependsOnCorrectValue(value: Any?): Boolean =
    when (val condition = this.dependsOnValue) {
        null -> true
        else -> valueMatches(value?.toString() ?: "", condition)
    }

fun LogicDependencies.isDependsOnCorrectValue(delegate: WizardCellDelegate?): Boolean {
    val key = this.dependsOn ?: return true
    val condition = this.dependsOnValue ?: return true
    val value = delegate?.getValue(key)
    return valueMatches(value?.toString() ?: "", condition)
}

fun LogicDependencies.isDependsOnCorrectValue(flow: FlowModel?): Boolean {
    val key = this.dependsOn ?: return true
    val condition = this.dependsOnValue ?: return true
    val value = flow?.get(key, "") ?: ""
    return valueMatches(value, condition)
}

/**
 * A failed dependency blocks use only when dependsOn equals the given key. After that, any
 * condition list decides through the condition manager.
 */
fun DependentableAndConditionable.shouldUse(
    dependsOn: String?,
    value: Any?
): Boolean {
    logicDependencies?.let {
        if (it.isDependsOn(dependsOn) && !it.isDependsOnCorrectValue(value))
            return false
    }
    condition?.let {
        return it.isValid()
    } ?: return true
}

/**
 * There is no key gate here: the dependency is checked against the flow whenever both dependsOn
 * and dependsOnValue are set.
 */
fun DependentableAndConditionable.shouldUse(
    flow: FlowModel?
): Boolean {
    logicDependencies?.let {
        if (!it.isDependsOnCorrectValue(flow))
            return false
    }
    condition?.let {
        return it.isValid()
    } ?: return true
}

/**
 * A null button is hidden, unlike shouldEnable, which passes when its receiver is null.
 */
fun WizardButtonData?.shouldShow(flow: FlowModel?): Boolean {
    return this?.shouldUse(flow) ?: false
}

fun WizardButtonData?.shouldShow(
    dependsOn: String?,
    value: Any?
): Boolean {
    return this?.shouldUse(dependsOn, value) ?: false
}
