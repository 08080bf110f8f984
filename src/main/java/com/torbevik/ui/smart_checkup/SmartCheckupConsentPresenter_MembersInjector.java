/*
 * Fills the fields of an already created SmartCheckupConsentPresenter as a Dagger members
 * injector. create passes one provider per dependency to the private constructor, which keeps
 * them. Each injectMembers call asks every provider for a value and writes it through static
 * setters. Setters owned by the ApiCheckPresenter, NavigationStepPresenter and
 * BaseInsightsPresenter injectors run first, then the three defined here. The static inject
 * methods can also be called alone to set a single field.
 */
package com.torbevik.ui.smart_checkup;

import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.smart_checkup.SmartCheckupConsentScreenDataManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.wheezes.BaseInsightsPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmartCheckupConsentPresenter_MembersInjector implements MembersInjector<SmartCheckupConsentPresenter> {
  /**
   * There are ten providers, one per injected field, fixed once built. None is checked for null
   * here, so a null provider only fails when injectMembers calls get on it.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<Base64Wrapper> base64WrapperProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SmartCheckupConsentScreenDataManager> screenDataManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private, so instances come only from create. It only stores the providers, in parameter order.
   */
  private SmartCheckupConsentPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<SettingsManager> settingsManagerProvider, Provider<IActionDispatcher> dispatcherProvider, Provider<Base64Wrapper> base64WrapperProvider, Provider<InsightsManager> insightsManagerProvider, Provider<DialogStepRegistry> dialogRegistryProvider, Provider<SmartCheckupConsentScreenDataManager> screenDataManagerProvider, Provider<DataStore> dataStoreProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.base64WrapperProvider = base64WrapperProvider;
    this.insightsManagerProvider = insightsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.screenDataManagerProvider = screenDataManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Calls get on every provider each time it runs, so whether two presenters share an object
   * depends on how that provider is scoped, not on this class. A null returned by a provider is
   * written as is.
   */
  @Override
  public void injectMembers(SmartCheckupConsentPresenter instance) {
    // The seven dependencies handled by other injectors' static setters are set first, in the same
    // order as the create parameters. The three fields declared for this presenter follow.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    BaseInsightsPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseInsightsPresenter_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    BaseInsightsPresenter_MembersInjector.injectBase64Wrapper(instance, base64WrapperProvider.get());
    BaseInsightsPresenter_MembersInjector.injectInsightsManager(instance, insightsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectScreenDataManager(instance, screenDataManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * The parameter order must match the constructor. Each parameter has its own Provider type, so a
   * swapped argument fails to compile instead of wiring the wrong field.
   */
  public static MembersInjector<SmartCheckupConsentPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<Base64Wrapper> base64WrapperProvider, Provider<InsightsManager> insightsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SmartCheckupConsentScreenDataManager> screenDataManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new SmartCheckupConsentPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, dispatcherProvider, base64WrapperProvider, insightsManagerProvider, dialogRegistryProvider, screenDataManagerProvider, dataStoreProvider);
  }

  /**
   * Writes the field directly, so dialogRegistry on the presenter must stay visible to this
   * package; making it private breaks this line.
   */
  public static void injectDialogRegistry(SmartCheckupConsentPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Same direct write for screenDataManager, stored without a null check.
   */
  public static void injectScreenDataManager(SmartCheckupConsentPresenter instance,
      SmartCheckupConsentScreenDataManager screenDataManager) {
    instance.screenDataManager = screenDataManager;
  }

  /**
   * Sets dataStore, the last field injectMembers fills.
   */
  public static void injectDataStore(SmartCheckupConsentPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
