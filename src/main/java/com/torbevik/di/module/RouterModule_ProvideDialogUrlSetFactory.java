/*
 * Returns RouterModule.provideDialogUrlSet, a map from String keys to DialogType values, with no
 * dependencies; get calls the module each time and checks the result for null.
 */
package com.torbevik.di.module;

import com.torbevik.ui.base.dialog.DialogType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class RouterModule_ProvideDialogUrlSetFactory implements Factory<Map<String, DialogType>> {
  private final RouterModule module;

  private RouterModule_ProvideDialogUrlSetFactory(RouterModule module) {
    this.module = module;
  }

  @Override
  public Map<String, DialogType> get() {
    return provideDialogUrlSet(module);
  }

  public static RouterModule_ProvideDialogUrlSetFactory create(RouterModule module) {
    return new RouterModule_ProvideDialogUrlSetFactory(module);
  }

  public static Map<String, DialogType> provideDialogUrlSet(RouterModule instance) {
    // This Map<String, DialogType> is the type that both the alert manager factory and the dialog
    // processor factory take as input.
    return Preconditions.checkNotNullFromProvides(instance.provideDialogUrlSet());
  }
}
