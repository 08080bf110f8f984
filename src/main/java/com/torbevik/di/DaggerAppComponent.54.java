package com.torbevik.di;

import com.torbevik.domain.analytics.AnalyticsEventsManagerImpl;
import com.torbevik.domain.analytics.AnalyticsEventsManagerImpl_MembersInjector;
import com.torbevik.domain.analytics.AnalyticsReporterBase_MembersInjector;
import com.torbevik.domain.analytics.BrazeAnalyticsReporterImpl;
import com.torbevik.domain.analytics.CleverTapAnalyticsReporterImpl;
import com.torbevik.domain.analytics.LocalAnalyticsReporter;
import com.torbevik.domain.analytics.LocalAnalyticsReporter_MembersInjector;
import com.torbevik.domain.analytics.MixPanelAnalyticsReporterImpl;
import com.torbevik.feature.night_light.activities.CreateOrEditRoutineActivity;
import com.torbevik.feature.night_light.activities.EditNightLightPresetActivity;
import com.torbevik.feature.night_light.activities.NightLightPresetListActivity;
import com.torbevik.ui.academy_new.AcademyNewFlowManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.SecureAppCompatActivity;
import com.torbevik.ui.base.dialog.bottom_sheet.OptionsBottomSheetDialog;
import com.torbevik.ui.base.dialog.bottom_sheet.OptionsBottomSheetDialog_MembersInjector;
import com.torbevik.ui.base.dialog.tytodialog.AllIssuesDialog;
import com.torbevik.ui.base.dialog.tytodialog.NoResultsDialog;
import com.torbevik.ui.base.dialog.tytodialog.RedoExamDialog;
import com.torbevik.ui.base.dialog.tytodialog.SingleLayoutDialog;
import com.torbevik.ui.base.dialog.tytodialog.TytoAnimationDrawableAlertDialog;
import com.torbevik.ui.base.dialog.tytodialog.TytoAnimationLottieAlertDialog;
import com.torbevik.ui.base.dialog.tytodialog.TytoOICBrowserSelectionDialog;
import com.torbevik.ui.base.dialog.tytodialog.TytoOICBrowserSelectionDialog_MembersInjector;
import com.torbevik.ui.device.inform_update.InformAboutTdUpdateDialog;
import com.torbevik.ui.device.inform_update.InformAboutTdUpdateDialog_MembersInjector;
import com.torbevik.ui.device.recommended_checkups.RecommendedCheckupsView;
import com.torbevik.ui.device.recommended_checkups.RecommendedCheckupsView_MembersInjector;
import com.torbevik.ui.exam.tips.CheckupTipView;
import com.torbevik.ui.exam.tips.CheckupTipView_MembersInjector;
import com.torbevik.ui.external_exam.ExternalExamHomeActivity;
import com.torbevik.ui.general.NoRestringPresenter;
import com.torbevik.ui.kiosk.EditKioskNameBottomSheetDialogFragment;
import com.torbevik.ui.kiosk.EditKioskNameBottomSheetDialogFragment_MembersInjector;
import com.torbevik.ui.livechat.LiveChatBottomSheetFragment;
import com.torbevik.ui.livechat.LiveChatBottomSheetFragment_MembersInjector;
import com.torbevik.ui.login.InstructionsBottomSheetDialogFragment;
import com.torbevik.ui.login.InstructionsBottomSheetDialogFragment_MembersInjector;
import com.torbevik.ui.login.MagicLinkBottomSheetDialogFragment;
import com.torbevik.ui.main.messages.MessagesActivity;
import com.torbevik.ui.ocr.OcrBottomSheetDialogFragment;
import com.torbevik.ui.ocr.OcrBottomSheetDialogFragment_MembersInjector;
import com.torbevik.ui.offline_exam.SkipOfflineBottomSheetDialogFragment;
import com.torbevik.ui.offline_exam.SkipOfflineBottomSheetDialogFragment_MembersInjector;
import com.torbevik.ui.onboarding.hub.SkipHubBottomSheetDialogFragment;
import com.torbevik.ui.onboarding.hub.SkipHubBottomSheetDialogFragment_MembersInjector;
import com.torbevik.ui.online_exam.external.ExternalExamView;
import com.torbevik.ui.permissions.RequestFullScreenIntentPermissionsActivity;
import com.torbevik.ui.splash.DeepLinkActivity;
import com.torbevik.ui.splash.LaunchActivity;
import com.torbevik.ui.splash.LaunchActivity_MembersInjector;
import com.torbevik.ui.splash.NotificationHandlerPresenter;
import com.torbevik.ui.splash.NotificationHandlerPresenter_MembersInjector;
import com.torbevik.ui.training.TrainingVisitWelcomeDialog;
import com.torbevik.ui.training.TrainingVisitWelcomeDialog_MembersInjector;
import com.torbevik.ui.unidentified_exam.ImageBottomSheetFragment;
import com.torbevik.ui.unidentified_exam.ImageBottomSheetFragment_MembersInjector;
import com.torbevik.ui.unidentified_exam.UnidentifiedExamsStateView;
import com.torbevik.ui.unidentified_exam.UnidentifiedExamsStateView_MembersInjector;
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsFragment;
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsFragment_MembersInjector;
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogFragment;
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogFragment_MembersInjector;

