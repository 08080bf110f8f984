package com.torbevik.di;

import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.device_pairing.DevicePairingWelcomePresenter;
import com.torbevik.ui.device_pairing.DevicePairingWelcomePresenter_MembersInjector;
import com.torbevik.ui.exam.billing.BillingPrePaymentPresenter;
import com.torbevik.ui.exam.billing.BillingPrePaymentPresenter_MembersInjector;
import com.torbevik.ui.exam.billing.BillingWebViewPresenter;
import com.torbevik.ui.exam.billing.BillingWebViewPresenter_MembersInjector;
import com.torbevik.ui.exam.health_insurance_plan.ChooseHealthInsurancePlanPresenter;
import com.torbevik.ui.exam.offline_integration.OfflineIntegrationSummaryPresenter;
import com.torbevik.ui.exam.offline_integration.OfflineIntegrationSummaryPresenter_MembersInjector;
import com.torbevik.ui.exam.survey.pn_survey.PnMessagePresenter;
import com.torbevik.ui.exam.survey.pn_survey.PnSurveyLoaderPresenter;
import com.torbevik.ui.exam.survey.pn_survey.PnSurveyLoaderPresenter_MembersInjector;
import com.torbevik.ui.exam.survey.pn_survey.PnSurveyPresenter;
import com.torbevik.ui.main.GeneralConsentPresenter;
import com.torbevik.ui.main.GeneralConsentPresenter_MembersInjector;
import com.torbevik.ui.medm.NoMeasurementPresenter;
import com.torbevik.ui.offline_exam.OfflineExamRCAnalyzingPresenter;
import com.torbevik.ui.offline_exam.OfflineExamRCAnalyzingPresenter_MembersInjector;
import com.torbevik.ui.profile.ApproveProfilePreviewPresenter;
import com.torbevik.ui.profile.ApproveProfilePreviewPresenter_MembersInjector;
import com.torbevik.ui.profile.PatientProfilePreviewPresenter;
import com.torbevik.ui.profile.PatientProfilePreviewPresenter_MembersInjector;
import com.torbevik.ui.profile.ProfilePresenter_MembersInjector;
import com.torbevik.ui.registration.CustomFieldPresenter;
import com.torbevik.ui.registration.CustomFieldPresenter_MembersInjector;
import com.torbevik.ui.registration.NewPatientPresenter;
import com.torbevik.ui.registration.NewPatientPresenter_MembersInjector;
import com.torbevik.ui.registration.RegistrationWebViewTosPresenter;
import com.torbevik.ui.registration.RegistrationWebViewTosPresenter_MembersInjector;
import com.torbevik.ui.registration.WelcomeExclusiveStatePresenter;
import com.torbevik.ui.registration.WelcomeExclusiveStatePresenter_MembersInjector;
import com.torbevik.ui.registration.chooseCountry.ChooseCountryPresenter;
import com.torbevik.ui.registration.chooseCountry.ChooseCountryPresenter_MembersInjector;
import com.torbevik.ui.registration.choose_insurer.ChooseInsurerPresenter;
import com.torbevik.ui.share.ActiveSharedExamsPresenter;
import com.torbevik.ui.share.ActiveSharedExamsPresenter_MembersInjector;
import com.torbevik.ui.share.ShareWithFriendCompletedPresenter;
import com.torbevik.ui.share.ShareWithFriendInputPresenter;
import com.torbevik.ui.share.ShareWithFriendInputPresenter_MembersInjector;
import com.torbevik.ui.terms.TermsDetailedPresenter;
import com.torbevik.ui.terms.TytoDisclaimerPresenter;
import com.torbevik.ui.terms.TytoDisclaimerPresenter_MembersInjector;

