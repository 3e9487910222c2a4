/*
 * Builds the reCAPTCHA notice as one clickable paragraph holding two links, and opens the matching
 * page when a link is tapped; a View extension also starts the phone-entry activity. The paragraph
 * text comes from string resources, and each link span is marked with an annotation tag. The tap
 * handler looks that tag up at the tapped character offset to choose which URL and title to open.
 */
package ui.about.removeInformation

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.web
import sk.evlenex.bistro.R
import ui.common.appendLink
import ui.common.workSansFamily

@Composable
fun Context.reCaptchaDisclaimer(
    modifier: Modifier = Modifier,
    defaultPadding: Dp = 36.dp,
    textAlign: TextAlign = TextAlign.Center,
    textColor: Color = colorResource(R.color.on_surface_lighter)
) {
    val linkColor = colorResource(R.color.secondary)

    // The pieces are appended in order: text1 and a space, link 3, a space with text4 and a space,
    // link 6, then text7.
    val text = AnnotatedString.Builder()
        .also {
            it.append(stringResource(R.string.recaptcha_disclaimer1) + " ")
            // The tap handler checks the tag "URL" for this first link, while the second link
            // passes "URL2" explicitly.
            it.appendLink(
                stringResource(R.string.recaptcha_disclaimer3), color = linkColor
            )
            it.append(" " + stringResource(R.string.recaptcha_disclaimer4) + " ")
            it.appendLink(
                stringResource(R.string.recaptcha_disclaimer6),
                "URL2",
                linkColor
            )
            it.append(stringResource(R.string.recaptcha_disclaimer7))
        }
        .toAnnotatedString()
    // The URLs and titles are read here during composition because stringResource is composable
    // and cannot be called inside onClick.
    val urlRecaptchaPrivacy = stringResource(R.string.recaptcha_disclaimer2)
    val titleRecaptchaPrivacy = stringResource(R.string.recaptcha_disclaimer3)
    val urlRecaptchaPolicies = stringResource(R.string.recaptcha_disclaimer5)
    val titleRecaptchaPolicies = stringResource(R.string.recaptcha_disclaimer6)
    ClickableText(
        text = text,
        modifier = Modifier.padding(defaultPadding).then(modifier),
        style = TextStyle.Default.copy(
            color = textColor,
            fontSize = 13.sp,
            fontFamily = workSansFamily,
            textAlign = textAlign
        ),
        onClick = { offset ->
            text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                web(urlRecaptchaPrivacy, titleRecaptchaPrivacy)
            }
            text.getStringAnnotations("URL2", offset, offset).firstOrNull()?.let {
                web(urlRecaptchaPolicies, titleRecaptchaPolicies)
            }
        }
    )
}

/**
 * Uses the view's own context both to build the intent and to start the activity.
 */
fun View.startRemoveInformationUnLoggedSendPhone() {
    context.startActivity(Intent(context, RemoveUserSendPhone::class.java))
}
