/*
 * Sets the seven injectable fields of a ShowBrazeCampaignStep from Dagger providers. The two
 * fields declared on the base dispatch step are filled through DispatchStep_MembersInjector. The
 * five declared on the step itself are filled through the static setters below. Provider values
 * are fetched one at a time during injectMembers, in constructor-parameter order, and each get()
 * happens right before its assignment.
 */
package com.torbevik.flows.feature.ccm.firsttime;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.training.TrainingFlowManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShowBrazeCampaignStep_MembersInjector implements MembersInjector<ShowBrazeCampaignStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<TrainingFlowManager> trainingFlowManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Parameter order matches create and the provider fields. Each parameter has a distinct type, so
   * a misordered call from create would not compile.
   */
  private ShowBrazeCampaignStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.trainingFlowManagerProvider = trainingFlowManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(ShowBrazeCampaignStep instance) {
    // get() is called on every injection, so whether two steps share an analytics reporter or
    // state holder depends on how each binding is scoped, not on this class.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // If a get() throws partway, the fields assigned before it stay set and the later ones stay
    // unset, leaving a partly injected step.
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectTrainingFlowManager(instance, trainingFlowManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Only way to build the injector. A null provider passes through unchecked and fails with a
   * NullPointerException only when injectMembers calls get() on it.
   */
  public static MembersInjector<ShowBrazeCampaignStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new ShowBrazeCampaignStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, analyticsReporterProvider, settingsManagerProvider, stateHolderProvider, trainingFlowManagerProvider, userManagerProvider);
  }

  /**
   * Direct field write, so analyticsReporter must be visible in this package. Calling this outside
   * injectMembers replaces whatever was injected before.
   */
  public static void injectAnalyticsReporter(ShowBrazeCampaignStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectSettingsManager(ShowBrazeCampaignStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStateHolder(ShowBrazeCampaignStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Like the other setters here, this stores the value as given, including null.
   */
  public static void injectTrainingFlowManager(ShowBrazeCampaignStep instance,
      TrainingFlowManager trainingFlowManager) {
    instance.trainingFlowManager = trainingFlowManager;
  }

  public static void injectUserManager(ShowBrazeCampaignStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
