/*
 * Holds typed references into a scope-change layout: a LinearLayout root with cancel and save
 * cards and their texts, a drag handle card, a save progress bar, title and subtitle texts, an
 * image and a RecyclerView. Callers either call inflate, which creates the tree and then calls
 * bind, or call bind on a root they already have. bind resolves ten IDs in a fixed order. The
 * first missing one ends the lookup and is reported by resource name in a NullPointerException, so
 * a returned binding always has every field set.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroScopeChangeLayoutBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot(); unlike the ten public fields, it is never looked
   * up by ID.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Stored as MaterialCardView; if the layout declares another class under this ID, the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull public final MaterialCardView beldetroScopeChangeCancelButton;

  @NonNull public final TextView beldetroScopeChangeCancelText;

  @NonNull public final MaterialCardView beldetroScopeChangeDragHandle;

  @NonNull public final MaterialCardView beldetroScopeChangeSaveButton;

  /**
   * Held separately from the save text view and the save card, so each of the three can be changed
   * on its own.
   */
  @NonNull public final ProgressBar beldetroScopeChangeSaveProgress;

  @NonNull public final TextView beldetroScopeChangeSaveText;

  @NonNull public final TextView beldetroScopeChangeSubtitle;

  @NonNull public final TextView beldetroScopeChangeTitle;

  @NonNull public final ImageView ivScopeChange;

  /**
   * Found by the ID named recyclerView, which is camel case unlike the snake_case IDs around it;
   * renaming that ID in the layout means changing the lookup in bind as well.
   */
  @NonNull public final RecyclerView recyclerView;

  private BeldetroScopeChangeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView beldetroScopeChangeCancelButton,
      @NonNull TextView beldetroScopeChangeCancelText,
      @NonNull MaterialCardView beldetroScopeChangeDragHandle,
      @NonNull MaterialCardView beldetroScopeChangeSaveButton,
      @NonNull ProgressBar beldetroScopeChangeSaveProgress,
      @NonNull TextView beldetroScopeChangeSaveText, @NonNull TextView beldetroScopeChangeSubtitle,
      @NonNull TextView beldetroScopeChangeTitle, @NonNull ImageView ivScopeChange,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.beldetroScopeChangeCancelButton = beldetroScopeChangeCancelButton;
    this.beldetroScopeChangeCancelText = beldetroScopeChangeCancelText;
    this.beldetroScopeChangeDragHandle = beldetroScopeChangeDragHandle;
    this.beldetroScopeChangeSaveButton = beldetroScopeChangeSaveButton;
    this.beldetroScopeChangeSaveProgress = beldetroScopeChangeSaveProgress;
    this.beldetroScopeChangeSaveText = beldetroScopeChangeSaveText;
    this.beldetroScopeChangeSubtitle = beldetroScopeChangeSubtitle;
    this.beldetroScopeChangeTitle = beldetroScopeChangeTitle;
    this.ivScopeChange = ivScopeChange;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroScopeChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroScopeChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes parent serve only for layout params during inflation; attaching is done
    // explicitly below, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.beldetro_scope_change_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroScopeChangeLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so a break leaves it naming the missing view. The
    // order is fixed: with both beldetro_scope_change_title and iv_scope_change absent, only the
    // title's ID is reported.
    int id;
    missingId: {
      id = R.id.beldetro_scope_change_cancel_button;
      MaterialCardView beldetroScopeChangeCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (beldetroScopeChangeCancelButton == null) {
        break missingId;
      }

      id = R.id.beldetro_scope_change_cancel_text;
      // Each failed lookup leaves the labeled block at once, so views later in the order are never
      // searched for once one is missing.
      TextView beldetroScopeChangeCancelText = ViewBindings.findChildViewById(rootView, id);
      if (beldetroScopeChangeCancelText == null) {
        break missingId;
      }

      id = R.id.beldetro_scope_change_drag_handle;
      MaterialCardView beldetroScopeChangeDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (beldetroScopeChangeDragHandle == null) {
        break missingId;
      }

      id = R.id.beldetro_scope_change_save_button;
      MaterialCardView beldetroScopeChangeSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (beldetroScopeChangeSaveButton == null) {
        break missingId;
      }

      id = R.id.beldetro_scope_change_save_progress;
      ProgressBar beldetroScopeChangeSaveProgress = ViewBindings.findChildViewById(rootView, id);
      if (beldetroScopeChangeSaveProgress == null) {
        break missingId;
      }

      id = R.id.beldetro_scope_change_save_text;
      TextView beldetroScopeChangeSaveText = ViewBindings.findChildViewById(rootView, id);
      if (beldetroScopeChangeSaveText == null) {
        break missingId;
      }

      id = R.id.beldetro_scope_change_subtitle;
      TextView beldetroScopeChangeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (beldetroScopeChangeSubtitle == null) {
        break missingId;
      }

      id = R.id.beldetro_scope_change_title;
      TextView beldetroScopeChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (beldetroScopeChangeTitle == null) {
        break missingId;
      }

      id = R.id.iv_scope_change;
      ImageView ivScopeChange = ViewBindings.findChildViewById(rootView, id);
      if (ivScopeChange == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor means all ten views were found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after every lookup, so a wrong root type fails only
      // when all children exist.
      return new BeldetroScopeChangeLayoutBinding((LinearLayout) rootView,
          beldetroScopeChangeCancelButton, beldetroScopeChangeCancelText,
          beldetroScopeChangeDragHandle, beldetroScopeChangeSaveButton,
          beldetroScopeChangeSaveProgress, beldetroScopeChangeSaveText,
          beldetroScopeChangeSubtitle, beldetroScopeChangeTitle, ivScopeChange, recyclerView);
    }
    // Resolves the failing ID to its full resource name, so the message names the exact layout
    // entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
