/*
 * Sets the two injected fields of a SurveyByTokenActivityPresenter. The toolbar manager goes
 * through ApiCheckPresenter's injector because that field is inherited, and the survey controller
 * is written through injectController.
 */
package com.torbevik.ui.exam.survey.pn_survey;

import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.survey.pn.PushNotificationSurveyController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SurveyByTokenActivityPresenter_MembersInjector implements MembersInjector<SurveyByTokenActivityPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<PushNotificationSurveyController> controllerProvider;

  private SurveyByTokenActivityPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PushNotificationSurveyController> controllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(SurveyByTokenActivityPresenter instance) {
    // The inherited field is set before this class's own field. Each injectMembers call asks both
    // providers again instead of reusing earlier values.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectController(instance, controllerProvider.get());
  }

  public static MembersInjector<SurveyByTokenActivityPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PushNotificationSurveyController> controllerProvider) {
    return new SurveyByTokenActivityPresenter_MembersInjector(toolbarManagerProvider, controllerProvider);
  }

  /**
   * Writes the field directly with no null check. It is public and static so other injectors can
   * reuse it.
   */
  public static void injectController(SurveyByTokenActivityPresenter instance,
      PushNotificationSurveyController controller) {
    instance.controller = controller;
  }
}
