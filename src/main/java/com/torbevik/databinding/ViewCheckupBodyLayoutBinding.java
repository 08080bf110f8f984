/*
 * Binds the body part layout, which holds a timer group, two images and three labels. inflate
 * builds R.layout.view_checkup_body_layout and hands the root to bind. bind looks up six child ids
 * in a fixed order, then returns a binding with those views and the root, or throws
 * NullPointerException naming the first id it did not find. The root ConstraintLayout is reachable
 * both through getRoot() and through the rootConstraint field.
 */
package com.torbevik.databinding;

import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewCheckupBodyLayoutBinding implements androidx.viewbinding.ViewBinding {

	@androidx.annotation.NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clTimer;

	@androidx.annotation.NonNull
	public final android.widget.ImageView ivBodyPart;

	@androidx.annotation.NonNull
	public final android.widget.ImageView ivRecordTime;

	/**
	 * The same object as rootView. It comes from casting the given root, not from an id lookup, so
	 * it is never null once bind returns.
	 */
	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootConstraint;

	@androidx.annotation.NonNull
	public final com.torbevik.ui.widget.TytoTextView tvLeftLabel;

	@androidx.annotation.NonNull
	public final com.torbevik.ui.widget.TytoTextView tvRecordTime;

	@androidx.annotation.NonNull
	public final com.torbevik.ui.widget.TytoTextView tvRightLabel;

	private ViewCheckupBodyLayoutBinding(
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clTimer,
		@androidx.annotation.NonNull android.widget.ImageView ivBodyPart,
		@androidx.annotation.NonNull android.widget.ImageView ivRecordTime,
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootConstraint,
		@androidx.annotation.NonNull com.torbevik.ui.widget.TytoTextView tvLeftLabel,
		@androidx.annotation.NonNull com.torbevik.ui.widget.TytoTextView tvRecordTime,
		@androidx.annotation.NonNull com.torbevik.ui.widget.TytoTextView tvRightLabel
	) {
		this.rootView = rootView;
		this.clTimer = clTimer;
		this.ivBodyPart = ivBodyPart;
		this.ivRecordTime = ivRecordTime;
		this.rootConstraint = rootConstraint;
		this.tvLeftLabel = tvLeftLabel;
		this.tvRecordTime = tvRecordTime;
		this.tvRightLabel = tvRightLabel;
	}

	@androidx.annotation.NonNull
	@Override
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootView;
	}

	@androidx.annotation.NonNull
	public static ViewCheckupBodyLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupBodyLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
		// The root is inflated without attaching and added to parent by hand, so the returned
		// binding always wraps the inflated view. attachToParent set to true with a null parent
		// throws at addView.
		android.view.View root = inflater.inflate(R.layout.view_checkup_body_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupBodyLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
		// Leaves the block with id set to the first missing view.
		int id;
		missingId: {
			// Checks run in declaration order. If both cl_timer and tv_record_time are missing,
			// for example, the message names cl_timer because the block exits at the first null.
			id = R.id.cl_timer;
			androidx.constraintlayout.widget.ConstraintLayout clTimer = ViewBindings.findChildViewById(rootView, id);
			if (clTimer == null) {
				break missingId;
			}

			id = R.id.iv_body_part;
			android.widget.ImageView ivBodyPart = ViewBindings.findChildViewById(rootView, id);
			if (ivBodyPart == null) {
				break missingId;
			}

			id = R.id.iv_record_time;
			android.widget.ImageView ivRecordTime = ViewBindings.findChildViewById(rootView, id);
			if (ivRecordTime == null) {
				break missingId;
			}

			// The root is cast in the middle of the checks. A non-ConstraintLayout root therefore
			// throws ClassCastException once the first three ids are found, before tv_left_label
			// is tested.
			androidx.constraintlayout.widget.ConstraintLayout rootConstraint = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

			id = R.id.tv_left_label;
			com.torbevik.ui.widget.TytoTextView tvLeftLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvLeftLabel == null) {
				break missingId;
			}

			id = R.id.tv_record_time;
			com.torbevik.ui.widget.TytoTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
			if (tvRecordTime == null) {
				break missingId;
			}

			id = R.id.tv_right_label;
			com.torbevik.ui.widget.TytoTextView tvRightLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvRightLabel == null) {
				break missingId;
			}

			// Reached only when all six lookups returned views. The first and fifth arguments
			// refer to the same ConstraintLayout.
			return new ViewCheckupBodyLayoutBinding(
				(androidx.constraintlayout.widget.ConstraintLayout) rootView,
				clTimer,
				ivBodyPart,
				ivRecordTime,
				rootConstraint,
				tvLeftLabel,
				tvRecordTime,
				tvRightLabel
			);
		}
		// Builds the message from the resource name of the id held at the break. A missing
		// tv_right_label, for example, gives a message ending in id/tv_right_label.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
