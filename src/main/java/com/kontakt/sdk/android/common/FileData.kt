/*
 * Holds downloaded bytes and is built only through of() or empty().
 */
package com.kontakt.sdk.android.common

class FileData private constructor(val data: ByteArray) {

    companion object {
        fun of(data: ByteArray) = FileData(data)

        fun empty() = FileData(ByteArray(0))
    }
}
