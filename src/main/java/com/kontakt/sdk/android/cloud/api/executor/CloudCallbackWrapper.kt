/*
 * Adapts Retrofit callbacks to CloudCallback. A successful response delivers its body, an HTTP
 * error becomes a KontaktCloudException holding the status and error text, and a transport failure
 * passes through unchanged. FileDataCallbackWrapper reuses this routing by delegation.
 */
package com.kontakt.sdk.android.cloud.api.executor

import com.kontakt.sdk.android.cloud.response.CloudCallback
import com.kontakt.sdk.android.cloud.util.ErrorUtils
import com.kontakt.sdk.android.common.FileData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CloudCallbackWrapper<T>(private val callback: CloudCallback<T>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) = if (response.isSuccessful) {
        callback.onSuccess(response.body())
    } else {
        callback.onError(ErrorUtils.prepareKontaktCloudException(response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) = callback.onError(t)
}

class FileDataCallbackWrapper(callback: CloudCallback<FileData>) : Callback<ResponseBody> by CloudCallbackWrapper(
    object : CloudCallback<ResponseBody> {
        override fun onSuccess(response: ResponseBody?) =
            callback.onSuccess(response?.let { FileData.of(it.bytes()) } ?: FileData.empty())

        override fun onError(exception: Throwable) = callback.onError(exception)
    }
)
