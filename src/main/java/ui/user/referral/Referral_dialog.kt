/*
 * Shows the referral-program dialog as its own activity and returns the user's choice to the
 * caller. startReferralDialog serializes a starter into the launch intent, referral sets the
 * Compose content, and referralContent reads the starter back and picks a screen from session,
 * order and shared store state. On the code path it sends a message to fetch gift info, then sends
 * at most one discount insertion per composition lifetime, guarded by insertDiscountDone. Every
 * exit goes through finishReferralDialog, which optionally sets a result, resets the referral
 * parts of the store and finishes the activity.
 */
package ui.user.referral

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.gson
import app.referralCodeClear
import app.send
import app.toJson
import common.activity
import common.finishWithoutAnimation
import common.getMessage
import common.getTitle
import common.intent
import common.isNotBlank
import common.onBackPressed
import common.web
import common.webNative
import core.CartMsg
import core.logic.ReferralMsg
import functional.State
import functional.isLoading
import shared.selectState
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.EmptyComposeBinding
import ui.common.BistroTheme
import ui.common.Divider
import ui.common.appendLink
import java.util.Locale

/**
 * Private key, so only startReferralDialog writes this extra and only referralContent reads it
 * back.
 */
private const val REFERRAL_STARTER = "REFERRAL_STARTER"
/**
 * Key of the extra on the result intent set by finishReferralDialog; it holds a JSON-serialized
 * ReferralProgramSolutionWRP.
 */
const val REFERRAL_RESPONSE = "REFERRAL_RESPONSE"
const val REFERRAL_PROGRAM = 2002

/**
 * The starter is wrapped and turned into a JSON string because the extra is read back with
 * gson.fromJson into ReferralProgramStarterWRP. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
 * ReferralDialog in the task and clears activities above it instead of stacking a second dialog.
 * The result is delivered through the given launcher.
 */
