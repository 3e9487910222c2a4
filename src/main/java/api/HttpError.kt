/*
 * Sealed set of HTTP failure kinds. Timeouts and connection problems carry only a message, while
 * bad and other responses keep the request and response details.
 */
package api

import okhttp3.Headers

sealed class HttpError {
	data class Timeout(val message: String) : HttpError()
	data class BadResponse(
		val url: String?,
		val postbody: String,
		val code: Int,
		val headers: Headers,
		val problem: String,
		val body: String
	) : HttpError()
	data class Other(
		val url: String?,
		val postbody: String,
		val code: Int,
		val headers: Headers,
		val problem: String,
		val body: String
	) : HttpError()
	data class ConnectionProblem(val message: String) : HttpError()
}
