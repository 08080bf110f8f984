/*
 * Builds a dialog description as a query string on a base URL, plus an optional list of button
 * maps. Each setter writes a divider through addParameterDivider and then appends key=value
 * straight onto the shared StringBuilder, so parameters appear in call order. Some values are
 * URL-encoded and others, such as resource ids and analytics names, are appended as they are. The
 * optional body lambda runs in init against the new builder. prepare() reads the accumulated text
 * and adds the Base64 buttons parameter to the same builder, so it belongs after every other
 * setter.
 */
package com.torbevik.ui.base.dialog

import android.util.Base64

import androidx.annotation.StringRes
import com.google.gson.Gson
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.RingtoneType
import com.torbevik.domain.models.VibroType
import com.torbevik.medm.MedMMeasurement
import com.torbevik.ui.helper.getTytoString

import java.net.URLEncoder

@Suppress("TooManyFunctions", "UnderscoresInNumericLiterals")
open class DialogUrlBuilder @JvmOverloads constructor(baseUrl: String, body: (DialogUrlBuilder.() -> Unit) = {}) {

    companion object {

        private const val TEXT_TO_SPEECH_TEXT_PARAM_KEY = "text_to_speech_text"

        private const val TITLE_PARAM = "title"
        private const val ANALYTICS_DIALOG_NAME = "analytics_dialog_name"
        private const val ANALYTICS_DIALOG_SCREEN_NAME = "analytics_dialog_screen_name"
        private const val ANALYTICS_DIALOG_EXTRA_PARAMS = "analytics_dialog_extra_params"
        private const val ANALYTICS_POSITIVE_BUTTON_ACTION_NAME = "positive_button_action_name"
        private const val ANALYTICS_NEGATIVE_BUTTON_ACTION_NAME = "negative_button_action_name"
        private const val ANALYTICS_NEUTRAL_BUTTON_ACTION_NAME = "neutral_button_action_name"
        private const val POSITIVE_BUTTON_TEXT_PARAM = "positive_button_text"
        private const val POSITIVE_BUTTON_URL_PARAM = "positive_button_url"
        private const val NEGATIVE_BUTTON_TEXT_PARAM = "negative_button_text"
        private const val NEGATIVE_BUTTON_URL_PARAM = "negative_button_url"
        private const val NEUTRAL_BUTTON_TEXT_PARAM = "neutral_button_text"
        private const val NEUTRAL_BUTTON_URL_PARAM = "neutral_button_url"
        private const val ACTION_URL_PARAM = "action_url"
        private const val MESSAGE_PARAM = "message"
        private const val MESSAGE_WEB_VIEW_CONTENT_PARAM = "msg_web_view_content"
    }

    // Starts as the base URL and receives every parameter; prepare() returns its contents.
    private val internalBuilder: StringBuilder = StringBuilder(baseUrl)
    private val lastIndexOfBaseUrl: Int = baseUrl.length - 1

    // Each map describes one button from addButton; these maps reach the URL only when prepare()
    // serializes them.
    var buttons: MutableList<MutableMap<String, String>> = mutableListOf()

    fun title(title: String) = apply {
        addParameterDivider()
        internalBuilder.append(TITLE_PARAM, "=", title)
    }

    open fun analyticsDialogInfo(dialogName: IAnalyticsScreenNames) = apply {
        addParameterDivider()
        internalBuilder.append(ANALYTICS_DIALOG_NAME, "=", dialogName.value)
    }

    fun analyticsDialogScreenNameInfo(screenName: IAnalyticsScreenNames) = apply {
        addParameterDivider()
        internalBuilder.append(ANALYTICS_DIALOG_SCREEN_NAME, "=", screenName.value)
    }

    // mapKeys swaps each key object for its string value, and Gson turns the map into a JSON
    // object that urlParameter then encodes; a pair k to v becomes {"k":"v"} and then
    // %7B%22k%22%3A%22v%22%7D.
    fun analyticsDialogExtraParams(params: Map<IAnalyticsExtraParamNames, String>) = apply {
        urlParameter(ANALYTICS_DIALOG_EXTRA_PARAMS, params.mapKeys { it.key.value }.let { Gson().toJson(it) })
    }

