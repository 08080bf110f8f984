/*
 * Gives typed access to the fragment_my_physicians_list layout: six required views, among them a
 * floating button, a nested ConstraintLayout and a RecyclerView, under a ConstraintLayout root.
 * Both inflate overloads produce the tree and pass the root to bind. bind looks up each ID in
 * order and either returns a holder with every field set or throws a NullPointerException naming
 * the first ID it did not find. The fields are final and the constructor private, so a holder
 * always keeps the views bind found.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.fab.TytoFloatingButton;

public final class FragmentMyPhysiciansListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The floating button is required like the other fields; a layout without it fails in bind on
   * the very first lookup.
   */
  @NonNull
  public final TytoFloatingButton addContactButton;

  /**
   * A nested ConstraintLayout found by its own ID; the text views after it are still searched from
   * the root, not from inside it.
   */
  @NonNull
  public final ConstraintLayout clCompoundSubtitle;

  @NonNull
  public final RecyclerView rvMyPhysiciansList;

  @NonNull
  public final TytoTextView tvHowDoIShare;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentMyPhysiciansListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoFloatingButton addContactButton,
      @NonNull ConstraintLayout clCompoundSubtitle, @NonNull RecyclerView rvMyPhysiciansList,
      @NonNull TytoTextView tvHowDoIShare, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.addContactButton = addContactButton;
    this.clCompoundSubtitle = clCompoundSubtitle;
    this.rvMyPhysiciansList = rvMyPhysiciansList;
    this.tvHowDoIShare = tvHowDoIShare;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPhysiciansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPhysiciansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never requested during inflation, since that would return the parent instead of
    // the root; a given parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_my_physicians_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPhysiciansListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // This ID is looked up first, so when several views are missing the floating button's ID is
      // the one reported.
      id = R.id.addContactButton;
      TytoFloatingButton addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.cl_compound_subtitle;
      ConstraintLayout clCompoundSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clCompoundSubtitle == null) {
        break missingId;
      }

      id = R.id.rv_my_physicians_list;
      RecyclerView rvMyPhysiciansList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPhysiciansList == null) {
        break missingId;
      }

      id = R.id.tv_how_do_i_share;
      TytoTextView tvHowDoIShare = ViewBindings.findChildViewById(rootView, id);
      if (tvHowDoIShare == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the root cast needs the layout's top element to
      // be a ConstraintLayout.
      return new FragmentMyPhysiciansListBinding((ConstraintLayout) rootView, addContactButton,
          clCompoundSubtitle, rvMyPhysiciansList, tvHowDoIShare, tvSubtitle, tvTitle);
    }
    // For example, if only tv_how_do_i_share is absent, the first three lookups pass, the break
    // leaves id as R.id.tv_how_do_i_share, and tv_subtitle and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
