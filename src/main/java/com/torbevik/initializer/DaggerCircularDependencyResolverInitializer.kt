/*
 * Wires objects together after they are all built, by passing each one the references it receives
 * through init or set methods rather than through its constructor. The constructor takes every
 * participant, and perform() hands out the collaborators. The three action processors each get the
 * flow manager and the action dispatcher. The device scanner, device manager and general error
 * manager share one service controller. Several managers get a single peer: settings, conditions,
 * login, checkup or the online session. Until perform() has run, these objects do not hold those
 * references, so it has to run before any of them is used.
 */
package com.torbevik.initializer

import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DeviceScanner
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.general_error.GeneralErrorManager
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsLoggerManager
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.network_latency.NetworkLatencyManager
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.visit.join.JoinVisitAlertStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.OpenExamsDetailsActionProcessor
import com.torbevik.ui.router.OpenVisitInfoActionProcessor
import com.torbevik.ui.router.OpenVisitWebInfoActionProcessor

class DaggerCircularDependencyResolverInitializer(
    private val openExamsDetailsActionProcessor: OpenExamsDetailsActionProcessor,
    private val openVisitInfoActionProcessor: OpenVisitInfoActionProcessor,
    private val openVisitWebInfoActionProcessor: OpenVisitWebInfoActionProcessor,
    private val dispatcher: IActionDispatcher,
    private val examManager: ExamManager,
    private val flowManager: FlowManager,
    private val onlineSessionManager: OnlineSessionManager,
    private val checkupManager: CheckupManager,
    private val deviceManager: DeviceManager,
    private val deviceScanner: DeviceScanner,
    private val generalErrorManager: GeneralErrorManager,
    private val serviceController: ServiceController,
    private val networkLatencyManager: NetworkLatencyManager,
    private val settingsManager: SettingsManager,
    private val analyticsReporter: AnalyticsEventsManager,
    val joinVisitAlertStep: JoinVisitAlertStep,
    private val analyticsLoggerManager: AnalyticsLoggerManager,
    private val academyManager: AcademyManager,
    private val conditionManager: ConditionManager,
    private val loginManager: LoginManager,
    private val settingsController: SettingsController
) : Initializer {

    override fun perform() {
        // OpenExamsDetailsActionProcessor needs to have reference to FlowManager and IActionDispatcher
        openExamsDetailsActionProcessor.initFlowManagerAndActionDispatcher(
            flowManager,
            dispatcher
        )
        // Gets the same flow manager and dispatcher pair as the exam details processor.
        openVisitInfoActionProcessor.initFlowManagerAndActionDispatcher(
            flowManager,
            dispatcher
        )
        openVisitWebInfoActionProcessor.initFlowManagerAndActionDispatcher(
            flowManager,
            dispatcher
        )
        // The flow manager receives the same dispatcher that was just given to the processors,
        // which in turn hold this flow manager.
        flowManager.initActionDispatcherAndExamManager(dispatcher, examManager)
        // The scanner gets both the service controller and the device manager, and the device
        // manager gets that same service controller on the next line.
        deviceScanner.initServiceControllerAndDeviceManager(serviceController, deviceManager)
        deviceManager.initServiceController(serviceController)
        generalErrorManager.initServiceController(serviceController)
        // Uses a set method instead of an init method, but it follows the same pattern of
        // injecting a reference after construction.
        networkLatencyManager.setDeviceManager(deviceManager)
        // The device manager is given its second reference here, in a call separate from the
        // service controller call above.
        deviceManager.initCheckupManager(checkupManager)
        joinVisitAlertStep.initOnlineSessionManager(onlineSessionManager)
        // analyticsReporter is the AnalyticsEventsManager parameter, and it gets the settings
        // manager.
        analyticsReporter.initSettingsManager(settingsManager)
        analyticsLoggerManager.initActionDispatcher(dispatcher)
        academyManager.initConditionManager(conditionManager)
        settingsController.initLoginManager(loginManager)
    }

}