public final class DaggerAppComponent {

  /**
   * Activity-level component with no bindings of its own: every dependency it hands out is fetched
   * from the parent AppComponentImpl's providers or factory methods, so it cannot outlive or
   * replace the parent's object graph.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Private, so only DaggerAppComponent can create this component, and always tied to an
     * existing parent.
     */
    private ActivityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Nothing is set on the instance here. Any field this class expects from injection stays null,
     * so a new injected member needs a matching assignment in this body.
     */
    @Override
    public void inject(MagicLinkBottomSheetDialogFragment
        magicLinkBottomSheetDialogFragment) {
    }

    @Override
    public void inject(AllIssuesDialog allIssuesDialog) {
    }

    @Override
    public void inject(RequestFullScreenIntentPermissionsActivity
        requestFullScreenIntentPermissionsActivity) {
    }

    @Override
    public void inject(ExternalExamView externalExamView) {
    }

    @Override
    public void inject(RedoExamDialog redoExamDialog) {
    }

    @Override
    public void inject(SingleLayoutDialog singleLayoutDialog) {
    }

    @Override
    public void inject(DeepLinkActivity deepLinkActivity) {
    }

    @Override
    public void inject(MessagesActivity messagesActivity) {
    }

    @Override
    public void inject(ExternalExamHomeActivity externalExamHomeActivity) {
    }

    @Override
    public void inject(AcademyNewFlowManager academyNewFlowManager) {
    }

    /**
     * Body is empty like the other listed targets; calling it on a subclass instance also sets
     * nothing.
     */
    @Override
    public void inject(SecureAppCompatActivity secureAppCompatActivity) {
    }

    @Override
    public void inject(NoResultsDialog noResultsDialog) {
    }

    @Override
    public void inject(TytoAnimationLottieAlertDialog tytoAnimationLottieAlertDialog) {
    }

    @Override
    public void inject(TytoAnimationDrawableAlertDialog tytoAnimationDrawableAlertDialog) {
    }

    @Override
    public void inject(CreateOrEditRoutineActivity createOrEditRoutineActivity) {
    }

    @Override
    public void inject(NightLightPresetListActivity nightLightPresetListActivity) {
    }

    @Override
    public void inject(EditNightLightPresetActivity editNightLightPresetActivity) {
    }

    private TytoOICBrowserSelectionDialog injectTytoOICBrowserSelectionDialog(
        TytoOICBrowserSelectionDialog instance) {
      // get() runs at injection time; if the provider cannot build its value, the exception
      // propagates and the dialog is returned only partly filled.
      TytoOICBrowserSelectionDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The same instance is returned so the call can be chained; no copy is made here.
      return instance;
    }

