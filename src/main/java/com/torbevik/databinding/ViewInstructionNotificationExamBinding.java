/*
 * Holds typed references into the view_instruction_notification_exam layout, whose root is a
 * ScrollView containing a CircleImageView, four text views, an ImageView and a CardView. inflate
 * always inflates detached, attaches manually when asked, and returns bind's result. bind checks
 * the seven children one by one in field order and builds the holder only when all are present.
 * Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewInstructionNotificationExamBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as CircleImageView, so if the layout's view with this id is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivImage;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView titleTextView;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final ImageView universalVisual;

  @NonNull
  public final CardView wheezeTipCardView;

  private ViewInstructionNotificationExamBinding(@NonNull ScrollView rootView,
      @NonNull CircleImageView ivImage, @NonNull TytoTextView subtitleTextView,
      @NonNull TytoTextView titleTextView, @NonNull TytoTextView tvDescription,
      @NonNull TytoTextView tvHeader, @NonNull ImageView universalVisual,
      @NonNull CardView wheezeTipCardView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.universalVisual = universalVisual;
    this.wheezeTipCardView = wheezeTipCardView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstructionNotificationExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView root gets no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstructionNotificationExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the ScrollView root rather than the parent, which
    // bind requires for its cast.
    View root = inflater.inflate(R.layout.view_instruction_notification_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstructionNotificationExamBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Seven lookups follow in the order ivImage, subtitleTextView, titleTextView, tvDescription,
    // tvHeader, universalVisual, wheezeTipCardView; each first updates id, so a break reports the
    // one that failed.
    missingId: {
      id = R.id.ivImage;
      CircleImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.universalVisual;
      ImageView universalVisual = ViewBindings.findChildViewById(rootView, id);
      if (universalVisual == null) {
        break missingId;
      }

      id = R.id.wheezeTipCardView;
      CardView wheezeTipCardView = ViewBindings.findChildViewById(rootView, id);
      if (wheezeTipCardView == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every child is found; a root of another type throws
      // ClassCastException here.
      return new ViewInstructionNotificationExamBinding((ScrollView) rootView, ivImage,
          subtitleTextView, titleTextView, tvDescription, tvHeader, universalVisual,
          wheezeTipCardView);
    }
    // For example, if only wheezeTipCardView is missing, the six earlier lookups succeed, id is
    // R.id.wheezeTipCardView, and its resource name becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
