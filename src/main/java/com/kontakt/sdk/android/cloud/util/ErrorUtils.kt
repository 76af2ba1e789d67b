/*
 * Builds a KontaktCloudException from an unsuccessful Retrofit response, using the error body text
 * and status code; handleHttpError throws it, so it never returns.
 */
package com.kontakt.sdk.android.cloud.util

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import retrofit2.HttpException
import retrofit2.Response

object ErrorUtils {

    fun prepareKontaktCloudException(response: Response<*>) =
        KontaktCloudException(response.errorBody()?.string(), response.code())
}

fun handleHttpError(exception: HttpException): Nothing =
    throw ErrorUtils.prepareKontaktCloudException(exception.response()!!)