fun AppCompatActivity.startReferralDialog(starter: ReferralProgramStarter, result: ActivityResultLauncher<Intent>) {
    val intent = Intent(this, ReferralDialog::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.putExtra(REFERRAL_STARTER, ReferralProgramStarterWRP(starter).toJson())

    result.launch(intent)
}

@Composable
private fun referralContent(
    binding: EmptyComposeBinding,
    layout: CoordinatorLayout,
) {
    // Gson returns null for a null JSON string, so a missing extra yields a null starter, and the
    // activity is then closed below.
    val starterWRP = gson.fromJson(binding.intent.getStringExtra(REFERRAL_STARTER), ReferralProgramStarterWRP::class.java)
    val starter = starterWRP?.starter
    val startedbyCode = starter is ReferralProgramStarter.ReferralCode
    val code = (starter as? ReferralProgramStarter.ReferralCode)?.code

    // A null session is treated as logged out by the branch that offers login and register;
    // State.Loading shows a spinner.
    val session = selectState { it.session }
    val order = selectState { it.order }
    val context = LocalContext.current

    // These flags live in remember, so they survive recomposition but not recreation of the
    // activity.
    val termsVisible = remember { mutableStateOf(false) }
    val insertDiscountDone = remember { mutableStateOf(false) }

    // Returning right after finishing means no dialog is drawn for a missing or unparsable
    // starter.
    if (starter == null) {
        layout.activity.finishWithoutAnimation()
        return
    }

    // Back on the code path cancels and passes the code so its gift info gets reset. Both error
    // starters cancel without a code. Any other starter registers no handler here.
    if (startedbyCode) {
        layout.onBackPressed { finishReferralDialog(layout.activity, ReferralProgramSolution.Cancel, (starter as ReferralProgramStarter.ReferralCode).code) }
    } else if (starter is ReferralProgramStarter.ReferralBistroError || starter is ReferralProgramStarter.ReferralCartError) {
        layout.onBackPressed { finishReferralDialog(layout.activity, ReferralProgramSolution.Cancel) }
    }

    // Full-screen layer drawn first, under the card; a tap on it cancels, with no ripple because
    // indication is null. composed is used so remember can run inside the modifier.
    Box(modifier = Modifier.fillMaxSize()
        .composed {
            clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                finishReferralDialog(layout.activity, ReferralProgramSolution.Cancel, code)
            }
        })

    Box(
        modifier = Modifier.background(colorResource(R.color.dialog_background))
            .fillMaxSize()
            .background(colorResource(R.color.transparent)),
        contentAlignment = Alignment.Center
    ) {

        Card(modifier = Modifier.padding(48.dp), backgroundColor = colorResource(R.color.surface)) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                // Branch order decides the screen. A loading session wins, then a logged-out user,
                // then the code flow, then the two error starters. Example: a ReferralCode starter
                // with a null session shows the login screen, and any choice there still passes
                // the code so its gift info is reset.
                when {
                    session is State.Loading -> {
                        Box(modifier = Modifier.padding(48.dp), contentAlignment = Alignment.TopStart) { CircularProgressIndicator() }
                    }

                    session == null -> {
                        dialogTitleMessage(stringResource(R.string.referral_dialog_onlogged_title), stringResource(R.string.referral_dialog_onlogged_message))
                        Divider()
                        // Login and Register are returned as the result; the code is only used to
                        // reset its gift info.
                        dialogButton(stringResource(R.string.referral_dialog_login), { finishReferralDialog(layout.activity, ReferralProgramSolution.Login, code) })
                        Divider()
                        dialogButton(stringResource(R.string.referral_dialog_register), { finishReferralDialog(layout.activity, ReferralProgramSolution.Register, code) })
                        Divider()
                        dialogButton(stringResource(R.string.referral_dialog_cancel), { finishReferralDialog(layout.activity, ReferralProgramSolution.Cancel, code) })
                        Divider()
                        context.referralDialogDisclaimer()
                    }

                    startedbyCode -> {
                        // The selector is remembered with starter as key, so the same lambda reads
                        // this code's entry from the affiliateGiftInfo map on every recomposition.
                        val giftInfo = selectState(remember(starter) {
                            { state -> state.affiliateGiftInfo[(starter as ReferralProgramStarter.ReferralCode).code] }
                        })
                        val insertDiscountToCart = selectState { it.cartUpdatingForReferral }

                        when {
                            insertDiscountToCart is State.Content -> {
                                context.referralCodeClear()
                                dialogTitleMessage(stringResource(R.string.referral_dialog_success_title), stringResource(R.string.referral_dialog_success_message))
                                // Continue passes no solution, so no result is set and the caller
                                // receives the activity's default result.
                                dialogButtonRight(stringResource(R.string.referral_dialog_continue), { finishReferralDialog(layout.activity, code = (starter as ReferralProgramStarter.ReferralCode).code) })
                            }

                            insertDiscountToCart is State.Failure -> {
                                context.referralCodeClear()
                                dialogTitleMessage(insertDiscountToCart.value.getTitle() ?: "", insertDiscountToCart.value.getMessage(context))
                                dialogButtonRight(stringResource(R.string.referral_dialog_continue), { finishReferralDialog(layout.activity, code = (starter as ReferralProgramStarter.ReferralCode).code) })
                            }

                            giftInfo is State.Content -> {
                                context.referralCodeClear()
                                // With an order and an allowed gift, the insertion is sent only
                                // once; insertDiscountDone stops a resend on every recomposition
                                // before cartUpdatingForReferral changes. This branch draws
                                // nothing, so the card stays empty until the insertion state
                                // reaches Content or Failure.
                                if (order != null && giftInfo.value.allowed) {
                                    if (!insertDiscountDone.value) {
                                        send(CartMsg.InsertDiscountToCartFromReferral((starter as ReferralProgramStarter.ReferralCode).code))
                                        insertDiscountDone.value = true
                                    }
                                } else {
                                    // A disallowed gift shows the server popup with only a
                                    // Continue action, whether or not an order exists.
                                    if (!giftInfo.value.allowed) {
                                        dialogTitleMessage(giftInfo.value.popup.title, giftInfo.value.popup.body ?: "")
                                        dialogButtonRight(stringResource(R.string.referral_dialog_continue), { finishReferralDialog(layout.activity, code = (starter as ReferralProgramStarter.ReferralCode).code) })
                                    } else if (order == null && giftInfo.value.allowed) {
                                        dialogTitleMessage(giftInfo.value.popup.title, giftInfo.value.popup.body ?: "")
                                        dialogButton(stringResource(R.string.referral_dialog_copy_code, (starter as ReferralProgramStarter.ReferralCode).code), {
                                            val referralCode = (starter as ReferralProgramStarter.ReferralCode).code
                                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                            clipboard.setPrimaryClip(ClipData.newPlainText("referral code", referralCode))
                                            finishReferralDialog(layout.activity, code = referralCode)
                                        })
                                    }

                                    // Terms are shown only on the popup screens, never while the
                                    // insertion is in flight.
                                    if (giftInfo.value.terms.isNotBlank()) {
                                        Divider()
                                        val collapseTitleText = stringResource(R.string.referral_terms)
                                        termsButton(
                                            text = collapseTitleText,
                                            isFromDialog = true,
                                            isShowed = termsVisible.value,
                                            onClick = remember(termsVisible) { { termsVisible.value = !termsVisible.value } })

                                        if (termsVisible.value)
                                            Text(
                                                text = giftInfo.value.terms,
                                                modifier = Modifier.padding(horizontal = 24.dp).padding(bottom = 24.dp),
                                                color = colorResource(R.color.on_background_lighter),
                                                fontSize = 14.sp,
                                                textAlign = TextAlign.Center
                                            )
                                    }
                                }
                            }

                            giftInfo is State.Failure -> {
                                context.referralCodeClear()
                                dialogTitleMessage(giftInfo.value.getTitle() ?: "", giftInfo.value.getMessage(context))
                                dialogButtonRight(stringResource(R.string.referral_dialog_continue), { finishReferralDialog(layout.activity, code = (starter as ReferralProgramStarter.ReferralCode).code) })
                            }

                            // The fetch is sent during composition. When the store entry becomes
                            // non-null, this branch is no longer taken and the message is not sent
                            // again.
                            giftInfo == null -> {
                                send(ReferralMsg.GetAffiliateGiftInfo((starter as ReferralProgramStarter.ReferralCode).code))
                            }

                            insertDiscountToCart.isLoading() || giftInfo.isLoading() -> {
                                Box(modifier = Modifier.padding(48.dp), contentAlignment = Alignment.TopStart) { CircularProgressIndicator() }
                            }
                        }
                    }

                    // The smart cast to ReferralBistroError works because starter is a local val.
                    starter is ReferralProgramStarter.ReferralBistroError ->
                        errorCodeContent(layout.activity, starter.error.getTitle() ?: "", starter.error.getMessage(context))

                    // A cart error carries plain title and message strings, while a bistro error
                    // resolves them through getTitle and getMessage.
                    starter is ReferralProgramStarter.ReferralCartError ->
                        errorCodeContent(layout.activity, starter.error.title, starter.error.message)
                }
            }
        }
    }
}

