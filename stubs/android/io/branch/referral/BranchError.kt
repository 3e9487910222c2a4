// Stand-in for the Branch SDK (io.branch.sdk.android:library), a deep-link and attribution service that cannot
// be reached here. Plain stand-in, not the maker's code: only the members this app calls.
package io.branch.referral

/**
 * Carries only a message; the Branch SDK's BranchError also reports an error code.
 */
class BranchError(val message: String)
