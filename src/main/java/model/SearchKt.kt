/*
 * Maps a nullable tag type to background and text color resources, where null or unlisted types
 * fall back to cupcake background and charcoal text.
 */
@file:JvmName("SearchKt")

package model

import androidx.annotation.ColorRes
import sk.evlenex.bistro.R

@ColorRes
fun SearchTagsType?.getBackgroundColor() = when(this) {
    SearchTagsType.YELLOW -> R.color.tumeric
    SearchTagsType.WHITE -> R.color.cupcake
    SearchTagsType.PURPLE -> R.color.white
    SearchTagsType.ORANGE -> R.color.primary
    else -> R.color.cupcake
}

@ColorRes
fun SearchTagsType?.getTextColor() = when(this) {
    SearchTagsType.PURPLE -> R.color.aubergine
    SearchTagsType.ORANGE -> R.color.on_primary
    else -> R.color.charcoal
}
