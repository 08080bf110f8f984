/*
 * Binds the body view layout. inflate builds R.layout.view_checkup_body and passes its root to
 * bind. bind fetches five child views by id in a fixed order and returns them with the root, or
 * throws naming the first id it could not find. The root is exposed twice, through getRoot() and
 * through the public field root, and both refer to the same ConstraintLayout object.
 */
package com.torbevik.databinding;

import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewCheckupBodyBinding implements androidx.viewbinding.ViewBinding {

	@androidx.annotation.NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	@androidx.annotation.NonNull
	public final com.torbevik.ui.widget.CheckupBodyView checkupBodyView;

	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clBodyHeartRate;

	@androidx.annotation.NonNull
	public final android.widget.ImageView ivBodyHeart;

	/**
	 * Holds the same object as rootView. bind fills it by casting the given view rather than by
	 * looking up an id.
	 */
	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout root;

	@androidx.annotation.NonNull
	public final android.widget.TextView tvBodyBpmMark;

	@androidx.annotation.NonNull
	public final android.widget.TextView tvBodyHeartRateBpm;

	private ViewCheckupBodyBinding(
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
		@androidx.annotation.NonNull com.torbevik.ui.widget.CheckupBodyView checkupBodyView,
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clBodyHeartRate,
		@androidx.annotation.NonNull android.widget.ImageView ivBodyHeart,
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root,
		@androidx.annotation.NonNull android.widget.TextView tvBodyBpmMark,
		@androidx.annotation.NonNull android.widget.TextView tvBodyHeartRateBpm
	) {
		this.rootView = rootView;
		this.checkupBodyView = checkupBodyView;
		this.clBodyHeartRate = clBodyHeartRate;
		this.ivBodyHeart = ivBodyHeart;
		this.root = root;
		this.tvBodyBpmMark = tvBodyBpmMark;
		this.tvBodyHeartRateBpm = tvBodyHeartRateBpm;
	}

	@androidx.annotation.NonNull
	@Override
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootView;
	}

	@androidx.annotation.NonNull
	public static ViewCheckupBodyBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupBodyBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
		// Passing false here and calling addView below keeps the inflated root as the value handed
		// to bind. parent must be non-null when attachToParent is true.
		android.view.View root = inflater.inflate(R.layout.view_checkup_body, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupBodyBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
		// Leaves the block with id set to the first missing view.
		int id;
		missingId: {
			// The order of these checks decides which id is reported when several are missing.
			// checkupBodyView is tested first.
			id = R.id.checkupBodyView;
			com.torbevik.ui.widget.CheckupBodyView checkupBodyView = ViewBindings.findChildViewById(rootView, id);
			if (checkupBodyView == null) {
				break missingId;
			}

			id = R.id.cl_body_heart_rate;
			androidx.constraintlayout.widget.ConstraintLayout clBodyHeartRate = ViewBindings.findChildViewById(rootView, id);
			if (clBodyHeartRate == null) {
				break missingId;
			}

			id = R.id.iv_body_heart;
			android.widget.ImageView ivBodyHeart = ViewBindings.findChildViewById(rootView, id);
			if (ivBodyHeart == null) {
				break missingId;
			}

			// No lookup is made for root, because it is the passed view itself. A root that is not
			// a ConstraintLayout throws ClassCastException at this line. That happens only after
			// the three earlier ids were found, and before tv_body_bpm_mark is checked.
			androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

			id = R.id.tv_body_bpm_mark;
			android.widget.TextView tvBodyBpmMark = ViewBindings.findChildViewById(rootView, id);
			if (tvBodyBpmMark == null) {
				break missingId;
			}

			id = R.id.tv_body_heart_rate_bpm;
			android.widget.TextView tvBodyHeartRateBpm = ViewBindings.findChildViewById(rootView, id);
			if (tvBodyHeartRateBpm == null) {
				break missingId;
			}

			// Reached only when all five lookups succeeded. The first and fifth arguments are the
			// same object.
			return new ViewCheckupBodyBinding(
				(androidx.constraintlayout.widget.ConstraintLayout) rootView,
				checkupBodyView,
				clBodyHeartRate,
				ivBodyHeart,
				root,
				tvBodyBpmMark,
				tvBodyHeartRateBpm
			);
		}
		// Converts the id saved at the break into its resource name for the message. A missing
		// iv_body_heart, for example, gives a message ending in id/iv_body_heart.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
