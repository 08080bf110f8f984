/*
 * Fills the dependency fields of a CcmBaseAddReminderInitialPresenter after it has been
 * constructed, following Dagger's MembersInjector contract. create stores five providers once, and
 * each injectMembers call then takes one value from each provider and writes it into the given
 * presenter. The toolbar manager, step registry and analytics reporter are handed to the
 * ApiCheckPresenter and NavigationStepPresenter injector helpers. The dialog registry and action
 * dispatcher are set through this class's own static methods.
 */
package com.torbevik.ui.ccm.reminders.add_reminder_initial;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.ccm.reminders.CcmAddReminderInitialStep;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CcmBaseAddReminderInitialPresenter_MembersInjector<View extends NavigationStepPresenter.NavigationStepView, TStep extends CcmAddReminderInitialStep> implements MembersInjector<CcmBaseAddReminderInitialPresenter<View, TStep>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  // The constructor is private, so create is the only way to build an injector. The providers are
  // kept for the injector's lifetime and are not called here, so nothing is resolved until
  // injectMembers runs.
  private CcmBaseAddReminderInitialPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(
      CcmBaseAddReminderInitialPresenter<View, TStep> instance) {
    // Each provider is asked with get() at injection time, in the order written here. If one get()
    // throws, the fields assigned by the earlier lines stay set. Whether a call yields a shared or
    // a fresh object depends on how that provider is bound.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  // View and TStep are inferred at the call site, so this one injector class serves every
  // parameterisation of the presenter. Each provider is stored as passed.
  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends CcmAddReminderInitialStep> MembersInjector<CcmBaseAddReminderInitialPresenter<View, TStep>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new CcmBaseAddReminderInitialPresenter_MembersInjector<View, TStep>(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider, dispatcherProvider);
  }

  // Assigns straight to the presenter's field, so dialogRegistry must stay visible to this package
  // or this line stops compiling. A null argument is stored as is.
  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends CcmAddReminderInitialStep> void injectDialogRegistry(
      CcmBaseAddReminderInitialPresenter<View, TStep> instance, DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  // Same direct field write, here for dispatcher. Because it is public and static, it can be
  // called on its own, without an injector, to replace just this field.
  public static <View extends NavigationStepPresenter.NavigationStepView, TStep extends CcmAddReminderInitialStep> void injectDispatcher(
      CcmBaseAddReminderInitialPresenter<View, TStep> instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
