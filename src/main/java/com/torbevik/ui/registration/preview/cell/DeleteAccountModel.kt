/*
 * Declares an empty model class, with no data, for the delete-account row.
 */
package com.torbevik.ui.registration.preview.cell

class DeleteAccountModel {
}
