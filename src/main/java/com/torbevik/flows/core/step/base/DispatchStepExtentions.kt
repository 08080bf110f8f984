package com.torbevik.flows.core.step.base

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.model.getMessage
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString

// Show Error
fun DispatchStep.showError(msgId: Int, vararg args: Any?) {
    // The args are already applied by getTytoString, so the finished string is passed on with no
    // format arguments.
    showError(getTytoString(msgId, *args))
}

fun DispatchStep.showError(titleId: Int, msgId: Int, vararg args: Any?) {
    // Unlike the overload below, this one accepts no handler and always discards on any dialog
    // action.
    showError(getTytoString(titleId), getTytoString(msgId, *args), { onDiscard() })
}

fun DispatchStep.showError(
    titleId: Int,
    msgId: Int,
    dialogAction: (DialogStepAction) -> Unit = { onBack() }
) {
    showError(getTytoString(titleId), getTytoString(msgId), dialogAction)
}

fun DispatchStep.showError(
    title: String,
    msg: String,
    dialogAction: (DialogStepAction) -> Unit = { onBack() }
) {
    val builder = DialogUrlBuilder("tyto://general/error") {
        fullTextMessage(msg)
        fullTextTitle(title)
        // String resource id of the positive button label
        parameter("positive_button_text", R.string.KEY_OK)
    }
    TorbeVikApplication.instance.dialogRegistry.show(builder) { action ->
        dialogAction(action)
    }
}

fun DispatchStep.showError(
    msg: String,
    dialogAction: (DialogStepAction) -> Unit = { onBack() }
) {
    val builder = DialogUrlBuilder("tyto://general/error") {
        fullTextMessage(msg)
        parameter("positive_button_text", R.string.KEY_OK)
    }
    TorbeVikApplication.instance.dialogRegistry.show(builder) { action ->
        dialogAction(action)
    }
}

fun DispatchStep.showError(msg: String, vararg args: Any?) {
    val builder = DialogUrlBuilder("tyto://general/error") {
        // String.format runs only when args are given, so a message such as "100%" with no args is
        // shown unchanged.
        if (args.isNotEmpty()) {
            fullTextMessage(String.format(msg, *args))
        } else {
            fullTextMessage(msg)
        }
        parameter("positive_button_text", R.string.KEY_OK)
    }
    // The dialog action is ignored here; every outcome discards the step.
    TorbeVikApplication.instance.dialogRegistry.show(builder) {
        onDiscard()
    }
}

fun DispatchStep.showError(
    httpErrorData: TytoHttpErrorData?,
    dialogAction: (DialogStepAction) -> Unit = { onBack() }
) {
    showError(
        httpErrorData?.getMessage()?.takeIf {
            it.isNotEmpty()
        } ?: getTytoString(R.string.GOT_ERROR),
        dialogAction
    )
}