    fun analyticsPositiveButtonActionName(actionName: IAnalyticsActionNames) = apply {
        addParameterDivider()
        internalBuilder.append(ANALYTICS_POSITIVE_BUTTON_ACTION_NAME, "=", actionName.value)
    }

    fun analyticsNegativeButtonActionName(actionName: IAnalyticsActionNames) = apply {
        addParameterDivider()
        internalBuilder.append(ANALYTICS_NEGATIVE_BUTTON_ACTION_NAME, "=", actionName.value)
    }

    fun analyticsNeutralButtonActionName(actionName: IAnalyticsActionNames) = apply {
        addParameterDivider()
        internalBuilder.append(ANALYTICS_NEUTRAL_BUTTON_ACTION_NAME, "=", actionName.value)
    }

    fun priority(priority: String) = apply {
        addParameterDivider()
        internalBuilder.append("priority", "=", priority)
    }

    // Sends the resource id as decimal text under title, whereas fullTextTitle sends already
    // resolved text under a different key.
    open fun title(resourceId: Int) = title(resourceId.toString())
    // With format arguments the text is resolved here through getTytoString and sent as
    // full_text_title; with none the call resolves to the Int overload above and only the id is
    // sent.
    fun title(@StringRes resId: Int, vararg args: Any) = if (args.isEmpty()) {
        title(resId)
    } else {
        fullTextTitle(getTytoString(resId, *args))
    }

    // Shares the full_text_msg key with fullTextMessage and URL-encodes the text the same way.
    fun localizedMessage(message: String) = apply {
        addParameterDivider()
        internalBuilder.append("full_text_msg", "=", URLEncoder.encode(message, "UTF-8"))
    }

    fun message(message: String) = apply {
        addParameterDivider()
        internalBuilder.append(MESSAGE_PARAM, "=", message)
    }

    // Same split as the title overload: no arguments sends the id under message, and arguments
    // send the formatted text under full_text_msg.
    open fun message(@StringRes resId: Int, vararg args: Any) = if (args.isEmpty()) {
        message(resId.toString())
    } else {
        fullTextMessage(getTytoString(resId, *args))
    }

    fun playSound() = apply {
        addParameterDivider()
        // The ringtone is sent as its enum ordinal, so reordering RingtoneType changes which sound
        // a receiver of an existing URL gets.
        internalBuilder.append("play_sound", "=", RingtoneType.NOTIFICATION_SOUND.ordinal.toString())
    }

    fun playRingtone(type: RingtoneType) = apply {
        addParameterDivider()
        internalBuilder.append("play_sound", "=", type.ordinal.toString())
    }

    // Also ordinal-based, so VibroType constant order is part of the URL format.
    fun useVibro(type: VibroType) = apply {
        addParameterDivider()
        internalBuilder.append("use_vibro", "=", type.ordinal.toString())
    }

    // Encodes the value, so a value such as "a&b" becomes a%26b and cannot split into two
    // parameters.
    fun urlParameter(key: String, value: String) = apply {
        parameter(key, URLEncoder.encode(value, "UTF-8"))
    }

    // A null value writes nothing, not even the divider, so optional fields simply disappear from
    // the URL; non-null values go through toString without encoding.
    fun parameter(key: String, value: Any?) = apply {
        if (value != null) {
            addParameterDivider()
            internalBuilder.append(key, "=", value.toString())
        }
    }

    fun asCancelable() = apply {
        addParameterDivider()
        internalBuilder.append("is_cancelable", "=", true.toString())
    }

    fun speakText(text: String) = apply {
        addParameterDivider()
        internalBuilder.append(TEXT_TO_SPEECH_TEXT_PARAM_KEY, "=", URLEncoder.encode(text, "UTF-8"))
    }

    fun positiveButton(
        resourceId: Int,
        urlBody: (() -> String)? = null
    ) = positiveButton(resourceId.toString(), urlBody)

