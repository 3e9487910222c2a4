/*
 * Holds one user's account profile as an immutable value, covering contact details, payment card
 * state, credits, account status and active orders keyed by string.
 */
package model

/**
 * Being a data class, equality, hashing and copy() use every constructor property; nullable fields
 * may be absent, while the rest are always required.
 */
data class UserData(
    val image: String?,
    val email: String,
    val phone: String,
    val loginPhone: String?,
    val firstName: String,
    val lastName: String,
    val hasPaymentCard: Boolean,
    val possibleCardDuplicate: Boolean,
    val paymentCards: ComfortPayCards,
    val cardMask: String?,
    val cardType: CardType?,
    val credits: Credits,
    val accountStatus: String,
    val accountStatusEng: String,
    val sumInfo: SumInfo,
    val conditionsAgreed: Boolean,
    val userRemoveInfo: UserRemoveInfo?,
    val brazeID: String?,
    val allowAffiliate: Boolean,
    val activeOrders: Map<String, ActiveOrder>,
    val isScpProgram: Boolean
)
