/*
 * Shows a form for filing a DSA report and sends it. The form data lives in one saved NewDsaUI
 * object, which the helper functions read and write. Three selected states drive the screen: the
 * categories for the shop's DSA reference type, the report-send state and the user info. Effects
 * react to each of them by filling in the form, clearing stale results or handling the send
 * outcome. When the send state has content, a success screen replaces the form. For a product
 * report, focusing the product field swaps the form for a search screen until a product is picked
 * or search is closed.
 */
package ui.restaurant_compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.send

import common.BaseActivityWithCompose
import common.string
import common.web

import core.Msg
import core.model.DsaProduct

import functional.getValueOrNull
import functional.isContent
import functional.isLoading

import shared.selectState
import shared.value

import sk.evlenex.bistro.R

import ui.about.removeInformation.reCaptchaDisclaimer
import ui.common.Toolbar
import ui.common.bistroButton
import ui.common.bistroSecondaryButtonWithText
import ui.common.forms.AreaInputField
import ui.common.forms.Done
import ui.common.forms.InputField
import ui.common.forms.Next
import ui.common.forms.OptionsInputField
import ui.common.forms.scrollOnFocus
import androidx.compose.material.CircularProgressIndicator

/**
 * Activity whose whole UI comes from Content. Every way out (toolbar back, the success screen's
 * button, cancel) first pops the back stack and then sends Msg.ClearDsaReportState, so a finished
 * or pending report is not left in the shared state for the next time the screen opens.
 */