    @Deprecated("Use String resource ID instead of raw string")
    fun positiveButton(
        positiveText: String,
        urlBody: (() -> String)? = null
    ) = apply {
        addParameterDivider()
        internalBuilder.append(POSITIVE_BUTTON_TEXT_PARAM, "=", positiveText)
            .append("&")
            .append(POSITIVE_BUTTON_URL_PARAM, "=", URLEncoder.encode(urlBody?.invoke() ?: "", "UTF-8"))
    }

    @Deprecated("Use String resource ID instead of raw string")
    fun negativeButton(
        negativeText: String,
        urlBody: (() -> String)? = null
    ) = apply {
        addParameterDivider()
        internalBuilder.append(NEGATIVE_BUTTON_TEXT_PARAM, "=", negativeText)
            .append("&")
            .append(NEGATIVE_BUTTON_URL_PARAM, "=", URLEncoder.encode(urlBody?.invoke() ?: "", "UTF-8"))
    }

    // Writes action_url even when urlBody is null, with an empty value.
    fun generalAction(urlBody: (() -> String)? = null) = apply {
        addParameterDivider()
        internalBuilder.append(ACTION_URL_PARAM, "=", URLEncoder.encode(urlBody?.invoke() ?: "", "UTF-8"))
    }

    fun negativeButton(
        resourceId: Int,
        urlBody: (() -> String)? = null
    ) = negativeButton(resourceId.toString(), urlBody)

    @Deprecated("Use String resource ID instead of raw string (relates to analytics action)")
    fun neutralButton(
        neutralText: String,
        urlBody: (() -> String)? = null
    ) = apply {
        addParameterDivider()
        internalBuilder.append(NEUTRAL_BUTTON_TEXT_PARAM, "=", neutralText)
            .append("&")
            .append(NEUTRAL_BUTTON_URL_PARAM, "=", URLEncoder.encode(urlBody?.invoke() ?: "", "UTF-8"))
    }

    fun neutralButton(
        resourceId: Int,
        urlBody: (() -> String)? = null
    ) = neutralButton(resourceId.toString(), urlBody)

    fun messageWebViewContent(content: String) = apply {
        addParameterDivider()
        internalBuilder.append(MESSAGE_WEB_VIEW_CONTENT_PARAM, "=", URLEncoder.encode(content, "UTF-8"))
    }

    // use these for already resolved text instead of a resource id
    fun fullTextMessage(msg: String) = apply {
        addParameterDivider()
        internalBuilder.append("full_text_msg", "=", URLEncoder.encode(msg, "UTF-8"))
    }

    fun fullTextTitle(title: String) = apply {
        addParameterDivider()
        internalBuilder.append("full_text_title", "=", URLEncoder.encode(title, "UTF-8"))
    }

    private fun addParameterDivider() = internalBuilder.append(
        if (internalBuilder.contains("?")) {
            "&"
        } else {
            "?"
        }
    )

    // Runs after internalBuilder and buttons are initialized, because property initializers above
    // it run first in declaration order; moving the block above them would hand body an
    // uninitialized builder.
    init {
        body(this)
    }

    // Changes only the buttons list and not the query text; nothing from this call appears in the
    // URL until prepare(). The text id is stored as its decimal string and the action as an
    // encoded URL.
    fun addButton(
        id: String,
        buttonType: String,
        @StringRes textId: Int,
        url: String? = null,
        params: List<String>? = null
    ): DialogUrlBuilder {

        val nextButton = mutableMapOf<String, String>().apply {
            put("id", id)
            put("buttonType", buttonType)
            put("textId", "$textId")
            url?.let {
                put("action", URLEncoder.encode(it, "UTF-8"))
            }
            params?.let {
                val encoded = encodeParams(it)
                put("textParams", encoded)
            }
        }
        buttons.add(nextButton)
        return this
    }

    // Encodes each item before joining with commas, so commas inside an item become %2C. For
    // example, ["a,b","c"] gives "a%2Cb,c", which a comma split and decode, as in
    // NativeStringBuilder.grabParameters, turns back into two items.
    private fun encodeParams(params: List<String>): String {
        val resultOfParamsEncoding = StringBuilder()

        params.forEach { param ->
            if (resultOfParamsEncoding.isNotEmpty()) resultOfParamsEncoding.append(",")
            val encodedParam = URLEncoder.encode(param, "UTF-8")
            resultOfParamsEncoding.append(encodedParam)
        }

        return resultOfParamsEncoding.toString()
    }

