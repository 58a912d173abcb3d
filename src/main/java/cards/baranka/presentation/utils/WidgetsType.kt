package cards.baranka.presentation.utils

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * A widget's "type" label, as the backend sends it and as MoshiExt picks the widget class by.
 */
enum class WidgetsType {
    @Json(name = "balances") @SerializedName("balances") BALANCES,
    @Json(name = "banner_external_link") @SerializedName("banner_external_link") BANNER_EXTERNAL_LINK,
    BANNER_INTERNAL_LINK,
    @Json(name = "webbanner") @SerializedName("webbanner") WEB_BANNER,
    @Json(name = "checks") @SerializedName("checks") CHECKS
}