class DsaDetail : BaseActivityWithCompose() {

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun Content() {
        // These three values come from the launching intent. When restaurantSef is null the report
        // is not about a product: the product field is never composed and the search branch below
        // can never show.
        val sefId = intent.getSefId()
        val restaurantSef = intent.getShopSefName()
        val shopDsaRefType = intent.getDsaRefType()
        val ctx = LocalContext.current
        // The single form model that holds each field value and its error. CategorySelected,
        // ReasonSelected, fillUserInfo, handleDsaReportState, updateGdpr, selectProduct and
        // ReCaptchaClick all receive this same object, so edits made by any of them show up in the
        // fields below.
        val uiStateObj = rememberSaveable { NewDsaUI() }

        val coroutineScope = rememberCoroutineScope()
        val snackBar = remember { SnackbarHostState() }
        // Categories are selected per shopDsaRefType, so each reference type gets its own list.
        val categoriesState = selectState(DsaCategoriesSelector(shopDsaRefType))
        val focusRequester = remember { FocusRequester() }

        // Plain remember, not rememberSaveable, so if the activity is recreated this flag starts
        // false again and the form is shown. The product field's focus sets it true, and the
        // search screen's close callback sets it false.
        val isSearching = remember { mutableStateOf(false) }
        val sendReportState = selectState(DsaReportSelector)
        val user = selectState(UserInfoSelector)
        // Recomputed on every recomposition. True while either the categories or the report is
        // loading; it shows the overlay spinner and also disables the send button.
        val spinnerVisibility = categoriesState.isLoading() || sendReportState.isLoading()

        // Three requesters used for the keyboard chain more info → name → email. The first is
        // attached to the more-info area, not to a list. The same three objects go to
        // handleDsaReportState.
        val (focusRequesterList, nameFocus, emailFocus) = FocusRequester.createRefs()

        // Keyed on the loaded categories value, so this reruns each time that value changes, and
        // loadDsaReasons is called again every time. For example, if the list arrives with one
        // category, it is selected here, and the field below is disabled because 1 is not greater
        // than 1.
        LaunchedEffect(categoriesState.getValueOrNull()) {
            loadDsaReasons(shopDsaRefType)
            // A single category cannot be picked in its field, so it is the chosen one.
            categoriesState?.getValueOrNull()?.categories?.singleOrNull()?.let(CategorySelected(uiStateObj))
        }

        // Runs once when the screen first composes. Clearing here means a success left over from
        // an earlier report does not make isContent() true and jump straight to the success
        // screen.
        LaunchedEffect(Unit) {
            clearDsaReportState()
        }

        // Reruns whenever the user state changes, filling the name and email from it.
        LaunchedEffect(user) {
            fillUserInfo(user, uiStateObj)
        }

        // Keyed on the send state, so each new loading, content or failure value is passed with
        // the snackbar, scope, context and focus targets.
        LaunchedEffect(sendReportState) {
            handleDsaReportState(
                sendDsaReport = sendReportState,
                scope = coroutineScope,
                snackbarHostState = snackBar,
                context = ctx,
                model = uiStateObj,
                moreInfo = focusRequesterList,
                name = nameFocus,
                email = emailFocus
            )
        }

        // The outer column holds either the form or the search screen, depending on the condition
        // just below.
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.surface))
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // While a product search is active, the search screen replaces the form
            if (!isSearching.value || restaurantSef == null) {
                // The toolbar's back action does the same pop-and-clear as the cancel button and
                // the success screen.
                val title = stringResource(R.string.dsa_report_button_title)
                Toolbar(title = title, onClickPop = {
                        onBackPressedDispatcher.onBackPressed()
                        send(Msg.ClearDsaReportState)
                    }
                )
                // The spinner column is declared after the form inside this Box, so it draws on
                // top of the form.
                Box {
                    when {
                        // A send state with content means the report went through, and only the
                        // success screen is shown.
                        sendReportState.isContent() -> {
                            SendSuccessfullyScreen(onClick = {
                                onBackPressedDispatcher.onBackPressed()
                                send(Msg.ClearDsaReportState)
                            })
                        }

                        else -> {
                            // The scrolling form. The fields below use keyboard Next actions and
                            // scrollOnFocus to move through it.
                            Column(
                                modifier = Modifier
                                    .imePadding()
                                    .fillMaxSize()
                                    .verticalScroll(rememberScrollState())
                                    .imePadding(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    modifier = Modifier
                                        .padding(top = 18.dp)
                                        .padding(horizontal = 16.dp),
                                    text = stringResource(R.string.dsa_report_intro_text),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = colorResource(id = R.color.on_background)
                                )
                                Spacer(Modifier.height(14.dp))
                                Header(text = stringResource(R.string.dsa_legal_problem_type))
                                Spacer(Modifier.height(6.dp))
                                // Empty while categories load or if there is no value yet, because
                                // getValueOrNull gives null and orEmpty turns it into an empty
                                // list.
                                val categories =
                                    categoriesState?.getValueOrNull()?.categories.orEmpty()
                                // Enabled only when there are two or more categories. With none
                                // there is nothing to pick, and with one the effect above has
                                // already picked it.
                                OptionsInputField(
                                    item = uiStateObj.category(),
                                    onSelected = CategorySelected(uiStateObj),
                                    label = stringResource(R.string.dsa_category),
                                    error = uiStateObj.category.error.value?.value(LocalContext.current),
                                    keyboardAction = Next { it.moveFocus(FocusDirection.Down) },
                                    enabled = categories.size > 1,
                                    readOnly = true,
                                    items = categories
                                )
                                Spacer(Modifier.height(6.dp))
                                // Reasons come from the chosen category, so this list stays empty
                                // until a category is set, and it changes when the category
                                // changes.
                                OptionsInputField(
                                    item = uiStateObj.reason(),
                                    onSelected = ReasonSelected(uiStateObj),
                                    label = stringResource(R.string.dsa_reason),
                                    error = uiStateObj.reason.error.value?.value(LocalContext.current),
                                    keyboardAction = Next { it.moveFocus(FocusDirection.Down) },
                                    items = uiStateObj.category()?.reasons.orEmpty()
                                )
                                // The product field exists only for product reports, matching the
                                // search condition above.
                                val forProduct = restaurantSef != null
                                if (forProduct) {
                                    Spacer(Modifier.height(6.dp))
                                    // With no product chosen, productName is empty and hasValue is
                                    // false, so the close icon is hidden.
                                    val productName = uiStateObj.product()?.name ?: ""
                                    val hasValue = !uiStateObj.product()?.name.isNullOrBlank()
                                    // onValueChange ignores typing. The field is changed only by
                                    // picking in search, and focusing it sets isSearching, which
                                    // swaps the whole form for the search screen.
                                    InputField(
                                        value = productName,
                                        onValueChange = {},
                                        label = stringResource(R.string.dsa_product),
                                        error = uiStateObj.product.error.value?.value(LocalContext.current),
                                        trailingIcon = if (hasValue) {
                                            {
                                                // The trailing slot is built only when a product
                                                // name is present; otherwise null is passed and no
                                                // icon shows.
                                                Row {
                                                    Spacer(Modifier.width(6.dp))
                                                    CloseIcon(uiStateObj)
                                                    Spacer(Modifier.width(16.dp))
                                                }
                                            }
                                        } else null,
                                        keyboardAction = Next { it.moveFocus(FocusDirection.Down) },
                                        onFocus = { isSearching.value = true }
                                    )
                                }
                                Spacer(Modifier.height(6.dp))
                                // Free text capped at 500 characters with a visible counter; Next
                                // moves focus to the name field through nameFocus.
                                AreaInputField(
                                    prop = uiStateObj.moreInfo,
                                    label = stringResource(R.string.dsa_more_info),
                                    keyboardAction = Next { nameFocus.requestFocus() },
                                    showCounter = true,
                                    maxLength = 500,
                                    modifier = Modifier.focusRequester(focusRequesterList)
                                )
                                Text(
                                    modifier = Modifier
                                        .padding(top = 22.dp)
                                        .padding(horizontal = 16.dp),
                                    text = stringResource(R.string.dsa_report_footer_text),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = colorResource(id = R.color.on_background)
                                )
                                // The personal data section, whose fields fillUserInfo may have
                                // filled from the user state.
                                Header(
                                    modifier = Modifier.padding(top = 14.dp),
                                    text = stringResource(R.string.edit_profile)
                                )
                                // Next asks emailFocus for focus, and scrollOnFocus brings the
                                // field into view above the keyboard.
                                InputField(
                                    prop = uiStateObj.name,
                                    label = stringResource(R.string.dsa_personal_information_name),
                                    keyboardAction = Next { emailFocus.requestFocus() },
                                    modifier = Modifier
                                        .focusRequester(nameFocus)
                                        .scrollOnFocus()
                                )
                                Spacer(Modifier.height(6.dp))
                                // The last field in the chain; Done does nothing else here.
                                InputField(
                                    prop = uiStateObj.email,
                                    label = stringResource(R.string.dsa_personal_information_email),
                                    keyboardAction = Done { },
                                    modifier = Modifier
                                        .focusRequester(emailFocus)
                                        .scrollOnFocus()
                                )

                                Spacer(Modifier.height(12.dp))

                                Header(text = stringResource(R.string.dsa_rules_for_use))

                                // The consent block. Its checkbox shows uiStateObj.gdpr() and
                                // writes changes through updateGdpr. Tapping the info part opens
                                // the disclaimer URL string in a web view with its title string.
                                DisclaimerHolder(
                                    onInfoPartClick = {
                                        this@DsaDetail.web(
                                            this@DsaDetail.string(R.string.dsa_disclaimer_url),
                                            this@DsaDetail.string(R.string.dsa_disclaimer_title)
                                        )
                                    },
                                    hasCheck = true,
                                    checkValue = uiStateObj.gdpr(),
                                    onCheckChange = { updateGdpr(uiStateObj, it) },
                                    content = {
                                        gdprStatement(uiStateObj)
                                    }
                                )

                                // A second block with no checkbox, so it adds nothing to the
                                // required data. Its info part opens a web view built from the
                                // recaptcha_disclaimer2 and recaptcha_disclaimer3 strings.
                                DisclaimerHolder(
                                    onInfoPartClick = {
                                        this@DsaDetail.web(
                                            this@DsaDetail.string(R.string.recaptcha_disclaimer2),
                                            this@DsaDetail.string(R.string.recaptcha_disclaimer3)
                                        )
                                    },
                                    hasCheck = false,
                                    content = {
                                        this@DsaDetail.reCaptchaDisclaimer(
                                            Modifier.padding(end = 16.dp),
                                            0.dp,
                                            TextAlign.Start,
                                            colorResource(id = R.color.on_background)
                                        )
                                    }
                                )

                                // The footer with a different background color, holding the
                                // required-data note and the two buttons.
                                Column(
                                    modifier = Modifier
                                        .background(colorResource(R.color.background))
                                        .fillMaxWidth()
                                        .imePadding(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(
                                        modifier = Modifier
                                            .align(Alignment.End)
                                            .padding(end = 16.dp),
                                        text = stringResource(R.string.dsa_required_data),
                                        color = colorResource(id = R.color.on_background_lighter),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.End,
                                    )
                                    Spacer(Modifier.height(16.dp))

                                    // Send is enabled only when nothing is loading and
                                    // allRequiredDataFilled says yes. That check gets
                                    // restaurantSef, the same value that decides whether the
                                    // product field exists. The click goes through ReCaptchaClick
                                    // with the model, this activity, sefId, the scope and the
                                    // snackbar.
                                    bistroButton(
                                        {
                                            Text(text = stringResource(R.string.dsa_send_report_button))
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                        buttonEnabled = !spinnerVisibility && uiStateObj.allRequiredDataFilled(
                                            restaurantSef
                                        ),
                                        onClick = ReCaptchaClick(
                                            model = uiStateObj,
                                            detail = this@DsaDetail,
                                            sefId = sefId,
                                            scope = coroutineScope,
                                            snackbarHostState = snackBar
                                        )
                                    )

                                    Spacer(Modifier.height(16.dp))

                                    // Cancel does the same pop and state clear as the toolbar back
                                    // action.
                                    bistroSecondaryButtonWithText(
                                        title = stringResource(R.string.dsa_cancel),
                                        modifier = Modifier.fillMaxWidth(),
                                        onClick = {
                                            onBackPressedDispatcher.onBackPressed()
                                            send(Msg.ClearDsaReportState)
                                        }
                                    )

                                    Spacer(Modifier.height(32.dp))
                                }
                            }
                        }
                    }

                    // The overlay layer. Because it comes after the form, AnimatedVisibility fades
                    // the spinner in on top of it while spinnerVisibility is true.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        AnimatedVisibility(visible = spinnerVisibility) {
                            Spinner()
                        }
                    }
                }
            } else {
                // Picking a product stores it and then leaves search, so the form reappears with
                // the product name filled in.
                Search(
                    restaurant = restaurantSef,
                    focusRequester = focusRequester,
                    onCloseClick = { isSearching.value = false }) { shopProduct ->
                    selectProduct(uiStateObj, isSearching, shopProduct)
                }
                // This effect sits inside the search branch, so it leaves composition when search
                // closes. Each time search opens again it runs once more and asks the search field
                // for focus.
                LaunchedEffect(Unit) {
                    requestFocusEffect(focusRequester)
                }
            }
        }

        // A full-size box with bottom-center alignment, so snackbars sent through snackBar by
        // handleDsaReportState or ReCaptchaClick appear at the bottom edge.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            SnackbarHost(hostState = snackBar)
        }
    }
}

/**
 * Fills the whole parent Box, so the progress indicator is centered over the form.
 */
@Composable
private fun Spinner() = Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center
) {
    CircularProgressIndicator(color = colorResource(R.color.secondary))
}
