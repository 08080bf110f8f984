package com.torbevik.di;

import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.ccm.calendar.CcmCalendarPresenter;
import com.torbevik.ui.ccm.calendar.CcmCalendarPresenter_MembersInjector;
import com.torbevik.ui.ccm.calendar.CcmExportDiaryPresenter;
import com.torbevik.ui.ccm.calendar.CcmExportDiaryPresenter_MembersInjector;
import com.torbevik.ui.ccm.calendar.CcmPreviewExportPresenter;
import com.torbevik.ui.ccm.calendar.CcmPreviewExportPresenter_MembersInjector;
import com.torbevik.ui.ccm.diary.CcmDiaryCommentPresenter;
import com.torbevik.ui.ccm.diary.CcmDiaryCommentPresenter_MembersInjector;
import com.torbevik.ui.ccm.onboarding.ActionPlanSavedPresenter;
import com.torbevik.ui.ccm.onboarding.BaseOnboardingPresenter_MembersInjector;
import com.torbevik.ui.ccm.onboarding.ExploreCareCenterPresenter;
import com.torbevik.ui.ccm.onboarding.HypertensionOnboardingWelcomePresenter;
import com.torbevik.ui.ccm.onboarding.MedicationSavedPresenter;
import com.torbevik.ui.ccm.onboarding.OnboardingWelcomePresenter;
import com.torbevik.ui.ccm.onboarding.SetupActionPlanPresenter;
import com.torbevik.ui.ccm.onboarding.SetupMedicationsPresenter;
import com.torbevik.ui.ccm.opt_in.patient.CcmOnboardingHubPresenter;
import com.torbevik.ui.ccm.opt_in.patient.CcmOnboardingHubPresenter_MembersInjector;
import com.torbevik.ui.ccm.opt_in.patient.OptInEnterCouponPresenter;
import com.torbevik.ui.ccm.opt_in.patient.OptInEnterCouponPresenter_MembersInjector;
import com.torbevik.ui.ccm.opt_in.patient.OptInGetStartedPresenter;
import com.torbevik.ui.ccm.opt_in.patient.OptInGetStartedPresenter_MembersInjector;
import com.torbevik.ui.ccm.opt_in.patient.OptInPatientSelectionPresenter;
import com.torbevik.ui.ccm.opt_in.patient.OptInPatientSelectionPresenter_MembersInjector;
import com.torbevik.ui.ccm.opt_in.patient.how_to_add.epic.OptInHowToAddEpicPatientPresenter;
import com.torbevik.ui.ccm.opt_in.patient.how_to_add.epic.OptInHowToAddEpicPatientPresenter_MembersInjector;
import com.torbevik.ui.ccm.opt_in.patient.how_to_add.others.OptInHowToAddPatientOtherOrgPresenter;
import com.torbevik.ui.ccm.opt_in.patient.how_to_add.others.OptInHowToAddPatientOtherOrgPresenter_MembersInjector;

public final class DaggerAppComponent {

