package com.torbevik.di;

import com.torbevik.di.module.AppModule_ProvideRegistrationFlowManagerFactory;
import com.torbevik.firebase.FireBaseAnalyticsReporterImpl;
import com.torbevik.firebase.FireBaseAnalyticsReporterImpl_MembersInjector;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.device_connectivity.DeviceConnectivityPresenter;
import com.torbevik.flows.feature.device_connectivity.DeviceConnectivityPresenter_MembersInjector;
import com.torbevik.ui.academy.AcademyContinueDialog;
import com.torbevik.ui.academy.AcademyContinueDialog_MembersInjector;
import com.torbevik.ui.assistance.AssistanceDialog;
import com.torbevik.ui.assistance.AssistanceDialog_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.branding.BrandingHelper;
import com.torbevik.ui.base.branding.BrandingHelper_MembersInjector;
import com.torbevik.ui.ccm.CcmPresenter;
import com.torbevik.ui.change_password.ChangePasswordPresenter;
import com.torbevik.ui.change_password.ChangePasswordPresenter_MembersInjector;
import com.torbevik.ui.debug.DebugSettingsPresenter;
import com.torbevik.ui.debug.DebugSettingsPresenter_MembersInjector;
import com.torbevik.ui.exam.ExamPresenter;
import com.torbevik.ui.exam.ExamPresenter_MembersInjector;
import com.torbevik.ui.external_exam.ExternalExamHomePresenter;
import com.torbevik.ui.external_exam.ExternalExamHomePresenter_MembersInjector;
import com.torbevik.ui.external_exam.ExternalExamPresenter;
import com.torbevik.ui.external_exam.ExternalExamPresenter_MembersInjector;
import com.torbevik.ui.general.GeneralFlowHolderPresenter;
import com.torbevik.ui.main.MainPresenter;
import com.torbevik.ui.main.MainPresenter_MembersInjector;
import com.torbevik.ui.main.messages.MessagesPresenter;
import com.torbevik.ui.main.messages.MessagesPresenter_MembersInjector;
import com.torbevik.ui.online_exam.JoinVisitAlertPresenter;
import com.torbevik.ui.online_exam.JoinVisitAlertPresenter_MembersInjector;
import com.torbevik.ui.online_exam.PrepareForSessionPresenter;
import com.torbevik.ui.permissions.RequestFullScreenIntentPermissionsPresenter;
import com.torbevik.ui.player.PlayerActivity;
import com.torbevik.ui.player.PlayerActivity_MembersInjector;
import com.torbevik.ui.profile.ApproveProfilePreviewPresenter;
import com.torbevik.ui.profile.ApproveProfilePreviewPresenter_MembersInjector;
import com.torbevik.ui.profile.ProfilePresenter_MembersInjector;
import com.torbevik.ui.rtc_test.TestConnectionActivity;
import com.torbevik.ui.rtc_test.TestConnectionActivity_MembersInjector;
import com.torbevik.ui.rtc_test.TestConnectionPresenter;
import com.torbevik.ui.rtc_test.TestConnectionPresenter_MembersInjector;
import com.torbevik.ui.widget.CheckupBodyView;
import com.torbevik.ui.widget.CheckupBodyView_MembersInjector;
import com.torbevik.ui.widget.CheckupUnGuidedBodyView;
import com.torbevik.ui.widget.CheckupUnGuidedBodyView_MembersInjector;
import com.torbevik.ui.widget.tips.TipsView;
import com.torbevik.ui.widget.tips.TipsView_MembersInjector;

/**
 * Holds the component implementation whose injection helpers set each class's injectable members
 * from the application component's providers.
 */
