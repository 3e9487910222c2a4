/*
 * Holds the state of a DSA form: three optional parcelable choices, three text inputs and a gdpr
 * checkbox. It also decides when the form is complete enough to submit. Being Parcelable lets the
 * whole form be saved and restored with the screen state.
 */
package ui.restaurant_compose

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import core.model.DsaCategory
import core.model.DsaProduct
import core.model.DsaReason
import kotlinx.parcelize.Parcelize
import model.RestaurantSef
import ui.common.forms.BooleanInput
import ui.common.forms.Input
import ui.common.forms.InputType
import ui.common.forms.ParcelableInput

@Parcelize
class DsaUI(
    val category: ParcelableInput<DsaCategory> = ParcelableInput(null),
    val reason: ParcelableInput<DsaReason> = ParcelableInput(null),
    val product: ParcelableInput<DsaProduct> = ParcelableInput(null),
    val moreInfo: Input = Input(InputType.Text, mutableStateOf("")),
    val name: Input = Input(InputType.Name, mutableStateOf("")),
    val email: Input = Input(InputType.Email, mutableStateOf("")),
    val gdpr: BooleanInput = BooleanInput(),
) : Parcelable {
	// A reason is required only when a restaurant is given.
	fun allRequiredDataFilled(shopSefName: RestaurantSef?): Boolean =
		category() != null && (shopSefName == null || reason() != null)
				&& moreInfo().isNotEmpty() && name().isNotEmpty() && email().isNotEmpty()
				&& gdpr()
}
