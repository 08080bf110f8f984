package com.torbevik.di;
import com.google.gson.Gson;
import com.torbevik.data.api.security.SecurityApi;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.ConditionModule_ProvideEnableSmartCheckupConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideHasPartnerAppUrlConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideIsPatientAsthmaProgramPersonalizedConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideIsPatientSelectedAndOptedInToAsthmaConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideShowAsthmaHubCardConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideShowOnboardingHubFeedsCardConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoBinaryHubConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoExperienceAvailableConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoExperienceFinishedConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoFamilyMembersAvailableConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoFamilyMembersFinishedConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoHasExternalInstructionsConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoHealthProfileAvailableConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoHealthProfileFinishedConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoLungsExperienceFinishedConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoModuleDependenciesVisibilityConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoPairingEnabledConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoShowMultiProviderCardConditionFactory;
import com.torbevik.di.module.ConditionModule_ProvideTytoTrainingVisitEnabledConditionFactory;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvideSecurityApiFactory;
import com.torbevik.di.module.DataModule_ProvideSecurityRepositoryFactory;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideFirstTimeUseFlowManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideFirstTimeUseRulesManagerFactory;
import com.torbevik.di.module.FeedsModule;
import com.torbevik.di.module.FlowModule;
import com.torbevik.di.module.InitializerModule;
import com.torbevik.di.module.NetworkModule;
import com.torbevik.di.module.ResourceModule;
import com.torbevik.di.module.RouterModule;
import com.torbevik.di.module.StorageModule;
import com.torbevik.di.module.TextModule;
import com.torbevik.di.module.ViewModule;
import com.torbevik.di.module.WifiModule;
import com.torbevik.di.module.WizardModule;
import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.first_time_use.FirstTimeUseFlowManager;
import com.torbevik.domain.first_time_use.FirstTimeUseRulesManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.web_rtc.chimeNativeSdk.PatientStatusHolder;
import com.torbevik.web_rtc.chimeNativeSdk.PatientStatusHolder_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Map;
import retrofit2.Retrofit;

public final class DaggerAppComponent {
  /**
   * Holds one provider per binding. Every provider assigned here is wrapped in DoubleCheck, so
   * each binding yields one instance per component instance, created on the first get().
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * These upstream providers are read by initialize6 but not assigned in it. They must already
     * be set when it runs, because a null read here is captured into the factory and only fails
     * later, on get().
     */
    Provider<DataStore> provideDataStoreProvider;

    Provider<TrainingTracker> provideTrainingTrackerProvider;

    Provider<SettingsManager> provideSettingsManagerProvider;

    Provider<StorageHelper> provideStorageHelperProvider;

    Provider<OnboardingModuleManager> provideOnboardingModuleManagerProvider;

    Provider<TytoExternalInstructionsManager> provideTytoExternalInstructionsManagerProvider;

    Provider<TytoCondition> provideTytoBinaryHubConditionProvider;

    Provider<TytoCondition> provideHasPartnerAppUrlConditionProvider;

    Provider<TytoCondition> provideTytoPairingEnabledConditionProvider;

    Provider<TytoCondition> provideTytoHealthProfileFinishedConditionProvider;

    Provider<TytoCondition> provideTytoTrainingVisitEnabledConditionProvider;

    Provider<TytoCondition> provideShowOnboardingHubFeedsCardConditionProvider;

    Provider<TytoCondition> provideIsPatientSelectedAndOptedInToAsthmaConditionProvider;

    Provider<TytoCondition> provideShowAsthmaHubCardConditionProvider;

    Provider<TytoCondition> provideEnableSmartCheckupConditionProvider;

    Provider<TytoCondition> provideTytoShowMultiProviderCardConditionProvider;

    Provider<TytoCondition> provideTytoHealthProfileAvailableConditionProvider;

    Provider<TytoCondition> provideTytoModuleDependenciesVisibilityConditionProvider;

    Provider<TytoCondition> provideTytoFamilyMembersFinishedConditionProvider;

    Provider<TytoCondition> provideTytoFamilyMembersAvailableConditionProvider;

    Provider<TytoCondition> provideTytoHasExternalInstructionsConditionProvider;

    Provider<TytoCondition> provideTytoExperienceFinishedConditionProvider;

    Provider<TytoCondition> provideTytoLungsExperienceFinishedConditionProvider;

