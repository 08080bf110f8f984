/*
 * Wraps a layout with no child views referenced by id, so the binding carries only its
 * LinearLayout root. inflate builds R.layout.view_checkup_device_charging, and bind simply checks
 * and casts the view it is given.
 */
package com.torbevik.databinding;

import com.torbevik.R;

public final class ViewCheckupDeviceChargingBinding implements androidx.viewbinding.ViewBinding {

	@androidx.annotation.NonNull
	private final android.widget.LinearLayout rootView;

	private ViewCheckupDeviceChargingBinding(
		@androidx.annotation.NonNull android.widget.LinearLayout rootView
	) {
		this.rootView = rootView;
	}

	@androidx.annotation.NonNull
	@Override
	public android.widget.LinearLayout getRoot() {
		return rootView;
	}

	@androidx.annotation.NonNull
	public static ViewCheckupDeviceChargingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupDeviceChargingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
		android.view.View root = inflater.inflate(R.layout.view_checkup_device_charging, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupDeviceChargingBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
		// The only check here is for a null root, which throws with the message rootView. There
		// are no child ids to verify.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root that is not a LinearLayout throws ClassCastException at this cast.
		return new ViewCheckupDeviceChargingBinding((android.widget.LinearLayout) rootView);
	}
}
