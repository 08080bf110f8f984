/*
 * Builds wizard actions from URL strings by matching them against fixed URL templates, and builds
 * the executor that later runs them. Both createAction and createAutomaticAction test the
 * templates in a fixed order and construct the first match. They pass it the raw string, the flow
 * controller and, where needed, the executor, the dialog registry or the network analyzer held
 * here. Unrecognised strings and any exception give null, which the list variants drop. The
 * executor shares this factory's IActionDispatcher for URLs that no action claims.
 */
package com.torbevik.ui.wizard.core.action

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.UrlMatcher
import com.torbevik.ui.wizard.core.action.actions.WizardActionAddConditionToFlowModel
import com.torbevik.ui.wizard.core.action.actions.WizardActionAddHotspotSsid
import com.torbevik.ui.wizard.core.action.actions.WizardActionAddWifiSsid
import com.torbevik.ui.wizard.core.action.actions.WizardActionBack
import com.torbevik.ui.wizard.core.action.actions.WizardActionBackTo
import com.torbevik.ui.wizard.core.action.actions.WizardActionNext
import com.torbevik.ui.wizard.core.action.actions.WizardActionSkip
import com.torbevik.ui.wizard.core.action.actions.WizardActionSkipWithConfirmation
import com.torbevik.ui.wizard.core.action.actions.WizardAddToModelAction
import com.torbevik.ui.wizard.core.action.actions.WizardGoToAction
import com.torbevik.ui.wizard.core.action.actions.WizardRemoveFromModelAction
import com.torbevik.ui.wizard.core.action.actions.automatic.WizardAutomaticCheckNetworkName5GToG1DeviceAction
import com.torbevik.ui.wizard.core.action.actions.automatic.WizardAutomaticDelayedAction
import com.torbevik.ui.wizard.core.action.actions.automatic.WizardAutomaticRequestPermissionsAction
import com.torbevik.ui.wizard.core.controller.WizardFlowController

