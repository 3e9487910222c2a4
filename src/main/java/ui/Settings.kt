/*
 * Wires the settings screen's rows to their actions: the language picker, the notification and
 * system app-details screens, the analytics permissions dialog, personal-info removal and logout.
 * Row visibility follows the session flow, so logged-in rows appear and disappear as the session
 * changes. In dev builds, a click on the debug row probes three servers on a background thread,
 * then lists one selectable row per reachable server, plus Production. Choosing a server stores
 * the server type, sends logout and restarts Home with a cleared stack.
 */
package ui

import analytics.trackEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import api.serverUrl
import app.S
import app.ServerType
import app.chosenAppLanguage
import app.flow
import app.isDevVersion
import app.logCrash
import app.send
import app.serverType
import app.session
import common.BaseActivity
import common.activity
import common.appVersionName
import common.bind
import common.context
import common.debounceClick
import common.dialog
import common.finish
import common.notificationManager
import common.preferences
import common.showKeyboard
import common.string
import common.toast
import common.visibleIf
import core.LoginMsg
import core.Msg
import functional.isContent
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.security.KeyStore
import java.security.SecureRandom
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.AboutServerCustomUrlBinding
import sk.evlenex.bistro.databinding.AboutServerSelectItemBinding
import sk.evlenex.bistro.databinding.SettingsBinding
import ui.about.removeInformation.startRemoveInformationUnLoggedSendPhone
import ui.user.LanguageSwitcher

/**
 * Each call registers new click listeners and a new session binding on this binding's views, and
 * builds an SSL socket factory that those listeners capture.
 */
internal fun SettingsBinding.settings() {

    val root : View = this.root

    toolbar.toolbarHome.setTitle(root.string(R.string.settings_title))

        languageSwitcher.debounceClick {
            languageSwitcher.trackEvent("MyBistroLanguages")
            root.context.startActivity(Intent(root.context, LanguageSwitcher::class.java))
        }
    // The localized name is shown only when a language was chosen; a null preference sets null
    // text, which a TextView shows as empty.
    profileActualLanguage.text = root.preferences.chosenAppLanguage?.let {  languageNamesFromAbbreviation(it,root.context)  }

    notificationsSettings.debounceClick {
        notificationsSettings.trackEvent("NotificationSettings")
        root.context.startNotificationSettingsActivity()
    }
        applicationSettings.debounceClick {
            applicationSettings.trackEvent("ApplicationSettings")
            // The "package:" URI tells the system app-details screen which app to open; here it is
            // this app's own package.
            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:" + root.context.packageName)
            }.let { it ->
                ContextCompat.startActivity(root.context, it, null)
            }
        }
    // Casts the hosting activity to BaseActivity, so hosting this binding in any other activity
    // throws ClassCastException on click.
    analyticsPermissions.debounceClick {
        (root.activity as BaseActivity).loadPermissionsDialog()
    }
    // On every session emission, content shows the notifications and logout rows and hides the
    // personal-info removal row; any other state does the reverse.
    root.bind(S.session.flow) {
        notificationsSettingsParent.visibleIf(it.isContent())
        applicationLogoutParent.visibleIf(it.isContent())
        removePersonalInfoLayout.visibleIf(!it.isContent())
    }
    removePersonalInfo.debounceClick {
        root.startRemoveInformationUnLoggedSendPhone()
    }

    settingsDebugVersion.debounceClick {
        send(Msg.UpdateDialog)
    }

    // Order matters: logout is sent first, then all of the app's notifications are cancelled, then
    // the screen is finished.
    applicationLogout.debounceClick {
        applicationLogout.trackEvent("MenuLogout")
        send(LoginMsg.Logout)
        root.activity.notificationManager.cancelAll()
        root.finish()
    }

    // Developer tools: server info and server switching
    settingsDebug.visibleIf(isDevVersion)
    settingsDebugApiVersion.text = "API 6.1"
    settingsDebugApiUrl.text = root.activity.serverUrl().host
    // Built once per settings() call from the platform default trust manager and shared by every
    // probe client below.
    val sslContext = SSLContext.getInstance("SSL")
    sslContext.init(null, arrayOf(defaultTrustManager()), SecureRandom())
    val sslSocketFactory = sslContext.socketFactory

    settingsDebugApi.debounceClick {
        // execute() blocks, so the three probes run one after another on a plain thread, and only
        // the UI work is posted back with runOnUiThread.
        thread() {
            // A probe is true only for a 2xx response. A non-200 code is logged even when it still
            // counts as success, so 204 gives true plus a log entry. Any throwable, such as a
            // connection failure, is logged and gives false, which hides that server's row.
            val alfa = try {
                val response = root.context.okHttpClient(sslSocketFactory).newCall(Request.Builder().url("https://alpha-server.example/").get().build()).execute()
                if (response.code != 200) logCrash(TestException("${response.message} ${response.code}"))
                response.isSuccessful
            } catch (e: Throwable) {
                e.printStackTrace()
                logCrash(Throwable("Alfa -> ${Unit}"))
                false
            }
            val beta = try {
                val response = root.context.okHttpClient(sslSocketFactory).newCall(Request.Builder().url("https://beta-server.example/mobile/4.5/en?debug=0").get().build()).execute()
                if (response.code != 200) logCrash(TestException("${response.message} ${response.code}"))
                response.isSuccessful
            } catch (e: Throwable) {
                e.printStackTrace()
                logCrash(Throwable("Beta -> ${Unit}"))
                false
            }

            // This third result decides whether the custom-path row is offered.
            val custom = try {
                val response = root.context.okHttpClient(sslSocketFactory).newCall(Request.Builder().url("https://alpha-server.example/").get().build()).execute()
                if (response.code != 200) logCrash(TestException("${response.message} ${response.code}"))
                response.isSuccessful
            } catch (e: Throwable) {
                e.printStackTrace()
                logCrash(Throwable("Custom -> ${Unit}"))
                false
            }

            root.activity.runOnUiThread {
                // The container is inflated without a parent. The dialog is created before the
                // rows so that each row's click handler can dismiss it.
                val container = LayoutInflater.from(root.context).inflate(R.layout.about_server_select, null) as ViewGroup
                val dialog = AlertDialog.Builder(root.context).setTitle("Server").setView(container).create()


                // Production is added whatever the probes return, so the dialog always has at
                // least one row.
                val binding = AboutServerSelectItemBinding.inflate(root.activity.layoutInflater)
                binding.serverTitle.text = "Production"
                binding.root.debounceClick {
                    dialog.dismiss()
                    // Each server row follows the same sequence: dismiss the dialog, persist the
                    // server type, send logout, then restart Home with a cleared stack.
                    binding.preferences.serverType = ServerType.production
                    binding.activity.logout()
                    binding.context.startHomeActivityClear()
                }
                container.addView(binding.root)


                if (alfa){
                    val binding = AboutServerSelectItemBinding.inflate(root.activity.layoutInflater)
                    binding.serverTitle.text = "Alfa"
                    binding.root.debounceClick {
                        dialog.dismiss()
                        binding.preferences.serverType = ServerType.alfa
                        binding.activity.logout()
                        binding.activity.notificationManager.cancelAll()
                        binding.context.startHomeActivityClear()
                    }
                    container.addView(binding.root)
                }

                if (beta){
                    val binding = AboutServerSelectItemBinding.inflate(root.activity.layoutInflater)
                    binding.serverTitle.text = "Beta"
                    binding.root.debounceClick {
                        dialog.dismiss()
                        binding.preferences.serverType = ServerType.beta
                        binding.activity.logout()
                        binding.activity.notificationManager.cancelAll()
                        binding.context.startHomeActivityClear()
                    }
                    container.addView(binding.root)
                }

                if (custom){
                    val binding = AboutServerSelectItemBinding.inflate(root.activity.layoutInflater)
                    // This row does not switch servers directly. It opens a second dialog in which
                    // the user types the server URL.
                    binding.serverTitle.text = "Vlastná cesta"
                    binding.root.debounceClick {
                        dialog.dismiss()
                        val context = binding.context
                        val input = AboutServerCustomUrlBinding.inflate(binding.activity.layoutInflater)
                        input.customUrlSave.debounceClick {
                            // Request.Builder.url throws for text that is not an http or https
                            // URL, so building a request is used as validation. When it throws,
                            // only the toast appears and no preference changes.
                            try {
                                // validate URL format
                                Request.Builder().url(input.serverUrl.text.toString()).build()
                                input.preferences.serverType = ServerType.custom
                                // commit() writes synchronously, so the custom URL is stored
                                // before logout and the Home restart run.
                                input.preferences.edit().putString("CUSTOM_URL", input.serverUrl.text.toString()).commit()
                                input.activity.logout()
                                input.context.startHomeActivityClear()
                            } catch (e: Throwable) {
                                root.toast("Neplatná URL adresa")
                            }
                        }
                        // Posting defers the keyboard request until the dialog created on the next
                        // line is attached.
                        root.post { input.serverUrl.showKeyboard(true) }
                        context.dialog("Definícia serveru", contentView = input.root)
                    }
                    container.addView(binding.root)
                }
                dialog.show()
            }
        }
    }


}

