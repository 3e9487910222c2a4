// Stand-in for the Braze SDK (com.braze:android-sdk-ui), a push and in-app messaging service that cannot be
// reached here. Plain stand-in, not the maker's code: only the members this app calls.
package com.braze

/**
 * Setters keep nothing, so user attributes are never stored.
 */
class BrazeUser {

    fun setEmail(email: String?) {
    }

    fun setFirstName(firstName: String?) {
    }

    fun setLastName(lastName: String?) {
    }

    fun setPhoneNumber(phoneNumber: String?) {
    }

    fun setLanguage(language: String?) {
    }

    fun setCountry(country: String?) {
    }
}
