package ui.common

import android.view.Gravity
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Shapes
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

import api.BistroError

import coil.decode.SvgDecoder
import coil.request.ImageRequest

import common.getMessage
import common.getTitle
import common.toHtml

import model.ProductForRating

import shared.MutableAtom
import shared.updateFlow

import sk.evlenex.bistro.R

import ui.OrderRatingCache
import ui.ratingColorRes

import java.util.Locale

val workSansFamily = FontFamily(Font(R.font.work_sans))

/**
 * Material colours from the app's colour resources, text in Work Sans.
 */
@Composable
fun BistroTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(
            primary = colorResource(R.color.primary),
            onPrimary = colorResource(R.color.on_primary),
            secondary = colorResource(R.color.secondary),
            onSecondary = colorResource(R.color.on_secondary),
            background = colorResource(R.color.background),
            onBackground = colorResource(R.color.on_background),
            surface = colorResource(R.color.surface),
            onSurface = colorResource(R.color.on_surface),
            error = colorResource(R.color.error),
        ),
        typography = Typography(defaultFontFamily = workSansFamily),
        shapes = Shapes(large = RoundedCornerShape(16.dp)),
        content = content
    )
}

/**
 * The title and the back action are also taken under the other names the screens pass them by
 * (label; backClick, onBackPressed, …); of several given, the later in the list wins. Without a
 * back action no arrow is shown.
 */
@Composable
fun Toolbar(
    title: String = "",
    actions: (@Composable RowScope.() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    label: String = title,
    backClick: (() -> Unit)? = onBack,
    onBackPressed: (() -> Unit)? = backClick,
    backPressed: (() -> Unit)? = onBackPressed,
    onClickPop: (() -> Unit)? = backPressed,
    callback: (() -> Unit)? = onClickPop,
    homeAction: (() -> Unit)? = callback,
    onClose: (() -> Unit)? = homeAction,
    onBackClick: (() -> Unit)? = onClose,
) {
    TopAppBar(
        title = {
            Text(
                label,
                color = colorResource(R.color.on_surface),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        navigationIcon = if (onBackClick == null) null else {
            { IconButton(onClick = onBackClick, content = ComposableSingletonsComposeKt.lambda2) }
        },
        actions = actions ?: ComposableSingletonsComposeKt.lambda1,
        backgroundColor = colorResource(R.color.surface),
        elevation = 0.dp
    )
}

@Composable
fun ToolbarActionItemText(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text.uppercase(Locale.getDefault()), color = colorResource(R.color.secondary), fontSize = 14.sp, maxLines = 1)
    }
}

/**
 * A drawable resource shown without a content description. The resource is also taken under the
 * names the screens pass it by (resId, drawableId, model, imageId, imgRes).
 */
@Composable
fun Image(
    @DrawableRes id: Int = 0,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    resId: Int = id,
    drawableId: Int = resId,
    model: Int = drawableId,
    imageId: Int = model,
    imgRes: Int = imageId,
) {
    androidx.compose.foundation.Image(painterResource(imgRes), null, modifier, colorFilter = colorFilter)
}

@Composable
fun BImage(modifier: Modifier = Modifier, painter: Painter, alignment: Alignment = Alignment.Center) {
    androidx.compose.foundation.Image(painter, null, modifier, alignment)
}

@Composable
fun BImage(modifier: Modifier = Modifier, imageVector: ImageVector, alignment: Alignment = Alignment.Center) {
    androidx.compose.foundation.Image(imageVector, null, modifier, alignment)
}

@Composable
fun Divider(modifier: Modifier = Modifier) {
    androidx.compose.material.Divider(modifier, color = colorResource(R.color.border_color))
}

/**
 * HTML shown in a TextView. Links open in the in-app browser unless another movement method is
 * given.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    linkMovementMethod: DefaultLinkMovementMethod = DefaultLinkMovementMethod(HtmlTextOpenLink),
) {
    AndroidView(
        factory = { context -> TextView(context) },
        modifier = modifier,
        update = { textView ->
            textView.text = text.toHtml()
            if (style.color.isSpecified) textView.setTextColor(style.color.toArgb())
            if (style.fontSize.isSp) textView.textSize = style.fontSize.value
            textView.gravity = when (style.textAlign) {
                TextAlign.Center -> Gravity.CENTER_HORIZONTAL
                TextAlign.End, TextAlign.Right -> Gravity.END
                else -> Gravity.START
            }
            textView.movementMethod = linkMovementMethod
        }
    )
}

/**
 * The tag's annotation holds the link text; click handlers look the tag up by offset.
 */
fun AnnotatedString.Builder.appendLink(text: String, tag: String = "URL", color: Color) {
    pushStringAnnotation(tag, text)
    withStyle(SpanStyle(color = color, textDecoration = TextDecoration.Underline)) {
        append(text)
    }
    pop()
}

/**
 * Coil request for an image that may be an SVG, as the stamp icons are.
 */
@Composable
fun String.asyncImageVector(): ImageRequest =
    ImageRequest.Builder(LocalContext.current)
        .data(this)
        .decoderFactory(SvgDecoder.Factory())
        .build()

@JvmName("asyncImageVectorOf")
@Composable
fun asyncImageVector(url: String): ImageRequest = url.asyncImageVector()

@Composable
fun bistroButton(
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    buttonEnabled: Boolean = true,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        enabled = buttonEnabled,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.secondary),
            contentColor = colorResource(R.color.on_secondary)
        ),
        content = content
    )
}