public final class DaggerAppComponent {
  /**
   * Fragment-level component; injects members into presenters using the application
   * component's shared providers.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * Every provider read below comes from this parent. Each get() runs only when an inject method
     * runs, so a presenter keeps whatever its provider handed out at that moment.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Baseline set used by most presenters here: toolbar manager, then step registry, then
     * analytics reporter. The method fills in the instance it was given and returns that same
     * object, not a copy, so a caller can use the result directly.
     */
    private TermsDetailedPresenter injectTermsDetailedPresenter(TermsDetailedPresenter instance) {
      // Every method here sets the ApiCheckPresenter member first, then the
      // NavigationStepPresenter members, then the type's own members. Keep that order when adding
      // a presenter so all the methods stay alike.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Adds the dialog step registry after the baseline. CustomField, BillingWebView,
     * RegistrationWebViewTos and ShareWithFriendInput follow the same four-call pattern, each
     * through its own injector class.
     */
    private ChooseCountryPresenter injectChooseCountryPresenter(ChooseCountryPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ChooseCountryPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private ChooseInsurerPresenter injectChooseInsurerPresenter(ChooseInsurerPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private CustomFieldPresenter injectCustomFieldPresenter(CustomFieldPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CustomFieldPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Takes the dispatcher and the external instructions manager after the baseline, both from the
     * parent's providers.
     */
    private WelcomeExclusiveStatePresenter injectWelcomeExclusiveStatePresenter(
        WelcomeExclusiveStatePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      WelcomeExclusiveStatePresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      WelcomeExclusiveStatePresenter_MembersInjector.injectTytoInstructionsManager(instance, appComponentImpl.provideTytoExternalInstructionsManagerProvider.get());
      return instance;
    }

    /**
     * Profile previews insert the three ProfilePresenter members (storage helper, settings
     * controller, settings manager) between the baseline and their own members.
     * ApproveProfilePreviewPresenter uses the same middle block.
     */
    private PatientProfilePreviewPresenter injectPatientProfilePreviewPresenter(
        PatientProfilePreviewPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ProfilePresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      ProfilePresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ProfilePresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The type's own members are patient manager, dispatcher and dialog registry, in that order.
      // ApproveProfilePreviewPresenter adds only the dialog registry at this point.
      PatientProfilePreviewPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      PatientProfilePreviewPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      PatientProfilePreviewPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * NewPatientPresenter and OfflineExamRCAnalyzingPresenter both receive the patient controller,
     * while the profile preview receives the patient manager. These are separate providers on the
     * parent.
     */
    private NewPatientPresenter injectNewPatientPresenter(NewPatientPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      NewPatientPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }

    private ApproveProfilePreviewPresenter injectApproveProfilePreviewPresenter(
        ApproveProfilePreviewPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ProfilePresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      ProfilePresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ProfilePresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ApproveProfilePreviewPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private BillingWebViewPresenter injectBillingWebViewPresenter(BillingWebViewPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BillingWebViewPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * The billing pre-payment and offline integration summary presenters add only the settings
     * controller, set through their own injector classes rather than through ProfilePresenter's.
     */
    private BillingPrePaymentPresenter injectBillingPrePaymentPresenter(
        BillingPrePaymentPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BillingPrePaymentPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    private OfflineIntegrationSummaryPresenter injectOfflineIntegrationSummaryPresenter(
        OfflineIntegrationSummaryPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OfflineIntegrationSummaryPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    private RegistrationWebViewTosPresenter injectRegistrationWebViewTosPresenter(
        RegistrationWebViewTosPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      RegistrationWebViewTosPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Baseline only. TermsDetailed, ChooseInsurer, ShareWithFriendCompleted, NoMeasurement,
     * PnMessage and PnSurvey have exactly the same three calls.
     */
    private ChooseHealthInsurancePlanPresenter injectChooseHealthInsurancePlanPresenter(
        ChooseHealthInsurancePlanPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private OfflineExamRCAnalyzingPresenter injectOfflineExamRCAnalyzingPresenter(
        OfflineExamRCAnalyzingPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OfflineExamRCAnalyzingPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }

    private ShareWithFriendInputPresenter injectShareWithFriendInputPresenter(
        ShareWithFriendInputPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ShareWithFriendInputPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private ShareWithFriendCompletedPresenter injectShareWithFriendCompletedPresenter(
        ShareWithFriendCompletedPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Gets the toolbar manager but no step registry and no analytics reporter. None of the
     * NavigationStepPresenter setters run, so those members are never set by this component. Its
     * own members are dialog registry, user repository and dispatcher.
     */
    private ActiveSharedExamsPresenter injectActiveSharedExamsPresenter(
        ActiveSharedExamsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      ActiveSharedExamsPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      ActiveSharedExamsPresenter_MembersInjector.injectUserRepository(instance, appComponentImpl.provideUserRepositoryProvider.get());
      ActiveSharedExamsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Adds the settings manager after the baseline and nothing else.
     */
    private DevicePairingWelcomePresenter injectDevicePairingWelcomePresenter(
        DevicePairingWelcomePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      DevicePairingWelcomePresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Adds the dispatcher after the baseline, the same dispatcher provider used by the welcome,
     * profile preview, shared exams and survey loader presenters.
     */
    private TytoDisclaimerPresenter injectTytoDisclaimerPresenter(TytoDisclaimerPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TytoDisclaimerPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    private NoMeasurementPresenter injectNoMeasurementPresenter(NoMeasurementPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private PnMessagePresenter injectPnMessagePresenter(PnMessagePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Also skips the step registry. The analytics reporter is set through this type's own
     * injector, after the survey controller, rather than through NavigationStepPresenter's. Adding
     * the NavigationStepPresenter calls here would set members this presenter currently never
     * receives.
     */
    private PnSurveyLoaderPresenter injectPnSurveyLoaderPresenter(PnSurveyLoaderPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      PnSurveyLoaderPresenter_MembersInjector.injectSurveyController(instance, appComponentImpl.providePushNotificationSurveyControllerProvider.get());
      PnSurveyLoaderPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The service controller, context and dispatcher are needed only by this presenter among the
      // ones shown here. The context provider is read here and nowhere else in this component.
      PnSurveyLoaderPresenter_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      PnSurveyLoaderPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      PnSurveyLoaderPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    private PnSurveyPresenter injectPnSurveyPresenter(PnSurveyPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * This is the only method that reads the state holder provider. The dialog registry setter for
     * this type is named injectDialogStepRegistry, unlike the injectDialogRegistry used by every
     * other presenter, so match the name to the type's own injector when editing.
     */
    private GeneralConsentPresenter injectGeneralConsentPresenter(GeneralConsentPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      GeneralConsentPresenter_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      GeneralConsentPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      GeneralConsentPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }
  }
}
