/*
 * Reports an unsuccessful HTTP response, keeping its status code beside the message.
 */
package com.kontakt.sdk.android.cloud.exception

class KontaktCloudException(message: String?, val errorCode: Int) : Exception(message)
