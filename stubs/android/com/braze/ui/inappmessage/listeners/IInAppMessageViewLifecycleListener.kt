// Stand-in for the Braze SDK (com.braze:android-sdk-ui), a push and in-app messaging service that cannot be
// reached here. Plain stand-in, not the maker's code: only the members this app calls.
package com.braze.ui.inappmessage.listeners

interface IInAppMessageViewLifecycleListener