class WizardActionFactoryImpl(
        private val actionDispatcher: IActionDispatcher,
        private val dialogStepRegistry: DialogStepRegistry,
        private val networkAnalyzer: NetworkAnalyzer) : WizardActionFactory {

    companion object {
        const val ACTION_WIZARD_NEXT_PATH = "tyto://wizard/next"
        const val ACTION_WIZARD_BACK_PATH = "tyto://wizard/back"
        const val ACTION_WIZARD_SKIP_PATH = "tyto://wizard/skip"
        const val ACTION_WIZARD_SKIP_WITH_CONFIRMATION_PATH = "tyto://wizard/skipWithConfirmation"
        const val ACTION_WIZARD_GOTO_PATH = "tyto://wizard/goTo/{screen_key}"
        const val ACTION_WIZARD_BACKTO_PATH = "tyto://wizard/backTo/{screen_key}"
        const val ACTION_WIZARD_ADD_TO_MODEL_PATH = "tyto://wizard/addkey/{PARAM_KEY}/value/{PARAM_VALUE}"
        /**
         * Remove templates 1 and 2 share the addkey prefix of the add template and differ from it
         * only in having fewer segments; createAction maps them to removal.
         */
        const val ACTION_WIZARD_REMOVE_FROM_MODEL_PATH_1 = "tyto://wizard/addkey/{PARAM_KEY}"
        const val ACTION_WIZARD_REMOVE_FROM_MODEL_PATH_2 = "tyto://wizard/addkey/{PARAM_KEY}/value"
        const val ACTION_WIZARD_REMOVE_FROM_MODEL_PATH_3 = "tyto://wizard/removeKey/{PARAM_KEY}"
        const val ACTION_WIZARD_ADD_WIFI_SSID_PATH = "tyto://wizard/addWifiSsid"
        const val ACTION_WIZARD_ADD_HOTSPOT_SSID_PATH = "tyto://wizard/addHotspotSsid"
        const val ACTION_WIZARD_ADD_CONDITION_TO_FLOW_MODEL = "tyto://wizard/addConditionValue/{param_condition}/toKey/{param_model_key}"

        const val ACTION_AUTOMATIC_COUNTDOWN = "automaticNavigation://timeCountDown"
        const val ACTION_AUTOMATIC_REQUEST_PERMISSIONS = "automaticNavigation://requestPermission/{PARAM_PERMISSION}"
        const val ACTION_AUTOMATIC_CHECK_NETWORK_NAME_5G_TO_G1_DEVICE = "automaticNavigation://checkNetwrokNameIsNot5GForG1/{regex}"
    }

    override fun createActionExecutor(): WizardActionExecutor {
        // Hands the dispatcher on so the executor can fall back to it for URLs that no action
        // handles.
        return WizardActionExcecutorImpl(actionDispatcher)
    }

    override fun createAction(action: String, controller: WizardFlowController, actionExecutor: WizardActionExecutor): WizardAction? {
        // The first matching template wins, so a string matching both the add-to-model template
        // and a remove template becomes an add action.
        try {
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_NEXT_PATH))
                return WizardActionNext(action, controller)
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_BACK_PATH))
                return WizardActionBack(action, controller)
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_SKIP_PATH))
                return WizardActionSkip(action, controller)
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_SKIP_WITH_CONFIRMATION_PATH))
                return WizardActionSkipWithConfirmation(action, controller, dialogStepRegistry)
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_GOTO_PATH))
                // goTo and backTo are the only wizard actions here that also receive the executor.
                return WizardGoToAction(action, controller, actionExecutor)
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_BACKTO_PATH))
                return WizardActionBackTo(action, controller, actionExecutor)
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_ADD_TO_MODEL_PATH))
                return WizardAddToModelAction(action, controller)
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_REMOVE_FROM_MODEL_PATH_1) ||
                    UrlMatcher.isMatch(action, ACTION_WIZARD_REMOVE_FROM_MODEL_PATH_2) ||
                    UrlMatcher.isMatch(action, ACTION_WIZARD_REMOVE_FROM_MODEL_PATH_3))
                return WizardRemoveFromModelAction(action, controller)
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_ADD_WIFI_SSID_PATH))
                return WizardActionAddWifiSsid(action, controller, networkAnalyzer)
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_ADD_HOTSPOT_SSID_PATH))
                return WizardActionAddHotspotSsid(action, controller, networkAnalyzer)
            if (UrlMatcher.isMatch(action, ACTION_WIZARD_ADD_CONDITION_TO_FLOW_MODEL))
                return WizardActionAddConditionToFlowModel(action, controller)

            // A string that matches none of the templates above gives null rather than an error.
            return null
        } catch (e: Exception) {
            return null
        }
    }

    override fun createActions(actions: List<String>, controller: WizardFlowController, actionExecutor: WizardActionExecutor): List<WizardAction> {
        // mapNotNull drops nulls, so an unrecognised or failing string silently disappears; for
        // example, three strings with one unknown yield two actions.
        return actions
                .mapNotNull { createAction(it, controller, actionExecutor) }
    }

    override fun createWizardDefaultActions(controller: WizardFlowController, actionExecutor: WizardActionExecutor): List<WizardAction> {
        // Feeds each template string itself through createAction, giving one action per template.
        // The list order is kept, so an executor given the list through addActions runs the
        // actions in this order.
        return createActions(listOf(ACTION_WIZARD_NEXT_PATH, ACTION_WIZARD_BACK_PATH, ACTION_WIZARD_SKIP_PATH,
                ACTION_WIZARD_SKIP_WITH_CONFIRMATION_PATH, ACTION_WIZARD_GOTO_PATH, ACTION_WIZARD_BACKTO_PATH,
                ACTION_WIZARD_ADD_TO_MODEL_PATH, ACTION_WIZARD_REMOVE_FROM_MODEL_PATH_1,
                ACTION_WIZARD_REMOVE_FROM_MODEL_PATH_2, ACTION_WIZARD_REMOVE_FROM_MODEL_PATH_3,
                ACTION_WIZARD_ADD_WIFI_SSID_PATH, ACTION_WIZARD_ADD_HOTSPOT_SSID_PATH,
                ACTION_WIZARD_ADD_CONDITION_TO_FLOW_MODEL
        ), controller, actionExecutor)

    }

    override fun createAutomaticAction(action: String, controller: WizardFlowController, executor: WizardActionExecutor): WizardAutomaticAction? {
        try {
            // Parsed up front, but only the countdown action receives the Uri; the other two get
            // the template and the raw string instead.
            val uri = Uri.parse(action)

            if (UrlMatcher.isMatch(action, ACTION_AUTOMATIC_COUNTDOWN))
                return WizardAutomaticDelayedAction(uri, executor)
            if (UrlMatcher.isMatch(action, ACTION_AUTOMATIC_REQUEST_PERMISSIONS))
                return WizardAutomaticRequestPermissionsAction(ACTION_AUTOMATIC_REQUEST_PERMISSIONS, action, executor)
            if (UrlMatcher.isMatch(action, ACTION_AUTOMATIC_CHECK_NETWORK_NAME_5G_TO_G1_DEVICE)) {
                // The Handler is bound to the main Looper, so anything the action posts to it runs
                // on the UI thread.
                val mainLooper = Looper.getMainLooper()
                val handler = Handler(mainLooper)
                return WizardAutomaticCheckNetworkName5GToG1DeviceAction(ACTION_AUTOMATIC_CHECK_NETWORK_NAME_5G_TO_G1_DEVICE, action, controller, dialogStepRegistry, executor, handler)
            }
        } catch (e: Exception) {
            return null
        }
        // Reached when no automatic template matches; like the catch above, this yields a null
        // that createAutomaticActions drops.
        return null
    }

    /**
     * Each string is built independently, with the same controller and executor.
     */
    override fun createAutomaticActions(actions: List<String>, controller: WizardFlowController, executor: WizardActionExecutor): List<WizardAutomaticAction> {
        return actions.mapNotNull { createAutomaticAction(it, controller, executor) }
    }

}
