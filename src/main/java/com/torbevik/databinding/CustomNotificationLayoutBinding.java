/*
 * Binds the custom_notification_layout layout: a LinearLayout root, one ImageView and three
 * TextViews. Compared with the _big layout, it shares the tyto_icon id but looks up ids without
 * that suffix. bind checks each child in turn and, if one is missing, throws a
 * NullPointerException naming it rather than leaving a field null.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class CustomNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tytoIcon;

  @NonNull
  public final TextView visitNotificationAnswer;

  @NonNull
  public final TextView visitNotificationDecline;

  @NonNull
  public final TextView visitNotificationTitle;

  private CustomNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tytoIcon, @NonNull TextView visitNotificationAnswer,
      @NonNull TextView visitNotificationDecline, @NonNull TextView visitNotificationTitle) {
    this.rootView = rootView;
    this.tytoIcon = tytoIcon;
    this.visitNotificationAnswer = visitNotificationAnswer;
    this.visitNotificationDecline = visitNotificationDecline;
    this.visitNotificationTitle = visitNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; adding the view is left to the
    // attachToParent branch below.
    View root = inflater.inflate(R.layout.custom_notification_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument overload always
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets each failed lookup skip straight to the error path while keeping id set to
    // the view that was missing. If visit_notification_answer is absent, id stays at
    // R.id.visit_notification_answer and the decline and title lookups are skipped.
    missingId: {
      id = R.id.tyto_icon;
      ImageView tytoIcon = ViewBindings.findChildViewById(rootView, id);
      if (tytoIcon == null) {
        break missingId;
      }

      id = R.id.visit_notification_answer;
      TextView visitNotificationAnswer = ViewBindings.findChildViewById(rootView, id);
      if (visitNotificationAnswer == null) {
        break missingId;
      }

      id = R.id.visit_notification_decline;
      TextView visitNotificationDecline = ViewBindings.findChildViewById(rootView, id);
      if (visitNotificationDecline == null) {
        break missingId;
      }

      id = R.id.visit_notification_title;
      TextView visitNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (visitNotificationTitle == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new CustomNotificationLayoutBinding((LinearLayout) rootView, tytoIcon,
          visitNotificationAnswer, visitNotificationDecline, visitNotificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, for example the entry name
    // visit_notification_title when that view is the one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
