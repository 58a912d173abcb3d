package cards.baranka.features.common.presentation.model

import cards.baranka.core.presentation.delegate.DiffItem

/**
 * The banners a screen shows among its rows; content is the banner's picture, url where it leads.
 */
data class ExternalLinkBannerWidgetItem(val content: String?, val url: String?, val analyticsId: String?) : DiffItem

/**
 * All external link banners of a screen, swiped through in one row.
 */
data class ExternalLinksBannerWidgetItem(val externalLinks: List<ExternalLinkBannerWidgetItem>) : DiffItem

/**
 * Same fields as the external banner, kept a separate type so its own delegate is picked.
 */
data class InternalLinkBannerWidgetItem(val content: String?, val url: String?, val analyticsId: String?) : DiffItem

/**
 * hasInternalUrl is nullable; a missing value is neither true nor false.
 */
data class WebBannerWidgetItem(
    val content: String?,
    val url: String?,
    val analyticsId: String?,
    val hasInternalUrl: Boolean?,
) : DiffItem