/**
 * Both "sk" and "cs" map to svk_language. Every other code, including "en", falls back to
 * eng_language.
 */
private fun languageNamesFromAbbreviation(abbreviation: String, context: Context): String {
    return when (abbreviation) {
        "sk" -> context.getString(R.string.svk_language)
        "cs" -> context.getString(R.string.svk_language)
        "en" -> context.getString(R.string.eng_language)
        else -> context.getString(R.string.eng_language)
    }
}

/**
 * The same logout the logout row sends; a server switch signs the user out before Home restarts.
 */
private fun Activity.logout() = send(LoginMsg.Logout)

/**
 * Uses the view's context to start SettingsActivity as a normal new activity.
 */
fun View.startSettings(){
    context.startActivity(Intent(context, SettingsActivity::class.java))
}

/**
 * Every call creates a new client. The logging interceptor is added before the header interceptor,
 * so body-level logs show each request without the X_APP_VERSION and User-Agent headers that are
 * added afterwards.
 */
fun Context.okHttpClient(sslSocketFactory: SSLSocketFactory): OkHttpClient {
    val builder = OkHttpClient.Builder()
    val loggingInterceptor = HttpLoggingInterceptor()
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
    builder.addInterceptor(loggingInterceptor)
    builder.addInterceptor { chain ->
        val requestBuilder = chain.request().newBuilder()
            .addHeader("X_APP_VERSION", "android-${appVersionName}")
            .addHeader("User-Agent", "Lunchbox.example (Android ${android.os.Build.MODEL})")

        val newRequest = requestBuilder.build()
        chain.proceed(newRequest)
    }

    // OkHttp needs a trust manager alongside a custom socket factory, so a freshly built default
    // one is paired with it here.
    return builder
        .sslSocketFactory(sslSocketFactory, defaultTrustManager())
        .build()
}

/**
 * A null KeyStore makes the factory use the platform's default trusted certificates. first()
 * throws NoSuchElementException if no X509TrustManager is returned.
 */
private fun defaultTrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}