@Composable
fun bistroButtonWithText(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    bistroButton({ buttonText(text) }, modifier, enabled, onClick)
}

/**
 * The text is also taken as title.
 */
@Composable
fun bistroSecondaryButtonWithText(text: String = "", modifier: Modifier = Modifier, title: String = text, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, colorResource(R.color.secondary)),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = colorResource(R.color.surface),
            contentColor = colorResource(R.color.secondary)
        )
    ) {
        buttonText(title)
    }
}

@Composable
private fun buttonText(text: String) {
    Text(text, fontSize = 15.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, maxLines = 1)
}

@Composable
fun dialogTitle(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.on_background),
        fontSize = 18.sp,
        fontWeight = FontWeight.ExtraBold
    )
}

@Composable
fun dialogDescription(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.on_background),
        fontSize = 14.sp
    )
}

/**
 * The text is also taken as label and the action as onClicked; the label is upper-cased with the
 * device locale.
 */
@Composable
fun dialogButton(text: String = "", onClick: () -> Unit = {}, label: String = text, onClicked: () -> Unit = onClick) {
    TextButton(onClick = onClicked) {
        Text(label.uppercase(Locale.getDefault()), color = colorResource(R.color.secondary), fontSize = 14.sp, maxLines = 1)
    }
}

@Composable
fun String.dialogButton(onClick: () -> Unit) = dialogButton(this, onClick)

/**
 * Shows the error's title and message with one button. The button text is also taken as okText,
 * primaryButton or message, its action as primaryAction, onPrimaryAction or onButton, and the
 * dismiss action as secondaryAction.
 */
@Composable
fun errorDialog(
    error: BistroError,
    text: String = "",
    onClick: () -> Unit = ErrorDialogNoOp1,
    onDismiss: () -> Unit = ErrorDialogNoOp2,
    okText: String = text,
    primaryButton: String = okText,
    message: String = primaryButton,
    primaryAction: () -> Unit = onClick,
    onPrimaryAction: () -> Unit = primaryAction,
    onButton: () -> Unit = onPrimaryAction,
    secondaryAction: () -> Unit = onDismiss,
) {
    val context = LocalContext.current
    val title = error.getTitle()
    AlertDialog(
        onDismissRequest = secondaryAction,
        title = if (title == null) null else {
            { dialogTitle(title) }
        },
        text = { dialogDescription(error.getMessage(context) ?: "") },
        confirmButton = { dialogButton(message, onButton) }
    )
}

