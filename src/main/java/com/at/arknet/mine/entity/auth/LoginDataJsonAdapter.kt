/*
 * Converts LoginData to and from a JSON object with Moshi, using one adapter per property type.
 * fromJson walks the object once, keeping each recognised value in a local and skipping unknown
 * keys. Once the object closes, it checks that the five required fields were seen, then builds the
 * result. A bit mask records which defaulted fields appeared and decides between the primary
 * constructor and a cached reflective one that applies Kotlin defaults. toJson always writes all
 * ten keys in option order.
 */
package com.at.arknet.mine.entity.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ObjectLiteralToLambda", "LocalVariableName", "KotlinRedundantDiagnosticSuppress")
class LoginDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginData>() {
  /**
   * selectName returns indices 0 to 9 in this order. Indices 0 to 4 are required fields, and 5 to
   * 9 have defaults.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "userId", "email",
      "username", "emailVerified", "evictedDeviceId", "evictedDeviceClientId", "evictedDevices",
      "deviceCount", "maxDevices")

  /**
   * Shared by token, userId, email and username. If it yields null for any of them, the exception
   * from Util.unexpectedNull naming that field is thrown.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "emailVerified")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "evictedDeviceId")

  /**
   * Only evictedDeviceClientId uses the nullable string adapter, so an explicit JSON null there is
   * kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "evictedDeviceClientId")

  private val nullableListOfEvictedDeviceAdapter: JsonAdapter<List<EvictedDevice>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, EvictedDevice::class.java), emptySet(),
      "evictedDevices")

  /**
   * Shared by deviceCount and maxDevices, and both reject a null value.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "deviceCount")

  /**
   * Filled on the first read that omits a defaulted key, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<LoginData>? = null

  override fun fromJson(reader: JsonReader): LoginData {
    // Required fields start null, so a missing key can be detected after the object ends. The
    // defaulted numbers start non-null, so the !! in the direct call never fails.
    var token: String? = null
    var userId: String? = null
    var email: String? = null
    var username: String? = null
    var emailVerified: Boolean? = null
    var evictedDeviceId: Long? = 0L
    var evictedDeviceClientId: String? = null
    var evictedDevices: List<EvictedDevice>? = null
    var deviceCount: Int? = 0
    var maxDevices: Int? = 0
    // Only bits 5 to 9 are ever cleared, one per defaulted key read. Required keys leave the mask
    // alone.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the value read earlier.
        0 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        1 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        2 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        3 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        4 -> {
          emailVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailVerified",
              "emailVerified", reader)
        }
        // A null here throws instead of falling back to the default 0. deviceCount and maxDevices
        // behave the same way.
        5 -> {
          evictedDeviceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evictedDeviceId",
              "evictedDeviceId", reader)
          mask = mask and (0b100000.inv())
        }
        6 -> {
          evictedDeviceClientId = nullableStringAdapter.fromJson(reader)
          mask = mask and (0b1000000.inv())
        }
        7 -> {
          evictedDevices = nullableListOfEvictedDeviceAdapter.fromJson(reader)
          mask = mask and (0b10000000.inv())
        }
        8 -> {
          deviceCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCount",
              "deviceCount", reader)
          mask = mask and (0b100000000.inv())
        }
        9 -> {
          maxDevices = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDevices",
              "maxDevices", reader)
          mask = mask and (0b1000000000.inv())
        }
      }
    }
    reader.endObject()
    // All defaulted properties present: call the primary constructor directly
    val result = if (mask == -993) {
        // -993 is -1 with bits 5 to 9 (together 992) cleared, so all five defaulted keys were
        // read.
        LoginData(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            emailVerified = emailVerified ?: throw Util.missingProperty("emailVerified",
                "emailVerified", reader),
            evictedDeviceId = evictedDeviceId!!,
            evictedDeviceClientId = evictedDeviceClientId,
            evictedDevices = evictedDevices,
            deviceCount = deviceCount!!,
            maxDevices = maxDevices!!,
        )
    } else {
        // Parameters are the ten property types, then the mask int and the marker. Example: a body
        // missing only maxDevices leaves bit 9 set, giving mask -481, so maxDevices gets its
        // default 0 and the rest use the parsed values.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<LoginData> = this.constructorRef ?: LoginData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, String::class.java,  List::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required values are checked in this branch too, so a missing token throws
        // missingProperty whichever constructor is used.
        localConstructor.newInstance(
            token ?: throw Util.missingProperty("token", "token", reader),
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            email ?: throw Util.missingProperty("email", "email", reader),
            username ?: throw Util.missingProperty("username", "username", reader),
            emailVerified ?: throw Util.missingProperty("emailVerified", "emailVerified", reader),
            evictedDeviceId,
            evictedDeviceClientId,
            evictedDevices,
            deviceCount,
            maxDevices,
            mask,
            null,
        )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: LoginData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Defaulted numbers are written even when they hold 0, so reading the output back always takes
    // the direct constructor path for them.
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("emailVerified")
    booleanAdapter.toJson(writer, value_.emailVerified)
    writer.name("evictedDeviceId")
    longAdapter.toJson(writer, value_.evictedDeviceId)
    writer.name("evictedDeviceClientId")
    nullableStringAdapter.toJson(writer, value_.evictedDeviceClientId)
    writer.name("evictedDevices")
    nullableListOfEvictedDeviceAdapter.toJson(writer, value_.evictedDevices)
    writer.name("deviceCount")
    intAdapter.toJson(writer, value_.deviceCount)
    writer.name("maxDevices")
    intAdapter.toJson(writer, value_.maxDevices)
    writer.endObject()
  }

  /**
   * Names the target type, which makes the adapter identifiable in logs and error messages.
   */
  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("LoginData").append(')')
  }
}
