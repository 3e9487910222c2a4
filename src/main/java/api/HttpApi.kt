/*
 * Builds one OkHttp client and the two API wrappers that share it. Construction first derives the
 * device ID. It then configures the supplied builder with the app version, the language, a
 * 50-second connect timeout and a logout interceptor, and builds the client once. Api and ApiRest
 * get lambdas for their server URL and token rather than fixed values.
 */
package api

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings

import app.loadToken
import app.logCrash
import app.send

import common.getAppVersionName

import core.Msg

import java.util.concurrent.TimeUnit

import model.DeviceID
import model.LogoutUserData
import model.Token
import model.getHash

import okhttp3.Interceptor
import okhttp3.OkHttpClient

class HttpApi(
    okHttpClient: OkHttpClient.Builder,
    private val context: Context,
    val preferences: SharedPreferences
) {

    val deviceID: DeviceID

    private val client: OkHttpClient
    val bistroApi: Api
    val bistroRestApi: ApiRest

    init {
        val androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        // The raw Android ID is passed through hashIt, and only the result is kept in deviceID.
        val hashedAndroidId = hashIt(androidID)
        deviceID = DeviceID(hashedAndroidId)



        val clientBuilder = httpClient(okHttpClient, context.getAppVersionName(), context.getApiLanguage())

        clientBuilder.connectTimeout(50, TimeUnit.SECONDS)
        // Runs after the server answers and returns the response unchanged, so the logout dialog
        // is only a side effect.
        clientBuilder.addInterceptor { chain: Interceptor.Chain ->
            val response = chain.proceed(chain.request())

            // a rejected token logs out the Azet user
            if (response.code == 401 && context.loadToken() is Token.Azet) {
                logCrash("Logout Azet user")
                send(Msg.LogoutUserDialog(
                    LogoutUserData(
                        title = null,
                        message = null
                    )))
            }

            response
        }




        client = clientBuilder.build()

        // Because these are lambdas, the URL and token are read again each time the wrapper
        // invokes them, not fixed here.
        bistroApi = Api(client, { context.serverUrl() }, { context.loadToken() }, deviceID)
        bistroRestApi = ApiRest(client, { context.restServerUrl() }, { context.loadToken().getHash()})

    }
}
