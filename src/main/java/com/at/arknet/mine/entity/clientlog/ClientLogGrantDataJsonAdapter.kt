/*
 * Converts ClientLogGrantData to and from a JSON object with one required "upload" key, delegating
 * the nested value to the Moshi adapter for ClientLogUpload. Unknown keys are skipped on reading,
 * and writing emits only the upload key.
 */
package com.at.arknet.mine.entity.clientlog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ClientLogGrantDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClientLogGrantData>() {
  /**
   * "upload" is index 0; any other key makes selectName return -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("upload")

  private val clientLogUploadAdapter: JsonAdapter<ClientLogUpload> =
      moshi.adapter(ClientLogUpload::class.java, emptySet(), "upload")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ClientLogGrantData").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ClientLogGrantData {
    var upload: ClientLogUpload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for upload fails here. A missing key fails only after the object closes,
            // via missingProperty.
            upload = clientLogUploadAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("upload", "upload", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientLogGrantData(
        upload = upload ?: throw Util.missingProperty("upload", "upload", reader)
    )
  }

  /**
   * Rejects a null value outright rather than writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ClientLogGrantData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("upload")
    clientLogUploadAdapter.toJson(writer, value_.upload)
    writer.endObject()
  }
}
