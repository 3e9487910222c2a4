package model

/**
 * Данные корзины: доставка, скидки, способы оплаты, минимальная сумма и так далее.
 *
 * @param hash - hash информации о корзине
 * @param deliveryPrice - цена доставки
 * @param upstairsDeliveryPrice - цена доставки на этаж
 * @param total - итоговая сумма заказа
 * @param items - список товаров в корзине
 * @param paymentInfo - соответствие способа оплаты и его текстового описания
 * @param minPriceInfo - описание минимальной суммы заказа
 * @param discounts - список скидок
 * @param selectedDelivery - выбранный способ получения заказа
 */
data class Cart(
		val hash: CartHash,
		val deliveryPrice: Money,
		val deliveryRange: String?,
		val upstairsDeliveryRange: String?,
		val upstairsDeliveryPrice: Money?,
		val wrapping: Money,
		val total: Money,
		val tax: Money,
		val items: List<CartItem>,
		val discounts: List<Discount>,
		val credits: CartCredits,
		val selectedDelivery: DeliveryCartType,

		val takeawayAddress: String,
		val hasTakeaway: Boolean,
		val hasDelivery: Boolean,
		val hasUpstairsDelivery: Boolean,

		val upselling: Upselling?,

		val cardPayAllowedOnServer: Boolean,
		val comfortPayAllowedOnServer: Boolean,
		val googlePayAllowedOnServer: Boolean,
		val paymentInfo: Map<Int, String?>,
		val minPriceInfo: MinPriceInfo,
		val agreements: List<Agreement>,
		val extraFees: List<ExtraFee>,
		val errors: List<CartError>,

		val depositPrice: Money?,
		val depositQuantity: Int,
		val merchandiseType: MerchandiseType,
		val ageConfirmed: AgeConfirmedState

) {
	/**
	 * These flags read only selectedDelivery; hasTakeaway, hasDelivery and hasUpstairsDelivery,
	 * which say what is offered, are not consulted here. The three constants differ, so at most
	 * one of these flags is true.
	 */
	val isTakeaway: Boolean
		get() = selectedDelivery == DeliveryCartType.takeaway

	val isDelivery: Boolean
		get() = selectedDelivery == DeliveryCartType.delivery

	/**
	 * Upstairs delivery is its own type, so when it is selected isDelivery is false; code covering
	 * any delivery has to test both flags.
	 */
	val isUpstairsDelivery: Boolean
		get() = selectedDelivery == DeliveryCartType.upstairsDelivery
}
