/*
 * Builds one shared Gson instance that can write and read the app's sealed-class hierarchies, and
 * adds small conversion helpers around it. Each private factory below pairs a base class with its
 * known subclasses, and registerTypes folds them all into the GsonBuilder before create(). The
 * finished gson is fixed once this file's top-level values are initialized. toJson and fromJson go
 * through that instance, and asJson goes through Gson's JsonParser. Any new subclass must
 * therefore be registered in its factory here before values of it can round-trip.
 */
package app

import api.BistroError
import api.HttpError

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.TypeAdapterFactory
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

import functional.Update

import model.CartCredits
import model.CheckoutAddress
import model.CheckoutPaymentType
import model.DeliveryType
import model.DeliveryTypeOrder
import model.FoodAvailability
import model.OrderState
import model.RestaurantLocality
import model.Token

import ui.ComfortCardBankResponse
import ui.InappBrowserType
import ui.PreciseLocation
import ui.UserSuggestionOpener
import ui.user.login.LoginFullOpener
import ui.user.referral.ReferralProgramSolution
import ui.user.referral.ReferralProgramStarter
import ui.user.register.VerifyPassOpener

/**
 * RuntimeTypeAdapterFactory writes an extra "type" field holding the subclass label, which by
 * default is the class's simple name, and reads that field back to choose which subclass to build.
 * For example, a CartCredits.Used value stored in a field declared as CartCredits comes out with
 * "type":"Used". Serializing a subclass not registered here, or reading a label not listed, makes
 * Gson throw a JsonParseException.
 */
private val cartCreditsType = RuntimeTypeAdapterFactory.of(CartCredits::class.java)
    .registerSubtype(CartCredits.None::class.java)
    .registerSubtype(CartCredits.Unusable::class.java)
    .registerSubtype(CartCredits.Unused::class.java)
    .registerSubtype(CartCredits.Used::class.java)

private val foodAvailabilityType = RuntimeTypeAdapterFactory.of(FoodAvailability::class.java)
    .registerSubtype(FoodAvailability.NotAvailable::class.java)
    .registerSubtype(FoodAvailability.Available::class.java)

private val updateType = RuntimeTypeAdapterFactory.of(Update::class.java)
    .registerSubtype(Update.Error::class.java)
    .registerSubtype(Update.NotRunning::class.java)
    .registerSubtype(Update.Running::class.java)

/**
 * Labels come from the simple class names, so renaming any of these OrderState subclasses changes
 * its label, and JSON written earlier under the old name can no longer be read.
 */
private val orderStateType = RuntimeTypeAdapterFactory.of(OrderState::class.java)
    .registerSubtype(OrderState.NicSaNedeje::class.java)
    .registerSubtype(OrderState.SendingOrder::class.java)
    .registerSubtype(OrderState.SendingOrderError::class.java)
    .registerSubtype(OrderState.NeovereneCislo::class.java)
    .registerSubtype(OrderState.PytamSms::class.java)
    .registerSubtype(OrderState.SmsError::class.java)
    .registerSubtype(OrderState.SendingCode::class.java)
    .registerSubtype(OrderState.InvalidCode::class.java)
    .registerSubtype(OrderState.PosielamPlatbu::class.java)
    .registerSubtype(OrderState.MenimTypPlatby::class.java)
    .registerSubtype(OrderState.PlatbaError::class.java)
    .registerSubtype(OrderState.ChodPlatitDoWebu::class.java)
    .registerSubtype(OrderState.ChodPlatitOverit3DS::class.java)
    .registerSubtype(OrderState.ObjednavkaHotova::class.java)
    .registerSubtype(OrderState.ValidneCislo::class.java)
    .registerSubtype(OrderState.ZistujemGooglePayToken::class.java)
    .registerSubtype(OrderState.VerifyCardPayment::class.java)
    .registerSubtype(OrderState.VerifyFailed::class.java)

/**
 * registerSubtype throws IllegalArgumentException when the same class or label is added twice, so
 * each subclass may appear only once per factory.
 */
