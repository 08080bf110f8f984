/*
 * Gives typed, ready-made references to the children of the conference session layout, so callers
 * do not repeat ID lookups. Callers either use inflate, which builds the layout resource and
 * passes its root to bind, or call bind on a root they already have. bind looks up each required
 * child by ID in a fixed order and wraps the view under defaultConferenceView in its own nested
 * binding. It then passes everything to the private constructor, which only stores the results. If
 * any ID is absent, the lookup stops at that point and a NullPointerException naming the ID is
 * thrown, so a binding object exists only when every listed view was found.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.flows.core.presentation.ui_controller.TytoFlowUiControllerView;
import com.torbevik.ui.device.DeviceExamStatusReflectionView;
import com.torbevik.ui.exam.tips.CheckupTipView;
import com.torbevik.ui.online_exam.external.ExternalExamView;
import com.torbevik.ui.widget.TytoTextView;

/**
 * The constructor is private, so instances come only from bind. Every public field is final and
 * assigned once there, so a binding keeps pointing at the same views for its whole life.
 */
public final class ActivityConferenceSessionBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout. It is the very object bind received, after the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final CheckupTipView checkupTips;

  @NonNull
  public final ConstraintLayout clToast;

  @NonNull
  public final FrameLayout clinicianConferenceView;

  @NonNull
  public final ImageView conferenceAudioSelectionBtn;

  @NonNull
  public final ImageView conferenceInviteParticipantBtn;

  @NonNull
  public final ImageView conferenceSessionCloseBtn;

  @NonNull
  public final ImageView conferenceSessionDeviceBtn;

  @NonNull
  public final ImageView conferenceSessionMicBtn;

  @NonNull
  public final ImageView conferenceSessionMicBtnDisabled;

  @NonNull
  public final AppCompatImageView conferenceSessionSwitchCameraBtn;

  @NonNull
  public final TytoTextView conferenceSessionTitle;

  @NonNull
  public final ImageView conferenceSessionVideoBtn;

  @NonNull
  public final ImageView conferenceSessionVideoBtnDisabled;

  @NonNull
  public final ImageView conferenceShareScreenBtn;

  /**
   * Held as a nested binding rather than a View. Children of that subtree are reached through this
   * object, which ViewConferenceDefaultBinding.bind builds from the view carrying
   * R.id.defaultConferenceView.
   */
  @NonNull
  public final ViewConferenceDefaultBinding defaultConferenceView;

  @NonNull
  public final ConstraintLayout deviceContainerLayout;

  @NonNull
  public final DeviceExamStatusReflectionView deviceContainerWrapper;

  @NonNull
  public final ExternalExamView externalView;

  @NonNull
  public final FrameLayout flToasts;

  @NonNull
  public final FrameLayout infoConferenceView;

  @NonNull
  public final ImageView ivToastSuccess;

  @NonNull
  public final ImageView ivTranscriptionIndication;

  @NonNull
  public final ImageView onlineLogDebugFab;

  @NonNull
  public final ImageView pairExternalDevice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarGradient;

  @NonNull
  public final TytoFlowUiControllerView tytoFlowController;

  /**
   * Only stores references. Every null check happens in bind before this runs, which is why each
   * parameter can be declared non-null.
   */
  private ActivityConferenceSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull CheckupTipView checkupTips,
      @NonNull ConstraintLayout clToast, @NonNull FrameLayout clinicianConferenceView,
      @NonNull ImageView conferenceAudioSelectionBtn,
      @NonNull ImageView conferenceInviteParticipantBtn,
      @NonNull ImageView conferenceSessionCloseBtn, @NonNull ImageView conferenceSessionDeviceBtn,
      @NonNull ImageView conferenceSessionMicBtn, @NonNull ImageView conferenceSessionMicBtnDisabled,
      @NonNull AppCompatImageView conferenceSessionSwitchCameraBtn,
      @NonNull TytoTextView conferenceSessionTitle, @NonNull ImageView conferenceSessionVideoBtn,
      @NonNull ImageView conferenceSessionVideoBtnDisabled,
      @NonNull ImageView conferenceShareScreenBtn,
      @NonNull ViewConferenceDefaultBinding defaultConferenceView,
      @NonNull ConstraintLayout deviceContainerLayout,
      @NonNull DeviceExamStatusReflectionView deviceContainerWrapper,
      @NonNull ExternalExamView externalView, @NonNull FrameLayout flToasts,
      @NonNull FrameLayout infoConferenceView, @NonNull ImageView ivToastSuccess,
      @NonNull ImageView ivTranscriptionIndication, @NonNull ImageView onlineLogDebugFab,
      @NonNull ImageView pairExternalDevice, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarGradient, @NonNull TytoFlowUiControllerView tytoFlowController) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.checkupTips = checkupTips;
    this.clToast = clToast;
    this.clinicianConferenceView = clinicianConferenceView;
    this.conferenceAudioSelectionBtn = conferenceAudioSelectionBtn;
    this.conferenceInviteParticipantBtn = conferenceInviteParticipantBtn;
    this.conferenceSessionCloseBtn = conferenceSessionCloseBtn;
    this.conferenceSessionDeviceBtn = conferenceSessionDeviceBtn;
    this.conferenceSessionMicBtn = conferenceSessionMicBtn;
    this.conferenceSessionMicBtnDisabled = conferenceSessionMicBtnDisabled;
    this.conferenceSessionSwitchCameraBtn = conferenceSessionSwitchCameraBtn;
    this.conferenceSessionTitle = conferenceSessionTitle;
    this.conferenceSessionVideoBtn = conferenceSessionVideoBtn;
    this.conferenceSessionVideoBtnDisabled = conferenceSessionVideoBtnDisabled;
    this.conferenceShareScreenBtn = conferenceShareScreenBtn;
    this.defaultConferenceView = defaultConferenceView;
    this.deviceContainerLayout = deviceContainerLayout;
    this.deviceContainerWrapper = deviceContainerWrapper;
    this.externalView = externalView;
    this.flToasts = flToasts;
    this.infoConferenceView = infoConferenceView;
    this.ivToastSuccess = ivToastSuccess;
    this.ivTranscriptionIndication = ivTranscriptionIndication;
    this.onlineLogDebugFab = onlineLogDebugFab;
    this.pairExternalDevice = pairExternalDevice;
    this.toolbar = toolbar;
    this.toolbarGradient = toolbarGradient;
    this.tytoFlowController = tytoFlowController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element have no container
   * to resolve against and the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityConferenceSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done by hand below. That way inflate
    // returns the layout's own root rather than the parent, while a non-null parent still supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.activity_conference_session, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it. The
    // view is attached before bind runs, so if bind then throws, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a freshly inflated root and a root handed in by the
    // caller go through the same checks.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the cast in the final constructor call
   * throws ClassCastException. Its descendants must also carry every ID looked up below.
   */
  @NonNull
  public static ActivityConferenceSessionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The block has one normal exit, the return at its end. Any break skips that return and falls
    // through to the throw after the block, with id still set to the ID that failed.
    missingId: {
      id = R.id.bottomBar;
      // findChildViewById is generic and its result is cast to the declared variable type. A view
      // that has the right ID but the wrong class therefore fails with ClassCastException here,
      // not with the missing-view message.
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.checkup_tips;
      // The order of the lookups decides what is reported. If bottomBar exists but checkup_tips
      // does not, id equals R.id.checkup_tips when the break runs, and no later ID is checked at
      // all.
      CheckupTipView checkupTips = ViewBindings.findChildViewById(rootView, id);
      if (checkupTips == null) {
        break missingId;
      }

      id = R.id.clToast;
      ConstraintLayout clToast = ViewBindings.findChildViewById(rootView, id);
      if (clToast == null) {
        break missingId;
      }

      id = R.id.clinicianConferenceView;
      FrameLayout clinicianConferenceView = ViewBindings.findChildViewById(rootView, id);
      if (clinicianConferenceView == null) {
        break missingId;
      }

      id = R.id.conferenceAudioSelectionBtn;
      ImageView conferenceAudioSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (conferenceAudioSelectionBtn == null) {
        break missingId;
      }

      id = R.id.conferenceInviteParticipantBtn;
      ImageView conferenceInviteParticipantBtn = ViewBindings.findChildViewById(rootView, id);
      if (conferenceInviteParticipantBtn == null) {
        break missingId;
      }

      id = R.id.conferenceSessionCloseBtn;
      ImageView conferenceSessionCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionCloseBtn == null) {
        break missingId;
      }

      id = R.id.conferenceSessionDeviceBtn;
      ImageView conferenceSessionDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionDeviceBtn == null) {
        break missingId;
      }

      id = R.id.conferenceSessionMicBtn;
      ImageView conferenceSessionMicBtn = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionMicBtn == null) {
        break missingId;
      }

      id = R.id.conferenceSessionMicBtnDisabled;
      ImageView conferenceSessionMicBtnDisabled = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionMicBtnDisabled == null) {
        break missingId;
      }

      id = R.id.conferenceSessionSwitchCameraBtn;
      AppCompatImageView conferenceSessionSwitchCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionSwitchCameraBtn == null) {
        break missingId;
      }

      id = R.id.conferenceSessionTitle;
      TytoTextView conferenceSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionTitle == null) {
        break missingId;
      }

      id = R.id.conferenceSessionVideoBtn;
      ImageView conferenceSessionVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionVideoBtn == null) {
        break missingId;
      }

      id = R.id.conferenceSessionVideoBtnDisabled;
      ImageView conferenceSessionVideoBtnDisabled = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionVideoBtnDisabled == null) {
        break missingId;
      }

      id = R.id.conferenceShareScreenBtn;
      ImageView conferenceShareScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (conferenceShareScreenBtn == null) {
        break missingId;
      }

      id = R.id.defaultConferenceView;
      // Fetched as a plain View because it only serves as the host for the nested binding built
      // next. A null here is reported like any other missing ID.
      View defaultConferenceView = ViewBindings.findChildViewById(rootView, id);
      if (defaultConferenceView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never gets null. Lookups inside
      // that subtree are done by ViewConferenceDefaultBinding.bind, not by this block.
      ViewConferenceDefaultBinding binddefaultConferenceView = ViewConferenceDefaultBinding.bind(defaultConferenceView);

      id = R.id.deviceContainerLayout;
      ConstraintLayout deviceContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerLayout == null) {
        break missingId;
      }

      id = R.id.deviceContainerWrapper;
      DeviceExamStatusReflectionView deviceContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerWrapper == null) {
        break missingId;
      }

      id = R.id.externalView;
      ExternalExamView externalView = ViewBindings.findChildViewById(rootView, id);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.fl_toasts;
      FrameLayout flToasts = ViewBindings.findChildViewById(rootView, id);
      if (flToasts == null) {
        break missingId;
      }

      id = R.id.infoConferenceView;
      FrameLayout infoConferenceView = ViewBindings.findChildViewById(rootView, id);
      if (infoConferenceView == null) {
        break missingId;
      }

      id = R.id.ivToastSuccess;
      ImageView ivToastSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivToastSuccess == null) {
        break missingId;
      }

      id = R.id.iv_transcription_indication;
      ImageView ivTranscriptionIndication = ViewBindings.findChildViewById(rootView, id);
      if (ivTranscriptionIndication == null) {
        break missingId;
      }

      id = R.id.onlineLogDebugFab;
      ImageView onlineLogDebugFab = ViewBindings.findChildViewById(rootView, id);
      if (onlineLogDebugFab == null) {
        break missingId;
      }

      id = R.id.pairExternalDevice;
      ImageView pairExternalDevice = ViewBindings.findChildViewById(rootView, id);
      if (pairExternalDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_gradient;
      ConstraintLayout toolbarGradient = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGradient == null) {
        break missingId;
      }

      id = R.id.tyto_flow_controller;
      TytoFlowUiControllerView tytoFlowController = ViewBindings.findChildViewById(rootView, id);
      if (tytoFlowController == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. Arguments must follow the constructor's
      // parameter order, and the nested binding is passed in place of the raw
      // defaultConferenceView.
      return new ActivityConferenceSessionBinding((ConstraintLayout) rootView, bottomBar,
          checkupTips, clToast, clinicianConferenceView, conferenceAudioSelectionBtn,
          conferenceInviteParticipantBtn, conferenceSessionCloseBtn, conferenceSessionDeviceBtn,
          conferenceSessionMicBtn, conferenceSessionMicBtnDisabled, conferenceSessionSwitchCameraBtn,
          conferenceSessionTitle, conferenceSessionVideoBtn, conferenceSessionVideoBtnDisabled,
          conferenceShareScreenBtn, binddefaultConferenceView, deviceContainerLayout,
          deviceContainerWrapper, externalView, flToasts, infoConferenceView, ivToastSuccess,
          ivTranscriptionIndication, onlineLogDebugFab, pairExternalDevice, toolbar, toolbarGradient,
          tytoFlowController);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.torbevik:id/bottomBar". The message therefore names the missing view instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null. It either returns a complete binding or throws with the
    // resolved name of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
