/*
 * Kotlin extensions that point a Fresco SimpleDraweeView at an image, given either a string URI or
 * a resource id. Some variants also set the scale type, corner rounding or progressive decoding.
 * Scale type and rounding are written to the view's hierarchy and stay there for later loads,
 * because the plain load functions do not reset them. The apply variants return the view so that
 * calls can be chained.
 */
package ui.common

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

fun SimpleDraweeView.clearFresco() {
    setImageURI("", null)
}

fun SimpleDraweeView.load(link: String) = setImageURI(Uri.parse(link), null)

fun SimpleDraweeView.loadCenterCrop(link: String) = apply {

    setImageURI(Uri.parse(link), null)
    hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
}

fun SimpleDraweeView.loadCenterInside(link: String) = apply {

    setImageURI(Uri.parse(link), null)
    hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE
}

/**
 * The id becomes the path of a res-scheme URI, which Fresco resolves as a local resource.
 */
fun SimpleDraweeView.load(resId: Int) = setImageURI(Uri.Builder().scheme("res").path(resId.toString()).build(), null)

/**
 * The radius is in pixels, and the same radius is applied to all four corners.
 */
fun SimpleDraweeView.loadRounded(link: String, round: Float = 15f) = apply {
    setImageURI(Uri.parse(link), null)
    hierarchy.roundingParams = RoundingParams.fromCornersRadius(round)
}

fun SimpleDraweeView.loadProgressiveImage(link: String) = apply {
    val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(link))
            .setProgressiveRenderingEnabled(true)
            .build()

    // Passing the current controller lets Fresco reuse it instead of building a new one.
    controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(controller).build()
}
