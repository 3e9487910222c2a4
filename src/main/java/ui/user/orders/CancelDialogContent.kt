/*
 * Draws the body of a dialog from a nullable pair of strings, as an object that can be passed
 * wherever a composable lambda is expected. The pair's first string becomes a bold centred heading
 * and its second a smaller centred paragraph. Each is skipped when null, and a null pair leaves
 * only the button row. The one button gets a click handler built from the caller's
 * showCancelDialog state.
 */
package ui.user.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R
import ui.common.dialogButton

/**
 * dialogInfo is read only for the two texts; showCancelDialog is only handed on to the button's
 * click handler.
 */
class CancelDialogContent(
    private val dialogInfo: Pair<String?, String?>?,
    private val showCancelDialog: MutableState<Pair<String?, String?>?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Min intrinsic height makes the box as tall as its content needs, which gives the inner
        // column's fillMaxSize a bounded height to fill.
        Box(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(colorResource(R.color.surface)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Leaves a 24 dp gap above whichever item comes first.
                Spacer(Modifier.padding(top = 24.dp))
                // The heading stops at three lines and ends in an ellipsis beyond that.
                dialogInfo?.first?.let { title ->
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .padding(bottom = 8.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        text = title,
                        textAlign = TextAlign.Center,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The paragraph allows up to twelve lines before the ellipsis.
                dialogInfo?.second?.let { description ->
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .padding(bottom = 8.dp),
                        fontSize = 14.sp,
                        text = description,
                        textAlign = TextAlign.Center,
                        maxLines = 12,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // End arrangement pushes the button to the trailing edge. remember keyed on
                // showCancelDialog keeps one handler across recompositions and builds a new one
                // only when a different state object is passed.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                    content = {
                        stringResource(R.string.tracking_order_cancel_dialog_cancel).dialogButton(
                            onClick = remember(showCancelDialog) { CancelDialogClick(showCancelDialog) }
                        )
                    }
                )
            }
        }
    }
}
