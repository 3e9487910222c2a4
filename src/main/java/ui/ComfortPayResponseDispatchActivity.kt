/*
 * Receives the bank's add-card redirect as a deep link and passes the parsed outcome to the
 * new-card screen. The URI host picks the case. add-card-success gives Success with a card or
 * null. add-card-fail gives Failure built from the error query parameters. Any other host passes
 * null.
 */
package ui

import android.app.Activity
import android.os.Bundle
import app.shouldShowPaymentWalkthrough
import model.CardType
import model.ComfortPayCard

class ComfortPayResponseDispatchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In the fail case, a missing or non-numeric error[code] becomes 0, while the title and
        // message stay null when absent.
        val bankResponse = when (intent?.data?.host) {
            "add-card-success" -> {
                val error = intent.data?.getQueryParameter("card_mask").isNullOrBlank()
                val id = intent.data?.getQueryParameter("id_payment_card")?.toLongOrNull()
                val card = when {
                    // A blank card_mask or a non-numeric id gives Success(null). For example,
                    // id_payment_card=abc parses to null here, so no card is built.
                    error || id == null -> null
                    else -> ComfortPayCard(
                        idPaymentCard = intent.data?.getQueryParameter("id_payment_card")?.toLong() ?: 0,
                        cardMask = intent.data?.getQueryParameter("card_mask") ?: "",
                        alias = intent.data?.getQueryParameter("alias") ?: "",
                        cardType = intent.data?.getQueryParameter("card_type")?.let {
                            // An unknown card_type name makes valueOf throw, and this turns into a
                            // null card type instead of failing the whole parse.
                            try {
                                CardType.valueOf(it)
                            } catch (e: Exception) {
                                null
                            }
                        },
                        possibleDuplicate = intent.data?.getQueryParameter("possible_duplicate") == "1",
                        main = intent.data?.getQueryParameter("main") == "1",
                    )
                }
                ComfortCardBankResponse.Success(card)
            }

            "add-card-fail" ->
                ComfortCardBankResponse.Failure(
                    code = intent.data?.getQueryParameter("error[code]")?.toIntOrNull() ?: 0,
                    title = intent.data?.getQueryParameter("error[title]"),
                    message = intent.data?.getQueryParameter("error[message]"),
                )

            else -> null
        }

        // The origin depends on whether the payment walkthrough should still be shown, and
        // returnFromPayment marks this launch as coming back from the bank.
        window.decorView.startNewCardActivity(
            openFrom = when {
                baseContext.shouldShowPaymentWalkthrough() -> AddCardFrom.WALKTHROUGH
                else -> AddCardFrom.PROFILE
            },
            returnFromPayment = true,
            bankResponse = bankResponse,
        )
    }
}