  /**
   * Fragment-level component. Each inject method takes a presenter that already exists, fills its
   * injectable members in place and returns the same object. This lets a caller construct and
   * inject in one expression. Every value comes from the parent component's providers; none of
   * these methods builds a dependency of its own.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * Parent component that owns every provider used below. It is final, so it is fixed once this
     * component exists. If it were null, the first provider lookup in any inject method would
     * throw a NullPointerException.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Order rule, kept in every method: the ApiCheckPresenter and NavigationStepPresenter
     * injectors run first, then the presenter's own injector. Base-type members are set before
     * subclass members, which is the order the library uses for a class hierarchy. Keep that order
     * when a member is added. The instance passed in must not be null.
     */
    private OptInPatientSelectionPresenter injectOptInPatientSelectionPresenter(
        OptInPatientSelectionPresenter instance) {
      // All presenters here receive these same three base members. Each get() asks the provider at
      // inject time. Whether two presenters end up sharing one toolbar manager, step registry or
      // analytics object depends on how those bindings are scoped, not on this method.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      // The member named analyticsReporter is filled from the analytics manager provider. The
      // names differ, but this is the binding that supplies it.
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // Patient manager and patient controller come from two separate providers. The dispatcher
      // here is the router dispatcher, which is a different binding from the dispatch util
      // handler.
      OptInPatientSelectionPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      OptInPatientSelectionPresenter_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      OptInPatientSelectionPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      OptInPatientSelectionPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      OptInPatientSelectionPresenter_MembersInjector.injectPatientController(instance, appComponentImpl.providePatientControllerProvider.get());
      OptInPatientSelectionPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    private OptInGetStartedPresenter injectOptInGetStartedPresenter(
        OptInGetStartedPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The member named ccmRepository is filled from the tasks repository provider, not from a
      // provider named for CCM.
      OptInGetStartedPresenter_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      OptInGetStartedPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      OptInGetStartedPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * Alongside the base members, the coupon presenter receives the patient manager, the dispatch
     * util handler and the context provider.
     */
    private OptInEnterCouponPresenter injectOptInEnterCouponPresenter(
        OptInEnterCouponPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OptInEnterCouponPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      OptInEnterCouponPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      OptInEnterCouponPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * This presenter adds only a storage helper beyond the three base members. The
     * other-organisation variant below adds only the router dispatcher.
     */
    private OptInHowToAddEpicPatientPresenter injectOptInHowToAddEpicPatientPresenter(
        OptInHowToAddEpicPatientPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OptInHowToAddEpicPatientPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    private OptInHowToAddPatientOtherOrgPresenter injectOptInHowToAddPatientOtherOrgPresenter(
        OptInHowToAddPatientOtherOrgPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OptInHowToAddPatientOtherOrgPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * This presenter needs the most members. It draws on the data store, the state holder, the
     * router dispatcher, training, ringtone, survey, settings, flow, text, condition and dialog
     * sources. Gson and the feeds parser are injected as separate members. Removing a binding from
     * the parent component breaks this method first.
     */
    private CcmOnboardingHubPresenter injectCcmOnboardingHubPresenter(
        CcmOnboardingHubPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectTrainingTracker(instance, appComponentImpl.provideTrainingTrackerProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectRingtoneHelper(instance, appComponentImpl.provideRingtoneHelperProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectDynamicTextManager(instance, appComponentImpl.provideDynamicTextManagerProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectFeedsParser(instance, appComponentImpl.provideFeedsParserProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectConditionManager(instance, appComponentImpl.provideConditionManagerProvider.get());
      CcmOnboardingHubPresenter_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * The calendar presenter and the export diary presenter both take the data store, platform
     * info and the native library bridge. A change to any of those three bindings affects both.
     */
    private CcmCalendarPresenter injectCcmCalendarPresenter(CcmCalendarPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmCalendarPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      CcmCalendarPresenter_MembersInjector.injectPlatformInfo(instance, appComponentImpl.providePlatformInfoProvider.get());
      CcmCalendarPresenter_MembersInjector.injectTytoNativeLibBridge(instance, appComponentImpl.provideTytoNativeLibBridgeProvider.get());
      return instance;
    }

    private CcmDiaryCommentPresenter injectCcmDiaryCommentPresenter(
        CcmDiaryCommentPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmDiaryCommentPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      // The member named dialogRegistry is filled from the same dialog step registry provider that
      // other presenters receive as dialogStepRegistry.
      CcmDiaryCommentPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * The export presenter receives the same data store, native bridge and platform info as the
     * calendar presenter. It also receives the Base64 wrapper, the dispatch util handler and the
     * context provider.
     */
    private CcmExportDiaryPresenter injectCcmExportDiaryPresenter(
        CcmExportDiaryPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmExportDiaryPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      CcmExportDiaryPresenter_MembersInjector.injectTytoNativeLibBridge(instance, appComponentImpl.provideTytoNativeLibBridgeProvider.get());
      CcmExportDiaryPresenter_MembersInjector.injectPlatformInfo(instance, appComponentImpl.providePlatformInfoProvider.get());
      CcmExportDiaryPresenter_MembersInjector.injectBase64Wrapper(instance, appComponentImpl.provideBase64WrapperProvider.get());
      CcmExportDiaryPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      CcmExportDiaryPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * The preview presenter needs nothing beyond the base members except the context provider.
     */
    private CcmPreviewExportPresenter injectCcmPreviewExportPresenter(
        CcmPreviewExportPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmPreviewExportPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * This presenter and the five after it set their non-base members only through
     * BaseOnboardingPresenter's injector. All six receive the same data store, dialog registry and
     * settings manager. A member added to that shared base has to be set in all six methods. Any
     * presenter left out keeps the member unset.
     */
    private ActionPlanSavedPresenter injectActionPlanSavedPresenter(
        ActionPlanSavedPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // Here the dialog registry again comes from the dialog step registry provider, the same
      // source used for CcmDiaryCommentPresenter.
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * This method is identical to the one above apart from the presenter type, because the type
     * adds no injectable members of its own.
     */
    private ExploreCareCenterPresenter injectExploreCareCenterPresenter(
        ExploreCareCenterPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private MedicationSavedPresenter injectMedicationSavedPresenter(
        MedicationSavedPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private OnboardingWelcomePresenter injectOnboardingWelcomePresenter(
        OnboardingWelcomePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * The hypertension welcome presenter gets exactly the same members as the general welcome
     * presenter. No condition-specific binding is injected here.
     */
    private HypertensionOnboardingWelcomePresenter injectHypertensionOnboardingWelcomePresenter(
        HypertensionOnboardingWelcomePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private SetupActionPlanPresenter injectSetupActionPlanPresenter(
        SetupActionPlanPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * This is the last of the six onboarding presenters that share the BaseOnboardingPresenter
     * injector. Its members are the same as SetupActionPlanPresenter's.
     */
    private SetupMedicationsPresenter injectSetupMedicationsPresenter(
        SetupMedicationsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }
  }
}
