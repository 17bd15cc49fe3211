/*
 * Converts LegalDocumentsData to and from a JSON object with Moshi. fromJson reads the four known
 * keys through one shared nullable-string adapter, skips unknown keys, and records in a bit mask
 * which keys appeared. If all four appeared it calls the primary constructor directly; otherwise a
 * cached reflective constructor fills the missing properties from their declared defaults. toJson
 * writes all four keys in option order.
 */
package com.at.arknet.mine.entity.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ObjectLiteralToLambda", "LocalVariableName", "KotlinRedundantDiagnosticSuppress")
class LegalDocumentsDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LegalDocumentsData>() {
  /**
   * The order here fixes the indices selectName returns: 0 to 3 match the cases in fromJson, and
   * -1 means an unrecognised key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("privacyPolicyHtml",
      "userAgreementHtml", "cancellationAgreementHtml", "paymentAgreementHtml")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "privacyPolicyHtml")

  /**
   * Looked up on the first read that lacks a key, then reused for later reads.
   */
  @Volatile
  private var constructorRef: Constructor<LegalDocumentsData>? = null

  override fun fromJson(reader: JsonReader): LegalDocumentsData {
    var privacyPolicyHtml: String? = null
    var userAgreementHtml: String? = null
    var cancellationAgreementHtml: String? = null
    var paymentAgreementHtml: String? = null
    // Starts with every bit set, and reading the key at option index n clears bit n. A bit that is
    // still set marks a parameter that takes its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          privacyPolicyHtml = nullableStringAdapter.fromJson(reader)
          mask = mask and (0b0001.inv())
        }
        1 -> {
          userAgreementHtml = nullableStringAdapter.fromJson(reader)
          mask = mask and (0b0010.inv())
        }
        2 -> {
          cancellationAgreementHtml = nullableStringAdapter.fromJson(reader)
          mask = mask and (0b0100.inv())
        }
        3 -> {
          paymentAgreementHtml = nullableStringAdapter.fromJson(reader)
          mask = mask and (0b1000.inv())
        }
      }
    }
    reader.endObject()
    // All four properties present: no defaults needed
    return if (mask == -16) {
        // -16 is -1 with bits 0 to 3 cleared. That means all four keys were read, even if some of
        // them held null.
        LegalDocumentsData(
            privacyPolicyHtml,
            userAgreementHtml,
            cancellationAgreementHtml,
            paymentAgreementHtml,
        )
    } else {
        // This Kotlin default-argument constructor takes the four values, then the mask, then a
        // marker, and uses the declared default for each parameter whose bit is set. Example: a
        // body with only privacyPolicyHtml leaves mask -2, so the other three become null.
        val localConstructor: Constructor<LegalDocumentsData> = this.constructorRef
            ?: LegalDocumentsData::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        localConstructor.newInstance(
            privacyPolicyHtml,
            userAgreementHtml,
            cancellationAgreementHtml,
            paymentAgreementHtml,
            mask,
            null,
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LegalDocumentsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("privacyPolicyHtml")
    nullableStringAdapter.toJson(writer, value_.privacyPolicyHtml)
    writer.name("userAgreementHtml")
    nullableStringAdapter.toJson(writer, value_.userAgreementHtml)
    writer.name("cancellationAgreementHtml")
    nullableStringAdapter.toJson(writer, value_.cancellationAgreementHtml)
    writer.name("paymentAgreementHtml")
    nullableStringAdapter.toJson(writer, value_.paymentAgreementHtml)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("LegalDocumentsData").append(')')
  }
}
