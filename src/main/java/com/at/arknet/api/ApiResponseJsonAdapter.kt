/*
 * Reads and writes the ApiResponse envelope {"code", "msg", "data"} for Moshi, which finds it by
 * name through ApiResponse's @JsonClass. data goes through the adapter of the response's type
 * argument; httpCode is not part of the JSON and reads as 200. A missing code reads as -1.
 */
package com.at.arknet.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiResponse<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")
    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0])

    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        var code = -1
        var msg: String? = null
        var data: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Int>().let { -1 } else reader.nextInt()
                1 -> msg = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                2 -> data = dataAdapter.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return ApiResponse(code = code, msg = msg, data = data)
    }

    override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code").value(value.code.toLong())
        writer.name("msg").value(value.msg)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
