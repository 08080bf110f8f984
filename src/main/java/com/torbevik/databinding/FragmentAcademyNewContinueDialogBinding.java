/*
 * Binds the fragment_academy_new_continue_dialog layout, whose root is a ScrollView, to typed
 * fields for an AppCompatImageView, a LinearLayoutCompat and two TytoTextViews. inflate builds the
 * tree and delegates to bind, which finds the four ids beneath the root and throws on the first
 * one that is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentAcademyNewContinueDialogBinding implements ViewBinding {
  /**
   * A ScrollView holds a single direct child, so the four views sit inside that child;
   * findChildViewById still reaches them, because its search continues into descendants.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TytoTextView subtitle;

  @NonNull
  public final LinearLayoutCompat timeLayout;

  @NonNull
  public final TytoTextView title;

  private FragmentAcademyNewContinueDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView image, @NonNull TytoTextView subtitle,
      @NonNull LinearLayoutCompat timeLayout, @NonNull TytoTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.timeLayout = timeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcademyNewContinueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's declared layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcademyNewContinueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout parameters here; with attachToParent true it must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.fragment_academy_new_continue_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcademyNewContinueDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // Lookups go alphabetically: image, subtitle, timeLayout, then title, since "tim" sorts
      // before "tit"; with timeLayout and title both missing, timeLayout is reported.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TytoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayoutCompat timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so the same ids under another root type fail with
      // ClassCastException.
      return new FragmentAcademyNewContinueDialogBinding((ScrollView) rootView, image, subtitle,
          timeLayout, title);
    }
    // id names the failed lookup, which getResourceName turns into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
