/*
 * Binds a pharmacy list item, all under a constraint-layout root: a select button; distance, fax,
 * mail and phone rows; an extended section; and text views for name, type, address and contact
 * details. inflate creates the item and passes its root to bind, which looks up thirteen children
 * by id in field order and wraps them with the root in one holder of final fields. The first
 * missing child stops binding with a NullPointerException naming that id. The root is exposed both
 * by getRoot and by the public root field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemAmwellPharmacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnSelect;

  @NonNull
  public final LinearLayout layoutDistance;

  @NonNull
  public final ConstraintLayout layoutExtended;

  @NonNull
  public final LinearLayout layoutFax;

  @NonNull
  public final LinearLayout layoutMail;

  @NonNull
  public final LinearLayout layoutPhone;

  /**
   * Holds the same view as rootView; bind casts the root into it rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TytoTextView tvDistance;

  @NonNull
  public final TytoTextView tvPharmacyAddress;

  @NonNull
  public final TytoTextView tvPharmacyFax;

  @NonNull
  public final TytoTextView tvPharmacyMail;

  @NonNull
  public final TytoTextView tvPharmacyName;

  @NonNull
  public final TytoTextView tvPharmacyPhone;

  @NonNull
  public final TytoTextView tvPharmacyType;

  /**
   * Parameters follow field order and bind passes them positionally, so reordering or adding a
   * field means changing both this constructor and the call in bind.
   */
  private ViewItemAmwellPharmacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnSelect, @NonNull LinearLayout layoutDistance,
      @NonNull ConstraintLayout layoutExtended, @NonNull LinearLayout layoutFax,
      @NonNull LinearLayout layoutMail, @NonNull LinearLayout layoutPhone,
      @NonNull ConstraintLayout root, @NonNull TytoTextView tvDistance,
      @NonNull TytoTextView tvPharmacyAddress, @NonNull TytoTextView tvPharmacyFax,
      @NonNull TytoTextView tvPharmacyMail, @NonNull TytoTextView tvPharmacyName,
      @NonNull TytoTextView tvPharmacyPhone, @NonNull TytoTextView tvPharmacyType) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.layoutDistance = layoutDistance;
    this.layoutExtended = layoutExtended;
    this.layoutFax = layoutFax;
    this.layoutMail = layoutMail;
    this.layoutPhone = layoutPhone;
    this.root = root;
    this.tvDistance = tvDistance;
    this.tvPharmacyAddress = tvPharmacyAddress;
    this.tvPharmacyFax = tvPharmacyFax;
    this.tvPharmacyMail = tvPharmacyMail;
    this.tvPharmacyName = tvPharmacyName;
    this.tvPharmacyPhone = tvPharmacyPhone;
    this.tvPharmacyType = tvPharmacyType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAmwellPharmacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAmwellPharmacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the item itself for bind; when attachToParent is true
    // the parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.view_item_amwell_pharmacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAmwellPharmacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned just before its lookup. After a break, id is the first one that
      // failed, for example R.id.layoutFax when the button, distance and extended views exist but
      // the fax row does not.
      id = R.id.btn_select;
      TytoButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.layoutDistance;
      LinearLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.layoutExtended;
      ConstraintLayout layoutExtended = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtended == null) {
        break missingId;
      }

      id = R.id.layoutFax;
      LinearLayout layoutFax = ViewBindings.findChildViewById(rootView, id);
      if (layoutFax == null) {
        break missingId;
      }

      id = R.id.layoutMail;
      LinearLayout layoutMail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMail == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      // root is the root view itself, cast instead of looked up since the lookup only searches
      // beneath the root. The cast sits between the phone and distance lookups, so a root that is
      // not a constraint layout throws a ClassCastException once the first six children are found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDistance;
      TytoTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvPharmacyAddress;
      TytoTextView tvPharmacyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyAddress == null) {
        break missingId;
      }

      id = R.id.tvPharmacyFax;
      TytoTextView tvPharmacyFax = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyFax == null) {
        break missingId;
      }

      id = R.id.tvPharmacyMail;
      TytoTextView tvPharmacyMail = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyMail == null) {
        break missingId;
      }

      id = R.id.tvPharmacyName;
      TytoTextView tvPharmacyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyName == null) {
        break missingId;
      }

      id = R.id.tvPharmacyPhone;
      TytoTextView tvPharmacyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyPhone == null) {
        break missingId;
      }

      // This is the last required view; only when this lookup also succeeds does bind build the
      // holder.
      id = R.id.tvPharmacyType;
      TytoTextView tvPharmacyType = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyType == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as the public root field.
      return new ViewItemAmwellPharmacyBinding((ConstraintLayout) rootView, btnSelect,
          layoutDistance, layoutExtended, layoutFax, layoutMail, layoutPhone, root, tvDistance,
          tvPharmacyAddress, tvPharmacyFax, tvPharmacyMail, tvPharmacyName, tvPharmacyPhone,
          tvPharmacyType);
    }
    // Turns the failing id into its full resource name for the message; the breaks above are its
    // only entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
