/*
 * Binds the device connecting layout, which has one image and one description text under a
 * ConstraintLayout root. inflate builds R.layout.view_checkup_device_connecting and hands the root
 * to bind. bind looks up the two ids in order and returns a binding holding both views, or throws
 * NullPointerException naming the first id it could not find.
 */
package com.torbevik.databinding;

import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewCheckupDeviceConnectingBinding implements androidx.viewbinding.ViewBinding {

	@androidx.annotation.NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	@androidx.annotation.NonNull
	public final android.widget.ImageView ivTytoRemote;

	@androidx.annotation.NonNull
	public final com.torbevik.ui.widget.TytoTextView tvDescription;

	private ViewCheckupDeviceConnectingBinding(
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
		@androidx.annotation.NonNull android.widget.ImageView ivTytoRemote,
		@androidx.annotation.NonNull com.torbevik.ui.widget.TytoTextView tvDescription
	) {
		this.rootView = rootView;
		this.ivTytoRemote = ivTytoRemote;
		this.tvDescription = tvDescription;
	}

	@androidx.annotation.NonNull
	@Override
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootView;
	}

	@androidx.annotation.NonNull
	public static ViewCheckupDeviceConnectingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupDeviceConnectingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches the root itself; attaching is done with addView below, which
		// needs a non-null parent whenever attachToParent is true.
		android.view.View root = inflater.inflate(R.layout.view_checkup_device_connecting, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupDeviceConnectingBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
		// Leaves the block with id set to the first missing view.
		int id;
		missingId: {
			// The image is checked before the description. If both are absent, the message names
			// iv_tyto_remote.
			id = R.id.iv_tyto_remote;
			android.widget.ImageView ivTytoRemote = ViewBindings.findChildViewById(rootView, id);
			if (ivTytoRemote == null) {
				break missingId;
			}

			id = R.id.tv_description;
			com.torbevik.ui.widget.TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
			if (tvDescription == null) {
				break missingId;
			}

			// Reached only when both lookups succeeded. The root cast comes after them, so a
			// missing child is reported ahead of a wrong root type.
			return new ViewCheckupDeviceConnectingBinding(
				(androidx.constraintlayout.widget.ConstraintLayout) rootView,
				ivTytoRemote,
				tvDescription
			);
		}
		// Turns the id saved at the break into its resource name. A missing tv_description, for
		// example, gives a message ending in id/tv_description.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
