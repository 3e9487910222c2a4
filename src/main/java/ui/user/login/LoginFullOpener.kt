/*
 * Closed set of five cases, where only Review carries data (a RestaurantId) and the other four are
 * singletons, so a `when` over it can be exhaustive.
 */
package ui.user.login

import model.RestaurantId

sealed class LoginFullOpener {
  class Review(val restaurantId: RestaurantId): LoginFullOpener()
  object Checkout: LoginFullOpener()
  object Onboarding: LoginFullOpener()
  object Deeplink: LoginFullOpener()
  object Referral: LoginFullOpener()
}
