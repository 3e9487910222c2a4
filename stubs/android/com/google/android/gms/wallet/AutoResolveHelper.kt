// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), a payment service that is not served
// here. Plain stand-in, not the maker's code: only the members this app calls.
// resolveTask hands the task's outcome to the activity's onActivityResult, as the payment sheet would: a
// payment as RESULT_OK with its data, a cancelled request as RESULT_CANCELED, other failures as RESULT_ERROR.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

object AutoResolveHelper {
    const val RESULT_ERROR = 1

    private const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener { done ->
            val data = Intent()
            val status = (done.exception as? ApiException)?.status
            val resultCode = when {
                done.isSuccessful -> {
                    (done.result as? PaymentData)?.let { data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, it.toJson()) }
                    Activity.RESULT_OK
                }
                status?.statusCode == CommonStatusCodes.CANCELED -> Activity.RESULT_CANCELED
                else -> {
                    data.putExtra(EXTRA_STATUS, status ?: Status(CommonStatusCodes.INTERNAL_ERROR))
                    RESULT_ERROR
                }
            }
            Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
                .apply { isAccessible = true }
                .invoke(activity, requestCode, resultCode, data)
        }
    }

    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)
}
