/*
 * Holds typed references to the views of the view_timer_tab_content layout: a ScrollView root, an
 * active-timer container with a countdown text, six quick-select TytoButtons in a grid, a minutes
 * EditText, and set and cancel buttons. Both inflate overloads end in bind, and a caller that
 * already has the inflated root can call bind directly. bind looks up each child by id and stops
 * at the first one that is absent, throwing an exception that names it. Otherwise it passes every
 * view to the private constructor, so any instance holds no null field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

/**
 * View binding for view_timer_tab_content
 */
@SuppressWarnings("deprecation")
public final class ViewTimerTabContentBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the passed view to ScrollView, so a root of any other type
     * fails with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout activeTimerContainer;

    @NonNull
    public final TytoTextView activeTimerCountdown;

    @NonNull
    public final TytoButton timer120mBtn;

    @NonNull
    public final TytoButton timer150mBtn;

    @NonNull
    public final TytoButton timer180mBtn;

    @NonNull
    public final TytoButton timer30mBtn;

    @NonNull
    public final TytoButton timer60mBtn;

    @NonNull
    public final TytoButton timer90mBtn;

    @NonNull
    public final TytoButton timerCancelBtn;

    @NonNull
    public final EditText timerMinutesInput;

    @NonNull
    public final GridLayout timerQuickSelectGrid;

    @NonNull
    public final TytoButton timerSetBtn;

    /**
     * Refers to the same ScrollView as rootView, because bind fills both from the one root object
     * without an id lookup.
     */
    @NonNull
    public final ScrollView timerTabRoot;

    /**
     * The constructor is private, so instances come only from bind, which passes each argument
     * only after its null check succeeds.
     */
    private ViewTimerTabContentBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout activeTimerContainer, @NonNull TytoTextView activeTimerCountdown,
            @NonNull TytoButton timer120mBtn, @NonNull TytoButton timer150mBtn,
            @NonNull TytoButton timer180mBtn, @NonNull TytoButton timer30mBtn,
            @NonNull TytoButton timer60mBtn, @NonNull TytoButton timer90mBtn,
            @NonNull TytoButton timerCancelBtn, @NonNull EditText timerMinutesInput,
            @NonNull GridLayout timerQuickSelectGrid, @NonNull TytoButton timerSetBtn,
            @NonNull ScrollView timerTabRoot) {
        this.rootView = rootView;
        this.activeTimerContainer = activeTimerContainer;
        this.activeTimerCountdown = activeTimerCountdown;
        this.timer120mBtn = timer120mBtn;
        this.timer150mBtn = timer150mBtn;
        this.timer180mBtn = timer180mBtn;
        this.timer30mBtn = timer30mBtn;
        this.timer60mBtn = timer60mBtn;
        this.timer90mBtn = timer90mBtn;
        this.timerCancelBtn = timerCancelBtn;
        this.timerMinutesInput = timerMinutesInput;
        this.timerQuickSelectGrid = timerQuickSelectGrid;
        this.timerSetBtn = timerSetBtn;
        this.timerTabRoot = timerTabRoot;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left unattached and gets no layout params from a
     * container; the caller must add it somewhere itself.
     */
    @NonNull
    public static ViewTimerTabContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTimerTabContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attach false, so the returned view is the layout root and not the
        // parent, which is what bind expects; a non-null parent only supplies layout params here.
        View root = inflater.inflate(R.layout.view_timer_tab_content, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a ScrollView, and NullPointerException naming
     * the first absent child if any required view is missing.
     */
    @NonNull
    public static ViewTimerTabContentBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // break missingId jumps past the return inside this block, so the code below runs only
        // when a lookup failed, with id still holding that lookup's value. For example, if
        // timer_150m_btn is absent, the first four lookups pass, id is R.id.timer_150m_btn at the
        // break, and the later lookups never run. As a result, only the first missing view in this
        // order is reported.
        missingId: {
            id = R.id.active_timer_container;
            LinearLayout activeTimerContainer = ViewBindings.findChildViewById(rootView, id);
            if (activeTimerContainer == null) {
                break missingId;
            }

            id = R.id.active_timer_countdown;
            TytoTextView activeTimerCountdown = ViewBindings.findChildViewById(rootView, id);
            if (activeTimerCountdown == null) {
                break missingId;
            }

            id = R.id.timer_120m_btn;
            TytoButton timer120mBtn = ViewBindings.findChildViewById(rootView, id);
            if (timer120mBtn == null) {
                break missingId;
            }

            id = R.id.timer_150m_btn;
            TytoButton timer150mBtn = ViewBindings.findChildViewById(rootView, id);
            if (timer150mBtn == null) {
                break missingId;
            }

            id = R.id.timer_180m_btn;
            TytoButton timer180mBtn = ViewBindings.findChildViewById(rootView, id);
            if (timer180mBtn == null) {
                break missingId;
            }

            id = R.id.timer_30m_btn;
            TytoButton timer30mBtn = ViewBindings.findChildViewById(rootView, id);
            if (timer30mBtn == null) {
                break missingId;
            }

            id = R.id.timer_60m_btn;
            TytoButton timer60mBtn = ViewBindings.findChildViewById(rootView, id);
            if (timer60mBtn == null) {
                break missingId;
            }

            id = R.id.timer_90m_btn;
            TytoButton timer90mBtn = ViewBindings.findChildViewById(rootView, id);
            if (timer90mBtn == null) {
                break missingId;
            }

            id = R.id.timer_cancel_btn;
            TytoButton timerCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (timerCancelBtn == null) {
                break missingId;
            }

            id = R.id.timer_minutes_input;
            EditText timerMinutesInput = ViewBindings.findChildViewById(rootView, id);
            if (timerMinutesInput == null) {
                break missingId;
            }

            id = R.id.timer_quick_select_grid;
            GridLayout timerQuickSelectGrid = ViewBindings.findChildViewById(rootView, id);
            if (timerQuickSelectGrid == null) {
                break missingId;
            }

            id = R.id.timer_set_btn;
            TytoButton timerSetBtn = ViewBindings.findChildViewById(rootView, id);
            if (timerSetBtn == null) {
                break missingId;
            }

            // Uses the root itself, so no null check is needed; this cast and the one in the
            // constructor call act on the same object.
            ScrollView timerTabRoot = (ScrollView) rootView;

            return new ViewTimerTabContentBinding((ScrollView) rootView, activeTimerContainer,
                    activeTimerCountdown, timer120mBtn, timer150mBtn, timer180mBtn, timer30mBtn,
                    timer60mBtn, timer90mBtn, timerCancelBtn, timerMinutesInput, timerQuickSelectGrid,
                    timerSetBtn, timerTabRoot);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
