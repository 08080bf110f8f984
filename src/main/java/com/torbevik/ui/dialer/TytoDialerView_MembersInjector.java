/*
 * Sets the single TytoSoundPlayer field on a TytoDialerView that has already been constructed.
 * create wraps the provider, and injectMembers asks it for a value on each call. That value goes
 * to injectTytoSoundPlayer, which writes the field directly with no null check, so the field must
 * be visible within com.torbevik.ui.dialer.
 */
package com.torbevik.ui.dialer;

import com.torbevik.domain.sound.TytoSoundPlayer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoDialerView_MembersInjector implements MembersInjector<TytoDialerView> {
    private final Provider<TytoSoundPlayer> tytoSoundPlayerProvider;

    private TytoDialerView_MembersInjector(Provider<TytoSoundPlayer> tytoSoundPlayerProvider) {

        this.tytoSoundPlayerProvider = tytoSoundPlayerProvider;
    }

    @Override
    public void injectMembers(TytoDialerView instance) {
        injectTytoSoundPlayer(instance, tytoSoundPlayerProvider.get());
    }

    public static MembersInjector<TytoDialerView> create(Provider<TytoSoundPlayer> tytoSoundPlayerProvider) {
        return new TytoDialerView_MembersInjector(tytoSoundPlayerProvider);}

    public static void injectTytoSoundPlayer(TytoDialerView instance, TytoSoundPlayer tytoSoundPlayer) {
        instance.tytoSoundPlayer = tytoSoundPlayer;
    }
}
