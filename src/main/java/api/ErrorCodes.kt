/*
 * Lists the numeric error codes the API can return, grouped by hundreds: 100s for request and app
 * setup, 200s restaurant, 300s cart, 400s checkout, 500s user, 600s customer and account removal,
 * 700s notifications, 800s request limits and lookup, 900s location. Numbers are not unique, so a
 * code alone can map to more than one constant.
 */
package api

/**
 * The numbering has gaps, for example no 311, 421, 428 or 801, so the codes cannot be treated as a
 * dense range.
 */
enum class ErrorCodes(val code: Int) {
    sendTipInvalidEmail(100),
    /**
     * Shares code 100 with sendTipInvalidEmail, so matching on the number alone cannot tell these
     * two apart.
     */
    googlePayInvalidToken(100),
    invalidApiVersion(101),
    invalidLanguage(102),
    invalidApiKey(103),
    updateApplication(106),
    dsaReport(111),
    restaurantNotFound(200),
    invalidProduct(201),
    checkoutCourierNotFound(202),
    restaurantIdMissing(203),
    restaurantNoTakeaway(204),
    restaurantNoUpstairsDelivery(205),
    restaurantOnlyTakeaway(206),
    disabledSelectedDelivery(207),
    scrollIdExpired(208),
    expiredScrollID(209),
    invalidCartHash(300),
    cartInvalidProductId(301),
    cartInvalidProductIdRemove(302),
    cartDiscountNotApplicable(303),
    cartDiscountNotFound(304),
    cartDiscountInvalid(305),
    foodInCartWasSoldOut(306),
    cartEmpty(307),
    closedRestaurant(308),
    closedRestaurantTemp(309),
    closedRestaurantTech(310),
    noPaymentMethod(312),
    /**
     * Shares code 312 with noPaymentMethod above.
     */
    changeSPD(312),
    /**
     * Checkout failures start here at 400 and run to 431.
     */
    checkoutInvalidData(400),
    checkoutRestaurantClosed(401),
    checkoutInvalidPhoneHash(402),
    checkoutPhoneNumberError(403),
    checkoutPhoneVerifyRetryCountExceeded(404),
    checkoutPhoneVerifySMSSendFailed(405),
    checkoutPhoneVerifyInvalidCode(406),
    checkoutMinPriceError(407),
    checkoutDiscountsRejected(408),
    checkoutOrderCreateFailed(409),
    checkoutOrderExists(410),
    checkoutReorderFailed(411),
    checkoutInvalidPaymentMethod(412),
    invalidOrder(413),
    paymentRedirect(414),
    checkoutPaymentFailed(415),
    disabledCardpay(416),
    disabledComfortpay(417),
    checkoutCreditsRejected(418),
    checkoutUnavailableProducts(419),
    blockedUser(420),
    disabledCardPayWithNoOtherPayment(422),
    checkoutInvalidEmail(423),
    checkoutInvalidPhone(424),
    checkoutOrderFailed(425),
    checkoutMissingAgreement(426),
    checkoutGooglePay3DS(427),
    checkoutReferralUsed(429),
    checkoutGooglePay(430),
    duplicateOrder(431),
    /**
     * User and login errors run from 500 to 515.
     */
    userNotFound(500),
    userNotLogged(501),
    userInvalidToken(502),
    userTypeInvalid(503),
    userUnauthorizedAccess(504),
    userApiVerificationFailed(505),
    userInvalidHash(506),
    invalidPassword(507),
    invalidSMSCode(508),
    userSmsCodeExpired(509),
    invalidPhoneFormat(510),
    userAlreadyExists(511),
    userNotExists(512),
    userLogout(513),
    userLoginRateLimit(514),
    userSMSRateLimit(515),
    /**
     * Customer and account-removal errors start at 601; there is no 600.
     */
    customerInvalidData(601),
    customerOrderRated(602),
    customerOrderInvalidData(603),
    customerAlreadyDeleted(604),
    removeUserInvalidPhone(605),
    removeUserLimitExceeded(606),
    removeUserInvalidHash(607),
    removeUserExpiredHash(608),
    removeUserInvalidCode(609),
    removeUserRegisteredAccountExist(610),
    removeUserNoAccount(611),

    /**
     * Codes 612 and 613 continue the 600 range after the removal codes.
     */
    invalidDiscountCouponCode(612),
    recaptchaError(613),

    notificationsInvalidSubscribe(701),
    notificationsNotFound(702),
    notificationsNoDisableable(703),
    notificationsDisabled(704),
    badRequest(800),
    tooManyRequests(802),
    autocompleteLocationNotFound(803),

    /**
     * Location validation errors run from 900 to 902.
     */
    invalidLocationMissingParam(900),
    invalidLocationNotExists(901),
    invalidLocationNotOrderable(902)
}
