/*
 * Converts ClientLogCreateData to and from a JSON object with one required "target" key, handing
 * the nested value to the adapter the Moshi instance supplies for ClientLogUploadTarget. Reading
 * skips any unknown keys and builds the object only after the whole JSON object is consumed.
 * Writing emits just the target key. The nested adapter's rules for the target's own fields apply
 * in both directions.
 */
package com.at.arknet.mine.entity.clientlog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ClientLogCreateDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClientLogCreateData>() {
  /**
   * Index 0 of these options matches "target"; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target")

  private val clientLogUploadTargetAdapter: JsonAdapter<ClientLogUploadTarget> =
      moshi.adapter(ClientLogUploadTarget::class.java, emptySet(), "target")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ClientLogCreateData").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ClientLogCreateData {
    var target: ClientLogUploadTarget? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for target fails here at once, while an absent key is only
            // caught after the loop through missingProperty.
            target = clientLogUploadTargetAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("target", "target", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientLogCreateData(
        target = target ?: throw Util.missingProperty("target", "target", reader)
    )
  }

  /**
   * A null value is rejected outright rather than written as a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ClientLogCreateData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    clientLogUploadTargetAdapter.toJson(writer, value_.target)
    writer.endObject()
  }
}
