/*
 * Small building blocks for the voucher cards list: a spinner row while loading, centred bold
 * headers, a placeholder card when there are no vouchers, and a bold line of text for another
 * stamp card. The two headers differ only in their string and share CardsHeader, so a style change
 * there applies to both.
 */
package ui.user.referral.scp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

@Composable
internal fun LoadingCard() {
    // The row is full width and centres its content, so the spinner sits in the middle of the list
    // with 16 dp of padding around it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

@Composable
internal fun VouchersHeader() = CardsHeader(stringResource(R.string.scp_vouchers_header))

@Composable
internal fun SearchHeader() = CardsHeader(stringResource(R.string.scp_vouchers_search_header))

/**
 * Holds the single header style: 16 sp bold text in the on_background colour, centred across the
 * full width.
 */
@Composable
private fun CardsHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        color = colorResource(R.color.on_background),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

// Same background and shape as a voucher card, so the empty state takes a card's place.
@Composable
internal fun EmptyVouchersCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.mozzarella_tint_2),
                shape = RoundedCornerShape(3.dp),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The Box has no fixed size, so the 32 dp padding around the text is what gives the empty
        // card its height.
        Text(
            text = stringResource(R.string.vouchers_empty),
            modifier = Modifier.padding(32.dp),
            color = colorResource(R.color.on_background_lighter),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
internal fun StampCardAnotherText() {
    Text(
        text = stringResource(R.string.scp_vouchers_card_another),
        color = colorResource(R.color.primary),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}
