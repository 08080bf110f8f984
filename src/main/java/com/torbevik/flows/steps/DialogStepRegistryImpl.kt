package com.torbevik.flows.steps

import android.os.Handler
import android.os.Looper
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import java.net.URLEncoder

class DialogStepRegistryImpl(
    private val dispatcher: IActionDispatcher
) : DialogStepRegistry {

    companion object {
        private const val DIALOG_STEP_ID = "DIALOG_STEP_ID"
        private const val DIALOG_STEP_ACTION = "DIALOG_STEP_ACTION"
        private const val DIALOG_STEP_TYPE = "DIALOG_STEP_TYPE"
    }

    /**
     * Shared by both show variants, so the two maps never hold the same id; pre-increment makes
     * the first id 1.
     */
    private var id = 0;
    private val handler = Handler(Looper.getMainLooper())
    private val listeners =
        hashMapOf<Int, DialogStepRegistryListenerItem<(DialogStepAction) -> Unit>>()
    private val listenersWithCustomButtons =
        hashMapOf<Int, DialogStepRegistryListenerItem<(String) -> Unit>>()

    override fun show(url: String, dialogStepListener: (DialogStepAction) -> Unit): Int {
        return show(DialogUrlBuilder(url) {}, dialogStepListener)
    }

    @Synchronized
    override fun show(
        dialogUrlBuilder: DialogUrlBuilder,
        dialogStepListener: (DialogStepAction) -> Unit,
    ): Int {
        val newId = ++id
        generateCallbackRoutes(dialogUrlBuilder, newId)
        // Prepared only after the callback routes are added, so the stored and dispatched URL both
        // contain them; hide relies on this exact string to dismiss the dialog.
        val dialogUrl = dialogUrlBuilder.prepare()
        listeners[newId] =
            DialogStepRegistryListenerItem(dialogUrl, dialogStepListener)
        // Posted to the main looper, so the id is returned to the caller before the dialog is
        // dispatched.
        handler.post {
            dispatcher.dispatchUrl(dialogUrl)
        }
        return newId
    }

    override fun showWithCustomButtons(
        url: String,
        dialogStepListenerWithCustomButtons: (String) -> Unit
    ): Int {
        return showWithCustomButtons(
            DialogUrlBuilder(url) { },
            dialogStepListenerWithCustomButtons
        )
    }

    override fun showWithCustomButtons(
        dialogUrlBuilder: DialogUrlBuilder,
        dialogStepListenerWithCustomButtons: (String) -> Unit
    ): Int {
        val newId = ++id

        // Route every custom button back to this registry, carrying the button's own id as the action
        dialogUrlBuilder.buttons.forEach {
            it["action"] = DialogUrlBuilder("tyto://dialog_step_registry/action") {
                parameter(DIALOG_STEP_ID, newId)
                parameter(DIALOG_STEP_ACTION, it["id"])
                parameter(DIALOG_STEP_TYPE, "CUSTOM_BUTTONS")
            }.prepare()
        }

        val dialogUrl = dialogUrlBuilder.prepare()
        listenersWithCustomButtons[newId] =
            DialogStepRegistryListenerItem(dialogUrl, dialogStepListenerWithCustomButtons)
        handler.post {
            dispatcher.dispatchUrl(dialogUrl)
        }
        return newId
    }

    override fun handleAction(params: Map<String, String>) {
        val type = params[DIALOG_STEP_TYPE]

        // A missing or unknown type falls through both checks and is ignored.
        if (type == "DEFAULT") {
            handleDefaultAction(params)
            return
        }

        if (type == "CUSTOM_BUTTONS") {
            handleCustomButtonsAction(params)
            return
        }
    }

    override fun hide(id: Int) {
        // The default listener map is searched first, then the custom-button map; an unknown or
        // already-handled id does nothing.
        val storedUrl = listeners.remove(id)?.dialogUrl
            ?: listenersWithCustomButtons.remove(id)?.dialogUrl
        storedUrl?.let { url ->
            val dialogUrl = DialogUrlBuilder("tyto://general/dismiss") {
                // The dismiss route identifies the dialog by the same URL that was dispatched to
                // show it.
                parameter("dialog_url", url)
            }
            handler.post {
                dispatcher.dispatchUrl(dialogUrl.prepare())
            }
        }
    }

    private fun handleDefaultAction(params: Map<String, String>) {
        // A malformed id, an unrecognised action or an unknown dialog id drops the press silently.
        val dialogId = params[DIALOG_STEP_ID]?.toIntOrNull() ?: return
        val action =
            DialogStepAction.fromString(params[DIALOG_STEP_ACTION]) ?: return
        val callback = listeners[dialogId] ?: return
        // Removal after the call makes each dialog fire at most once; a later press with the same
        // id finds no listener.
        callback.listener.invoke(action)
        listeners.remove(dialogId)
    }

    private fun handleCustomButtonsAction(params: Map<String, String>) {
        val dialogId = params[DIALOG_STEP_ID]?.toIntOrNull() ?: return
        val action = params[DIALOG_STEP_ACTION] ?: return
        val callback = listenersWithCustomButtons[dialogId] ?: return
        callback.listener.invoke(action)
        listenersWithCustomButtons.remove(dialogId)
    }

    private fun generateCallbackRoutes(
        dialogUrlBuilder: DialogUrlBuilder,
        id: Int
    ) {
        // Every default dialog gets routes for all three buttons; for example, id 3 yields
        // positive, negative and neutral URLs that each carry DIALOG_STEP_ID=3 and
        // DIALOG_STEP_TYPE=DEFAULT.
        generateCallbackRoute(dialogUrlBuilder, id, DialogStepAction.POSITIVE)
        generateCallbackRoute(dialogUrlBuilder, id, DialogStepAction.NEGATIVE)
        generateCallbackRoute(dialogUrlBuilder, id, DialogStepAction.NEUTRAL)
    }

    // Attaches the encoded registry callback URL for the given action as the matching button URL parameter
    private fun generateCallbackRoute(
        dialogUrlBuilder: DialogUrlBuilder,
        id: Int,
        dialogStepAction: DialogStepAction
    ) {
        val callbackURL = DialogUrlBuilder("tyto://dialog_step_registry/action") {
            parameter(DIALOG_STEP_ID, id)
            parameter(DIALOG_STEP_ACTION, dialogStepAction)
            parameter(DIALOG_STEP_TYPE, "DEFAULT")
        }
        val paramKey = when (dialogStepAction) {
            DialogStepAction.POSITIVE -> "positive_button_url"
            DialogStepAction.NEGATIVE -> "negative_button_url"
            DialogStepAction.NEUTRAL -> "neutral_button_url"
        }

        // Encoded because the callback URL has its own query string, which would otherwise merge
        // into the outer dialog URL's parameters.
        dialogUrlBuilder.parameter(paramKey, URLEncoder.encode(callbackURL.prepare(), "UTF-8"))
    }
}
