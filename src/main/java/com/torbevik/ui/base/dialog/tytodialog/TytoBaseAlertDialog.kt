/*
 * An abstract AlertDialog base that builds its title, message and up to three buttons from the
 * string map item.extractedKeys, whose values may be URL-encoded text, resource keys or numeric
 * string ids. show() reports an analytics impression, clears actionExecutedByUser, renders, shows,
 * makes an accessibility announcement, renders a second time and then styles the views; update()
 * swaps the item and renders again. A button click or the device back key sets
 * actionExecutedByUser, dismisses and dispatches a decoded URL through dispatcher. Any other
 * dismissal dispatches "dismiss_dialog_url" instead, and every dismiss() also stops all sounds on
 * ringtoneHelper.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.domain.interfaces.createAnalyticsExtraParamName
import com.torbevik.domain.models.RingtoneType
import com.torbevik.domain.models.VibroType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.NativeStringBuilder
import com.torbevik.ui.base.dialog.negativeButton
import com.torbevik.ui.base.dialog.neutralButton
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.base.dialog.positiveButton
import com.torbevik.ui.helper.appInForeground
import com.torbevik.ui.helper.getTextToSpeechHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.wizard.core.ui.ext.fromResource
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.RingtoneHelper
import com.torbevik.utils.getColorCompat
import java.net.URLDecoder

/**
 * Subclasses change behavior by overriding the render steps, getTag, the setButton overloads or
 * enableAnalyticsInTytoBaseAlertDialog; item is held in a mutable property so that update() can
 * replace it.
 */
