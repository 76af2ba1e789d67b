/*
 * Sends a request whose response body is ignored, either blocking, suspending or enqueued with a
 * callback. Subclasses supply the Retrofit call and the suspending request. Each path treats an
 * unsuccessful status as an error.
 */
package com.kontakt.sdk.android.cloud.api.executor

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import com.kontakt.sdk.android.cloud.response.CloudCallback
import com.kontakt.sdk.android.cloud.util.ErrorUtils
import com.kontakt.sdk.android.cloud.util.handleHttpError
import java.io.IOException
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

abstract class EmptyResponseRequestExecutor {

    abstract suspend fun makeSuspendingRequest(): Response<Unit>

    @Throws(IOException::class, KontaktCloudException::class)
    fun execute() {
        val response = prepareCall().execute()
        if (!response.isSuccessful) {
            // The blocking path signals a failed status by throwing the exception built from the
            // response.
            throw ErrorUtils.prepareKontaktCloudException(response)
        }
    }

    suspend fun executeSuspending() {
        try {
            val response = makeSuspendingRequest()
            // A suspending request that returns Response does not throw on an error status, so the
            // status is checked here and rethrown into the shared handler below.
            if (!response.isSuccessful) throw HttpException(response)
        } catch (exception: HttpException) {
            handleHttpError(exception)
        }
    }

    fun execute(callback: CloudCallback<Void>) {
        prepareCall().enqueue(CloudCallbackWrapper(callback))
    }

    abstract fun prepareCall(): Call<Void>
}
