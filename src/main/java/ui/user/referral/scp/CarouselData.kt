package ui.user.referral.scp

/**
 * Private at file level, so only code in this file can build or read it.
 */
private data class CarouselData(val image: Int, val title: Int, val description: Int)