abstract class TytoBaseAlertDialog(
    context: Context,
    item: TytoDialogItem,
    val dispatcher: IActionDispatcher,
    private val ringtoneHelper: RingtoneHelper
) : AlertDialog(context, R.style.TytoAlertDialogStyle), TytoDialog {

    // Possible way to disable analytics in one dialog
    // By default it's true and can be disabled in concrete child implementation
    open fun enableAnalyticsInTytoBaseAlertDialog() = true


    /**
     * API
     */
    protected var item: TytoDialogItem = item
    /**
     * Becomes true when a button click or the back key is handled, and show() resets it to false;
     * the dismiss listener reads it to choose between the user's action URL and
     * "dismiss_dialog_url".
     */
    protected var actionExecutedByUser = false
    /**
     * The superclass dismiss-listener slot is taken by the init block, so a caller's listener is
     * stored here and invoked first on each dismissal.
     */
    private var internalListener: DialogInterface.OnDismissListener? = null

    init {
        // Non-empty placeholder labels make AlertDialog register all three buttons; render() later
        // replaces each label and click handler, or hides the button.
        super.setButton(DialogInterface.BUTTON_POSITIVE, "positive", nullClickListener())
        super.setButton(DialogInterface.BUTTON_NEGATIVE, "negative", nullClickListener())
        super.setButton(DialogInterface.BUTTON_NEUTRAL, "neutral", nullClickListener())
        // Installed on super once; the overridden setOnDismissListener below only stores into
        // internalListener, so callers can never replace this handler.
        super.setOnDismissListener { dialogInterface ->
            internalListener?.onDismiss(dialogInterface)
            // This 'if' section will be activated only if an action was not executed by the user.
            if (!actionExecutedByUser) {
                // Example: the user taps a button with a URL, so the flag is already true and this
                // key is ignored; an outside tap or a cancel dismissal with the flag still false
                // dispatches it after URL decoding.
                val actionUrl = this.item.extractedKeys["dismiss_dialog_url"]
                actionUrl?.let { url ->
                    dispatcher.dispatchUrl(URLDecoder.decode(url, "UTF-8"))
                }
            }
        }
    }

    override fun setView(view: View?) {
        // Tags the content view with getTag() ("alertView" unless overridden) before handing it to
        // AlertDialog.
        view?.tag = getTag()
        super.setView(view)
    }
    protected open fun getTag() = "alertView"

    override fun item(): TytoDialogItem = item

    /**
     * Ordering is delegated entirely to the items, so two dialogs compare the same way their items
     * do.
     */
    override fun comparePriority(other: TytoDialog) = item.comparePriority(other.item())

    override fun isSame(other: TytoDialog) = item.isSame(other.item())

    override fun show() {
        // Runs before render(), and so reads the item's keys, not the view state.
        this.reportDialogImpression()

        // Reset on every show so that a reused dialog dispatches its dismiss URL again unless the
        // user acts.
        actionExecutedByUser = false
        // The first pass sets cancel behavior, title and message before the window appears.
        render()
        super.show()

        accessibilityAnnounceDialog()
        // The second pass runs after super.show() so that the button views created while showing
        // receive their labels, visibility and click handlers.
        render()
        // Styling comes last, because it works on the views that the second render just filled.
        applyStyles()
    }

    /**
     * Sends the accessibility voice announcement for the dialog,
     * inheritors may override this method
     */
    protected open fun accessibilityAnnounceDialog(){
        // Uses the generic popup string with the concrete class name; subclasses override this
        // method to announce something more specific.
        AccessibilityUtils.accessibilityAnnounce(this.context, javaClass.name,
            getTytoString(R.string.VOICE_POPUP_DIALOG))

    }

    override fun dismiss() {
        // The dismiss listener from the init block may dispatch a URL; afterwards any ringtone or
        // vibration started by speakText is stopped.
        super.dismiss()
        reportDismiss()
        ringtoneHelper.stopAll()
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // A null argument clears the stored listener, while the internal handler stays installed.
        internalListener = listener
    }

    override fun update(item: TytoDialogItem) {
        // Re-renders in place; it neither resets actionExecutedByUser nor reports a new
        // impression.
        this.item = item
        render()
    }



    /**
     * Rendering
     */
    protected open fun render() {

        // reset to defaults:
        setCancellable()
        // The steps run in a fixed order: setDeviceBackButtonUrl comes after setCancellable
        // because it may turn cancelable back on.
        setTitle()
        setContent()
        setPositiveButton()
        setNegativeButton()
        setNeutralButton()
        setDeviceBackButtonUrl()
    }

    protected open fun setCancellable() {
        val isCancelable = item.extractedKeys["is_cancelable"]
        // Only a case-insensitive "true" makes the dialog cancelable; a missing key or any other
        // value yields false.
        setCancelable(isCancelable?.toBoolean()?:false)
    }

    /**
     * Priority: decoded "full_text_title", then "title" as a string id formatted with
     * "title_params", then "title" as raw text when it is not numeric; a present "title_res_key"
     * overrides all of these. An empty result sets no title, which leaves any title from an
     * earlier render in place.
     */
    protected open fun setTitle() {
        val params = item.extractedKeys
        // Decoding "" for a missing key gives "", so the isNullOrEmpty check below catches both
        // absent and empty values.
        var titleStr: String? = URLDecoder.decode(params["full_text_title"] ?: "", "UTF-8")
        if (titleStr.isNullOrEmpty()) {
            val titleParams = params["title_params"]
            titleStr = params["title"]?.let {
                try {
                    NativeStringBuilder.getStringWith(context, it.toInt(), titleParams)
                } catch (ex: NumberFormatException) {
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoBaseAlertDialog.kt setTitle() NumberFormatException: $ex")
                    // Example: title="Welcome" throws, is logged, and "Welcome" is shown as typed.
                    it
                }
            }
        }
        if (params["title_res_key"] != null) {
            val titleResKeyStr = URLDecoder.decode(params["title_res_key"] ?: "", "UTF-8")
            // Replaces any title found above, even one from full_text_title.
            titleStr = titleResKeyStr.fromResource()
        }
        if (!titleStr.isNullOrEmpty()) setCustomTitle(titleStr)
    }

    /**
     * Builds a centered TextView with small padding, white semibold text and a branding-colored
     * background, then uses it as the custom title; empty input returns without changing the
     * title.
     */
    fun setCustomTitle(title: String) {
        if (title.isEmpty()) return
        val textView: TextView = TextView(context)
        textView.text = title
        textView.gravity = Gravity.CENTER_HORIZONTAL

        // Add padding
        val padding = context.resources.getDimensionPixelSize(R.dimen.spacing_small)
        // Uses the spacing_small dimension, already converted to pixels, on all four sides.
        textView.setPadding(padding, padding, padding, padding)

        // Set text size
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(R.dimen.font_normal).toFloat()
        )

        // Set typeface to inter_semibold
        val typeface = ResourcesCompat.getFont(TorbeVikApplication.instance, R.font.inter_semibold)
        textView.typeface = typeface

        // Set background with branding color
        val brandingColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        textView.setBackgroundColor(brandingColor)

        // Set text color to white_100
        textView.setTextColor(getColorCompat(R.color.white_100))

        // Set the custom view as title
        setCustomTitle(textView)
    }

    protected open fun setContent() {
        val message = getMessageFromParams()
        setMessage(message)
    }

    /**
     * Priority: "message_res_key" resolved through fromResource, then decoded "full_text_msg",
     * then "message" as a string id with "message_params", or as raw text when it is not numeric.
     * Presence is tested by key, so an empty message_res_key still wins; with no keys present the
     * result is null.
     */
    protected fun getMessageFromParams(): CharSequence? {
        val params = item.extractedKeys
        var message: CharSequence? = null
        if (params["message_res_key"] != null) {
            val msg = URLDecoder.decode(params["message_res_key"] ?: "", "UTF-8")
            message = msg.fromResource()
        } else if (params["full_text_msg"] != null) {
            val msg = URLDecoder.decode(params["full_text_msg"] ?: "", "UTF-8")
            message = msg
        } else {
            val msg = params["message"]
            message = msg?.let {
                try {
                    val res = msg.toInt()
                    NativeStringBuilder.getStringWith(context, res, params["message_params"])
                } catch (ex: NumberFormatException) {
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoBaseAlertDialog.kt setMessage() NumberFormatException: $ex")
                    msg
                }
            }
        }
        return message
    }

    /**
     * Label priority: decoded "positive_btn_raw_text", then "positive_button_text_key" via
     * fromResource, then "positive_button_text". Example: "123" becomes id 123 with its tyto
     * string as label; "OK" is logged and shown as "OK" with id -1; a missing key hides the
     * button.
     */
    protected open fun setPositiveButton() {
        val params = item.extractedKeys
        var positiveBtn: String? = URLDecoder.decode(params["positive_btn_raw_text"] ?: "", "UTF-8")
        if (positiveBtn.isNullOrEmpty() && params["positive_button_text_key"] != null) {
            val positiveBtnResKeyStr = URLDecoder.decode(params["positive_button_text_key"] ?: "", "UTF-8")
            positiveBtn = positiveBtnResKeyStr.fromResource()
        }
        if (positiveBtn.isNullOrEmpty()) {
            val positiveBtnText = params["positive_button_text"]
            try {
                val positiveBtnId = positiveBtnText?.toInt()
                // The id is kept in ButtonExt so that click analytics can use its resource entry
                // name; -1 marks a label that is not tied to a string id.
                setButton(ButtonExt(this.positiveButton(), positiveBtnId ?: -1, DialogInterface.BUTTON_POSITIVE), positiveBtnId, params["positive_button_url"])
            } catch (ex: NumberFormatException) {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "TytoBaseAlertDialog.kt setPositiveButton() NumberFormatException: $ex"
                )
                setButton(ButtonExt(this.positiveButton(), -1, DialogInterface.BUTTON_POSITIVE), positiveBtnText, params["positive_button_url"])
            }
        } else {
            setButton(ButtonExt(this.positiveButton(), -1, DialogInterface.BUTTON_POSITIVE), positiveBtn, params["positive_button_url"])
        }
    }
    /**
     * Unlike the positive button, there is no raw-text key here; "negative_button_text_key" is
     * tried first, then "negative_button_text" as an id or as literal text.
     */
    protected open fun setNegativeButton() {
        val params = item.extractedKeys
        val btnsStr = params["negative_button_text"]
        // Starts as "", so a missing key falls through to the numeric id path below.
        var negativeButtonKey: String? = ""
        if (params["negative_button_text_key"] != null) {
            val negativeButtonResKeyStr = URLDecoder.decode(params["negative_button_text_key"] ?: "", "UTF-8")
            negativeButtonKey = negativeButtonResKeyStr.fromResource()
        }
        if (negativeButtonKey.isNullOrEmpty()) {
            try {
                val btnId = btnsStr?.toInt()
                setButton(ButtonExt(this.negativeButton(), btnId ?: -1, DialogInterface.BUTTON_NEGATIVE), btnId, params["negative_button_url"])
            } catch (ex: NumberFormatException) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoBaseAlertDialog.kt setNegativeButton() NumberFormatException: $ex")
                setButton(ButtonExt(this.negativeButton(), -1, DialogInterface.BUTTON_NEGATIVE), btnsStr, params["negative_button_url"])
            }
        } else {
            setButton(ButtonExt(this.negativeButton(), -1, DialogInterface.BUTTON_NEGATIVE), negativeButtonKey, params["negative_button_url"])
        }

    }


    /**
     * Does nothing while the app is in the background. Decoded "text_to_speech_text" is spoken,
     * resolved as a string id with "title_params" when numeric. Without text, "play_sound" and
     * "use_vibro" select RingtoneType and VibroType by ordinal; an index with no match falls back
     * to NOTIFICATION_SOUND or NONE, and a missing play_sound plays nothing.
     */
    protected fun speakText() {
        if (!context.appInForeground()) return
        val params = item.extractedKeys
        var ttsStr: String? = params["text_to_speech_text"]?.let { URLDecoder.decode(it, "UTF-8") }
        if (ttsStr != null) {
            try {
                val res = ttsStr.toInt()
                ttsStr = NativeStringBuilder.getStringWith(context, res, params["title_params"])
            } catch (ex: NumberFormatException) {
                // A non-numeric value is kept unchanged and spoken as literal text.
                TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoBaseAlertDialog.kt speakText() NumberFormatException: $ex")
            }
        }
        if(!ttsStr.isNullOrEmpty()) {
            // If the context supplies no text-to-speech helper, nothing is spoken and no sound is
            // played either.
            this.context.getTextToSpeechHelper()?.speakText(ttsStr)
        } else {
            val soundIndex = params["play_sound"]?.toIntOrNull()
            val vibroIndex = params["use_vibro"]?.toIntOrNull()
            if (soundIndex != null) {
                ringtoneHelper.playRingtone(VibroType.values().find { it.ordinal == vibroIndex } ?: VibroType.NONE,
                    RingtoneType.values().find { it.ordinal == soundIndex } ?: RingtoneType.NOTIFICATION_SOUND)
            }
        }
    }

    /**
     * Reads only "neutral_button_text", as a string id or as literal text; a missing key hides the
     * button.
     */
    protected open fun setNeutralButton() {
        val params = item.extractedKeys
        val btnsStr = params["neutral_button_text"]
        try {
            val btnId = btnsStr?.toInt()

            setButton(ButtonExt(this.neutralButton(), btnId ?: -1, DialogInterface.BUTTON_NEUTRAL), btnId, params["neutral_button_url"])
        } catch (ex: NumberFormatException) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoBaseAlertDialog.kt setNeutralButton() NumberFormatException: $ex")
            setButton(ButtonExt(this.neutralButton(), -1, DialogInterface.BUTTON_NEUTRAL), btnsStr, params["neutral_button_url"])
        }
    }

    /**
     * Acts only when "device_back_btn_url" holds a non-empty value; the back key then behaves like
     * a button with that URL.
     */
    protected open fun setDeviceBackButtonUrl() {
        val params = item.extractedKeys
        val includeDeviceBackButton = params.containsKey("device_back_btn_url")
        if (includeDeviceBackButton) {
            val deviceBackUrl = params["device_back_btn_url"]
            val isCancelable = params["is_cancelable"]
            if (!deviceBackUrl.isNullOrEmpty()) {
                // Unless the item already asked for cancelable, the dialog is made cancelable
                // while outside touches are kept from cancelling it.
                if (isCancelable.isNullOrEmpty() || !isCancelable.toBoolean()) {
                    setCancelable(true)
                    setCanceledOnTouchOutside(false)
                }
                setOnKeyListener { dialog, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Set before dismiss() so that the dismiss listener does not also dispatch
                        // "dismiss_dialog_url".
                        actionExecutedByUser = true
                        dismiss()
                        deviceBackUrl?.let { url ->
                            dispatcher.dispatchUrl(URLDecoder.decode(url, "UTF-8"))
                        }
                    }
                    // Only the back key is consumed; other keys keep the dialog's default
                    // key handling.
                    keyCode == KeyEvent.KEYCODE_BACK
                }
            }
        }
    }

    /**
     * A null id hides the button; otherwise the id is resolved with getTytoString and handled by
     * the String overload.
     */
    protected open fun setButton(button: ButtonExt?, tytoTextId: Int?, url: String?) {
        if (tytoTextId != null)
            setButton(button, context.getTytoString(tytoTextId), url) else button?.button?.gone()
    }

    /**
     * Only a null label hides the button, so an empty string still shows a visible blank button.
     * The label also becomes the contentDescription for screen readers.
     */
    protected open fun setButton(button: ButtonExt?, customText: String?, url: String?) {
        if (customText != null) {
            button?.button?.text = customText
            button?.button?.visibility = View.VISIBLE
            button?.button?.contentDescription = customText
            if (button != null) {
                button.button?.setOnClickListener {
                    // Analytics are reported with the label as shown, before the dialog is
                    // dismissed.
                    reportDialogButtonClick(button, customText)
                    // The flag must be set before dismiss() so that the dismiss URL is skipped;
                    // the button's own URL is dispatched afterwards, URL-decoded.
                    actionExecutedByUser = true
                    dismiss()
                    url?.let { dispatcher.dispatchUrl(URLDecoder.decode(it, "UTF-8")) }
                }
            }
        } else {
            button?.button?.gone()
        }
    }

    /**
     * Restyles the default message and title views when they exist, then the three buttons.
     */
    protected open fun applyStyles() {
        findViewById<TextView>(android.R.id.message)?.let { messageView ->
            messageView.typeface = ResourcesCompat.getFont(TorbeVikApplication.instance, R.font.inter_regular)
            messageView.setTextColor(getColorCompat(R.color.primary_tyto_black))
        }
        findViewById<TextView>(R.id.alertTitle)?.let { tView ->
            tView.typeface = ResourcesCompat.getFont(TorbeVikApplication.instance, R.font.inter_regular)
        }
        setButtonStyle(positiveButton())
        setButtonStyle(neutralButton())
        setButtonStyle(negativeButton())
        // Runs after setButtonStyle, because applying a text appearance resets the text color and
        // would undo the branding colors.
        setButtonBranding()
    }

    private fun setButtonBranding() {
        negativeButton()?.setTextColor(getNegativeButtonTextColor())
        neutralButton()?.setTextColor(getNeutralButtonTextColor())
        positiveButton()?.setTextColor(getPositiveButtonTextColor())
    }

    // Button's color should be branding by default
    // And will be red (state_error) if "###_btn_negative_style": true
    // And will be primary_tyto_black if "###_btn_should_not_be_branded: true"
    protected fun getNegativeButtonTextColor(): Int {
        if (isParameterExistAndEqualTrue("negative_btn_should_not_be_branded")) {
            return ContextCompat.getColor(context, R.color.primary_tyto_black)
        }
        else if (isParameterExistAndEqualTrue("negative_btn_negative_style")) {
            return ContextCompat.getColor(context, R.color.state_error)
        }
        else {
            return BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        }
    }

    /**
     * Follows the same precedence as the negative button, using the "neutral_btn_" keys.
     */
    protected fun getNeutralButtonTextColor(): Int {
        if (isParameterExistAndEqualTrue("neutral_btn_should_not_be_branded")) {
            return ContextCompat.getColor(context, R.color.primary_tyto_black)
        }
        else if (isParameterExistAndEqualTrue("neutral_btn_negative_style")) {
            return ContextCompat.getColor(context, R.color.state_error)
        }
        else {
            return BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        }

    }

    /**
     * Follows the same precedence as the negative button, using the "positive_btn_" keys.
     */
    protected fun getPositiveButtonTextColor(): Int {
        if (isParameterExistAndEqualTrue("positive_btn_should_not_be_branded")) {
            return ContextCompat.getColor(context, R.color.primary_tyto_black)
        }
        else if (isParameterExistAndEqualTrue("positive_btn_negative_style")) {
            return ContextCompat.getColor(context, R.color.state_error)
        }
        else {
            return BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        }

    }

    private fun setButtonStyle(button: Button?) {
        button?.let {
            TextViewCompat.setTextAppearance(it, R.style.TytoTextAppearance_Button_Small)
            // The text appearance is set first, then all-caps is switched off explicitly so that
            // labels keep the case they arrive in.
            it.isAllCaps = false
        }
    }


    /** Section of Analytics implementation */
    private fun getAnalyticsDialogName(): IAnalyticsScreenNames {
        // If a dialog name is set explicitly, use it:
        val name = item.extractedKeys["analytics_dialog_name"]
        if (!name.isNullOrEmpty()) return DONT_USE_createAnalyticsScreenName(name)

        try {
            // -1 is the sentinel for a missing key, so that case skips the lookup without
            // throwing.
            val nameId = item.extractedKeys["title"]?.toInt() ?: -1
            if (nameId != -1) {
                val resourceName: String = context.resources.getResourceEntryName(nameId)
                return DONT_USE_createAnalyticsScreenName(resourceName)
            }
        } catch (ex: NumberFormatException) { /* Do nothing */ }

        try {
            val nameId = item.extractedKeys["message"]?.toInt() ?: -1
            if (nameId != -1) {
                val resourceName: String = context.resources.getResourceEntryName(nameId)
                return DONT_USE_createAnalyticsScreenName(resourceName)
            }
        } catch (ex: NumberFormatException) { /* Do nothing */ }

        return ANALYTICS_DIALOG_NO_NAME_AUTO
    }

    // This function returns not null if 'analytics_dialog_screen_name' exist
    protected fun getAnalyticsDialogScreenName(): IAnalyticsScreenNames? {
        val screenName = item.extractedKeys["analytics_dialog_screen_name"]
        screenName?.let {
            return DONT_USE_createAnalyticsScreenName(screenName)
        } ?: run {
            return null
        }
    }

    /**
     * Decodes "analytics_dialog_extra_params" as a JSON object and keeps only entries with a
     * string key and a non-empty string value. Example: {"a":"x","b":3} keeps only "a", since Gson
     * reads 3 as a number. An empty object returns null, while an object whose entries are all
     * dropped returns an empty map.
     */
    private fun getExtraParams(): Map<IAnalyticsExtraParamNames, String>? {
        val name = item.extractedKeys["analytics_dialog_extra_params"]
        name ?: return null

        val decodedName = URLDecoder.decode(name, "UTF-8")

        // Keep only entries with a string key and a non-empty string value
        val map = Gson().fromJson<Map<*, *>>(decodedName, Map::class.java)
        return if (map.isNotEmpty()) {
            val newMap = map
                .mapNotNull {
                    val key = (it.key as? String)
                    val value = (it.value as? String)
                    if(key != null && !value.isNullOrEmpty()) {
                        createAnalyticsExtraParamName(key) to value
                    } else {
                        null
                    }
                }.toMap()
            newMap
        } else {
            null
        }
    }

    /**
     * Reports the dialog name, the optional screen name and any extra params once per show().
     */
    private fun reportDialogImpression() {
        if (!enableAnalyticsInTytoBaseAlertDialog()) return

        TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
            getAnalyticsDialogName(), getAnalyticsDialogScreenName(), getExtraParams())
    }

    /**
     * Action name priority: "<type>_button_action_name", then the resource entry name of the
     * button's string id, then the label with spaces turned into underscores, so "Not now" becomes
     * "Not_now". Any button type other than neutral or negative reads the positive key.
     */
    protected fun reportDialogButtonClick(button: ButtonExt, buttonText: String) {
        if (!enableAnalyticsInTytoBaseAlertDialog()) return

        // 1. If there is an action name key for the button, use it
        val analyticsName = when (button.buttonType) {
            AlertDialog.BUTTON_NEUTRAL -> item.extractedKeys["neutral_button_action_name"]
            AlertDialog.BUTTON_NEGATIVE -> item.extractedKeys["negative_button_action_name"]
            else -> item.extractedKeys["positive_button_action_name"]
        }
        return if (analyticsName.isNullOrEmpty()) {
            // Is it a tyto string id
            var actionName: String
            if (button.stringResourceId != -1) {
                actionName = context.resources.getResourceEntryName(button.stringResourceId)
            }
            else {
                // 2. The last option is to use button's caption
                actionName = buttonText.replace(" ", "_")
            }

            TorbeVikApplication.instance.analyticsReporter.analyticsDialogClick(
                DONT_USE_createAnalyticsAction(actionName),
                getAnalyticsDialogName(), getAnalyticsDialogScreenName(), getExtraParams())
        } else
            TorbeVikApplication.instance.analyticsReporter.analyticsDialogClick(
                DONT_USE_createAnalyticsAction(analyticsName),
                getAnalyticsDialogName(), getAnalyticsDialogScreenName(), getExtraParams())
    }

    private fun reportDismiss() {}

    /**
     * Returns true only for a case-insensitive "true"; a missing, empty or other value gives
     * false.
     */
    protected fun isParameterExistAndEqualTrue(parameter: String): Boolean {
        if (item.extractedKeys.containsKey(parameter)) {
            val value = item.extractedKeys[parameter]
            if (!value.isNullOrEmpty() && value.toBoolean()) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * The fallback name used when neither an explicit analytics name nor a numeric title or
         * message id is available.
         */
        val ANALYTICS_DIALOG_NO_NAME_AUTO = AnalyticsScreenNames.DIALOG_NO_NAME
        const val ANALYTICS_DIALOG_ENABLE_DISMISS_REPORT = false
    }
}
