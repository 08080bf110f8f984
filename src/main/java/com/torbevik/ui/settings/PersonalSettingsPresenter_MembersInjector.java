/*
 * Injects a PersonalSettingsPresenter with a toolbar manager, a patient controller, a settings
 * manager and an action dispatcher taken from four Dagger providers. create stores the providers.
 * injectMembers resolves each with get() in turn, routes the toolbar manager through
 * ApiCheckPresenter_MembersInjector's helper and routes the remaining three through this class's
 * static setters, which also work on their own.
 */
package com.torbevik.ui.settings;

import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PersonalSettingsPresenter_MembersInjector implements MembersInjector<PersonalSettingsPresenter> {
  // Each provider is asked for a value only inside injectMembers, once per call, so the providers'
  // bindings decide whether instances are shared.
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<PatientController> controllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  // This constructor is private, so create is the only entry point, and it passes its arguments
  // through in the same order.
  private PersonalSettingsPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PatientController> controllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.controllerProvider = controllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<PersonalSettingsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PatientController> controllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new PersonalSettingsPresenter_MembersInjector(toolbarManagerProvider, controllerProvider, settingsManagerProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(PersonalSettingsPresenter instance) {
    // The toolbar manager goes first, followed by the controller, the settings manager and the
    // dispatcher. If one provider fails, the fields before it are already set and the fields after
    // it are not.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectController(instance, controllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static void injectController(PersonalSettingsPresenter instance,
      PatientController controller) {
    // These setters assign the field directly and do not validate their argument, so null passes
    // through as null.
    instance.controller = controller;
  }

  public static void injectSettingsManager(PersonalSettingsPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatcher(PersonalSettingsPresenter instance,
      IActionDispatcher dispatcher) {
    // The field must stay visible to this package, because this method writes it from outside the
    // presenter's class.
    instance.dispatcher = dispatcher;
  }
}
