/*
 * Holds typed references into the holder_question layout: a card, a nested ConstraintLayout, a
 * LinearLayout, a RecyclerView and two text views under a ConstraintLayout root. inflate builds
 * the tree and delegates to bind. bind checks six ids in a fixed order and either returns a fully
 * populated instance or throws, naming the first id it could not find.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class HolderQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout layoutQuestion;

  /**
   * Only located by id here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvChoices;

  @NonNull
  public final TytoTextView tvQuestion;

  @NonNull
  public final TytoTextView tvTitle;

  private HolderQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout layoutQuestion,
      @NonNull RecyclerView rvChoices, @NonNull TytoTextView tvQuestion,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.clContainer = clContainer;
    this.layoutQuestion = layoutQuestion;
    this.rvChoices = rvChoices;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent, so the inflated root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static HolderQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so the parent can shape the root's
    // layout params without the inflater adding it. Adding happens just below, and only when
    // asked.
    View root = inflater.inflate(R.layout.holder_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Suppose a layout lacks R.id.rvChoices. The block breaks with id still at that value, and the
    // message ends with its resource name even though card, clContainer and layoutQuestion were
    // already found.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The layout id is cl_container while the field is clContainer. The lookup depends on the
      // underscore id existing in the XML.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.layoutQuestion;
      LinearLayout layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.rvChoices;
      RecyclerView rvChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvChoices == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TytoTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HolderQuestionBinding((ConstraintLayout) rootView, card, clContainer,
          layoutQuestion, rvChoices, tvQuestion, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
