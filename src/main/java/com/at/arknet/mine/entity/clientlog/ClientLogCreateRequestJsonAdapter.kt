/*
 * Reads and writes ClientLogCreateRequest as a JSON object with six keys, five of them required
 * and non-null. Reading collects each value into a local and records in a bit mask whether
 * reportMode was seen. It then builds the object through the plain constructor or through Kotlin's
 * defaults constructor, so an omitted reportMode takes its declared default. Writing hands all six
 * properties to their adapters in declaration order.
 */
package com.at.arknet.mine.entity.clientlog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ClientLogCreateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClientLogCreateRequest>() {
  /**
   * Option indexes 0 to 5 follow this order, and the when branches in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "fileName",
      "contentType", "sizeBytes", "sha256", "reportMode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "sizeBytes")

  /**
   * Unlike stringAdapter, this one lets a JSON null through, so reportMode can end up null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reportMode")

  @Volatile
  private var constructorRef: Constructor<ClientLogCreateRequest>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ClientLogCreateRequest").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ClientLogCreateRequest {
    var requestId: String? = null
    var fileName: String? = null
    var contentType: String? = null
    var sizeBytes: Long? = null
    var sha256: String? = null
    var reportMode: String? = null
    // Starts with all bits set. Bit 5 (0x20) stands for reportMode, the sixth constructor
    // parameter, and a set bit asks for its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
            "requestId", reader)
        1 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
            "fileName", reader)
        2 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
            "contentType", reader)
        3 -> sizeBytes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizeBytes",
            "sizeBytes", reader)
        4 -> sha256 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sha256",
            "sha256", reader)
        5 -> {
          reportMode = nullableStringAdapter.fromJson(reader)
          // Clears bit 5 whenever the key appears, even with a JSON null, so an explicit null is
          // kept instead of becoming "manual".
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with "reportMode": "auto" leaves mask0 at 0xffffffdf and takes this branch
    // with the value as given. Input without the key leaves mask0 at -1 and goes to the else
    // branch.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are present.
      return ClientLogCreateRequest(
          requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
          contentType = contentType ?: throw Util.missingProperty("contentType", "contentType",
              reader),
          sizeBytes = sizeBytes ?: throw Util.missingProperty("sizeBytes", "sizeBytes", reader),
          sha256 = sha256 ?: throw Util.missingProperty("sha256", "sha256", reader),
          reportMode = reportMode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<ClientLogCreateRequest> = this.constructorRef ?:
          (ClientLogCreateRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // The extra arguments are the mask, whose set bit 5 makes the constructor substitute
      // "manual" for reportMode, and null for the marker parameter. Missing required keys still
      // throw before the call.
      return localConstructor.newInstance(
          requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
          contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
          sizeBytes ?: throw Util.missingProperty("sizeBytes", "sizeBytes", reader),
          sha256 ?: throw Util.missingProperty("sha256", "sha256", reader),
          reportMode,
          mask0,
          null
      )
    }
  }

  /**
   * Passes every property, including a null reportMode, to its adapter in declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: ClientLogCreateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("fileName")
    stringAdapter.toJson(writer, value_.fileName)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("sizeBytes")
    longAdapter.toJson(writer, value_.sizeBytes)
    writer.name("sha256")
    stringAdapter.toJson(writer, value_.sha256)
    writer.name("reportMode")
    nullableStringAdapter.toJson(writer, value_.reportMode)
    writer.endObject()
  }
}
