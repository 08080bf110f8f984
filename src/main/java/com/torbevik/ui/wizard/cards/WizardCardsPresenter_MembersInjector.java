/*
 * Supplies nine dependencies to a WizardCardsPresenter from Dagger providers. create stores the
 * providers, and injectMembers takes one object from each and writes it into the presenter. The
 * action factory, network analyzer and serializer are set through
 * WizardScreenPresenter_MembersInjector's static methods, which receive the presenter directly.
 * The other six go through this class's own static setters. Each call fetches from every provider
 * again and replaces earlier values.
 */
package com.torbevik.ui.wizard.cards;

import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.ui.wizard.core.action.WizardActionFactory;
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WizardCardsPresenter_MembersInjector implements MembersInjector<WizardCardsPresenter> {
  /**
   * The first three providers feed WizardScreenPresenter_MembersInjector's setters; the remaining
   * six feed the static methods below.
   */
  private final Provider<WizardActionFactory> actionFactoryProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<FlowSerializer> serializerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  /**
   * The constructor is private, so instances come only from create. It only stores the providers
   * and calls none of them.
   */
  private WizardCardsPresenter_MembersInjector(Provider<WizardActionFactory> actionFactoryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<FlowSerializer> serializerProvider, Provider<DataStore> dataStoreProvider,
      Provider<StateHolder> stateHolderProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ConditionManager> conditionManagerProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.serializerProvider = serializerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.conditionManagerProvider = conditionManagerProvider;
  }

  /**
   * Providers are asked in the written order, the three WizardScreenPresenter_MembersInjector
   * fields first and then this class's own six. If one provider throws, the fields after it keep
   * their old values.
   */
  @Override
  public void injectMembers(WizardCardsPresenter instance) {
    // Calling another injector's static methods lets the presenter receive these three values
    // without this class repeating those setters.
    WizardScreenPresenter_MembersInjector.injectActionFactory(instance, actionFactoryProvider.get());
    WizardScreenPresenter_MembersInjector.injectNetworkAnalyzer(instance, networkAnalyzerProvider.get());
    WizardScreenPresenter_MembersInjector.injectSerializer(instance, serializerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectConditionManager(instance, conditionManagerProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and returns them wrapped, without
   * fetching anything.
   */
  public static MembersInjector<WizardCardsPresenter> create(
      Provider<WizardActionFactory> actionFactoryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<FlowSerializer> serializerProvider, Provider<DataStore> dataStoreProvider,
      Provider<StateHolder> stateHolderProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ConditionManager> conditionManagerProvider) {
    return new WizardCardsPresenter_MembersInjector(actionFactoryProvider, networkAnalyzerProvider, serializerProvider, dataStoreProvider, stateHolderProvider, storageHelperProvider, settingsManagerProvider, analyticsReporterProvider, conditionManagerProvider);
  }

  /**
   * Each static setter assigns one field directly, so the matching WizardCardsPresenter field must
   * stay visible from this package. These setters can be called alone to set a single dependency.
   */
  public static void injectDataStore(WizardCardsPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectStateHolder(WizardCardsPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectStorageHelper(WizardCardsPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectSettingsManager(WizardCardsPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAnalyticsReporter(WizardCardsPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectConditionManager(WizardCardsPresenter instance,
      ConditionManager conditionManager) {
    instance.conditionManager = conditionManager;
  }
}
