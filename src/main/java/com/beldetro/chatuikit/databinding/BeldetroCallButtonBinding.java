/*
 * Binds a call button row: a LinearLayout root with a Space and two custom buttons for video and
 * voice. bind resolves the three children in a fixed order and constructs the binding only when
 * every one is present; the inflate overloads only create the view tree and delegate to it.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.button.BeldeTroButton;

/**
 * This class has references to views present in layout file.
 *
 */
@SuppressWarnings("all")
public final class BeldetroCallButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields are set once in the private constructor, so a holder can keep them for the
   * binding's lifetime without re-querying the tree.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final BeldeTroButton videoCall;

  @NonNull
  public final BeldeTroButton voiceCall;

  private BeldetroCallButtonBinding(@NonNull LinearLayout rootView, @NonNull Space space,
      @NonNull BeldeTroButton videoCall, @NonNull BeldeTroButton voiceCall) {
    this.rootView = rootView;
    this.space = space;
    this.videoCall = videoCall;
    this.voiceCall = voiceCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCallButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_call_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCallButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run space, then video_call, then voice_call, and only the first absent one is
      // reported. Example: with space and video_call present but voice_call missing, id holds
      // R.id.voice_call and the message ends in id/voice_call.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.video_call;
      BeldeTroButton videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.voice_call;
      BeldeTroButton voiceCall = ViewBindings.findChildViewById(rootView, id);
      if (voiceCall == null) {
        break missingId;
      }

      return new BeldetroCallButtonBinding((LinearLayout) rootView, space, videoCall, voiceCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
