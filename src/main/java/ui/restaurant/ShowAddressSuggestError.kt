/*
 * Shows a failed locality load's error message, with clickable links, in the suggestion error
 * view.
 */
package ui.restaurant

import android.text.method.LinkMovementMethod
import api.BistroError
import functional.State
import model.DeliveryLocality
import sk.evlenex.bistro.databinding.AddressSuggestErrorBinding

internal class ShowAddressSuggestError(
    private val localities: State<BistroError, List<DeliveryLocality>>
) : (AddressSuggestErrorBinding) -> Unit {
    override fun invoke(b: AddressSuggestErrorBinding) {
        // Requires a Failure holding an ErrorCode; any other state or error kind fails the cast.
        b.addressSuggestErrorText.text =
            ((localities as State.Failure).value as BistroError.ErrorCode).message
        b.addressSuggestErrorText.movementMethod = LinkMovementMethod.getInstance()
    }
}
