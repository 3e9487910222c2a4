/*
 * Builds server addresses and HTTP client settings from stored preferences. The stored server type
 * picks the base URL, and the API language comes from the translation setting. httpClient adds
 * fixed app and platform headers to each request, plus body logging in dev builds. Certificate
 * checks go to the platform's default trust manager, which is created lazily on first use.
 */
package api

import android.content.Context
import android.os.Build

import app.ServerType
import app.isDevVersion
import app.chosenAppLanguage
import app.serverType
import app.isMenuTranslationDisabled
import app.customRestUrl

import common.preferences

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

/**
 * Falls back to "sk" when menu translation is disabled or no app language is stored.
 */
fun Context.getApiLanguage(): String = if (preferences.isMenuTranslationDisabled) {
	"sk"
} else {
	preferences.chosenAppLanguage ?: "sk"
}

/**
 * The non-null assertion throws if the built address does not parse, for example a malformed
 * custom entry; a missing custom entry reaches customServer as an empty string.
 */
fun Context.serverUrl(): HttpUrl =
	when (preferences.serverType) {
		ServerType.production -> productionServer(getApiLanguage())
		ServerType.alfa -> alphaServer(getApiLanguage())
		ServerType.beta -> betaServer(getApiLanguage())
		ServerType.custom -> customServer(preferences.getString(CUSTOM_URL, "") ?: "")
	}.toHttpUrlOrNull()!!

fun Context.restServerUrl(): String =
	when (preferences.serverType) {
		ServerType.production -> productionRestServer()
		ServerType.alfa -> alphaRestServer()
		ServerType.beta -> betaRestServer()
		// A custom server with no stored REST URL falls back to the alpha REST server.
		ServerType.custom -> preferences.customRestUrl() ?: alphaRestServer()
	}

internal fun httpClient(okHttpClient: OkHttpClient.Builder, appVersion: String, language: String): OkHttpClient.Builder {
	okHttpClient.addInterceptor {
		it.proceed(
			it.request().newBuilder()
				.addHeader("X-APP-VERSION", "android-$appVersion")
				.addHeader("X-Platform", "android")
				.addHeader("Accept-Language", language)
				.addHeader("User-Agent", "Bistro.sk (Android ${Build.MODEL})")
				.addHeader("X-Accept-Version", "1.3")
				.build()
		)
	}

	// Logs full bodies only in dev builds; it is added after the header interceptor, so the logged
	// requests already include those headers.
	if (isDevVersion) {
		okHttpClient.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
	}

	return okHttpClient
}

/**
 * MD5 of the string as hex, so any input yields 32 characters.
 */
internal fun hashIt(value: String) = String(Hex.encodeHex(DigestUtils.md5(value)))

const val CUSTOM_URL = "CUSTOM_URL"

private val platformTrustManager: X509TrustManager by lazy {
	val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
	// A null KeyStore makes the factory use the platform's default trusted certificates.
	factory.init(null as KeyStore?)
	// first() throws if the factory offers no X509TrustManager.
	factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

// Validates client and server certificates against the platform's default trust store.
val platformTrustDelegate = object : X509TrustManager {
	override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
		platformTrustManager.checkClientTrusted(chain, authType)
	}
	override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
		platformTrustManager.checkServerTrusted(chain, authType)
	}
	override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
}
