/*
 * Starts ScpTermsActivity with the terms text passed as a string extra under a file-private key.
 */
package ui.user.referral.scp

import android.content.Context
import android.content.Intent

private const val INTENT_TERMS_KEY = "_scp_terms"

fun Context.startScpTerms(terms: String) {
    val intent = Intent(this, ScpTermsActivity::class.java)
    intent.putExtra(INTENT_TERMS_KEY, terms)
    startActivity(intent)
}
