/*
 * Declares GET downloads and HEAD checks, each as a Call and as a suspending function, and binds
 * both forms to executor subclasses. main downloads each path and prints its size or the cloud
 * error code.
 */
package com.kontakt.sdk.android.cloud.api.executor

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Url

interface ExampleApi {
    @GET fun get(@Url path: String): Call<ResponseBody>

    @GET suspend fun getSuspending(@Url path: String): ResponseBody

    @HEAD fun head(@Url path: String): Call<Void>

    @HEAD suspend fun headSuspending(@Url path: String): Response<Unit>
}

/**
 * No converter factory is added, so only Retrofit's built-in body types, such as ResponseBody,
 * Void and Unit, can be returned.
 */
fun exampleApi(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl).build().create(ExampleApi::class.java)

class Download(private val api: ExampleApi, private val path: String) : FileRequestExecutor() {
    override suspend fun makeSuspendingRequest() = api.getSuspending(path)

    override fun prepareCall() = api.get(path)
}

class Check(private val api: ExampleApi, private val path: String) : EmptyResponseRequestExecutor() {
    override suspend fun makeSuspendingRequest() = api.headSuspending(path)

    override fun prepareCall() = api.head(path)
}

/**
 * The first argument is the base URL and every later one is a path; exceptions other than
 * KontaktCloudException end the run.
 */
fun main(args: Array<String>) = args.drop(1).forEach {
    println("$it: " + try {
        "${Download(exampleApi(args[0]), it).execute().data.size} bytes"
    } catch (exception: KontaktCloudException) {
        "error ${exception.errorCode}"
    })
}
