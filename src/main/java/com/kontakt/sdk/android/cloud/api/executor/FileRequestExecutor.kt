/*
 * Downloads a file as raw bytes wrapped in FileData, with blocking, callback and suspending
 * variants over requests that subclasses supply. The blocking path throws on a failed status and
 * returns empty FileData when there is no body. The suspending path reads the body on the IO
 * dispatcher.
 */
package com.kontakt.sdk.android.cloud.api.executor

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import com.kontakt.sdk.android.cloud.response.CloudCallback
import com.kontakt.sdk.android.cloud.util.ErrorUtils
import com.kontakt.sdk.android.cloud.util.handleHttpError
import com.kontakt.sdk.android.common.FileData
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException

abstract class FileRequestExecutor {

    @Throws(IOException::class, KontaktCloudException::class)
    open fun execute(): FileData {
        val response = prepareCall().execute()
        if (!response.isSuccessful) {
            throw ErrorUtils.prepareKontaktCloudException(response)
        }
        return response.body()?.let {
            // bytes() reads the whole body into memory at once and closes it.
            FileData.of(it.bytes())
        } ?: FileData.empty()
    }

    open fun execute(callback: CloudCallback<FileData>) {
        prepareCall().enqueue(FileDataCallbackWrapper(callback))
    }

    open suspend fun executeSuspending(): FileData = coroutineScope {
        try {
            val response = makeSuspendingRequest()
            // Reading the body blocks, so it runs on Dispatchers.IO. The resulting Deferred is
            // awaited only after the try block.
            async(Dispatchers.IO) { FileData.of(response.bytes()) }
        } catch (exception: HttpException) {
            handleHttpError(exception)
        }
    }.await()

    protected abstract suspend fun makeSuspendingRequest(): ResponseBody

    /**
     * Only the blocking and callback variants use this call. The suspending variant uses
     * makeSuspendingRequest instead.
     */
    protected abstract fun prepareCall(): Call<ResponseBody>
}
