// Stand-in for the Sourcepoint consent library (com.sourcepoint.cmplibrary:cmplibrary), a consent-management
// service that is not served here. Plain stand-in, not the maker's code: only the members this app calls.
package com.sourcepoint.cmplibrary.core.nativemessage

class MessageStructure
