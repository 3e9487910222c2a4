// Stand-in for reCAPTCHA (com.google.android.gms:play-services-recaptcha), an anti-abuse service that is not
// served here. Plain stand-in, not the maker's code: only the members this app calls. Every check passes and
// hands back a fixed local token (the local server accepts any token).
package com.google.android.gms.recaptcha

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Recaptcha {
    fun getClient(activity: Activity): RecaptchaClient = RecaptchaClient()
}

class RecaptchaClient internal constructor() {
    fun init(siteKey: String): Task<RecaptchaHandle> = Tasks.forResult(RecaptchaHandle())

    fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> =
        Tasks.forResult(RecaptchaResultData("local-recaptcha-token"))

    fun close(handle: RecaptchaHandle): Task<Boolean> = Tasks.forResult(true)
}

class RecaptchaHandle internal constructor()

class RecaptchaAction(val action: String)

class RecaptchaResultData(val tokenResult: String)
