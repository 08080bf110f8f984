/*
 * Binds one clinician entry into a list row: an avatar that falls back from a remote image to a
 * coloured initials badge, the name, an optional expertise line, and optional status,
 * available-hours and offline-background states. bindView fills the fixed parts and applies
 * branding last. showStatus, showAvailableHours and customizeOffline are separate calls that
 * ProviderAdapter makes after assigning the item and before binding. All of them read the same
 * item, so it must be set first.
 */
package com.torbevik.ui.exam.cell

import android.graphics.Color
import com.torbevik.R
import com.torbevik.databinding.ItemClinicianBinding
import com.torbevik.domain.models.ClinicianEntry
import com.torbevik.domain.models.ClinicianStatus
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.ColorGenerator
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat
import com.torbevik.utils.imageloader.ImageModifier
import com.torbevik.utils.imageloader.TytoImageListener
import com.torbevik.utils.imageloader.TytoImageLoader

internal class ClinicianCell(
    private val binding: ItemClinicianBinding
) : Cell<ClinicianEntry, ItemClinicianBinding, Cell.Listener<ClinicianEntry>>(binding) {

    override fun bindView() {
        val item = item!!
        val firstName = item.firstName
        val lastName = item.lastName
        // An empty name part becomes a space, so "" and "Smith" give the initials " S", and two
        // empty names give two spaces.
        val firstNameLetter: String = if (firstName.isEmpty()) " " else firstName[0].toString()
        val lastNameLetter: String = if (lastName.isNotEmpty()) lastName[0].toString() else " "

        binding.apply {

            // set avatar
            clinicianItemAvatar.also { avatar ->

                TytoImageLoader.Clear().clear(avatar)

                item.let {
                    // drawAvatarText is the path for an empty imageUrl and is also the body of the
                    // listener handed to the loader, so the initials badge can replace the image
                    // view when that listener calls it.
                    val drawAvatarText = {
                        val avatarText: String = firstNameLetter + lastNameLetter
                        clinicianItemAvatarCardView.visible()
                        clinicianItemAvatarCardView.setCardBackgroundColor(
                            ColorGenerator.TYTO_COLORS.getColor(avatarText)
                        )
                        clinicianItemAvatarTextView.text = avatarText

                        avatar.gone()
                    }

                    if (it.imageUrl.isEmpty()) {
                        drawAvatarText()
                    } else {
                        // Each branch sets both the image view and the badge card, because a
                        // reused row may still show whichever one the other branch left visible.
                        avatar.visible()
                        clinicianItemAvatarCardView.gone()
                        // The image is requested at 40 dp square, converted to pixels for this
                        // context, and centred inside the view.
                        TytoImageLoader.Builder(it.imageUrl)
                            .addModifiers(ImageModifier.CenterInside)
                            .resize(itemView.context.dpToPx(40), itemView.context.dpToPx(40))
                            .build().loadInto(avatar, TytoImageListener.Base { drawAvatarText() })
                    }
                }
            }

            // set title
            clinicianItemName.text = item.title

            // set expertise (field)
            val expertise = item.expertise
            // Both branches set visibility, so a reused row never keeps an expertise line from an
            // earlier clinician.
            if (expertise.isEmpty()) {
                clinicianItemExpertise.gone()
            } else {
                clinicianItemExpertise.text = expertise
                clinicianItemExpertise.visible()
            }
        }

        // Branding goes over the whole row only after all of its content is set.
        BrandingHelper.getInstance()
            .applyBranding(itemView)
    }

    /**
     * When shown, only an available clinician gets the arrow icon. The status text view is hidden
     * in every case.
     */
    fun showStatus(show: Boolean) {
        if (show) {

            val isAvailableNow = item!!.isAvailable

            if (isAvailableNow) {
                binding.clinicianItemStatusIcon.run {
                    setImageResource(R.drawable.ic_arrow_right)
                    visible()
                }
            } else {
                binding.clinicianItemStatusIcon.gone()
            }

            binding.clinicianItemStatus.gone()

        } else {
            binding.clinicianItemStatus.gone()
            binding.clinicianItemStatusIcon.gone()
        }
    }

    fun showAvailableHours(
        show: Boolean,
        showAvailableHoursListener: ShowAvailableHoursListener?
    ) {
        binding.apply {
            // The section appears only when show is true and the clinician has availability notes.
            // The notes themselves are not displayed, only a fixed string.
            if (show && item!!.availabilityNotes.isNotEmpty()) {

                val brandingHelper = BrandingHelper.getInstance()

                // For an unavailable clinician, takeIf keeps the item and the branding or primary
                // colour is used. For an available one, or when there is no item, the chain yields
                // null and tyto_green is used.
                val scheduledColor = getItem()
                    ?.takeIf { it.isAvailable.not() }
                    ?.let { brandingHelper.getBrandingOrPrimaryColor() }
                    ?: getColorCompat(R.color.tyto_green)

                with(brandingHelper) {
                    setTint(ivClock, scheduledColor)
                }
                availableHoursText.apply {
                    setTextColor(scheduledColor)
                    text = itemView.context.getTytoString(R.string.VISIT_CLINICIANS_ONLINE_AVAILABILITY)
                }
                // The item is read when the tap happens, so the listener gets whichever entry the
                // cell holds at that moment. With no listener, the tap does nothing.
                availableHoursLayout.onClick {
                    showAvailableHoursListener?.onShow(item!!)
                }
                availableHoursLayout.visible()

            } else {
                availableHoursLayout.gone()
            }
        }
    }

    fun customizeOffline() {
        // UNAVAILABLE gets the off background. Any other status, or no item, resets a reused row
        // to transparent.
        if (item?.status == ClinicianStatus.UNAVAILABLE) {
            itemView.setBackgroundColor(getColorCompat(R.color.tyto_off_background))
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
