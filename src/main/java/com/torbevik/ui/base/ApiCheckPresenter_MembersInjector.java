/*
 * Sets the toolbar manager on an ApiCheckPresenter, reading it from the provider passed to create.
 * The static injectToolbarManager is also what the other presenter injectors call to fill this
 * inherited field.
 */
package com.torbevik.ui.base;

import com.torbevik.domain.onboarding.navigation.ToolbarManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ApiCheckPresenter_MembersInjector<View> implements MembersInjector<ApiCheckPresenter<View>> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private ApiCheckPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  @Override
  public void injectMembers(final ApiCheckPresenter<View> instance) {
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  /**
   * The caller chooses View, which only fixes the target type. It is erased at runtime, so no
   * check is made on it.
   */
  public static <View> MembersInjector<ApiCheckPresenter<View>> create(
      Provider<ToolbarManager> toolbarManagerProvider) {
    return new ApiCheckPresenter_MembersInjector<View>(toolbarManagerProvider);
  }

  public static <View> void injectToolbarManager(ApiCheckPresenter<View> instance,
      ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}