    Provider<TytoCondition> provideIsPatientAsthmaProgramPersonalizedConditionProvider;

    Provider<TytoCondition> provideTytoExperienceAvailableConditionProvider;

    /**
     * This must already hold a DelegateFactory when initialize6 runs. setDelegate fails if it
     * holds another provider type or if its delegate was already set, so the map can be filled
     * only once.
     */
    Provider<Map<String, TytoCondition>> mapOfStringAndTytoConditionProvider;

    Provider<FirstTimeUseRulesManager> provideFirstTimeUseRulesManagerProvider;

    Provider<FlowManager> provideFlowManagerProvider;

    Provider<TytoServiceLinesDataHolder> provideTytoServicesManagerProvider;

    Provider<FirstTimeUseFlowManager> provideFirstTimeUseFlowManagerProvider;

    Provider<Retrofit> provideRetrofitProvider;

    /**
     * This is assigned inline as an argument in initialize6, not in a statement of its own.
     */
    Provider<SecurityApi> provideSecurityApiProvider;

    Provider<PlatformInfo> providePlatformInfoProvider;

    Provider<Gson> provideGsonProvider;

    Provider<SecurityRepository> provideSecurityRepositoryProvider;

    /**
     * This has no dependencies, so it can be created in any order relative to the other providers.
     */
    Provider<PatientStatusHolder> patientStatusHolderProvider;

