/*
 * Reified helpers that build Moshi adapters for single values and lists from the instance returned
 * by getMoshi. That instance decodes widgets polymorphically by their "type" label, reads
 * BigDecimal from strings and falls back to reflective Kotlin adapters.
 */
package cards.baranka.presentation.utils

import cards.baranka.data.dataModels.ApiResponseWidgets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.ParameterizedType

inline fun <reified E> Moshi.listAdapter(elementType: Class<E> = E::class.java): JsonAdapter<List<E>> {
    val type: ParameterizedType = Types.newParameterizedType(List::class.java, elementType)
    return adapter(type)
}

inline fun <reified E> listType(elementType: Class<E> = E::class.java): ParameterizedType {
    return Types.newParameterizedType(List::class.java, elementType)
}

/**
 * The !! turns a top-level JSON null into a NullPointerException instead of a null result.
 */
inline fun <reified T> fromJson(value: String): T {
    return getMoshi().adapter(T::class.java).fromJson(value)!!
}

inline fun <reified T> toJson(value: T): String {
    return getMoshi().adapter(T::class.java).toJson(value)
}

/**
 * T::class.java erases any generic arguments of T, so the element adapter is built for the raw
 * class only.
 */
inline fun <reified T> toJsonL(value: List<T>): String {
    return getMoshi().adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java)).toJson(value)
}

inline fun <reified T> fromJsonL(value: String): List<T> {
    return getMoshi().adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java)).fromJson(value)!!
}

/**
 * A new Moshi is built on every call, so adapter lookups are not shared between calls. Factories
 * added earlier are asked first, which leaves KotlinJsonAdapterFactory as the fallback. Labels are
 * matched exactly, including case, so "BANNER_INTERNAL_LINK" must arrive in upper case.
 * withDefaultValue(null) decodes an unknown label to null instead of throwing.
 */
fun getMoshi(): Moshi {
    return (Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(ApiResponseWidgets.WidgetRes::class.java, "type")
                .withSubtype(ApiResponseWidgets.BalancesWidgetRes::class.java, "balances")
                .withSubtype(
                    ApiResponseWidgets.BannerExternalLinkWidgetRes::class.java,
                    "banner_external_link"
                )
                .withSubtype(
                    ApiResponseWidgets.BannerInternalLinkWidgetRes::class.java,
                    "BANNER_INTERNAL_LINK"
                )
                .withSubtype(ApiResponseWidgets.WebBannerWidgetRes::class.java, "webbanner")
                .withSubtype(ApiResponseWidgets.ChecksWidgetRes::class.java, "checks")
                .withDefaultValue(null)
        )
        .add(BigDecimalAdapter)
        .add(KotlinJsonAdapterFactory())
        .build())
}
