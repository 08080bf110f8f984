/*
 * Assembles a TytoDefaultStateHolders object for Dagger from five separate state holders:
 * scheduled visit notification, scheduled visit, app restart, multi-provider and service
 * selection. create stores one provider per holder. get asks each provider for a value and passes
 * the results to newInstance, which hands them to the TytoDefaultStateHolders constructor in the
 * same fixed order. No provider is asked for anything until get is called.
 */
package com.torbevik.domain.state_holder.states;

import com.torbevik.domain.service_selection.TytoServiceSelectionStateHolder;
import com.torbevik.domain.state_holder.states.multi_provider.TytoDefaultMultiProviderStateHolder;
import com.torbevik.domain.state_holder.states.restart.TytoDefaultAppRestartStateHolder;
import com.torbevik.domain.state_holder.states.scheduled_visit.TytoDefaultScheduledVisitNotificationStateHolder;
import com.torbevik.domain.state_holder.states.scheduled_visit.TytoDefaultScheduledVisitStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TytoDefaultStateHolders_Factory implements Factory<TytoDefaultStateHolders> {
  private final Provider<TytoDefaultScheduledVisitNotificationStateHolder> tytoScheduledVisitNotificationStateHolderProvider;

  private final Provider<TytoDefaultScheduledVisitStateHolder> tytoScheduledVisitStateHolderProvider;

  private final Provider<TytoDefaultAppRestartStateHolder> tytoAppRestartStateHolderProvider;

  private final Provider<TytoDefaultMultiProviderStateHolder> tytoMultiProviderStateHolderProvider;

  private final Provider<TytoServiceSelectionStateHolder> tytoServiceSelectionStateHolderProvider;

  /**
   * Private, so create is the only entry point. The five providers keep the same positional order
   * across create, this constructor, get and newInstance.
   */
  private TytoDefaultStateHolders_Factory(
      Provider<TytoDefaultScheduledVisitNotificationStateHolder> tytoScheduledVisitNotificationStateHolderProvider,
      Provider<TytoDefaultScheduledVisitStateHolder> tytoScheduledVisitStateHolderProvider,
      Provider<TytoDefaultAppRestartStateHolder> tytoAppRestartStateHolderProvider,
      Provider<TytoDefaultMultiProviderStateHolder> tytoMultiProviderStateHolderProvider,
      Provider<TytoServiceSelectionStateHolder> tytoServiceSelectionStateHolderProvider) {
    this.tytoScheduledVisitNotificationStateHolderProvider = tytoScheduledVisitNotificationStateHolderProvider;
    this.tytoScheduledVisitStateHolderProvider = tytoScheduledVisitStateHolderProvider;
    this.tytoAppRestartStateHolderProvider = tytoAppRestartStateHolderProvider;
    this.tytoMultiProviderStateHolderProvider = tytoMultiProviderStateHolderProvider;
    this.tytoServiceSelectionStateHolderProvider = tytoServiceSelectionStateHolderProvider;
  }

  @Override
  public TytoDefaultStateHolders get() {
    // The providers are asked left to right on every call. If one of them throws, the later ones
    // are never asked and no TytoDefaultStateHolders is built. Whether the holders are shared or
    // fresh depends on each provider, not on this factory.
    return newInstance(tytoScheduledVisitNotificationStateHolderProvider.get(), tytoScheduledVisitStateHolderProvider.get(), tytoAppRestartStateHolderProvider.get(), tytoMultiProviderStateHolderProvider.get(), tytoServiceSelectionStateHolderProvider.get());
  }

  public static TytoDefaultStateHolders_Factory create(
      Provider<TytoDefaultScheduledVisitNotificationStateHolder> tytoScheduledVisitNotificationStateHolderProvider,
      Provider<TytoDefaultScheduledVisitStateHolder> tytoScheduledVisitStateHolderProvider,
      Provider<TytoDefaultAppRestartStateHolder> tytoAppRestartStateHolderProvider,
      Provider<TytoDefaultMultiProviderStateHolder> tytoMultiProviderStateHolderProvider,
      Provider<TytoServiceSelectionStateHolder> tytoServiceSelectionStateHolderProvider) {
    return new TytoDefaultStateHolders_Factory(tytoScheduledVisitNotificationStateHolderProvider, tytoScheduledVisitStateHolderProvider, tytoAppRestartStateHolderProvider, tytoMultiProviderStateHolderProvider, tytoServiceSelectionStateHolderProvider);
  }

  /**
   * Calls the constructor directly, so code that already holds the five holders can build the
   * container without providers. The order of the arguments must match the constructor's parameter
   * list.
   */
  public static TytoDefaultStateHolders newInstance(
      TytoDefaultScheduledVisitNotificationStateHolder tytoScheduledVisitNotificationStateHolder,
      TytoDefaultScheduledVisitStateHolder tytoScheduledVisitStateHolder,
      TytoDefaultAppRestartStateHolder tytoAppRestartStateHolder,
      TytoDefaultMultiProviderStateHolder tytoMultiProviderStateHolder,
      TytoServiceSelectionStateHolder tytoServiceSelectionStateHolder) {
    return new TytoDefaultStateHolders(tytoScheduledVisitNotificationStateHolder, tytoScheduledVisitStateHolder, tytoAppRestartStateHolder, tytoMultiProviderStateHolder, tytoServiceSelectionStateHolder);
  }
}