private val bistroErrorType = RuntimeTypeAdapterFactory.of(BistroError::class.java)
    .registerSubtype(BistroError.Http::class.java)
    .registerSubtype(BistroError.Parsing::class.java)
    .registerSubtype(BistroError.ErrorCode::class.java)
    .registerSubtype(BistroError.PaymentRedirect::class.java)
    .registerSubtype(BistroError.CheckoutInvalidData::class.java)
    .registerSubtype(BistroError.BlockedUser::class.java)
    .registerSubtype(BistroError.InvalidAddress::class.java)
    .registerSubtype(BistroError.Backpressure::class.java)
    .registerSubtype(BistroError.GooglePayErrors::class.java)
    .registerSubtype(BistroError.GooglePay3DSecure::class.java)

/**
 * HttpError has its own factory, so a value held in any field declared as HttpError gets its own
 * type tag.
 */
private val httpErrorType = RuntimeTypeAdapterFactory.of(HttpError::class.java)
    .registerSubtype(HttpError.ConnectionProblem::class.java)
    .registerSubtype(HttpError.Other::class.java)
    .registerSubtype(HttpError.Timeout::class.java)
    .registerSubtype(HttpError.BadResponse::class.java)

private val deliveryType = RuntimeTypeAdapterFactory.of(DeliveryType::class.java)
    .registerSubtype(DeliveryType.InTime::class.java)
    .registerSubtype(DeliveryType.Later::class.java)
    .registerSubtype(DeliveryType.Before::class.java)

private val deliveryTypeOrderType = RuntimeTypeAdapterFactory.of(DeliveryTypeOrder::class.java)
    .registerSubtype(DeliveryTypeOrder.DeliveryImmediately::class.java)
    .registerSubtype(DeliveryTypeOrder.DeliveryLater::class.java)
    .registerSubtype(DeliveryTypeOrder.TakeAwayImmediately::class.java)
    .registerSubtype(DeliveryTypeOrder.TakeAwayLater::class.java)

private val checkoutPaymentTypeType = RuntimeTypeAdapterFactory.of(CheckoutPaymentType::class.java)
    .registerSubtype(CheckoutPaymentType.Cash::class.java)
    .registerSubtype(CheckoutPaymentType.Card::class.java)
    .registerSubtype(CheckoutPaymentType.ComfortPay::class.java)
    .registerSubtype(CheckoutPaymentType.GooglePay::class.java)

private val restaurantLocality = RuntimeTypeAdapterFactory.of(RestaurantLocality::class.java)
    .registerSubtype(RestaurantLocality.Locality::class.java)
    .registerSubtype(RestaurantLocality.Unknown::class.java)
    .registerSubtype(RestaurantLocality.Takeaway::class.java)

private val checkoutAddressType = RuntimeTypeAdapterFactory.of(CheckoutAddress::class.java)
    .registerSubtype(CheckoutAddress.TakeAway::class.java)
    .registerSubtype(CheckoutAddress.Custom::class.java)
    .registerSubtype(CheckoutAddress.FullAddress::class.java)

private val preciseLocationType = RuntimeTypeAdapterFactory.of(PreciseLocation::class.java)
    .registerSubtype(PreciseLocation.Restaurant::class.java)
    .registerSubtype(PreciseLocation.Checkout::class.java)
    .registerSubtype(PreciseLocation.Cart::class.java)
    .registerSubtype(PreciseLocation.AddAddress::class.java)

private val inappBrowserType = RuntimeTypeAdapterFactory.of(InappBrowserType::class.java)
    .registerSubtype(InappBrowserType.Sales::class.java)
    .registerSubtype(InappBrowserType.Other::class.java)

private val verifyNumber = RuntimeTypeAdapterFactory.of(VerifyPassOpener::class.java)
    .registerSubtype(VerifyPassOpener.ChangePass::class.java)
    .registerSubtype(VerifyPassOpener.Register::class.java)

private val loginFullOpener = RuntimeTypeAdapterFactory.of(LoginFullOpener::class.java)
    .registerSubtype(LoginFullOpener.Onboarding::class.java)
    .registerSubtype(LoginFullOpener.Checkout::class.java)
    .registerSubtype(LoginFullOpener.Referral::class.java)
    .registerSubtype(LoginFullOpener.Deeplink::class.java)
    .registerSubtype(LoginFullOpener.Review::class.java)

