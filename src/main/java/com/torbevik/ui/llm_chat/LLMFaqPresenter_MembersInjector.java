/*
 * Sets nine dependency fields on an existing LLMFaqPresenter from providers captured by create,
 * which is the only way to build this injector because the constructor is private. Each
 * injectMembers call resolves the providers in turn. Three values go through the presenter helpers
 * of ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. The remaining
 * six, for the dispatcher, state holder, login controller, settings manager, storage helper and
 * dialog registry, are assigned by this class's own static methods.
 */
package com.torbevik.ui.llm_chat;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LLMFaqPresenter_MembersInjector implements MembersInjector<LLMFaqPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  // The six providers from here down serve fields that LLMFaqPresenter receives through this
  // class's own setters. LLMDisclaimerPresenter, by contrast, receives only a settings manager
  // beyond the shared three.
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<LoginController> loginControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  // DialogStepRegistry is a separate type from the StepRegistry above, so both can be wired
  // without ambiguity.
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private LLMFaqPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  // Fields are filled in a fixed sequence, with the shared presenter fields first and the
  // presenter's own fields after. There is one provider lookup each and no null check. A provider
  // failure propagates out and leaves the fields set before it already assigned.
  @Override
  public void injectMembers(LLMFaqPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  // Every argument type differs, so passing providers in the wrong order fails to compile. Adding
  // a dependency needs the same new entry in the fields, the constructor, create and
  // injectMembers.
  public static MembersInjector<LLMFaqPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new LLMFaqPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, stateHolderProvider, loginControllerProvider, settingsManagerProvider, storageHelperProvider, dialogRegistryProvider);
  }

  // Each setter from here to the end assigns a field of LLMFaqPresenter directly, so those fields
  // must remain visible to this package. A null instance throws NullPointerException.
  public static void injectDispatcher(LLMFaqPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectStateHolder(LLMFaqPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectLoginController(LLMFaqPresenter instance,
      LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectSettingsManager(LLMFaqPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStorageHelper(LLMFaqPresenter instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  // Like the other setters, it is public and static, so it can be called on its own to set just
  // this one field.
  public static void injectDialogRegistry(LLMFaqPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