/**
 * Cannot be dismissed by the user; it goes away when the caller stops composing it.
 */
@Composable
fun progressDialog(message: String) {
    Dialog(onDismissRequest = ProgressDialogNoOp) {
        Surface(shape = RoundedCornerShape(8.dp), color = colorResource(R.color.surface)) {
            Row(Modifier.padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(color = colorResource(R.color.secondary))
                Text(message, Modifier.padding(start = 24.dp), color = colorResource(R.color.on_surface), fontSize = 14.sp)
            }
        }
    }
}

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    NoRippleClickableModifier(onClick)(this)
}

/**
 * The latest onEvent is called for each event of the current lifecycle owner; the observer is
 * removed when this leaves the composition or the owner changes.
 */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventHandlerObserver(eventHandler)
        lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycle, observer)
    }
}

@Composable
fun ratingColor(rating: Float): Color = colorResource(ratingColorRes(rating))

/**
 * One star row per product; a picked star is written into the cache for that product.
 */
@Composable
fun RatingFood(products: List<ProductForRating>, cachedOrder: OrderRatingCache, orderRating: MutableAtom<OrderRatingCache?>) {
    Column {
        products.forEach { product ->
            Text(
                product.name,
                Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                color = colorResource(R.color.on_surface),
                fontSize = 14.sp
            )
            RatingStarsWithStroke(Modifier.padding(16.dp), rating = (cachedOrder.foodRating[product.id] ?: 0).toFloat()) { starNumber ->
                orderRating.updateFlow(RatingFoodCacheUpdate(product, starNumber))
            }
        }
    }
}

/**
 * Five outlined stars filled up to the rating, partly for a fraction. The rating is also taken as
 * rateProgress and the size as imageSize or starSize. With a callback, tapping or dragging picks a
 * whole star: onRatingChange gets it as a Float, whichStarWasClicked as an Int.
 */
@Composable
fun RatingStarsWithStroke(
    modifier: Modifier = Modifier,
    rating: Float = 0f,
    size: Dp = 32.dp,
    onRatingChange: ((Float) -> Unit)? = null,
    rateProgress: Float = rating,
    imageSize: Dp = size,
    starSize: Dp = imageSize,
    whichStarWasClicked: ((Int) -> Unit)? = null,
) {
    val pRating = remember(rateProgress) { mutableStateOf(rateProgress) }
    val spacing = starSize / 4
    val startWithPx = with(LocalDensity.current) { (starSize + spacing).toPx() }
    val onStar: ((Int) -> Unit)? = if (onRatingChange == null && whichStarWasClicked == null) null else { star ->
        onRatingChange?.invoke(star.toFloat())
        whichStarWasClicked?.invoke(star)
    }
    val color = ratingColor(pRating.value)
    Row(
        modifier
            .pointerInput(startWithPx, onStar) { detectTapGestures(onTap = RatingStarTapHandler(startWithPx, onStar, pRating)) }
            .pointerInput(startWithPx, onStar) { detectDragGestures(onDrag = RatingStarPointerHandler(startWithPx, onStar, pRating)) },
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        repeat(5) { index ->
            Canvas(Modifier.size(starSize)) {
                drawStar((pRating.value - index).coerceIn(0f, 1f), color)
            }
        }
    }
}

private fun DrawScope.drawStar(fill: Float, color: Color) {
    val radius = size.minDimension / 2
    val path = Path().apply {
        for (point in 0 until 10) {
            // Points alternate between the outer and the inner radius, starting at the top.
            val r = if (point % 2 == 0) radius else radius * 0.45f
            val angle = Math.toRadians(-90.0 + point * 36.0)
            val offset = Offset(center.x + r * Math.cos(angle).toFloat(), center.y + r * Math.sin(angle).toFloat())
            if (point == 0) moveTo(offset.x, offset.y) else lineTo(offset.x, offset.y)
        }
        close()
    }
    clipRect(right = size.width * fill) { drawPath(path, color) }
    drawPath(path, color, style = Stroke(width = 1.dp.toPx()))
}