    private EditKioskNameBottomSheetDialogFragment injectEditKioskNameBottomSheetDialogFragment(
        EditKioskNameBottomSheetDialogFragment instance) {
      // Dispatch handler, analytics reporter, kiosk repository and storage helper are independent
      // fields, so their assignment order has no effect on each other.
      EditKioskNameBottomSheetDialogFragment_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      EditKioskNameBottomSheetDialogFragment_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      EditKioskNameBottomSheetDialogFragment_MembersInjector.injectKioskRepository(instance, appComponentImpl.provideKioskRepositoryProvider.get());
      EditKioskNameBottomSheetDialogFragment_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    private LiveChatBottomSheetFragment injectLiveChatBottomSheetFragment(
        LiveChatBottomSheetFragment instance) {
      // Settings controller, state holder and live chat factory all come from the parent, so this
      // fragment shares whatever scoping the parent applies to them.
      LiveChatBottomSheetFragment_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      LiveChatBottomSheetFragment_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      LiveChatBottomSheetFragment_MembersInjector.injectLiveChatFactory(instance, appComponentImpl.provideLiveChatFactoryProvider.get());
      return instance;
    }

    private SkipHubBottomSheetDialogFragment injectSkipHubBottomSheetDialogFragment(
        SkipHubBottomSheetDialogFragment instance) {
      SkipHubBottomSheetDialogFragment_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private SkipOfflineBottomSheetDialogFragment injectSkipOfflineBottomSheetDialogFragment(
        SkipOfflineBottomSheetDialogFragment instance) {
      SkipOfflineBottomSheetDialogFragment_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private TytoTeladocInstructionsFragment injectTytoTeladocInstructionsFragment(
        TytoTeladocInstructionsFragment instance) {
      TytoTeladocInstructionsFragment_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private TrainingVisitWelcomeDialog injectTrainingVisitWelcomeDialog(
        TrainingVisitWelcomeDialog instance) {
      TrainingVisitWelcomeDialog_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // Training flow manager comes from a parent method rather than a stored provider field, so
      // each injection calls that method again.
      TrainingVisitWelcomeDialog_MembersInjector.injectTrainingFlowManager(instance, appComponentImpl.trainingFlowManager());
      TrainingVisitWelcomeDialog_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      TrainingVisitWelcomeDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private InformAboutTdUpdateDialog injectInformAboutTdUpdateDialog(
        InformAboutTdUpdateDialog instance) {
      InformAboutTdUpdateDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      InformAboutTdUpdateDialog_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    private RecommendedCheckupsView injectRecommendedCheckupsView(
        RecommendedCheckupsView instance) {
      // This view needs six collaborators; adding one means adding its provider to the parent and
      // a matching inject call here.
      RecommendedCheckupsView_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      RecommendedCheckupsView_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      RecommendedCheckupsView_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      RecommendedCheckupsView_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      RecommendedCheckupsView_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      RecommendedCheckupsView_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    private NoRestringPresenter injectNoRestringPresenter(NoRestringPresenter instance) {
      // The toolbar manager is declared on the presenter base type, so the base type's injector is
      // used and is handed this NoRestringPresenter directly.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      return instance;
    }

    private AnalyticsEventsManagerImpl injectAnalyticsEventsManagerImpl(
        AnalyticsEventsManagerImpl instance) {
      // The reporters passed in come fresh from the parent's providers; they are separate from the
      // instances filled by the reporter inject methods below. Whether two get() calls return the
      // same object depends on each provider's scope.
      AnalyticsEventsManagerImpl_MembersInjector.injectLocalAnalyticsReporter(instance, appComponentImpl.provideLocalAnalyticsReporterProvider.get());
      AnalyticsEventsManagerImpl_MembersInjector.injectFirebaseAnalyticsReporter(instance, appComponentImpl.provideFirebaseAnalyticsReporterProvider.get());
      AnalyticsEventsManagerImpl_MembersInjector.injectCleverTapAnalyticsReporter(instance, appComponentImpl.provideCleverTapAnalyticsReporterProvider.get());
      AnalyticsEventsManagerImpl_MembersInjector.injectBrazeAnalyticsReporter(instance, appComponentImpl.provideBrazeAnalyticsReporterProvider.get());
      AnalyticsEventsManagerImpl_MembersInjector.injectMixPanelAnalyticsReporter(instance, appComponentImpl.provideMixPanelAnalyticsReporterProvider.get());
      // Flow state is assigned last, after all five reporters.
      AnalyticsEventsManagerImpl_MembersInjector.injectAnalyticsFlowState(instance, appComponentImpl.provideAnalyticsFlowStateProvider.get());
      return instance;
    }

    private CleverTapAnalyticsReporterImpl injectCleverTapAnalyticsReporterImpl(
        CleverTapAnalyticsReporterImpl instance) {
      // CleverTap, Braze and MixPanel reporters get only the three shared base fields; none has a
      // member of its own injected here.
      AnalyticsReporterBase_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      AnalyticsReporterBase_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      AnalyticsReporterBase_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    private BrazeAnalyticsReporterImpl injectBrazeAnalyticsReporterImpl(
        BrazeAnalyticsReporterImpl instance) {
      AnalyticsReporterBase_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      AnalyticsReporterBase_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      AnalyticsReporterBase_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    private MixPanelAnalyticsReporterImpl injectMixPanelAnalyticsReporterImpl(
        MixPanelAnalyticsReporterImpl instance) {
      AnalyticsReporterBase_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      AnalyticsReporterBase_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      AnalyticsReporterBase_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Base fields first, then the logger declared on LocalAnalyticsReporter itself.
     */
    private LocalAnalyticsReporter injectLocalAnalyticsReporter(LocalAnalyticsReporter instance) {
      AnalyticsReporterBase_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      AnalyticsReporterBase_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      AnalyticsReporterBase_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      // LocalAnalyticsReporter is the one reporter that also gets a logger, assigned after the
      // shared base fields.
      LocalAnalyticsReporter_MembersInjector.injectAnalyticsLogger(instance, appComponentImpl.provideAnalyticsLoggerManagerProvider.get());
      return instance;
    }

    private CheckupTipView injectCheckupTipView(CheckupTipView instance) {
      // Router dispatcher here comes from the same parent provider that RecommendedCheckupsView
      // and NotificationHandlerPresenter use.
      CheckupTipView_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CheckupTipView_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      CheckupTipView_MembersInjector.injectCheckupTipsRepository(instance, appComponentImpl.provideCheckupTipsRepositoryProvider.get());
      return instance;
    }

    private UnidentifiedExamsStateView injectUnidentifiedExamsStateView(
        UnidentifiedExamsStateView instance) {
      UnidentifiedExamsStateView_MembersInjector.injectUnidentifiedExamsManager(instance, appComponentImpl.provideUnidentifiedExamsManagerProvider.get());
      UnidentifiedExamsStateView_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private ImageBottomSheetFragment injectImageBottomSheetFragment(
        ImageBottomSheetFragment instance) {
      ImageBottomSheetFragment_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
      // Same push notification handler provider that NotificationHandlerPresenter receives its
      // push handler from.
      LaunchActivity_MembersInjector.injectPushNotificationHandler(instance, appComponentImpl.providePushNotificationHandlerProvider.get());
      return instance;
    }

    private OcrBottomSheetDialogFragment injectOcrBottomSheetDialogFragment(
        OcrBottomSheetDialogFragment instance) {
      // OCR helper is likewise obtained by a method call on the parent, while the OCR repository
      // goes through a provider field.
      OcrBottomSheetDialogFragment_MembersInjector.injectOcrHelper(instance, appComponentImpl.ocrHelper());
      OcrBottomSheetDialogFragment_MembersInjector.injectOcrRepository(instance, appComponentImpl.provideOcrRepositoryProvider.get());
      OcrBottomSheetDialogFragment_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private OptionsBottomSheetDialog injectOptionsBottomSheetDialog(OptionsBottomSheetDialog instance) {
      OptionsBottomSheetDialog_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private VisitIntakeInfoBottomSheetDialogFragment injectVisitIntakeInfoBottomSheetDialogFragment(
        VisitIntakeInfoBottomSheetDialogFragment instance) {
      VisitIntakeInfoBottomSheetDialogFragment_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private InstructionsBottomSheetDialogFragment injectInstructionsBottomSheetDialogFragment(
        InstructionsBottomSheetDialogFragment instance) {
      InstructionsBottomSheetDialogFragment_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private NotificationHandlerPresenter injectNotificationHandlerPresenter(
        NotificationHandlerPresenter instance) {
      // Base type members are set before this presenter's own members. Keep that order so anything
      // declared on the base is already present when subclass members are assigned.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NotificationHandlerPresenter_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      NotificationHandlerPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      NotificationHandlerPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      // Push handler and router dispatcher match the providers used by LaunchActivity and the
      // checkup views, so all of them draw from one parent binding each.
      NotificationHandlerPresenter_MembersInjector.injectPushHandler(instance, appComponentImpl.providePushNotificationHandlerProvider.get());
      return instance;
    }
  }
}
