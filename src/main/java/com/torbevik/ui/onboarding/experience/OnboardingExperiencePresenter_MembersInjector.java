/*
 * Fills an OnboardingExperiencePresenter with eleven dependencies drawn from Providers captured in
 * create. The first seven are set through the static setters of the ApiCheckPresenter,
 * NavigationStepPresenter and DeviceStateNavigationStepPresenter injectors, which accept this
 * presenter as their target. The last four are written by this class's own setters: chat engine,
 * exam manager, checkup manager and device conference. injectMembers runs all eleven steps in a
 * fixed order, with the shared setters first and the presenter's own fields last.
 */
package com.torbevik.ui.onboarding.experience;

import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateNavigationStepPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.web_rtc.TytoDeviceConference;

import dagger.MembersInjector;
import dagger.internal.Provider;

import javax.inject.Named;

public final class OnboardingExperiencePresenter_MembersInjector implements MembersInjector<OnboardingExperiencePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DevicePairingController> pairingControllerProvider;

  private final Provider<ChatEngine> chatEngineProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<TytoDeviceConference> tdConferenceProvider;

  /**
   * Private, so instances come only from create. Each provider is stored unresolved, so its get
   * runs anew on every injectMembers call.
   */
  private OnboardingExperiencePresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<ChatEngine> chatEngineProvider, Provider<ExamManager> examManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<TytoDeviceConference> tdConferenceProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.pairingControllerProvider = pairingControllerProvider;
    this.chatEngineProvider = chatEngineProvider;
    this.examManagerProvider = examManagerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.tdConferenceProvider = tdConferenceProvider;
  }

  @Override
  public void injectMembers(final OnboardingExperiencePresenter instance) {
    // Fields reached through the injectors of other types are set with those injectors' static
    // setters, not written here.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The four device-state dependencies all go through the one shared injector: device manager,
    // settings manager, dispatcher and pairing controller.
    DeviceStateNavigationStepPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceStateNavigationStepPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    DeviceStateNavigationStepPresenter_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DeviceStateNavigationStepPresenter_MembersInjector.injectPairingController(instance, pairingControllerProvider.get());
    // From here on, the fields belong to OnboardingExperiencePresenter itself and are set by the
    // setters below.
    injectChatEngine(instance, chatEngineProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectCheckupManager(instance, checkupManagerProvider.get());
    injectTdConference(instance, tdConferenceProvider.get());
  }

  /**
   * The arguments are forwarded to the constructor in the same order. Every slot has a different
   * Provider type, so swapping two of them fails to compile instead of injecting the wrong object.
   */
  public static MembersInjector<OnboardingExperiencePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<ChatEngine> chatEngineProvider, Provider<ExamManager> examManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<TytoDeviceConference> tdConferenceProvider) {
    return new OnboardingExperiencePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, deviceManagerProvider, settingsManagerProvider, dispatcherProvider, pairingControllerProvider, chatEngineProvider, examManagerProvider, checkupManagerProvider, tdConferenceProvider);
  }

  public static void injectChatEngine(OnboardingExperiencePresenter instance,
      ChatEngine chatEngine) {
    // A same-package field write, so chatEngine, and the three fields set below, must not be
    // private in the presenter.
    instance.chatEngine = chatEngine;
  }

  public static void injectExamManager(OnboardingExperiencePresenter instance,
      ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectCheckupManager(OnboardingExperiencePresenter instance,
      CheckupManager checkupManager) {
    instance.checkupManager = checkupManager;
  }

  /**
   * The qualifier matches the one on the target field. The provider given to create must therefore
   * supply the TytoDeviceConference binding named device, not an unqualified one.
   */
  @Named("device")
  public static void injectTdConference(OnboardingExperiencePresenter instance,
      TytoDeviceConference tdConference) {
    instance.tdConference = tdConference;
  }
}
