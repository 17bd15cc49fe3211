/*
 * Converts InitializationData to and from a JSON object with Moshi, using one adapter per property
 * type and eight option names whose indices match the constructor's parameter order. fromJson
 * stores each value it sees in a local and clears that property's bit in a mask. Afterwards it
 * uses the plain constructor when every key was present, or the Kotlin default-argument
 * constructor, found by reflection and cached, when any key was missing. toJson writes all eight
 * keys in the same fixed order.
 */
package com.at.arknet.main.entity

import com.at.arknet.export.marketing.entity.AdItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import unnamed.Failures
import unnamed.MessageBuilder

public class InitializationDataJsonAdapter(moshi: Moshi) : JsonAdapter<InitializationData>() {
    /**
     * The position of each name is the index the when below switches on and also the bit it clears
     * (index n clears 1 shl n), so reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "navigationEnabled",
        "splashAd",
        "channelWebsiteUrl",
        "telegramEnabled",
        "telegramContent",
        "telegramGroupName",
        "loginCaptcha",
        "registration"
    )

    /**
     * One Boolean adapter serves both navigationEnabled and telegramEnabled, and the String
     * adapter below serves all three string properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "navigationEnabled")

    private val nullableAdItemAdapter: JsonAdapter<AdItem?> = moshi.adapter(AdItem::class.java, emptySet(), "splashAd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channelWebsiteUrl")

    private val nullableLoginCaptchaConfigAdapter: JsonAdapter<LoginCaptchaConfig?> = moshi.adapter(
        LoginCaptchaConfig::class.java,
        emptySet(),
        "loginCaptcha"
    )

    private val nullableRegistrationConfigAdapter: JsonAdapter<RegistrationConfig?> = moshi.adapter(
        RegistrationConfig::class.java,
        emptySet(),
        "registration"
    )

    @Volatile
    private var constructorRef: Constructor<InitializationData>? = null

    override fun fromJson(reader: JsonReader): InitializationData {
        // The false seeds are placeholders: when a key is absent its bit stays set, and the
        // constructor uses the declared default instead, which is true for navigationEnabled.
        var navigationEnabled: Boolean? = false
        var splashAd: AdItem? = null
        var channelWebsiteUrl: String? = null
        var telegramEnabled: Boolean? = false
        var telegramContent: String? = null
        var telegramGroupName: String? = null
        var loginCaptcha: LoginCaptchaConfig? = null
        var registration: RegistrationConfig? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    navigationEnabled = booleanAdapter.fromJson(reader)
                    // Non-null properties reject an explicit JSON null with an error naming the
                    // key; only a missing key falls back to the default.
                    if (navigationEnabled == null) {
                        throw Util.unexpectedNull("navigationEnabled", "navigationEnabled", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // Nullable properties accept a JSON null and still clear their bit, which
                    // stores null, the same value as their default.
                    splashAd = nullableAdItemAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    channelWebsiteUrl = stringAdapter.fromJson(reader)
                    if (channelWebsiteUrl == null) {
                        throw Util.unexpectedNull("channelWebsiteUrl", "channelWebsiteUrl", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    telegramEnabled = booleanAdapter.fromJson(reader)
                    if (telegramEnabled == null) {
                        throw Util.unexpectedNull("telegramEnabled", "telegramEnabled", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    telegramContent = stringAdapter.fromJson(reader)
                    if (telegramContent == null) {
                        throw Util.unexpectedNull("telegramContent", "telegramContent", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    telegramGroupName = stringAdapter.fromJson(reader)
                    if (telegramGroupName == null) {
                        throw Util.unexpectedNull("telegramGroupName", "telegramGroupName", reader)
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    loginCaptcha = nullableLoginCaptchaConfigAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    registration = nullableRegistrationConfigAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF00 means all eight low bits were cleared. For example, a body with only
        // channelWebsiteUrl and telegramEnabled leaves the mask at 0xFFFFFFF3, so the default path
        // gives navigationEnabled true, empty telegram strings, and null splashAd, loginCaptcha
        // and registration.
        return if (mask == 0xFFFFFF00.toInt()) {
            InitializationData(
                navigationEnabled = navigationEnabled!!,
                splashAd = splashAd,
                channelWebsiteUrl = channelWebsiteUrl!!,
                telegramEnabled = telegramEnabled!!,
                telegramContent = telegramContent!!,
                telegramGroupName = telegramGroupName!!,
                loginCaptcha = loginCaptcha,
                registration = registration
            )
        } else {
            val localConstructor: Constructor<InitializationData> = this.constructorRef ?: InitializationData::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE, AdItem::class.java, String::class.java, java.lang.Boolean.TYPE, String::class.java, String::class.java, LoginCaptchaConfig::class.java, RegistrationConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter, and the mask tells the constructor
            // which of the eight arguments to replace with their defaults.
            localConstructor.newInstance(
                navigationEnabled,
                splashAd,
                channelWebsiteUrl,
                telegramEnabled,
                telegramContent,
                telegramGroupName,
                loginCaptcha,
                registration,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InitializationData?) {
        if (value_ == null) {
            // A null value goes to Failures.fail and nothing is written.
            Failures.fail("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("navigationEnabled")
        booleanAdapter.toJson(writer, value_.navigationEnabled)
        writer.name("splashAd")
        nullableAdItemAdapter.toJson(writer, value_.splashAd)
        writer.name("channelWebsiteUrl")
        stringAdapter.toJson(writer, value_.channelWebsiteUrl)
        writer.name("telegramEnabled")
        booleanAdapter.toJson(writer, value_.telegramEnabled)
        writer.name("telegramContent")
        stringAdapter.toJson(writer, value_.telegramContent)
        writer.name("telegramGroupName")
        stringAdapter.toJson(writer, value_.telegramGroupName)
        writer.name("loginCaptcha")
        nullableLoginCaptchaConfigAdapter.toJson(writer, value_.loginCaptcha)
        writer.name("registration")
        nullableRegistrationConfigAdapter.toJson(writer, value_.registration)
        writer.endObject()
    }

    override fun toString(): String = MessageBuilder.build(40, "GeneratedJsonAdapter(InitializationData)")
}