    // Buttons become a JSON array of objects and then Base64 without line breaks. With an empty
    // list the builder is returned unchanged and no buttons key is written.
    fun prepare(): String {
        if (buttons.isNotEmpty()) {
            val btRes = Gson().toJson(buttons)
            val bt64 = Base64.encodeToString(btRes.toByteArray(), Base64.NO_WRAP)
            addParameterDivider()
            internalBuilder.append("buttons", "=", bt64)
            return internalBuilder.toString()
        } else {
            return internalBuilder.toString()
        }
    }

    // Goes through parameter, so null measurement fields are left out and present ones are
    // appended unencoded; EXAM_ID and the fixed origin value are always written.
    fun addDialogGeneralParams(measurement: MedMMeasurement, examId: Int) {
        parameter("time_value", measurement.measuredAtLocal)
        parameter("taskMeasurmentOrigin", "iot")
        parameter("EXAM_ID", examId.toString())
        parameter("deviceModel", measurement.deviceModel)
        parameter("deviceFirmware", measurement.deviceFirmware)
        parameter("deviceName", measurement.deviceName)
        parameter("deviceAddress", measurement.deviceAddress)
        parameter("deviceSource", measurement.deviceSource)
        parameter("batteryLevel", measurement.batteryPercentage)
    }

    fun changeCheckbox(
        popupObjectNme: String?,
        checkboxId: String?,
        isChecked: Boolean?,
        checkboxText: String?
    ): DialogUrlBuilder {

        // Without a popup name or checkbox id the call adds nothing. isChecked and checkboxText
        // may still be null, and toString writes them as the text "null".
        if (popupObjectNme == null || checkboxId == null) return this

        addParameterDivider()

        internalBuilder
            .append("checkbox_id", "=", checkboxId).append("&")
            .append("checkbox_id_is_checked", "=", isChecked.toString()).append("&")
            .append("checkbox_text", "=", checkboxText.toString()).append("&")
            .append("checkbox_popup_object_name", "=", popupObjectNme.toString())

        return this
    }

    // The visual name is always written; height and the two branding flags appear only when they
    // are non-null.
    fun setTytoUniversalVisualDialogParams(
        visualName: String,
        height: Int?,
        branded: Boolean? = null,
        partlyBranded: Boolean? = null
    ) {
        parameter("tyto_universal_visual_name", visualName)
        height?.let {
            parameter("tyto_universal_visual_height", height.toString())
        }
        branded?.let {
            parameter("tyto_universal_visual_branded", branded.toString())
        }
        partlyBranded?.let {
            parameter("tyto_universal_visual_partly_branded", partlyBranded.toString())
        }
    }

    // Joined in left, top, right, bottom order, for example 8,0,8,0.
    fun setDrawablePaddings(left: Int, top: Int, right: Int, bottom: Int) {
        parameter("drawable_alert_paddings", "$left,$top,$right,$bottom")
    }

    // This setter and the five after it return Unit rather than the builder, so they cannot sit
    // inside a call chain; each writes a fixed "true".
    fun positiveButtonAvoidBranding() {
        parameter("positive_btn_should_not_be_branded", "true")
    }

    fun negativeButtonAvoidBranding() {
        parameter("negative_btn_should_not_be_branded", "true")
    }

    fun neutralButtonAvoidBranding() {
        parameter("neutral_btn_should_not_be_branded", "true")
    }

    fun positiveButtonNegativeStyle() {
        parameter("positive_btn_negative_style", "true")
    }

    fun negativeButtonNegativeStyle() {
        parameter("negative_btn_negative_style", "true")
    }

    fun neutralButtonNegativeStyle() {
        parameter("neutral_btn_negative_style", "true")
    }

    // Unlike the style setters above it, this one returns the builder and can be chained.
    fun messageCenterAligned() = apply {
        parameter("message_center_aligned", "true")
    }
}
