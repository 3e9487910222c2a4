/*
 * Builds the terms-and-conditions screen and keeps it in step with S.termsAndConditions. It sets
 * the toolbar title, sends LoadTermsAndConditions once when the screen is set up, and sends it
 * again each time the error button is clicked. The bound state picks which of the loading, error
 * or list views is shown. Each term becomes an item that expands when clicked, with its answer
 * rendered from HTML. makeClickableLinks then swaps the answer's link spans for DefensiveURLSpan.
 */
package ui

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.view.isVisible

import app.S
import app.send
import app.termsAndConditions

import common.bind
import common.debounceClick
import common.getMessage
import common.item
import common.shouldShowUnExceptedDialog
import common.show
import common.showUnExceptedDialog
import common.string
import common.toHtml
import common.visibleIf

import core.UserMsg

import functional.State

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.UserUserMoreInformationConditionsBinding
import sk.evlenex.bistro.databinding.UserUserMoreInformationFaqTermItemBinding

fun UserUserMoreInformationConditionsBinding.termsAndConditions() = with(root) {
    toolbar.toolbarHome.setTitle(root.string(R.string.terms))

    conditionsError.errorButton.debounceClick { UserMsg.LoadTermsAndConditions.send() }

    UserMsg.LoadTermsAndConditions.send()

    bind(S.termsAndConditions) {
        // A null state skips show entirely, so none of the three views is switched.
        it?.show(
            loading = conditionsLoading,
            failure = conditionsError.root,
            content = conditionsItems
        ) { terms ->
            conditionsItems.show(terms.mapIndexed { index, (title, text, section) ->
                item(UserUserMoreInformationFaqTermItemBinding::inflate) {
                    // For a term with section "2" and title "Fees", the question reads "2: Fees".
                    question.text = "$section: ${title.toHtml()}"

                    answer.text = text.toHtml()
                    answer.makeClickableLinks()

                    // Only the item at index 0 shows a top divider.
                    topDivider.root.visibleIf(index == 0)

                    // toggles the answer and the expand/collapse icons
                    root.debounceClick {
                        // All three lines read showAnswer's old visibility, so showAnswer must be
                        // flipped last. Flipping it first would invert the other two.
                        showAnswerView.visibleIf(showAnswer.isVisible)
                        hideAnswer.visibleIf(showAnswer.isVisible)
                        showAnswer.visibleIf(!showAnswer.isVisible)
                    }
                }
            })
        }

        (it as? State.Failure)?.let { failure ->
            val error = failure.value
            // This runs only for Failure states, next to show, which has already made the error
            // view visible.
            conditionsError.errorText.text = error.getMessage(context)
            if (error.shouldShowUnExceptedDialog()) error.showUnExceptedDialog(context)
        }
    }
}

internal fun TextView.makeClickableLinks() {
    movementMethod = LinkMovementMethod.getInstance()

    // Throws ClassCastException unless the text is a SpannableString, such as the toHtml output
    // set just before.
    val span = text as SpannableString
    val urls: Array<URLSpan> = this.urls

    // change URLSpan with DefensiveURLSpan
    for (urlSpan in urls) {
        // Each span's range is read before it is removed, so the replacement covers the same
        // characters.
        val start = span.getSpanStart(urlSpan)
        val end = span.getSpanEnd(urlSpan)
        span.removeSpan(urlSpan)
        span.setSpan(DefensiveURLSpan(urlSpan.url), start, end, 0)
    }
}
