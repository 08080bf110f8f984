/*
 * Binds the custom_notification_layout_big layout to typed fields: a LinearLayout root, one
 * ImageView and three TextViews whose ids end in _big. inflate produces the view tree, and bind
 * resolves each child by id. bind returns a binding only when all four are found; otherwise it
 * throws with the resource name of the first missing one.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class CustomNotificationLayoutBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tytoIcon;

  @NonNull
  public final TextView visitNotificationAnswerBig;

  @NonNull
  public final TextView visitNotificationDeclineBig;

  @NonNull
  public final TextView visitNotificationTitleBig;

  private CustomNotificationLayoutBigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tytoIcon, @NonNull TextView visitNotificationAnswerBig,
      @NonNull TextView visitNotificationDeclineBig, @NonNull TextView visitNotificationTitleBig) {
    this.rootView = rootView;
    this.tytoIcon = tytoIcon;
    this.visitNotificationAnswerBig = visitNotificationAnswerBig;
    this.visitNotificationDeclineBig = visitNotificationDeclineBig;
    this.visitNotificationTitleBig = visitNotificationTitleBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationLayoutBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; with no parent, the root's layout_ attributes are not applied
    // until a parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationLayoutBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_notification_layout_big, parent, false);
    // addView runs only after a full inflate with attachToParent false, so the root is added
    // exactly once even when the caller asks for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationLayoutBigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The children are checked in the order tyto_icon, answer, decline, title. For example, when
    // the icon and answer exist but the decline view does not, id holds
    // R.id.visit_notification_decline_big at the break, and the title is never searched.
    missingId: {
      id = R.id.tyto_icon;
      ImageView tytoIcon = ViewBindings.findChildViewById(rootView, id);
      if (tytoIcon == null) {
        break missingId;
      }

      id = R.id.visit_notification_answer_big;
      TextView visitNotificationAnswerBig = ViewBindings.findChildViewById(rootView, id);
      if (visitNotificationAnswerBig == null) {
        break missingId;
      }

      id = R.id.visit_notification_decline_big;
      TextView visitNotificationDeclineBig = ViewBindings.findChildViewById(rootView, id);
      if (visitNotificationDeclineBig == null) {
        break missingId;
      }

      id = R.id.visit_notification_title_big;
      TextView visitNotificationTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (visitNotificationTitleBig == null) {
        break missingId;
      }

      // This binding exists only if all four lookups returned non-null, which is what lets every
      // field carry @NonNull.
      return new CustomNotificationLayoutBigBinding((LinearLayout) rootView, tytoIcon,
          visitNotificationAnswerBig, visitNotificationDeclineBig, visitNotificationTitleBig);
    }
    // Reached only through a break, so id is always the id of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
