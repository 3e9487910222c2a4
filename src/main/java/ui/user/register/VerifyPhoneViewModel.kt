/*
 * Holds the phone hash in a ViewModel so it survives configuration changes.
 */
package ui.user.register

import androidx.lifecycle.ViewModel

import shared.AtomicCache

class VerifyPhoneViewModel : ViewModel() {

    /**
     * Starts as null, so readers must handle the unset case.
     */
    val phoneHash: AtomicCache<String?> = AtomicCache(null)
}
