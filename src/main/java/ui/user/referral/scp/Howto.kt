/*
 * Builds a vertically scrolling Compose screen that explains the scp program. It stacks an intro
 * title and body with a badge, then a worked example of item rows with prices joined by plus
 * signs. After that come a discount caption with a voucher image, a swipeable carousel of four
 * cards with page dots, and an optional terms link. Only the terms link depends on app state: it
 * appears when selectState returns a non-null vouchers value, and clicking it opens the terms and
 * then logs an analytics event. The private helpers share RowSpaceBetween for row layout, and the
 * carousel keeps its own pager state.
 */
package ui.user.referral.scp

import analytics.trackEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import functional.getValueOrNull
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.HtmlText

@Composable
fun ScpHowItWorks() {
    // The context is read here during composition because the onClick lambda below runs outside
    // composition, where LocalContext.current cannot be read.
    val ctx = LocalContext.current
    // The vertical scroll is needed because the example rows and the 244dp carousel cards together
    // can be taller than the screen; spacedBy puts 16dp between each direct child.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(id = R.string.scp_howto_intro_title),
            modifier = Modifier
                .padding(start = 16.dp, top = 32.dp, end = 16.dp),
            color = colorResource(id = R.color.on_background),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        // This inner column keeps the body text and badge together, so they get only the badge's
        // 6dp top padding instead of the outer 16dp spacing.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The body style starts from the ambient LocalTextStyle and overrides only color, size
            // and centered alignment, so other inherited text attributes still apply.
            HtmlText(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.scp_howto_intro_body),
                style = LocalTextStyle.current.copy(
                    color = colorResource(id = R.color.on_background_lighter),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                ),
            )

            Image(
                painter = painterResource(id = R.drawable.badge_scp),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .size(50.dp)
            )
        }
        Text(
            text = stringResource(id = R.string.scp_howto_section_example),
            color = colorResource(id = R.color.on_background),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )

        ScpExample()

        Text(
            text = stringResource(id = R.string.scp_howto_discount),
            color = colorResource(id = R.color.on_background_lighter),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )

        Image(
            painter = painterResource(id = R.drawable.discount_voucher),
            contentDescription = null,
        )

        ScpCarousel()

        // With the safe call, a null scpVouchers also yields null, and in every null case the
        // terms button is left out entirely rather than shown disabled.
        val vouchers = selectState { it.scpVouchers }?.getValueOrNull()
        if (vouchers != null) {
            // The terms are opened first and the event is tracked afterwards, both using the
            // context captured at composition.
            TextButton(
                onClick = {
                    ctx.startScpTerms(vouchers.terms)
                    ctx.trackEvent("StampCardTermsClick")
                }
            ) {
                Text(
                    text = stringResource(id = R.string.scp_how_terms_link),
                    color = colorResource(id = R.color.primary),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Together with the column's 16dp spacedBy gap in front of it, this spacer leaves 32dp
        // below the last visible item, whether that is the terms link or the carousel.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Despite the name, the row uses SpaceAround, which gives each child equal space on both sides.
 * For example, two children totalling 220dp in a 300dp row leave 80dp: 20dp at each edge and 40dp
 * between them.
 */
@Composable
private fun RowSpaceBetween(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * img is a drawable resource id. The offset shifts only where the image draws, not its measured
 * slot, so SpaceAround still spaces the row as if it were unshifted. The 40dp price width matches
 * the header's price column, so the amounts line up under it.
 */
@Composable
private fun ScpExampleRow(img: Int, text: String) {
    RowSpaceBetween {
        Image(
            painter = painterResource(id = img),
            contentDescription = null,
            modifier = Modifier.offset(x = (-12).dp)
        )
        Text(
            text = text,
            modifier = Modifier.width(40.dp),
            color = colorResource(id = R.color.on_background),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Wrapping the single "+" in a full-width SpaceAround row centers it horizontally between the
 * example rows.
 */
@Composable
private fun Plus() {
    RowSpaceBetween {
        Text(
            text = "+",
            color = colorResource(id = R.color.on_background),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The 64dp side padding narrows every row, and each row's SpaceAround spacing is computed within
 * that width. The five amounts are literal strings rather than resources, so they are not
 * localized; as written they add up to 8 €.
 */
@Composable
private fun ScpExample() {
    Column(
        modifier = Modifier
            .padding(start = 64.dp, top = 16.dp, end = 64.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row pairs a 180dp item label with a 40dp price label; the price width must
        // stay equal to ScpExampleRow's text width to keep the columns aligned.
        RowSpaceBetween {
            Text(
                text = stringResource(id = R.string.scp_how_pizza),
                modifier = Modifier.width(180.dp),
                color = colorResource(id = R.color.on_background),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(id = R.string.scp_how_price),
                modifier = Modifier.width(40.dp),
                color = colorResource(id = R.color.on_background),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }

        ScpExampleRow(R.drawable.scp_howto_1, "1,5 €")
        Plus()
        ScpExampleRow(R.drawable.scp_howto_2, "2 €")
        Plus()
        ScpExampleRow(R.drawable.scp_howto_3, "1,2 €")
        Plus()
        ScpExampleRow(R.drawable.scp_howto_4, "2 €")
        Plus()
        ScpExampleRow(R.drawable.scp_howto_5, "1,3 €")
    }
}

@Composable
private fun ScpCarousel() {
    // remember builds the list once per composition lifetime, so recompositions reuse it. The
    // fourth card uses the scp_carousel_2 image again, with its own title and body strings.
    val data = remember {
        listOf(
            CarouselData(
                R.drawable.scp_carousel_1,
                R.string.scp_howto_carousel_1_title,
                R.string.scp_howto_carousel_1_body,
            ),
            CarouselData(
                R.drawable.scp_carousel_2,
                R.string.scp_howto_carousel_2_title,
                R.string.scp_howto_carousel_2_body,
            ),
            CarouselData(
                R.drawable.scp_carousel_3,
                R.string.scp_howto_carousel_3_title,
                R.string.scp_howto_carousel_3_body,
            ),
            CarouselData(
                R.drawable.scp_carousel_2,
                R.string.scp_howto_carousel_4_title,
                R.string.scp_howto_carousel_4_body,
            ),
        )
    }

    // The page count comes from the list size, which is four here; adding a CarouselData entry
    // adds both a page and a dot.
    val state = rememberPagerState(pageCount = { data.size })

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 30dp horizontal content padding lets the neighbouring cards show at the edges, and
        // 10dp separates adjacent pages.
        HorizontalPager(
            state = state,
            contentPadding = PaddingValues(horizontal = 30.dp),
            pageSpacing = 10.dp,
        ) { index ->
            CarouselCard(data[index])
        }

        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each page gets one dot. Reading state.currentPage during composition makes the dots
            // recompose when the current page changes, so only that page's dot uses the primary
            // color.
            for (i in data.indices) {
                val color =
                    colorResource(if (i == state.currentPage) R.color.primary else R.color.carousel_dot)
                Canvas(
                    modifier = Modifier.size(5.dp)
                ) {
                    drawCircle(color = color, radius = 5F)
                }
            }
        }
    }
}

@Composable
private fun CarouselCard(data: CarouselData) {
    // The fixed 244dp height keeps every card the same size whatever the length of its text; the
    // content is centered inside that box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(244.dp)
            .background(
                colorResource(id = R.color.mozzarella_tint_2),
                shape = RoundedCornerShape(3.dp)
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The 30dp inner padding, added to the pager's own 30dp content padding, keeps the card
        // text well away from the screen edges.
        Column(
            modifier = Modifier.padding(horizontal = 30.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = data.image),
                contentDescription = null,
            )

            Text(
                text = stringResource(id = data.title),
                color = colorResource(id = R.color.on_background),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )

            Text(
                text = stringResource(id = data.description),
                color = colorResource(id = R.color.on_background),
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