public final class DaggerAppComponent {
  // Injection helpers that fill the members of screens, views and helpers from the application component's providers.
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Every member filled by this class is resolved through the application component; this class
     * reads from no provider field of its own.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Members are filled from the base class down: the toolbar manager from ApiCheckPresenter
     * first, then MainPresenter's own fields. Every other presenter injector keeps this order, so
     * new members go after their base class's members. Each provider's get() runs on every
     * injection, and whether two presenters share an instance depends on that provider's scope.
     */
    private MainPresenter injectMainPresenter(MainPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      // The registration flow manager is the only member here taken by calling the module's
      // provide method directly, on every injection, rather than through a provider field. Whether
      // presenters share one instance therefore depends on that method alone.
      MainPresenter_MembersInjector.injectRegistrationFlowManager(instance, AppModule_ProvideRegistrationFlowManagerFactory.provideRegistrationFlowManager(appComponentImpl.appModule));
      MainPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      MainPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      MainPresenter_MembersInjector.injectBrandingDataStore(instance, appComponentImpl.provideBrandingDataStoreProvider.get());
      MainPresenter_MembersInjector.injectLoginController(instance, appComponentImpl.provideLoginControllerProvider.get());
      MainPresenter_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      // The generic controller member is fed from the main controller provider.
      // DebugSettingsPresenter's controller member is instead fed from the settings controller
      // provider.
      MainPresenter_MembersInjector.injectController(instance, appComponentImpl.provideMainControllerProvider.get());
      MainPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      MainPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      MainPresenter_MembersInjector.injectFeedsController(instance, appComponentImpl.provideFeedsControllerProvider.get());
      MainPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      MainPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The analytics reporter slot is filled from the analytics manager provider. The
      // navigation-step presenters, the tips view, the join-visit alert and the academy dialog use
      // the same source for their reporter.
      MainPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      MainPresenter_MembersInjector.injectClinicianRepository(instance, appComponentImpl.provideClinicianRepositoryProvider.get());
      MainPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      MainPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      MainPresenter_MembersInjector.injectConditionManager(instance, appComponentImpl.provideConditionManagerProvider.get());
      // The training flow manager comes from a method on the application component, not from a
      // provider field, so its lifetime is decided there rather than by a provider.
      MainPresenter_MembersInjector.injectTrainingFlowManager(instance, appComponentImpl.trainingFlowManager());
      MainPresenter_MembersInjector.injectAnalyticsloggerManager(instance, appComponentImpl.provideAnalyticsLoggerManagerProvider.get());
      MainPresenter_MembersInjector.injectLoginManager(instance, appComponentImpl.provideLoginManagerProvider.get());
      // The service-lines data holder is fed from the services manager provider.
      MainPresenter_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      return instance;
    }

