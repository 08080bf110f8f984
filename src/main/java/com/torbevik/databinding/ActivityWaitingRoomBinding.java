/*
 * Binds the waiting-room layout to typed fields. inflate builds the view tree from
 * R.layout.activity_waiting_room and passes its root to bind. bind looks up each required child by
 * ID, wraps the included toolbar in a SimpleToolbarBinding, and hands everything to the private
 * constructor. Callers then read views through the public fields instead of calling findViewById
 * again. The first absent ID in bind's lookup order stops binding with a NullPointerException that
 * names it, so bind never returns a partly filled binding.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.tips.TipsView;

public final class ActivityWaitingRoomBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as the public root
   * field, because bind passes the one cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAbortVisit1;

  @NonNull
  public final ConstraintLayout clNextPatient;

  @NonNull
  public final ConstraintLayout clTipsFooter;

  @NonNull
  public final ConstraintLayout clToast;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialCardView cvInviteParticipant;

  @NonNull
  public final ImageView ivAbortVisit;

  @NonNull
  public final ImageView ivNoTips;

  @NonNull
  public final ImageView ivToastSuccess;

  @NonNull
  public final ImageView ivVisitPriorityInfo;

  @NonNull
  public final LinearLayout llSwitchVisitPriority;

  @NonNull
  public final ImageView logDebugFab;

  @NonNull
  public final RelativeLayout rlQueue;

  /**
   * This is not a child lookup: bind fills it with rootView itself, so it is identical to
   * getRoot() and not a separate nested layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwitchCompat switchVisitPriority;

  @NonNull
  public final ConstraintLayout tipsContainer;

  @NonNull
  public final TipsView tipsView;

  /**
   * Holds a nested binding rather than a View, so the toolbar's children are reached as
   * toolbarWrapper's fields and its root through toolbarWrapper.getRoot().
   */
  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  @NonNull
  public final TytoTextView tvAbortVisit;

  @NonNull
  public final TytoTextView tvDefaultStatus;

  @NonNull
  public final TytoTextView tvRequestDetails;

  @NonNull
  public final TytoTextView tvSlaTime;

  @NonNull
  public final TytoTextView tvStatus;

  @NonNull
  public final TytoTextView tvStatusSubtitle;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final WebView vwQueue;

  @NonNull
  public final ConstraintLayout waitingRoomContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the body only stores references.
   */
  private ActivityWaitingRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAbortVisit1, @NonNull ConstraintLayout clNextPatient,
      @NonNull ConstraintLayout clTipsFooter, @NonNull ConstraintLayout clToast,
      @NonNull FrameLayout container, @NonNull MaterialCardView cvInviteParticipant,
      @NonNull ImageView ivAbortVisit, @NonNull ImageView ivNoTips,
      @NonNull ImageView ivToastSuccess, @NonNull ImageView ivVisitPriorityInfo,
      @NonNull LinearLayout llSwitchVisitPriority, @NonNull ImageView logDebugFab,
      @NonNull RelativeLayout rlQueue, @NonNull ConstraintLayout root,
      @NonNull SwitchCompat switchVisitPriority, @NonNull ConstraintLayout tipsContainer,
      @NonNull TipsView tipsView, @NonNull SimpleToolbarBinding toolbarWrapper,
      @NonNull TytoTextView tvAbortVisit, @NonNull TytoTextView tvDefaultStatus,
      @NonNull TytoTextView tvRequestDetails, @NonNull TytoTextView tvSlaTime,
      @NonNull TytoTextView tvStatus, @NonNull TytoTextView tvStatusSubtitle,
      @NonNull View viewSeparator, @NonNull WebView vwQueue,
      @NonNull ConstraintLayout waitingRoomContent) {
    this.rootView = rootView;
    this.clAbortVisit1 = clAbortVisit1;
    this.clNextPatient = clNextPatient;
    this.clTipsFooter = clTipsFooter;
    this.clToast = clToast;
    this.container = container;
    this.cvInviteParticipant = cvInviteParticipant;
    this.ivAbortVisit = ivAbortVisit;
    this.ivNoTips = ivNoTips;
    this.ivToastSuccess = ivToastSuccess;
    this.ivVisitPriorityInfo = ivVisitPriorityInfo;
    this.llSwitchVisitPriority = llSwitchVisitPriority;
    this.logDebugFab = logDebugFab;
    this.rlQueue = rlQueue;
    this.root = root;
    this.switchVisitPriority = switchVisitPriority;
    this.tipsContainer = tipsContainer;
    this.tipsView = tipsView;
    this.toolbarWrapper = toolbarWrapper;
    this.tvAbortVisit = tvAbortVisit;
    this.tvDefaultStatus = tvDefaultStatus;
    this.tvRequestDetails = tvRequestDetails;
    this.tvSlaTime = tvSlaTime;
    this.tvStatus = tvStatus;
    this.tvStatusSubtitle = tvStatusSubtitle;
    this.viewSeparator = viewSeparator;
    this.vwQueue = vwQueue;
    this.waitingRoomContent = waitingRoomContent;
  }

  /**
   * Returns the outermost view, the one a caller places on screen; the return type is narrowed
   * from the interface's View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and is not attached, so
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout params for the root, and attachToParent decides only whether
   * the finished root is added to it; attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned View is always the layout's own root and not
    // the parent, which lets bind cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_waiting_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided its root is a ConstraintLayout (otherwise
   * the casts throw ClassCastException) and every listed ID exists below it. Each lookup sets id
   * before searching, so when a search returns null the break leaves id holding exactly the
   * missing ID.
   */
  @NonNull
  public static ActivityWaitingRoomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the last ID
    // tried.
    int id;
    // The labeled block is the single exit for every failure: a break skips the remaining lookups
    // and the return and lands on the exception below. If cl_abort_visit1 and tvStatus were both
    // absent, only cl_abort_visit1 would be reported, because it is checked first.
    missingId: {
      id = R.id.cl_abort_visit1;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, which is why
      // the root is taken by a cast further down.
      ConstraintLayout clAbortVisit1 = ViewBindings.findChildViewById(rootView, id);
      if (clAbortVisit1 == null) {
        break missingId;
      }

      id = R.id.cl_next_patient;
      ConstraintLayout clNextPatient = ViewBindings.findChildViewById(rootView, id);
      if (clNextPatient == null) {
        break missingId;
      }

      id = R.id.cl_tips_footer;
      ConstraintLayout clTipsFooter = ViewBindings.findChildViewById(rootView, id);
      if (clTipsFooter == null) {
        break missingId;
      }

      id = R.id.clToast;
      ConstraintLayout clToast = ViewBindings.findChildViewById(rootView, id);
      if (clToast == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cv_invite_participant;
      MaterialCardView cvInviteParticipant = ViewBindings.findChildViewById(rootView, id);
      if (cvInviteParticipant == null) {
        break missingId;
      }

      id = R.id.iv_abort_visit;
      ImageView ivAbortVisit = ViewBindings.findChildViewById(rootView, id);
      if (ivAbortVisit == null) {
        break missingId;
      }

      id = R.id.iv_no_tips;
      ImageView ivNoTips = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTips == null) {
        break missingId;
      }

      id = R.id.ivToastSuccess;
      ImageView ivToastSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivToastSuccess == null) {
        break missingId;
      }

      id = R.id.ivVisitPriorityInfo;
      ImageView ivVisitPriorityInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitPriorityInfo == null) {
        break missingId;
      }

      id = R.id.llSwitchVisitPriority;
      LinearLayout llSwitchVisitPriority = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchVisitPriority == null) {
        break missingId;
      }

      id = R.id.logDebugFab;
      ImageView logDebugFab = ViewBindings.findChildViewById(rootView, id);
      if (logDebugFab == null) {
        break missingId;
      }

      id = R.id.rlQueue;
      RelativeLayout rlQueue = ViewBindings.findChildViewById(rootView, id);
      if (rlQueue == null) {
        break missingId;
      }

      // The root needs no ID check, so it is taken without changing id, and a later failure still
      // reports the ID that was actually missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.switchVisitPriority;
      SwitchCompat switchVisitPriority = ViewBindings.findChildViewById(rootView, id);
      if (switchVisitPriority == null) {
        break missingId;
      }

      id = R.id.tipsContainer;
      ConstraintLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tipsView;
      TipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      // Fetched as a plain View because it is the root of an included layout;
      // SimpleToolbarBinding.bind then resolves that layout's own children.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

      id = R.id.tv_abort_visit;
      TytoTextView tvAbortVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvAbortVisit == null) {
        break missingId;
      }

      id = R.id.tvDefaultStatus;
      TytoTextView tvDefaultStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultStatus == null) {
        break missingId;
      }

      id = R.id.tv_request_details;
      TytoTextView tvRequestDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDetails == null) {
        break missingId;
      }

      id = R.id.tv_sla_time;
      TytoTextView tvSlaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_subtitle;
      TytoTextView tvStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSubtitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.vwQueue;
      WebView vwQueue = ViewBindings.findChildViewById(rootView, id);
      if (vwQueue == null) {
        break missingId;
      }

      id = R.id.waitingRoomContent;
      ConstraintLayout waitingRoomContent = ViewBindings.findChildViewById(rootView, id);
      if (waitingRoomContent == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView is cast again for the rootView field,
      // and root is the same object.
      return new ActivityWaitingRoomBinding((ConstraintLayout) rootView, clAbortVisit1,
          clNextPatient, clTipsFooter, clToast, container, cvInviteParticipant, ivAbortVisit,
          ivNoTips, ivToastSuccess, ivVisitPriorityInfo, llSwitchVisitPriority, logDebugFab,
          rlQueue, root, switchVisitPriority, tipsContainer, tipsView, binding_toolbarWrapper,
          tvAbortVisit, tvDefaultStatus, tvRequestDetails, tvSlaTime, tvStatus, tvStatusSubtitle,
          viewSeparator, vwQueue, waitingRoomContent);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, so a layout mismatch
    // shows up at bind time rather than on first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
