/*
 * Next-page state; Available and Error carry the message that fetches it.
 */
package gr

import api.BistroError

sealed class NextPage {
    object None: NextPage()
    object Loading: NextPage()
    class Available(val load: BaseMsg): NextPage()
    class Error(val e: BistroError, val retry: BaseMsg): NextPage()
}
