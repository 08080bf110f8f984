/*
 * Exposes the views of the fragment_meeting layout as typed fields. These include two
 * DefaultVideoRenderView surfaces from the Amazon Chime SDK, a TytoDialerView with an overlay
 * view, a RecyclerView, a CircleImageView, text views and containers. Both inflate overloads route
 * through bind. bind looks up each required child by id, takes the root layout by cast, and passes
 * everything to the private constructor. A failed lookup stops the sequence and raises an
 * exception naming that view's resource, so a partly filled binding is never returned.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView;
import com.torbevik.R;
import com.torbevik.ui.dialer.TytoDialerView;
import com.torbevik.ui.widget.TytoTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView audioDetection;

  @NonNull
  public final Guideline bgVideoGuideline;

  @NonNull
  public final TytoTextView clinicianName;

  /**
   * The root layout itself, assigned by casting rootView in bind, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TytoDialerView dialerView;

  @NonNull
  public final View dialerViewOverlay;

  @NonNull
  public final LinearLayout docAvatarLayout;

  @NonNull
  public final DefaultVideoRenderView doctorVideoSurface;

  @NonNull
  public final RecyclerView recyclerViewVideoCollection;

  @NonNull
  public final DefaultVideoRenderView shareContentSurface;

  @NonNull
  public final ConstraintLayout shareContentSurfaceContainer;

  @NonNull
  public final CircleImageView shortName;

  private FragmentMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView audioDetection, @NonNull Guideline bgVideoGuideline,
      @NonNull TytoTextView clinicianName, @NonNull ConstraintLayout constraintLayout,
      @NonNull TytoDialerView dialerView, @NonNull View dialerViewOverlay,
      @NonNull LinearLayout docAvatarLayout, @NonNull DefaultVideoRenderView doctorVideoSurface,
      @NonNull RecyclerView recyclerViewVideoCollection,
      @NonNull DefaultVideoRenderView shareContentSurface,
      @NonNull ConstraintLayout shareContentSurfaceContainer, @NonNull CircleImageView shortName) {
    this.rootView = rootView;
    this.audioDetection = audioDetection;
    this.bgVideoGuideline = bgVideoGuideline;
    this.clinicianName = clinicianName;
    this.constraintLayout = constraintLayout;
    this.dialerView = dialerView;
    this.dialerViewOverlay = dialerViewOverlay;
    this.docAvatarLayout = docAvatarLayout;
    this.doctorVideoSurface = doctorVideoSurface;
    this.recyclerViewVideoCollection = recyclerViewVideoCollection;
    this.shareContentSurface = shareContentSurface;
    this.shareContentSurfaceContainer = shareContentSurfaceContainer;
    this.shortName = shortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller decides where to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attachToRoot false, the inflater still creates layout parameters that
    // suit parent. It also returns the layout's own root and not parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, with id holding that view's id. For
    // example, if dialer_view is missing, the block exits before docAvatarLayout or any later view
    // is searched, and the message names dialer_view.
    missingId: {
      id = R.id.audioDetection;
      TytoTextView audioDetection = ViewBindings.findChildViewById(rootView, id);
      if (audioDetection == null) {
        break missingId;
      }

      id = R.id.bgVideoGuideline;
      Guideline bgVideoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bgVideoGuideline == null) {
        break missingId;
      }

      id = R.id.clinicianName;
      TytoTextView clinicianName = ViewBindings.findChildViewById(rootView, id);
      if (clinicianName == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root of another class throws
      // ClassCastException even if the later views exist.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.dialer_view;
      TytoDialerView dialerView = ViewBindings.findChildViewById(rootView, id);
      if (dialerView == null) {
        break missingId;
      }

      id = R.id.dialer_view_overlay;
      View dialerViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dialerViewOverlay == null) {
        break missingId;
      }

      id = R.id.docAvatarLayout;
      LinearLayout docAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (docAvatarLayout == null) {
        break missingId;
      }

      id = R.id.doctor_video_surface;
      // The generic result is cast to DefaultVideoRenderView on assignment. A plain view under
      // doctor_video_surface would throw ClassCastException here and not be reported as missing.
      DefaultVideoRenderView doctorVideoSurface = ViewBindings.findChildViewById(rootView, id);
      if (doctorVideoSurface == null) {
        break missingId;
      }

      id = R.id.recyclerViewVideoCollection;
      RecyclerView recyclerViewVideoCollection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVideoCollection == null) {
        break missingId;
      }

      id = R.id.share_content_surface;
      DefaultVideoRenderView shareContentSurface = ViewBindings.findChildViewById(rootView, id);
      if (shareContentSurface == null) {
        break missingId;
      }

      id = R.id.share_content_surface_container;
      ConstraintLayout shareContentSurfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContentSurfaceContainer == null) {
        break missingId;
      }

      id = R.id.shortName;
      CircleImageView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as constraintLayout, so both fields
      // share one object.
      return new FragmentMeetingBinding((ConstraintLayout) rootView, audioDetection,
          bgVideoGuideline, clinicianName, constraintLayout, dialerView, dialerViewOverlay,
          docAvatarLayout, doctorVideoSurface, recyclerViewVideoCollection, shareContentSurface,
          shareContentSurfaceContainer, shortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
