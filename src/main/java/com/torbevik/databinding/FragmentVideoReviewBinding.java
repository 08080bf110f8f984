/*
 * Gives typed access to the views of the video review fragment layout, among them a scroll view, a
 * card, and an image view. inflate builds the layout and passes its root to bind. bind resolves
 * nine descendants by id in a fixed sequence and builds the binding only when all of them are
 * present; otherwise it throws with the name of the first absent id. Fields are final and set
 * once, so each binding is tied to one view tree.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentVideoReviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final LinearLayout llInstructions;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TytoTextView tvInstructionsTitle;

    @NonNull
    public final TytoTextView tvTitle;

    @NonNull
    public final MaterialCardView videoPreviewCard;

    @NonNull
    public final ConstraintLayout videoPreviewLayout;

    @NonNull
    public final ImageView videoThumb;

    /**
     * Called only from bind, with references that were each checked for null.
     */
    private FragmentVideoReviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clContent,
            @NonNull LinearLayout llInstructions, @NonNull ScrollView svContent,
            @NonNull TytoTextView tvInstructionsTitle, @NonNull TytoTextView tvTitle,
            @NonNull MaterialCardView videoPreviewCard, @NonNull ConstraintLayout videoPreviewLayout,
            @NonNull ImageView videoThumb) {
      this.rootView = rootView;
      this.buttonHolder = buttonHolder;
      this.clContent = clContent;
      this.llInstructions = llInstructions;
      this.svContent = svContent;
      this.tvInstructionsTitle = tvInstructionsTitle;
      this.tvTitle = tvTitle;
      this.videoPreviewCard = videoPreviewCard;
      this.videoPreviewLayout = videoPreviewLayout;
      this.videoThumb = videoThumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentVideoReviewBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as inflating with a null parent and no attach, so the root carries no container
      // layout params.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoReviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attach set to false, so the returned view is the layout root rather than
      // parent. parent is used only to build layout params.
      View root = inflater.inflate(R.layout.fragment_video_review, parent, false);
      if (attachToParent) {
        // Requires a non-null parent when attachToParent is true, since addView on null would
        // throw NullPointerException.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentVideoReviewBinding bind(@NonNull View rootView) {
      // Breaks out with the id of the first required view that is missing.
      int id;
      // Each step writes id before its lookup, so leaving the block early carries the id of the
      // first view that came back null. For example, with buttonHolder, clContent and
      // llInstructions present but svContent absent, id ends as R.id.sv_content.
      missingId: {
        id = R.id.buttonHolder;
        ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
        if (buttonHolder == null) {
          break missingId;
        }

        id = R.id.cl_content;
        ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
        if (clContent == null) {
          break missingId;
        }

        id = R.id.ll_instructions;
        LinearLayout llInstructions = ViewBindings.findChildViewById(rootView, id);
        if (llInstructions == null) {
          break missingId;
        }

        id = R.id.sv_content;
        ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
        if (svContent == null) {
          break missingId;
        }

        // tv_instructions_title is looked up after sv_content, so when both are missing, only
        // sv_content appears in the message.
        id = R.id.tv_instructions_title;
        TytoTextView tvInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvInstructionsTitle == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        id = R.id.videoPreviewCard;
        MaterialCardView videoPreviewCard = ViewBindings.findChildViewById(rootView, id);
        if (videoPreviewCard == null) {
          break missingId;
        }

        id = R.id.videoPreviewLayout;
        ConstraintLayout videoPreviewLayout = ViewBindings.findChildViewById(rootView, id);
        if (videoPreviewLayout == null) {
          break missingId;
        }

        id = R.id.videoThumb;
        ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
        if (videoThumb == null) {
          break missingId;
        }

        // All nine lookups succeeded at this point. The root itself is cast to ConstraintLayout,
        // which fails with ClassCastException if the layout root is another type.
        return new FragmentVideoReviewBinding((ConstraintLayout) rootView, buttonHolder, clContent,
            llInstructions, svContent, tvInstructionsTitle, tvTitle, videoPreviewCard,
            videoPreviewLayout, videoThumb);
      }
      // Converts the int id into its resource name, such as package:id/videoThumb, for the error
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown instead of returning null, so the binding's NonNull fields never hold null.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
