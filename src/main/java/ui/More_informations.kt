/*
 * Builds the rows of a "more information" screen in Jetpack Compose and adds a View extension that
 * launches the MoreInformation activity with a logged-in flag as an Intent extra. Each row is a
 * 48dp-high, full-width white Row holding a centred 48dp icon box and a single-line ellipsized
 * label, and a click anywhere on the row calls its callback. MoreInformationContent stacks these
 * rows under a toolbar, and most rows start an activity. Its last row expands a bottom sheet
 * through the caller's scaffold state on the caller's coroutine scope, so both must belong to the
 * scaffold that hosts this content.
 */
package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sk.evlenex.bistro.R
import ui.common.Toolbar

/**
 * Key of the Intent extra; any code reading the flag from the intent must use this same string.
 */
private const val MORE_INFROMATION_ISLOGGED = "MORE_INFROMATION_ISLOGGED"

/**
 * Uses the view's own context to start the activity, so it can be called from any view that has a
 * context, and the Boolean travels in the Intent extras under the key above.
 */
fun View.startMoreInformation(isLogged: Boolean) {
    context.startActivity(Intent(context, MoreInformation::class.java).apply {
        putExtra(MORE_INFROMATION_ISLOGGED, isLogged)
    })
}

/**
 * Draws a vector-resource icon at 18dp tinted with the primary colour, and falls back to the
 * on_surface colour for the label when textColor is null.
 */
@Composable
private fun item(
    image: Int,
    text: String,
    textColor: Color? = null,
    onClick: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .clickable {
                onClick()
            }) {
        // The fixed 48dp square keeps every label at the same horizontal offset, whatever the
        // icon's size.
        Box(Modifier.size(48.dp), contentAlignment = Alignment.Center) {
            Image(
                imageVector = ImageVector.vectorResource(image),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.primary))
            )
        }
        Text(
            text,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = textColor ?: colorResource(R.color.on_surface),
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Uses the same row layout as item, but loads the icon through painterResource at 16dp with no
 * tint, so the drawable keeps its own colours, and the label takes the default text colour.
 */
@Composable
internal fun itemDrawable(icon: Int, label: String, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .clickable {
                onClick()
            }) {
        Box(Modifier.size(48.dp), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
        Text(
            label,
            modifier = Modifier.padding(horizontal = 8.dp),
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The rows of the screen; the last one raises the bottom sheet with the bug, tip and support
 * entries. The unlogged profile has a settings button of its own beside the one opening this
 * screen, so settings are listed here only for a logged-in user.
 */
@Composable
fun MoreInformationContent(scaffoldState: BottomSheetScaffoldState, isLogged: Boolean, coroutineScope: CoroutineScope) {
    // Read once so the click lambdas can start activities and finish the host.
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().background(colorResource(R.color.background))) {
        // Back finishes the host only when the context is an Activity; otherwise the as? cast
        // yields null and back does nothing.
        Toolbar(title = stringResource(R.string.dsa_more_info), onBack = { (context as? Activity)?.finish() })
        itemDrawable(R.drawable.ic_info, stringResource(R.string.frequently_asked_questions)) {
            context.startActivity(Intent(context, FrequentlyAskedQuestions::class.java))
        }
        itemDrawable(R.drawable.ic_info, stringResource(R.string.terms)) {
            context.startActivity(Intent(context, Conditions::class.java))
        }
        itemDrawable(R.drawable.ic_customer_support, stringResource(R.string.contacts)) {
            context.startActivity(Intent(context, Contacts::class.java))
        }
        itemDrawable(R.drawable.ic_info, stringResource(R.string.about_app)) {
            context.startActivity(Intent(context, AboutApp::class.java))
        }
        // With isLogged false the column has five rows; with true it has six.
        if (isLogged) {
            itemDrawable(R.drawable.ic_info, stringResource(R.string.settings_title)) {
                context.startActivity(Intent(context, SettingsActivity::class.java))
            }
        }
        itemDrawable(R.drawable.ic_profile_bug, stringResource(R.string.profile_suggestion_report_title)) {
            // expand() suspends while the sheet animates, so it runs in the supplied scope rather
            // than in the click handler; if that scope is already cancelled when the row is
            // clicked, the sheet stays closed.
            coroutineScope.launch { scaffoldState.bottomSheetState.expand() }
        }
    }
}
