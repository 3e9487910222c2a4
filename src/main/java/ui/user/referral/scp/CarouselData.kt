package ui.user.referral.scp

/**
 * Internal, so only this module can build or read it; the how-to carousel does.
 */
internal data class CarouselData(val image: Int, val title: Int, val description: Int)
