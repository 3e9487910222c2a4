/*
 * Starts the code-entry activity with a phone number and its hash attached as intent extras, and
 * draws one read-only box for a single character of the code. The extras go in under the private
 * PHONE_NUMBER and PHONE_HASH key strings, so whatever reads them must use exactly those strings.
 */
package ui.about.removeInformation

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

private const val SMS_CONSENT_REQUEST = 55555

@Suppress("PrivatePropertyName")
private const val PHONE_NUMBER = "PHONE_NUMBER"

@Suppress("PrivatePropertyName")
private const val PHONE_HASH = "PHONE_HASH"

/**
 * Both values are attached as String extras and the activity is started at once from this Context,
 * with no flags added.
 */
fun Context.startRemoveInformationUnLoggedSendCode(phoneNumber: String, phoneHash: String) {
    val intent = Intent(this, RemoveUserSendCode::class.java)
    intent.putExtra(PHONE_NUMBER, phoneNumber)
    intent.putExtra(PHONE_HASH, phoneHash)
    startActivity(intent)
}

// Non-editable single-digit box showing one character of the code
@Composable
fun codeNumber(number: String) {
    // The field is both read-only and disabled, and also not focusable, so it never takes input or
    // focus; because a disabled TextField draws with its disabled colors, disabledTextColor and
    // disabledLabelColor are set here to keep the digit at full on-background color.
    TextField(
        value = number, readOnly = true, enabled = false, singleLine = true, onValueChange = { }, modifier = Modifier
            .padding(4.dp)
            .width(50.dp)
            .focusable(false),
        textStyle = LocalTextStyle.current.copy(fontWeight = FontWeight.Medium, fontSize = 25.sp), colors = TextFieldDefaults.textFieldColors(
            backgroundColor = colorResource(R.color.background),
            disabledTextColor = colorResource(R.color.on_background),
            disabledLabelColor = colorResource(R.color.on_background)
        )
    )
}
