/*
 * Reads and writes CommunicationDomainsData as a JSON object with Moshi and keeps a bit mask of
 * which of the two keys were seen. fromJson matches each name to an index in options and reads
 * both lists through one shared List<String> adapter. It then uses the plain constructor when both
 * keys appeared, or the Kotlin default-argument constructor otherwise, so a missing key gets an
 * empty list.
 */
package com.at.arknet.main.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import unnamed.Failures
import unnamed.MessageBuilder

public class CommunicationDomainsDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommunicationDomainsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("domains", "rootDomains")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "domains")

    @Volatile
    private var constructorRef: Constructor<CommunicationDomainsData>? = null

    override fun fromJson(reader: JsonReader): CommunicationDomainsData {
        var domains: List<String>? = null
        var rootDomains: List<String>? = null
        // The mask starts with all bits set, and reading key i clears bit i, so a set bit marks a
        // parameter that must take its default; a repeated key overwrites the earlier value and
        // clears the same bit again.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    domains = listOfStringAdapter.fromJson(reader)
                    if (domains == null) {
                        // An explicit JSON null is rejected because the property is a non-null
                        // list; only an absent key falls back to emptyList().
                        throw Util.unexpectedNull("domains", "domains", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    rootDomains = listOfStringAdapter.fromJson(reader)
                    if (rootDomains == null) {
                        throw Util.unexpectedNull("rootDomains", "rootDomains", reader)
                    }
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // ~0x3 is reached only when both keys were read; for example, reading only domains leaves
        // 0xFFFFFFFE, which takes the default path with rootDomains empty.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xFFFFFFFC.toInt()) {
            CommunicationDomainsData(
                domains = domains as List<String>,
                rootDomains = rootDomains as List<String>
            )
        } else {
            // The reflective constructor lookup is cached in the volatile field after its first
            // use.
            val localConstructor: Constructor<CommunicationDomainsData> = this.constructorRef ?: CommunicationDomainsData::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(domains, rootDomains, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommunicationDomainsData?) {
        if (value_ == null) {
            Failures.fail("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("domains")
        listOfStringAdapter.toJson(writer, value_.domains)
        writer.name("rootDomains")
        listOfStringAdapter.toJson(writer, value_.rootDomains)
        writer.endObject()
    }

    override fun toString(): String = MessageBuilder.build(46, "GeneratedJsonAdapter(CommunicationDomainsData)")
}
