/*
 * Builds a clickable modifier with no press indication by driving the Compose Composer directly,
 * in the shape of a composed-modifier factory. Each call opens a replaceable group, remembers one
 * MutableInteractionSource across recompositions, attaches clickable with a null indication, and
 * closes the group. A click runs FocusAndShowKeyboardAction, so the requester gains focus and the
 * keyboard appears.
 */
package ui.about.removeInformation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

@Suppress("DEPRECATION")
internal class NoRippleClickableModifier(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        composedModifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        // This group is closed just before the return; the start and end calls must stay paired,
        // or the composer's slot table falls out of step.
        composer.startReplaceableGroup(-49250308)
        if (isTraceInProgress()) {
            traceEventStart(-49250308, changed, -1, "ui.common.noRippleClickable.<anonymous> (compose.kt:389)")
        }
        // Hand-written equivalent of remember { MutableInteractionSource() }
        composer.startReplaceableGroup(-492369756)
        sourceInformation(composer, "CC(remember):Composables.kt#9igjgp")
        // On first composition the slot holds Composer.Empty, so a new source is created and
        // stored; later recompositions read back that same instance.
        var interactionSource = composer.rememberedValue()
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        // The null indication removes the visual press feedback, while the remembered source keeps
        // interaction tracking stable between recompositions.
        val modifier = composedModifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = FocusAndShowKeyboardAction(focusRequester, keyboardController),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return modifier
    }
}
