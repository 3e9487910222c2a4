/*
 * Sets up the FAQ screen: titles the toolbar, requests the FAQ load, and renders the bound FAQ
 * state as expandable rows or an error. The load is requested on setup and again from the error
 * button. A failure also sets the error text and may open an unexpected-error dialog.
 */
package ui

import app.S
import app.faq
import app.send
import common.bind
import common.debounceClick
import common.getMessage
import common.isVisible
import common.item
import common.show
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.string
import common.visibleIf
import core.UserMsg
import functional.State
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.UserUserMoreInformationFaqTermItemBinding
import sk.evlenex.bistro.databinding.UserUserMoreInformationFrequentlyAskedQuestionsBinding

internal fun UserUserMoreInformationFrequentlyAskedQuestionsBinding.faq() =
    root.let { view ->
        toolbar.toolbarHome.title =
            view.string(R.string.frequently_asked_questions)
        error.errorButton.debounceClick { send(UserMsg.LoadFaq) }
        send(UserMsg.LoadFaq)
        view.bind(S.faq) { faq ->
            faq?.show(loading, error.root, items) {
                // Each entry splits into title and description; only the first row shows the top
                // divider.
                items.show(it.mapIndexed { index, (title, desc) ->
                    item(UserUserMoreInformationFaqTermItemBinding::inflate) {
                        question.text = title
                        answer.text = desc
                        topDivider.root.visibleIf(index == 0)
                        root.debounceClick {
                            // Both lines read showAnswer before the third line flips it, so each
                            // click swaps between showing the answer with its hide control and
                            // showing showAnswer.
                            showAnswerView.visibleIf(showAnswer.isVisible())
                            hideAnswer.visibleIf(showAnswer.isVisible())
                            showAnswer.visibleIf(!showAnswer.isVisible())
                        }
                    }
                })
            }

            (faq as? State.Failure)?.let {
                val value = it.value
                error.errorText.text = value.getMessage(view.context)
                if (value.shouldShowUnExceptedDialog()) {
                    value.showUnExceptedDialog(view.context)
                }
            }
        }
    }