/**
 * Error screen with three exits mapped to CloseCheckout, FinisOrder and Cancel. No code is passed,
 * so no gift info is reset.
 */
@Composable
private fun errorCodeContent(
    activity: Activity,
    title: String,
    message: String
) {
    dialogTitleMessage(title, message)
    Divider()
    dialogButton(stringResource(R.string.referral_dialog_update_order), { finishReferralDialog(activity, ReferralProgramSolution.CloseCheckout) })
    Divider()
    dialogButton(stringResource(R.string.referral_dialog_finish_order), { finishReferralDialog(activity, ReferralProgramSolution.FinisOrder) })
    Divider()
    dialogButton(stringResource(R.string.referral_dialog_cancel), { finishReferralDialog(activity, ReferralProgramSolution.Cancel) })
}

/**
 * Centered by default. The title is 18sp extra bold with 24dp top padding, and the message is 14sp
 * with tighter spacing below.
 */
@Composable
fun dialogTitleMessage(title: String, message: String, textAlign: TextAlign = TextAlign.Center) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 24.dp).padding(top = 24.dp),
        color = colorResource(R.color.on_background),
        fontSize = 18.sp,
        fontWeight = FontWeight.ExtraBold,
        textAlign = textAlign,
    )
    Text(
        text = message,
        modifier = Modifier.padding(horizontal = 24.dp).padding(top = 12.dp, bottom = 8.dp),
        color = colorResource(R.color.on_background),
        fontSize = 14.sp,
        textAlign = textAlign,
    )
}

