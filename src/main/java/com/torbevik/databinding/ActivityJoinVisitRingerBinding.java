/*
 * Binds the activity_join_visit_ringer layout: a LinearLayout root holding accept and reject
 * ImageViews, two ConstraintLayout containers and a TytoTextView title. inflate produces the tree
 * and hands it to bind. bind looks up the five children in a fixed order, leaves the labelled
 * block at the first one absent and throws a NullPointerException naming it. The root is exposed
 * twice, through getRoot() and the public root field, and both return the same object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityJoinVisitRingerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acceptCallButton;

  @NonNull
  public final ConstraintLayout answerConatiner;

  @NonNull
  public final ConstraintLayout declineConatiner;

  @NonNull
  public final ImageView rejectCallButton;

  @NonNull
  public final TytoTextView ringerScreenTitle;

  /**
   * Same view as rootView, set from the root in bind without any lookup.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityJoinVisitRingerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acceptCallButton, @NonNull ConstraintLayout answerConatiner,
      @NonNull ConstraintLayout declineConatiner, @NonNull ImageView rejectCallButton,
      @NonNull TytoTextView ringerScreenTitle, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.acceptCallButton = acceptCallButton;
    this.answerConatiner = answerConatiner;
    this.declineConatiner = declineConatiner;
    this.rejectCallButton = rejectCallButton;
    this.ringerScreenTitle = ringerScreenTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinVisitRingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinVisitRingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it below when attachToParent is
    // true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_join_visit_ringer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinVisitRingerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.acceptCallButton;
      ImageView acceptCallButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptCallButton == null) {
        break missingId;
      }

      // Resource ids here use underscores, such as answer_conatiner and decline_conatiner, while
      // the fields use camel case, so a missing-view message shows the underscored name.
      id = R.id.answer_conatiner;
      ConstraintLayout answerConatiner = ViewBindings.findChildViewById(rootView, id);
      if (answerConatiner == null) {
        break missingId;
      }

      id = R.id.decline_conatiner;
      ConstraintLayout declineConatiner = ViewBindings.findChildViewById(rootView, id);
      if (declineConatiner == null) {
        break missingId;
      }

      id = R.id.rejectCallButton;
      ImageView rejectCallButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectCallButton == null) {
        break missingId;
      }

      id = R.id.ringer_screen_title;
      TytoTextView ringerScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (ringerScreenTitle == null) {
        break missingId;
      }

      // Taken from the root after every child check has passed; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityJoinVisitRingerBinding((LinearLayout) rootView, acceptCallButton,
          answerConatiner, declineConatiner, rejectCallButton, ringerScreenTitle, root);
    }
    // With only ringer_screen_title absent, the four earlier lookups succeed and the message ends
    // with id/ringer_screen_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
