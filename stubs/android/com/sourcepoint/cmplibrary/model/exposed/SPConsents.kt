// Stand-in for the Sourcepoint consent library (com.sourcepoint.cmplibrary:cmplibrary), a consent-management
// service that is not served here. Plain stand-in, not the maker's code: only the members this app calls.
// Consents as the app reads them: gdpr?.consent?.grants maps each vendor id to its grant.
package com.sourcepoint.cmplibrary.model.exposed

class SPConsents(val gdpr: SPGDPRConsent?)

class SPGDPRConsent(val consent: GDPRConsent)

class GDPRConsent(val grants: Map<String, GDPRPurposeGrants>)

class GDPRPurposeGrants(val granted: Boolean)
