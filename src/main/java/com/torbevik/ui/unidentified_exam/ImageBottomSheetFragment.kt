/*
 * Bottom sheet that shows a patient-number heading and an image loaded from a URL with Glide, with
 * a progress indicator during the load. newInstance stores the number and URL in the arguments,
 * and onCreate copies them into fields. onViewCreated fills the heading, wires the close button
 * and starts the load. The dispatch handler is injected when the fragment is constructed, so it is
 * ready before any lifecycle call, and the binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.torbevik.ui.unidentified_exam

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentBottomSheetImageBinding
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import javax.inject.Inject

class ImageBottomSheetFragment : BottomSheetDialogFragment() {
	@Inject
	lateinit var dispatchUtilHandler: DispatchUtilHandler
	private var unidentifiedPatientNumber: Int? = null
	private var imageUrl: String? = null
	private var _binding: FragmentBottomSheetImageBinding? = null
	private val binding get() = _binding!!
	
	init {
		// Injection runs in init, so dispatchUtilHandler is set before onCreate or setupImage can
		// use it.
		TorbeVikApplication.appComponent.plus().inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		arguments?.let {
			// getInt returns 0 when the key is absent, so the number is non-null whenever
			// arguments exist.
			unidentifiedPatientNumber = it.getInt(ARG_UNIDENTIFIED_PATIENT_NUMBER)
			imageUrl = it.getString(ARG_IMAGE_URL)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentBottomSheetImageBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		unidentifiedPatientNumber?.let {
			binding.tvPatient.text = getTytoString(R.string.KEY_PATIENT_WITH_NUMBER, it)
		}
		
		binding.ivClose.onClick { dismiss() }
		
		setupImage()
	}

	private fun setupImage() {
		// A null URL skips both the load and the progress indicator.
		imageUrl?.let {
			// Each showProgress is matched by hideProgress in both listener callbacks, so the
			// indicator clears on success and on failure.
			dispatchUtilHandler.showProgress()
			Glide
				.with(requireContext())
				.load(it)
				.listener(object : RequestListener<Drawable?> {
					override fun onLoadFailed(
						e: GlideException?,
						model: Any?,
						target: Target<Drawable?>,
						isFirstResource: Boolean
					): Boolean {
						dispatchUtilHandler.hideProgress()
						// Returning false lets Glide go on with its usual handling, such as
						// setting an error drawable.
						return false
					}
					
					override fun onResourceReady(
						resource: Drawable,
						model: Any,
						target: Target<Drawable?>,
						dataSource: DataSource,
						isFirstResource: Boolean
					): Boolean {
						dispatchUtilHandler.hideProgress()
						// Returning false lets Glide put the drawable into ivImage itself.
						return false
					}
				})
				.into(binding.ivImage)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the binding drops the view references; after this, the binding getter throws.
		_binding = null
	}

	companion object {
		private const val ARG_UNIDENTIFIED_PATIENT_NUMBER = "ARG_UNIDENTIFIED_PATIENT_NUMBER"
		private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"

		/**
		 * Use this factory method to create a new instance of
		 * this fragment using the provided parameters.
		 *
		 * @return A new instance of fragment ImageBottomSheetFragment.
		 */
		fun newInstance(unidentifiedPatientNumber: Int, imageUrl: String) =
			ImageBottomSheetFragment().apply {
				arguments = bundleOf(
					ARG_UNIDENTIFIED_PATIENT_NUMBER to unidentifiedPatientNumber,
					ARG_IMAGE_URL to imageUrl
				)
			}
	}
}
