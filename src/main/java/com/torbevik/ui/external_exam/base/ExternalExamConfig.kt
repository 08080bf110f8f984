/*
 * Describes one external checkup to the screens that host it: its title, hint, URL, icon, type and
 * units, attach options, analytics event name, and rules for up to two entered values. The two
 * mutable flags let a caller turn input and the repeat button on or off after the config is built.
 */
package com.torbevik.ui.external_exam.base

import androidx.annotation.DrawableRes

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.flows.core.step.Step
import com.torbevik.ui.external_exam.AttachOption

import java.util.EnumSet

/* Config for an external checkup */
interface ExternalExamConfig {

    var inputEnabled: Boolean

    fun title(): String

    /**
     * Nullable, so a config can offer no action; the lambda receives a Step when invoked.
     */
    fun getAction(): ((connection: Step) -> Unit)?

    fun getHint(): String?

    fun getUrl(): String

    fun getAttachOptions(): EnumSet<AttachOption>

    val analyticsEventName: IAnalyticsActionNames

    @DrawableRes
    fun examIconResourceId(): Int

    var showRepeatButton: Boolean

    fun eeType(): String

    fun eeLocalizedUnit(): String

    fun eeLocalizedSecondUnitOrEmpty(): String

    fun eeUnit(): String

    fun eeSecondUnitOrEmpty(): String

    fun hasEnteredData(
        valueOne: String?,
        valueTwo: String?,
    ): Boolean

    fun validateInputs(
        valueOne: String?,
        valueTwo: String?,
    ): InputsValidationError?

    fun inputsConfig(): Pair<EEInputConfig, EEInputConfig?>?

    fun attachmentRequired(): Boolean

    fun multipleAttachmentMode(): Boolean
}
