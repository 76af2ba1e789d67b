/*
 * Runs the blocking, callback and suspending call styles against a mock server and checks that
 * they agree on the body, the empty results and the error codes.
 */
package com.kontakt.sdk.android.cloud.api.executor

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import com.kontakt.sdk.android.cloud.response.CloudCallback
import com.kontakt.sdk.android.common.FileData
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test

class ExecutorTest {
    private val server = MockWebServer()
    private val api = exampleApi("${server.url("/")}")
    private val files = Download(api, "f").run {
        listOf({ execute() }, { Answer<FileData>().also(::execute).join() }, { runBlocking { executeSuspending() } })
    }
    private val empties = Check(api, "f").run {
        listOf({ execute() }, { Answer<Void>().also(::execute).join() }, { runBlocking { executeSuspending() } })
    }

    /**
     * Completes with the exception as an ordinary value, so join() returns it instead of throwing
     * it.
     */
    class Answer<T> : CompletableFuture<Any?>(), CloudCallback<T> {
        override fun onSuccess(response: T?) { complete(response) }

        override fun onError(exception: Throwable) { complete(exception) }
    }

    /**
     * Enqueues one response just before each call runs; thrown exceptions become values, FileData
     * becomes its text and KontaktCloudException becomes its code.
     */
    private fun results(code: Int, calls: List<() -> Any?>, body: String = "") = calls.map {
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))
        when (val result = runCatching(it).getOrElse { it }) {
            is FileData -> String(result.data)
            is KontaktCloudException -> result.errorCode
            else -> result
        }
    }

    @Test
    fun callStylesGiveTheAnswerOrTheCloudException() {
        assertEquals(List(3) { "a" }, results(200, files, "a"))
        // With 204, the file styles give empty FileData, while Check gives Unit when blocking or
        // suspending but null through its Void callback.
        assertEquals(listOf("", "", Unit, null, Unit), results(204, files.take(2) + empties))
        assertEquals(List(6) { 404 }, results(404, files + empties))
    }
}