    // Wires the condition providers, fills the condition map delegate, then builds the
    // first-time-use, security and patient status providers that depend on them.
    @SuppressWarnings("unchecked")
    private void initialize6(final AppModule appModuleParam, final RouterModule routerModuleParam,
        final CommandModule commandModuleParam, final CrossPlatformModule crossPlatformModuleParam,
        final NetworkModule networkModuleParam, final StorageModule storageModuleParam,
        final WifiModule wifiModuleParam, final ResourceModule resourceModuleParam,
        final ViewModule viewModuleParam, final WizardModule wizardModuleParam,
        final FlowModule flowModuleParam, final DataModule dataModuleParam,
        final DomainModule domainModuleParam, final FeedsModule feedsModuleParam,
        final ConditionModule conditionModuleParam, final TextModule textModuleParam,
        final DeeplinkModule deeplinkModuleParam, final InitializerModule initializerModuleParam) {
      // None of the condition providers below depends on another, so their order among themselves
      // does not matter. All of them must be assigned before the map builder runs, because the
      // builder reads these fields.
      this.provideTytoBinaryHubConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoBinaryHubConditionFactory.create(conditionModuleParam));
      // The pairing condition reads both settings and storage, so both of those providers must be
      // set before this line.
      this.provideTytoPairingEnabledConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoPairingEnabledConditionFactory.create(conditionModuleParam, provideSettingsManagerProvider, provideStorageHelperProvider));
      this.provideTytoExperienceFinishedConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoExperienceFinishedConditionFactory.create(conditionModuleParam, provideTrainingTrackerProvider));
      this.provideTytoLungsExperienceFinishedConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoLungsExperienceFinishedConditionFactory.create(conditionModuleParam, provideTrainingTrackerProvider));
      this.provideIsPatientAsthmaProgramPersonalizedConditionProvider = DoubleCheck.provider(ConditionModule_ProvideIsPatientAsthmaProgramPersonalizedConditionFactory.create(conditionModuleParam));
      this.provideIsPatientSelectedAndOptedInToAsthmaConditionProvider = DoubleCheck.provider(ConditionModule_ProvideIsPatientSelectedAndOptedInToAsthmaConditionFactory.create(conditionModuleParam, provideDataStoreProvider));
      this.provideShowAsthmaHubCardConditionProvider = DoubleCheck.provider(ConditionModule_ProvideShowAsthmaHubCardConditionFactory.create(conditionModuleParam, provideDataStoreProvider, provideTrainingTrackerProvider));
      this.provideTytoExperienceAvailableConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoExperienceAvailableConditionFactory.create(conditionModuleParam, provideSettingsManagerProvider));
      this.provideTytoTrainingVisitEnabledConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoTrainingVisitEnabledConditionFactory.create(conditionModuleParam, provideSettingsManagerProvider));
      // This is the only condition that takes three upstream providers. Any one of them that is
      // still null is captured here.
      this.provideShowOnboardingHubFeedsCardConditionProvider = DoubleCheck.provider(ConditionModule_ProvideShowOnboardingHubFeedsCardConditionFactory.create(conditionModuleParam, provideOnboardingModuleManagerProvider, provideSettingsManagerProvider, provideTrainingTrackerProvider));
      this.provideTytoHasExternalInstructionsConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoHasExternalInstructionsConditionFactory.create(conditionModuleParam, provideTytoExternalInstructionsManagerProvider));
      this.provideTytoModuleDependenciesVisibilityConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoModuleDependenciesVisibilityConditionFactory.create(conditionModuleParam, provideOnboardingModuleManagerProvider));
      this.provideTytoFamilyMembersAvailableConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoFamilyMembersAvailableConditionFactory.create(conditionModuleParam, provideSettingsManagerProvider));
      this.provideTytoFamilyMembersFinishedConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoFamilyMembersFinishedConditionFactory.create(conditionModuleParam, provideTrainingTrackerProvider));
      this.provideTytoHealthProfileAvailableConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoHealthProfileAvailableConditionFactory.create(conditionModuleParam, provideSettingsManagerProvider));
      this.provideTytoHealthProfileFinishedConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoHealthProfileFinishedConditionFactory.create(conditionModuleParam, provideTrainingTrackerProvider));
      this.provideTytoShowMultiProviderCardConditionProvider = DoubleCheck.provider(ConditionModule_ProvideTytoShowMultiProviderCardConditionFactory.create(conditionModuleParam, provideDataStoreProvider));
      this.provideHasPartnerAppUrlConditionProvider = DoubleCheck.provider(ConditionModule_ProvideHasPartnerAppUrlConditionFactory.create(conditionModuleParam, provideStorageHelperProvider));
      this.provideEnableSmartCheckupConditionProvider = DoubleCheck.provider(ConditionModule_ProvideEnableSmartCheckupConditionFactory.create(conditionModuleParam, provideSettingsManagerProvider));
      // The map is filled only after every condition provider above is assigned. Anything that
      // called get() on the map provider before this line would hit an unset delegate. Moving this
      // line above any condition assignment would hand the builder a null field.
      DelegateFactory.setDelegate(mapOfStringAndTytoConditionProvider, mapOfStringAndTytoConditionBuilder(appModuleParam, routerModuleParam, commandModuleParam, crossPlatformModuleParam, networkModuleParam, storageModuleParam, wifiModuleParam, resourceModuleParam, viewModuleParam, wizardModuleParam, flowModuleParam, dataModuleParam, domainModuleParam, feedsModuleParam, conditionModuleParam, textModuleParam, deeplinkModuleParam, initializerModuleParam));
      // This must come after the map delegate is set and before the flow manager below. It is the
      // first consumer here that receives the map provider.
      this.provideFirstTimeUseRulesManagerProvider = DoubleCheck.provider(DomainModule_ProvideFirstTimeUseRulesManagerFactory.create(domainModuleParam, provideSettingsManagerProvider, provideDataStoreProvider, provideTrainingTrackerProvider, mapOfStringAndTytoConditionProvider));
      // This reads provideFirstTimeUseRulesManagerProvider, so it must stay after the line above.
      // Otherwise the factory captures null. The flow manager and service holder providers come
      // from outside this method.
      this.provideFirstTimeUseFlowManagerProvider = DoubleCheck.provider(DomainModule_ProvideFirstTimeUseFlowManagerFactory.create(domainModuleParam, provideSettingsManagerProvider, provideStorageHelperProvider, provideFlowManagerProvider, provideFirstTimeUseRulesManagerProvider, provideTytoServicesManagerProvider));
      // The security API provider is built and stored in its field inside the argument list, so
      // the repository and that field share the same single-instance provider. Retrofit, platform
      // info and Gson providers must already be set.
      this.provideSecurityRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSecurityRepositoryFactory.create(dataModuleParam, provideSecurityApiProvider = DoubleCheck.provider(DataModule_ProvideSecurityApiFactory.create(dataModuleParam, provideRetrofitProvider)), providePlatformInfoProvider, provideDataStoreProvider, provideGsonProvider));
      // This takes no arguments, so no earlier step affects it. It is still memoized, so every
      // consumer in this component sees the same holder.
      this.patientStatusHolderProvider = DoubleCheck.provider(PatientStatusHolder_Factory.create());
    }
  }
}
