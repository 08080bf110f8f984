/*
 * Provides a VisitNotificationController by resolving a StateHolder, a SettingsManager and a
 * VisitNotificationNotesManager and handing them to
 * DomainModule.provideVisitNotificationController. create stores the module and three providers
 * without resolving them. get() resolves them on each call and goes through the static
 * provideVisitNotificationController, which throws NullPointerException if the module returns
 * null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.domain.visit.notification.VisitNotificationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideVisitNotificationControllerFactory implements Factory<VisitNotificationController> {
  /**
   * This is the module whose provideVisitNotificationController does the construction. A null
   * value here is only detected when get() dereferences it, after all three providers have run.
   */
  private final DomainModule module;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<VisitNotificationNotesManager> visitNotesManagerProvider;

  private DomainModule_ProvideVisitNotificationControllerFactory(DomainModule module,
      Provider<StateHolder> stateHolderProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<VisitNotificationNotesManager> visitNotesManagerProvider) {
    this.module = module;
    this.stateHolderProvider = stateHolderProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.visitNotesManagerProvider = visitNotesManagerProvider;
  }

  @Override
  public VisitNotificationController get() {
    // Three Provider.get() calls come before the module call: state holder, then settings manager,
    // then notes manager. If one throws, the rest are skipped. No result is kept between calls.
    return provideVisitNotificationController(module, stateHolderProvider.get(), settingsManagerProvider.get(), visitNotesManagerProvider.get());
  }

  public static DomainModule_ProvideVisitNotificationControllerFactory create(DomainModule module,
      Provider<StateHolder> stateHolderProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<VisitNotificationNotesManager> visitNotesManagerProvider) {
    // This is the only construction path, since the constructor is private, and nothing is
    // validated here.
    return new DomainModule_ProvideVisitNotificationControllerFactory(module, stateHolderProvider, settingsManagerProvider, visitNotesManagerProvider);
  }

  public static VisitNotificationController provideVisitNotificationController(DomainModule instance,
      StateHolder stateHolder, SettingsManager settingsManager,
      VisitNotificationNotesManager visitNotesManager) {
    // It can also be called directly with resolved instances, and it bypasses all providers.
    return Preconditions.checkNotNullFromProvides(instance.provideVisitNotificationController(stateHolder, settingsManager, visitNotesManager));
  }
}
