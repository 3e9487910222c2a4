/*
 * Calls REST-style endpoints by joining a server base, a method path and a query string. When a
 * user hash is available it is sent as an Authorization header, and a body, if given, is POSTed.
 * The JSON reply becomes a handled BistroError when it has an "error" member; otherwise the whole
 * root is passed to parse. Exceptions map to the same HttpError kinds as in the JSON-RPC client.
 * The second operator sends a prebuilt request and returns the raw Response or the exception.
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
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.JsonRoot
import sk.evlenex.bistro.bistroapi.exists
import sk.evlenex.bistro.bistroapi.get

class ApiRest(private val client: OkHttpClient, private val server: () -> String, private val hash: () -> String?) {

    suspend operator fun <A> invoke(rpcMethod: String, params: List<Pair<String, String>>, parse: (Json) -> A, extraParams: String = "", body: RequestBody? = null): Result<BistroError, A> {
        var response: Response? = null
        var responseBody: String? = null
        val urlBuilder = Request.Builder()
        // For example, a base "base/", the method "menu", params [("a","1"),("b","2")] and
        // extraParams "&c=3" give "base/menu?a=1&b=2&c=3". The "?" is added even when params is
        // empty, and extraParams is appended as is, so it needs its own leading "&".
        urlBuilder.url(server() + rpcMethod + "?" + params.joinToString("&") { "${it.first}=${it.second}" } + extraParams)
        val userHash = hash()
        // When hash returns null, no Authorization header is sent.
        if (userHash != null) {
            urlBuilder.addHeader("Authorization", "UserHash $userHash")
        }
        // Without a body the builder keeps OkHttp's default GET method.
        if (body != null) {
            urlBuilder.post(body)
        }
        val request = urlBuilder.build()
        try {
            response = client.newCall(request).await()
            responseBody = response.body!!.string()
            val jsonRoot = JsonParser.parseString(responseBody)
            val json = JsonRoot(jsonRoot)
            val error = json["error"]
            // Unlike the JSON-RPC client, parse receives the whole root rather than a "result"
            // member.
            return if (error.exists) {
                failure(bistroApiError(error, rpcMethod, toJsonArray(params)).handleError())
            } else {
                success(parse(json))
            }
        } catch (e: Exception) {
            // The specific IOException subclasses are matched before the general IOException
            // branch, so their order matters.
            val httpError = when (e) {
                is SocketTimeoutException -> HttpError.Timeout(e.message ?: "")
                is UnknownHostException, is ConnectException, is SSLHandshakeException -> HttpError.ConnectionProblem(e.message ?: "")
                is IOException -> HttpError.Other(rpcMethod, toJsonArray(params), response?.code ?: 0, response?.headers ?: Headers.headersOf(), e.toString(), responseBody ?: "null")
                else -> HttpError.BadResponse(rpcMethod, toJsonArray(params), response?.code ?: 0, response?.headers ?: Headers.headersOf(), e.toString(), responseBody ?: "null")
            }
            return Result.Failure(BistroError.Http(httpError).handleError())
        }
    }

    /**
     * The caller gets the Response or the exception without any JSON handling.
     */
    suspend operator fun invoke(request: Request): Result<Exception, Response> {
        return try {
            Result.Success(client.newCall(request).await())
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