    /**
     * The debug presenter's controller member receives the settings controller, the same instance
     * source that other presenters inject as their settings controller.
     */
    private DebugSettingsPresenter injectDebugSettingsPresenter(DebugSettingsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      DebugSettingsPresenter_MembersInjector.injectController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      DebugSettingsPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      DebugSettingsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Password manager and login controller are set alongside settings and dialog members. All
     * come from application-level providers.
     */
    private ChangePasswordPresenter injectChangePasswordPresenter(ChangePasswordPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      ChangePasswordPresenter_MembersInjector.injectPasswordManager(instance, appComponentImpl.providePasswordManagerProvider.get());
      ChangePasswordPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      ChangePasswordPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ChangePasswordPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      ChangePasswordPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ChangePasswordPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      ChangePasswordPresenter_MembersInjector.injectLoginController(instance, appComponentImpl.provideLoginControllerProvider.get());
      return instance;
    }

    /**
     * This shows the deepest chain here: ApiCheckPresenter, then NavigationStepPresenter, then
     * ProfilePresenter, then the class's own dialog registry. A presenter that gains a new base
     * class needs that base's injector calls placed between its parent's calls and its own.
     */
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

    /**
     * The activity and view injectors start with no toolbar manager call because these classes are
     * not presenters. Only their own declared members are set.
     */
    private TestConnectionActivity injectTestConnectionActivity(TestConnectionActivity instance) {
      TestConnectionActivity_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Only the settings controller is added to the inherited toolbar manager.
     */
    private TestConnectionPresenter injectTestConnectionPresenter(
        TestConnectionPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      TestConnectionPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    /**
     * Messages also takes the analytics session controller, which no other injector here sets.
     */
    private MessagesPresenter injectMessagesPresenter(MessagesPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      MessagesPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      MessagesPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      MessagesPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      MessagesPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      MessagesPresenter_MembersInjector.injectAnalyticsSessionController(instance, appComponentImpl.provideAnalyticsSessionControllerProvider.get());
      MessagesPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      return instance;
    }

    /**
     * Besides the inherited toolbar manager, only the exam controller is set.
     */
    private ExamPresenter injectExamPresenter(ExamPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      ExamPresenter_MembersInjector.injectExamController(instance, appComponentImpl.provideExamControllerProvider.get());
      return instance;
    }

    /**
     * Only the toolbar manager from the ApiCheckPresenter base is set, since this presenter
     * declares no injectable members of its own.
     */
    private GeneralFlowHolderPresenter injectGeneralFlowHolderPresenter(
        GeneralFlowHolderPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      return instance;
    }

    /**
     * Like the general flow holder, this presenter receives only the inherited toolbar manager.
     */
    private PrepareForSessionPresenter injectPrepareForSessionPresenter(
        PrepareForSessionPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      return instance;
    }

    /**
     * Only the inherited toolbar manager is injected here.
     */
    private CcmPresenter injectCcmPresenter(CcmPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      return instance;
    }

    /**
     * The navigation-step members are set before the dispatcher, patients controller, Gson and
     * dialog registry that this presenter declares itself.
     */
    private ExternalExamPresenter injectExternalExamPresenter(ExternalExamPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ExternalExamPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      ExternalExamPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      ExternalExamPresenter_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      ExternalExamPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * The player activity uses the same device manager and settings manager providers as the
     * presenters, so scoped instances are shared with them.
     */
    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      PlayerActivity_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      PlayerActivity_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      PlayerActivity_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Both the top and bottom resource maps are set, each from its own provider.
     */
    private CheckupBodyView injectCheckupBodyView(CheckupBodyView instance) {
      CheckupBodyView_MembersInjector.injectMapBodyTopResource(instance, appComponentImpl.provideBodyTopResourceMapProvider.get());
      CheckupBodyView_MembersInjector.injectMapBodyBottomResource(instance, appComponentImpl.provideBodyBottomResourceMapProvider.get());
      return instance;
    }

    /**
     * Unlike CheckupBodyView, this view receives only the top body resource map; no bottom map is
     * set.
     */
    private CheckupUnGuidedBodyView injectCheckupUnGuidedBodyView(
        CheckupUnGuidedBodyView instance) {
      CheckupUnGuidedBodyView_MembersInjector.injectMapBodyTopResource(instance, appComponentImpl.provideBodyTopResourceMapProvider.get());
      return instance;
    }

    /**
     * Only the analytics reporter is set on the tips view.
     */
    private TipsView injectTipsView(TipsView instance) {
      TipsView_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Both branding members come from application-level providers.
     */
    private BrandingHelper injectBrandingHelper(BrandingHelper instance) {
      BrandingHelper_MembersInjector.injectBrandingDataStore(instance, appComponentImpl.provideBrandingDataStoreProvider.get());
      // The branding helper's context comes from the application-context provider. The analytics
      // reporter and the join-visit alert use the separate context provider.
      BrandingHelper_MembersInjector.injectContext(instance, appComponentImpl.provideApplicationContextProvider.get());
      return instance;
    }

    /**
     * Navigation-step base members are set before the dispatcher and OCR helper.
     */
    private ExternalExamHomePresenter injectExternalExamHomePresenter(
        ExternalExamHomePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ExternalExamHomePresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      // The OCR helper comes from a component method rather than a provider field, so each
      // injection gets whatever that method returns on that call.
      ExternalExamHomePresenter_MembersInjector.injectOcrHelper(instance, appComponentImpl.ocrHelper());
      return instance;
    }

    /**
     * The dialog gets the patients controller and device manager directly, with no presenter base
     * members.
     */
    private AssistanceDialog injectAssistanceDialog(AssistanceDialog instance) {
      AssistanceDialog_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      AssistanceDialog_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      return instance;
    }

    private FireBaseAnalyticsReporterImpl injectFireBaseAnalyticsReporterImpl(
        FireBaseAnalyticsReporterImpl instance) {
      // This reporter takes the plain context provider, not the application-context provider used
      // by the branding helper.
      FireBaseAnalyticsReporterImpl_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      FireBaseAnalyticsReporterImpl_MembersInjector.injectFirebaseAnalytics(instance, appComponentImpl.provideFirebaseAnalyticsProvider.get());
      FireBaseAnalyticsReporterImpl_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      FireBaseAnalyticsReporterImpl_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * The dialog registry is set last. Other members follow the order in which this presenter's
     * injector lists them.
     */
    private JoinVisitAlertPresenter injectJoinVisitAlertPresenter(
        JoinVisitAlertPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      JoinVisitAlertPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      JoinVisitAlertPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      JoinVisitAlertPresenter_MembersInjector.injectJoinVisitAlertStep(instance, appComponentImpl.provideJoinVisitAlertStepProvider.get());
      JoinVisitAlertPresenter_MembersInjector.injectPushHandler(instance, appComponentImpl.providePushNotificationHandlerProvider.get());
      JoinVisitAlertPresenter_MembersInjector.injectAlertManager(instance, appComponentImpl.provideAlertManagerProvider.get());
      JoinVisitAlertPresenter_MembersInjector.injectRingtoneHelper(instance, appComponentImpl.provideRingtoneHelperProvider.get());
      JoinVisitAlertPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      JoinVisitAlertPresenter_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      JoinVisitAlertPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * This injector fills the most members after MainPresenter, among them the executor and Gson.
     * The executor's threading is defined by its provider.
     */
    private DeviceConnectivityPresenter injectDeviceConnectivityPresenter(
        DeviceConnectivityPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      DeviceConnectivityPresenter_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      DeviceConnectivityPresenter_MembersInjector.injectDevicePairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      DeviceConnectivityPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DeviceConnectivityPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceConnectivityPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      DeviceConnectivityPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      DeviceConnectivityPresenter_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      DeviceConnectivityPresenter_MembersInjector.injectExecutor(instance, appComponentImpl.provideExecutorProvider.get());
      DeviceConnectivityPresenter_MembersInjector.injectLoginManager(instance, appComponentImpl.provideLoginManagerProvider.get());
      DeviceConnectivityPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * This presenter gets only the members inherited from ApiCheckPresenter and
     * NavigationStepPresenter; it declares none of its own.
     */
    private RequestFullScreenIntentPermissionsPresenter injectRequestFullScreenIntentPermissionsPresenter(
        RequestFullScreenIntentPermissionsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The academy step controller and the academy continue step controller come from two different
     * providers, so the dialog holds two separate controllers.
     */
    private AcademyContinueDialog injectAcademyContinueDialog(AcademyContinueDialog instance) {
      AcademyContinueDialog_MembersInjector.injectAcademyController(instance, appComponentImpl.provideAcademyStepControllerProvider.get());
      AcademyContinueDialog_MembersInjector.injectAcademyContinueController(instance, appComponentImpl.provideAcademyContinueStepControllerProvider.get());
      AcademyContinueDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AcademyContinueDialog_MembersInjector.injectAcademyManager(instance, appComponentImpl.provideAcademyManagerProvider.get());
      return instance;
    }
  }
}