/**
 * Full-width 46dp row with a single-line label uppercased in the default locale. The click wrapper
 * is remembered with onClick as its key.
 */
@Composable
private fun dialogButton(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(46.dp)
            .fillMaxWidth()
            .clickable(onClick = remember(onClick) { { onClick() } }),
        contentAlignment = Alignment.Center
    ) {
        Text(text.uppercase(Locale.getDefault()), Modifier.padding(horizontal = 16.dp), color = colorResource(R.color.secondary), fontSize = 14.sp, maxLines = 1)
    }
}

/**
 * Right-aligned variant whose click area covers only the label and its 8dp padding, not the full
 * row width.
 */
@Composable
private fun dialogButtonRight(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 12.dp)
            .padding(bottom = 8.dp)
            .height(46.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Box(
            modifier = Modifier
                .clickable(onClick = remember(onClick) { { onClick() } })
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text.uppercase(Locale.getDefault()), color = colorResource(R.color.secondary), fontSize = 14.sp, maxLines = 1)
        }
    }
}

/**
 * Builds text with two link spans. A tap looks up annotations at the tapped offset: a URL
 * annotation opens the privacy page in web with its title, and a URL2 annotation opens urlPolicies
 * through webNative. Any other offset does nothing.
 */
@Composable
fun Context.referralDialogDisclaimer(modifier: Modifier = Modifier) {
    val color = colorResource(R.color.secondary)
    val annotatedString = buildAnnotatedString {
        append(stringResource(R.string.referral_dialog_disclaimer1) + " ")
        // The disclaimer3 string serves as both the link text and the title of the opened privacy
        // page.
        appendLink(stringResource(R.string.referral_dialog_disclaimer3), color = color)
        append(" " + stringResource(R.string.referral_dialog_disclaimer4) + " ")
        appendLink(stringResource(R.string.referral_dialog_disclaimer6), "URL2", color)
        append(stringResource(R.string.referral_dialog_disclaimer7))
    }
    val privacyUrl = stringResource(R.string.referral_dialog_disclaimer2)
    val privacyTitle = stringResource(R.string.referral_dialog_disclaimer3)
    val urlPolicies = stringResource(R.string.referral_dialog_disclaimer5)

    ClickableText(
        text = annotatedString,
        modifier = modifier
            .padding(21.dp)
            .fillMaxWidth(),
        style = LocalTextStyle.current.copy(
            color = colorResource(R.color.on_surface_lighter),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        ),
        onClick = { offset ->
            annotatedString.getStringAnnotations("URL", offset, offset)
                .firstOrNull()
                ?.let {
                    web(privacyUrl, privacyTitle)
                }
            annotatedString.getStringAnnotations("URL2", offset, offset)
                .firstOrNull()
                ?.let {
                    webNative(urlPolicies)
                }
        }
    )
}

/**
 * The binding's root layout is passed along so referralContent can reach the activity and register
 * the back handler.
 */
fun referral(binding: EmptyComposeBinding) {
    val layout = binding.root

    binding.compose.setContent {
        BistroTheme {
            referralContent(binding, layout)
        }
    }
}

/**
 * With a null solution, setResult is never called, so the caller gets the default cancelled
 * result. A non-null code resets that code's gift info, so the next open fetches it again. The
 * cart insertion state is always reset, so an old success or failure is not shown next time.
 * Example: Continue after success passes code X; no result is set, X's gift info and the cart
 * state are reset, and the activity finishes.
 */
fun finishReferralDialog(activity: Activity, referralSolution: ReferralProgramSolution? = null, code: String? = null) {
    referralSolution?.let { activity.setResult(Activity.RESULT_OK, Intent().putExtra(REFERRAL_RESPONSE, ReferralProgramSolutionWRP(referralSolution).toJson())) }
    code?.let { send(ReferralMsg.ResetAffiliateGiftInfo(it)) }
    send(CartMsg.ResetInsertDiscountToCartFromReferral)
    activity.finishWithoutAnimation()
}
