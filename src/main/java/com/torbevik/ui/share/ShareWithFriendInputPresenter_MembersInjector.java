/*
 * Fills a ShareWithFriendInputPresenter with a toolbar manager, a step registry, an analytics
 * reporter and a dialog step registry from four Dagger providers. create keeps the providers
 * unresolved. injectMembers resolves each with get() and delegates the first three to the static
 * helpers on ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector, then
 * sets the dialog registry itself through injectDialogRegistry.
 */
package com.torbevik.ui.share;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShareWithFriendInputPresenter_MembersInjector implements MembersInjector<ShareWithFriendInputPresenter> {
  // None of these providers is called until injectMembers runs, and every injection calls get()
  // afresh on each one.
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  // The dialog step registry is the only dependency this class writes itself, and the other three
  // fields are written through the shared helpers.
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  // This constructor is private and only create calls it, so both signatures must list the
  // providers in the same order.
  private ShareWithFriendInputPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  public static MembersInjector<ShareWithFriendInputPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new ShareWithFriendInputPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider);
  }

  @Override
  public void injectMembers(ShareWithFriendInputPresenter instance) {
    // The shared fields are set before the dialog registry. If one get() throws, the fields
    // already written remain set and the dialog registry stays unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static void injectDialogRegistry(ShareWithFriendInputPresenter instance,
      DialogStepRegistry dialogRegistry) {
    // This is a plain assignment with no check, so a null argument is stored as null, and the
    // field must be visible to this package.
    instance.dialogRegistry = dialogRegistry;
  }
}
