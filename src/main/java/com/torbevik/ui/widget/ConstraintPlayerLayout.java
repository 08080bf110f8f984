package com.torbevik.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that plays a video: it names its video (an asset name or a raw resource),
 * reports its playback state and follows the host's lifecycle through onStart/onResume/onPause/
 * onStop, which do nothing unless a subclass needs them.
 */
public abstract class ConstraintPlayerLayout extends ConstraintLayout {

    public ConstraintPlayerLayout(Context context) {
        super(context);
    }

    public ConstraintPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract String getStaticResourceName();

    public abstract Integer getRes();

    public abstract boolean isPlaying();

    public abstract boolean isPausedUsingButton();

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
