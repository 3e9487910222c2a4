/*
 * Sends JSON-RPC calls through OkHttp and turns each reply into a Result of BistroError or a
 * parsed value. The server URL and token are read through functions on every call, so each request
 * uses their current values. The user data built from the token and device ID is placed first in
 * every parameter list. A reply with an "error" member is passed through handleError as a failure,
 * and exceptions are sorted into HttpError kinds. The second operator sends a prebuilt request and
 * returns the raw Response or the caught exception.
 */
package api

import com.google.gson.JsonParser
import common.handleError
import functional.Result
import functional.failure
import functional.success
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import model.DeviceID
import model.Token
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.JsonRoot
import sk.evlenex.bistro.bistroapi.exists
import sk.evlenex.bistro.bistroapi.get

class Api(private val client: OkHttpClient, private val server: () -> HttpUrl, private val token: () -> Token, private val deviceID: DeviceID) {

    suspend operator fun <A> invoke(rpcMethod: String, params: List<Any?>, parse: (Json) -> A): Result<BistroError, A> {
        // These are declared outside the try so the catch can report the status, headers and raw
        // body of whatever arrived before the failure.
        var response: Response? = null
        var body: String? = null
        // JSON-RPC call; the user data always goes first in the parameter list
        val parameters = listOf(userData(token(), deviceID)) + params
        val jsonParams = toJsonArray(parameters)
        // The request id is fixed at 1, and the array text from toJsonArray is wrapped in brackets
        // to form params.
        val requestBodyJson = """{"id":1,"method":"$rpcMethod","params":[$jsonParams]}"""
        val request = Request.Builder()
                .url(server())
                .post(requestBodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                .build()
        return try {
            response = client.newCall(request).await()
            // If the response has no body, the null assertion throws, and the catch reports it as
            // BadResponse.
            body = response.body!!.string()
            val jsonRoot = JsonParser.parseString(body)
            val json = JsonRoot(jsonRoot)
            val result = json["result"]
            val error = json["error"]
            if (error.exists) {
                // The logged parameters are the caller's params only, without the prepended user
                // data.
                failure(bistroApiError(error, rpcMethod, toJsonArray(params)).handleError())
            } else {
                // Only the "result" member reaches parse, and any non-IO exception thrown by parse
                // is reported as BadResponse.
                success(parse(result))
            }
        } catch (e: Exception) {
            // The timeout and connection exceptions are all IOException subclasses, so they must
            // be tested before the IOException branch. With no response, code 0 and empty headers
            // are used; with no body, the text "null" is used.
            val httpError = when (e) {
                is SocketTimeoutException -> HttpError.Timeout(e.message ?: "")
                is UnknownHostException, is ConnectException, is SSLHandshakeException -> HttpError.ConnectionProblem(e.message ?: "")
                is IOException -> HttpError.Other(rpcMethod, toJsonArray(params), response?.code ?: 0, response?.headers ?: Headers.headersOf(), e.toString(), body ?: "null")
                else -> HttpError.BadResponse(rpcMethod, toJsonArray(params), response?.code ?: 0, response?.headers ?: Headers.headersOf(), e.toString(), body ?: "null")
            }
            Result.Failure(BistroError.Http(httpError).handleError())
        }
    }

    /**
     * There is no JSON handling or error mapping here: the caller gets the Response or the
     * exception as is.
     */
    suspend operator fun invoke(request: Request): Result<Exception, Response> {
        return try {
            Result.Success(client.newCall(request).await())
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
