/*
 * Inflates or wraps the message-input layout and exposes its root and seven named views as final
 * fields. Both inflate overloads funnel into bind, which looks up each required id in a fixed
 * order and either returns a fully populated instance or throws naming the first id it could not
 * find. Instances hold references only and carry no other state.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.messageinput.BeldeTroEditText;

/**
 * Typed handles to the views of beldetro_message_input_layout. Instances come only from bind,
 * which throws instead of returning a partial binding, so every field is non-null.
 */
public final class BeldetroMessageInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout auxiliaryView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final BeldeTroEditText beldetroComposeBox;

  @NonNull
  public final TextView divider;

  /**
   * The same object as rootView: bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final LinearLayout primaryView;

  @NonNull
  public final LinearLayout secondaryView;

  private BeldetroMessageInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout auxiliaryView, @NonNull LinearLayout bottomContainer,
      @NonNull BeldeTroEditText beldetroComposeBox, @NonNull TextView divider,
      @NonNull LinearLayout parent, @NonNull LinearLayout primaryView,
      @NonNull LinearLayout secondaryView) {
    this.rootView = rootView;
    this.auxiliaryView = auxiliaryView;
    this.bottomContainer = bottomContainer;
    this.beldetroComposeBox = beldetroComposeBox;
    this.divider = divider;
    this.parent = parent;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMessageInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessageInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when a parent is given. The parent still supplies layout params, and
    // the inflater returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.beldetro_message_input_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessageInputLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if both auxiliary_view and divider are absent, the error
      // names auxiliary_view.
      id = R.id.auxiliary_view;
      RelativeLayout auxiliaryView = ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryView == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.beldetro_compose_box;
      BeldeTroEditText beldetroComposeBox = ViewBindings.findChildViewById(rootView, id);
      if (beldetroComposeBox == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a LinearLayout throws ClassCastException
      // here, after the first four ids were found.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.primary_view;
      LinearLayout primaryView = ViewBindings.findChildViewById(rootView, id);
      if (primaryView == null) {
        break missingId;
      }

      id = R.id.secondary_view;
      LinearLayout secondaryView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryView == null) {
        break missingId;
      }

      return new BeldetroMessageInputLayoutBinding((LinearLayout) rootView, auxiliaryView,
          bottomContainer, beldetroComposeBox, divider, parent, primaryView, secondaryView);
    }
    // Reached only by a break; getResourceName turns id into its package:type/entry name. The
    // local shares its spelling with the label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
