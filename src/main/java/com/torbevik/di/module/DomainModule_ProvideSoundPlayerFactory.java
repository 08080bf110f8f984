/*
 * Supplies TytoSoundPlayer instances straight from DomainModule.provideSoundPlayer, which takes no
 * dependencies. The factory therefore holds only the module, and each get() asks it for a player
 * again.
 */
package com.torbevik.di.module;

import com.torbevik.domain.sound.TytoSoundPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideSoundPlayerFactory implements Factory<TytoSoundPlayer> {
  private final DomainModule module;

  private DomainModule_ProvideSoundPlayerFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public TytoSoundPlayer get() {
    return provideSoundPlayer(module);
  }

  public static DomainModule_ProvideSoundPlayerFactory create(DomainModule module) {
    return new DomainModule_ProvideSoundPlayerFactory(module);
  }

  public static TytoSoundPlayer provideSoundPlayer(DomainModule instance) {
    // A null player from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSoundPlayer());
  }
}
