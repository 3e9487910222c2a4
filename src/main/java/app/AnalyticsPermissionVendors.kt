/*
 * Lists tracking and analytics vendors, each bound to a fixed string id that callers read through
 * the id property.
 */
package app

enum class AnalyticsPermissionVendors(val id: String) {
    Adjust("5e68dbdd69e7a93e0b259030"),
    Braze("5ed8c49c4b8ce4571c7ad801"),
    Facebook("5e716fc09a0b5040d575080f"),
    FirebaseAnalytics("5f6123d6c35b51195c3e17be"),
    FirebaseCrashlytics("5e68f9f669e7a93e0b25906d"),
    GoogleAnalytics("5e542b3a4cd8884eb41b5a72"),
    Daktela("6554ca19fb6253060b065a2e"),
    Branch("5e7f6927b8e05c1c467daa5d")
}
