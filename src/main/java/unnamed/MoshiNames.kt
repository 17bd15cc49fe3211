/*
 * The names the app's generated JSON adapters use for Moshi's own classes: reader, writer, name
 * options, type factory, the codegen annotation and codegen's runtime helper (internal.Util).
 */
package unnamed

typealias JsonInput = com.squareup.moshi.JsonReader

typealias JsonOutput = com.squareup.moshi.JsonWriter

typealias JsonWriter = com.squareup.moshi.JsonWriter

typealias JsonNameOptions = com.squareup.moshi.JsonReader.Options

typealias JsonTypes = com.squareup.moshi.Types

typealias Types = com.squareup.moshi.Types

typealias JsonModel = com.squareup.moshi.JsonClass

typealias AdapterUtil = com.squareup.moshi.internal.Util

typealias Util = com.squareup.moshi.internal.Util
