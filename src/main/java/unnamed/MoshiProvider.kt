/*
 * The app's shared Moshi for its own Kotlin data (saved catalogue, ad data): Kotlin classes are
 * read and written through moshi-kotlin's reflective adapter, so their default values apply.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiProvider {

    private val moshi: Moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    @JvmStatic
    fun get(): Moshi = moshi
}
