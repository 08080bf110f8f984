/*
 * Binds the attachment preview screen, whose ScrollView root holds two ExoPlayerView instances, an
 * image gallery, a document viewer, a comment area, a RecyclerView, several text views, a
 * constraint barrier and two checkup body views. bind resolves thirteen children one by one and
 * throws, naming the first ID it cannot find. The inflate overloads only create the root and
 * delegate to bind. One child is an included layout, so the binding stores a nested
 * ViewCheckupBodyBinding for it instead of a plain view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.CheckupUnGuidedBodyView;
import com.torbevik.ui.widget.ExoPlayerView;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.gallery.ImageGalleryView;
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewerView;

public final class FragmentPreviewAttachmentBinding implements ViewBinding {
  /**
   * This field is kept private. getRoot exposes it as a ScrollView, the type the layout root is
   * cast to in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Barrier barrierBodyBottom;

  @NonNull
  public final ConstraintLayout clAudioPlayer;

  @NonNull
  public final ExoPlayerView exoPlayerAudioView;

  @NonNull
  public final ExoPlayerView exoPlayerView;

  @NonNull
  public final ImageGalleryView imageGallery;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TytoTextView tvCommentText;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvValue;

  @NonNull
  public final TytoDocumentViewerView tytoDocumentViewer;

  /**
   * This field holds a binding for the included layout, not a View, so the included layout's views
   * are reached through that binding.
   */
  @NonNull
  public final ViewCheckupBodyBinding viewCheckupBody;

  @NonNull
  public final CheckupUnGuidedBodyView viewUnGuidedBodyView;

  /**
   * The constructor is private, so instances come only from bind, after every child has passed its
   * null check.
   */
  private FragmentPreviewAttachmentBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrierBodyBottom, @NonNull ConstraintLayout clAudioPlayer,
      @NonNull ExoPlayerView exoPlayerAudioView, @NonNull ExoPlayerView exoPlayerView,
      @NonNull ImageGalleryView imageGallery, @NonNull LinearLayout layoutComment,
      @NonNull RecyclerView recyclerView, @NonNull TytoTextView tvCommentText,
      @NonNull TytoTextView tvDate, @NonNull TytoTextView tvValue,
      @NonNull TytoDocumentViewerView tytoDocumentViewer,
      @NonNull ViewCheckupBodyBinding viewCheckupBody,
      @NonNull CheckupUnGuidedBodyView viewUnGuidedBodyView) {
    this.rootView = rootView;
    this.barrierBodyBottom = barrierBodyBottom;
    this.clAudioPlayer = clAudioPlayer;
    this.exoPlayerAudioView = exoPlayerAudioView;
    this.exoPlayerView = exoPlayerView;
    this.imageGallery = imageGallery;
    this.layoutComment = layoutComment;
    this.recyclerView = recyclerView;
    this.tvCommentText = tvCommentText;
    this.tvDate = tvDate;
    this.tvValue = tvValue;
    this.tytoDocumentViewer = tytoDocumentViewer;
    this.viewCheckupBody = viewCheckupBody;
    this.viewUnGuidedBodyView = viewUnGuidedBodyView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false. When attachToParent is true the root is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_preview_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewAttachmentBinding bind(@NonNull View rootView) {
    // id starts unset and is overwritten before each lookup, which keeps it pointing at the view
    // that failed when control breaks out.
    int id;
    missingId: {
      id = R.id.barrier_body_bottom;
      Barrier barrierBodyBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBodyBottom == null) {
        break missingId;
      }

      id = R.id.cl_audioPlayer;
      ConstraintLayout clAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clAudioPlayer == null) {
        break missingId;
      }

      // Two ExoPlayerView children are looked up under separate IDs, so exoPlayerAudioView and
      // exoPlayerView refer to distinct views.
      id = R.id.exoPlayerAudioView;
      ExoPlayerView exoPlayerAudioView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerAudioView == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      ExoPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.imageGallery;
      ImageGalleryView imageGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageGallery == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCommentText;
      TytoTextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TytoTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tyto_document_viewer;
      TytoDocumentViewerView tytoDocumentViewer = ViewBindings.findChildViewById(rootView, id);
      if (tytoDocumentViewer == null) {
        break missingId;
      }

      id = R.id.view_checkup_body;
      // This child is found as a plain View. After the null check it is handed to
      // ViewCheckupBodyBinding.bind, which turns it into the nested binding that the field stores.
      View viewCheckupBody = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckupBody == null) {
        break missingId;
      }
      ViewCheckupBodyBinding binding_viewCheckupBody = ViewCheckupBodyBinding.bind(viewCheckupBody);

      // This is the last of the thirteen lookups. Reaching it means the twelve earlier children
      // were all found.
      id = R.id.view_UnGuidedBodyView;
      CheckupUnGuidedBodyView viewUnGuidedBodyView = ViewBindings.findChildViewById(rootView, id);
      if (viewUnGuidedBodyView == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw included view.
      return new FragmentPreviewAttachmentBinding((ScrollView) rootView, barrierBodyBottom,
          clAudioPlayer, exoPlayerAudioView, exoPlayerView, imageGallery, layoutComment,
          recyclerView, tvCommentText, tvDate, tvValue, tytoDocumentViewer, binding_viewCheckupBody,
          viewUnGuidedBodyView);
    }
    // Example: with tvDate and tvValue both missing, the tvDate check breaks first, so the message
    // names only tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
