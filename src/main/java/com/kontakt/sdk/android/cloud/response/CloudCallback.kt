/*
 * Receives an asynchronous outcome: a possibly null response, or a failure.
 */
package com.kontakt.sdk.android.cloud.response

interface CloudCallback<T> {

    fun onSuccess(response: T?)

    fun onError(exception: Throwable)
}
