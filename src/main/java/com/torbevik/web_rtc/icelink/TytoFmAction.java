/*
 * Wraps an IceLink callback so it can be switched off: while enabled is true each invoke passes
 * straight to the inner action, otherwise the call is dropped and a debug line is logged.
 */
package com.torbevik.web_rtc.icelink;

import com.torbevik.logs.TytoLogger;
import com.torbevik.logs.TytoModule;

import fm.icelink.IAction1;

public class TytoFmAction<T> implements IAction1<T> {
    public boolean enabled = true;

    private final TytoModule conferenceLogTag;
    private final IAction1<T> inner;

    public TytoFmAction(IAction1<T> innerAction, TytoModule conferenceLogTag) {
        this.inner = innerAction;
        this.conferenceLogTag = conferenceLogTag;
    }

    @Override
    public void invoke(T t) {
        if (enabled) inner.invoke(t);
        else TytoLogger.Companion.d(conferenceLogTag, "TytoFmAction was disabled. Dont send message to app");
    }
}