/**
 * Each factory answers only when Gson asks for exactly its base class. A field declared as a
 * concrete subclass, such as Token.Bistro, is handled by plain reflection and carries no type
 * field.
 */
private val userToken = RuntimeTypeAdapterFactory.of(Token::class.java)
    .registerSubtype(Token.Bistro::class.java)
    .registerSubtype(Token.Azet::class.java)
    .registerSubtype(Token.Pokec::class.java)
    .registerSubtype(Token.Facebook::class.java)
    .registerSubtype(Token.Unlogged::class.java)

private val userSuggestionOpener = RuntimeTypeAdapterFactory.of(UserSuggestionOpener::class.java)
    .registerSubtype(UserSuggestionOpener.Bug::class.java)
    .registerSubtype(UserSuggestionOpener.Tip::class.java)

private val comfortCardBankResponse = RuntimeTypeAdapterFactory.of(ComfortCardBankResponse::class.java)
    .registerSubtype(ComfortCardBankResponse.Failure::class.java)
    .registerSubtype(ComfortCardBankResponse.Success::class.java)

private val referralProgram = RuntimeTypeAdapterFactory.of(ReferralProgramSolution::class.java)
    .registerSubtype(ReferralProgramSolution.Register::class.java)
    .registerSubtype(ReferralProgramSolution.Login::class.java)
    .registerSubtype(ReferralProgramSolution.AddToCart::class.java)
    .registerSubtype(ReferralProgramSolution.FinisOrder::class.java)
    .registerSubtype(ReferralProgramSolution.Cancel::class.java)
    .registerSubtype(ReferralProgramSolution.Continue::class.java)
    .registerSubtype(ReferralProgramSolution.CloseCheckout::class.java)
    .registerSubtype(ReferralProgramSolution.CopyCode::class.java)

private val referralProgramStarter = RuntimeTypeAdapterFactory.of(ReferralProgramStarter::class.java)
    .registerSubtype(ReferralProgramStarter.ReferralCode::class.java)
    .registerSubtype(ReferralProgramStarter.ReferralBistroError::class.java)
    .registerSubtype(ReferralProgramStarter.ReferralCartError::class.java)

/**
 * Creating gson runs every registerSubtype chain above once. Because each factory matches only its
 * own base class, the order of this list does not change how any type is handled.
 */
val gson: Gson = GsonBuilder()
    .registerTypes(
        cartCreditsType,
        foodAvailabilityType,
        updateType,
        orderStateType,
        bistroErrorType,
        httpErrorType,
        deliveryType,
        deliveryTypeOrderType,
        checkoutPaymentTypeType,
        checkoutAddressType,
        restaurantLocality,
        preciseLocationType,
        inappBrowserType,
        verifyNumber,
        loginFullOpener,
        userToken,
        comfortCardBankResponse,
        userSuggestionOpener,
        referralProgram,
        referralProgramStarter,
    )
    .create()

/**
 * Builds a factory for T with no subtypes yet; subtypes must still be registered on the result
 * before it can handle any value.
 */
inline fun <reified T> valueOf(): RuntimeTypeAdapterFactory<T> = RuntimeTypeAdapterFactory.of(T::class.java)

/**
 * Calls registerTypeAdapterFactory once per entry and returns the same builder for chaining. An
 * empty list returns the builder unchanged.
 */
fun GsonBuilder.registerTypes(vararg types: TypeAdapterFactory) =
    types.fold(this) { acc, t -> acc.registerTypeAdapterFactory(t) }

/**
 * Gson serializes by the receiver's runtime class, so calling this directly on a sealed subclass
 * value writes no type field. The tag appears only when the value sits in a field or collection
 * declared as a registered base class.
 */
fun Any.toJson(): String = gson.toJson(this)
/**
 * Only the erased class of T reaches Gson, so type arguments are lost: fromJson<List<X>>() does
 * not build X elements. Reading a registered base class directly needs the type field in the
 * top-level JSON.
 */
inline fun <reified T> String.fromJson(): T = gson.fromJson(this, T::class.java)
/**
 * Parses the text into a JsonElement tree without binding it to any class, so no registered
 * factory is involved. Malformed text throws a JsonSyntaxException.
 */
fun String.asJson(): JsonElement = JsonParser.parseString(this)
