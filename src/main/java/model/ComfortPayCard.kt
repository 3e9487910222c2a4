package model

/**
 * Represents a card used for comfort payment.
 * @cardMask Mask of the card number.
 * @alias Alias of the card.
 * @cardType Represents a visa, mastercard etc. type card. see [CardType]
 * @idPaymentCard Identifier of payment card.
 * @main identify if card is set as main.
 * @possibleDuplicate if true, indicate the card is a possible duplicate.
 */
data class ComfortPayCard (
        val cardMask: String,
        val alias: String,
        val cardType: CardType?,
        val idPaymentCard: Long,
        val main: Boolean,
        val possibleDuplicate: Boolean
)
