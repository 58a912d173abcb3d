/*
 * Builds the adapter delegates for banner rows. The external links row nests its own horizontal
 * paged list, which uses the private single-banner delegate; internal link banners and web banners
 * are rows of their own. A click hands the banner's url, or for web banners the whole item, to the
 * screen's handler.
 */
package cards.baranka.features.common.presentation.delegate

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core.presentation.delegate.setDiffItems
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.databinding.ItemExternalLinkBannerBinding
import cards.baranka.databinding.ItemExternalLinksBannerBinding
import cards.baranka.databinding.ItemWebBannerBinding
import cards.baranka.features.common.presentation.model.ExternalLinkBannerWidgetItem
import cards.baranka.features.common.presentation.model.ExternalLinksBannerWidgetItem
import cards.baranka.features.common.presentation.model.InternalLinkBannerWidgetItem
import cards.baranka.features.common.presentation.model.WebBannerWidgetItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// No image loader: a banner shows its placeholder, and its content (the picture's address) is its description.

/**
 * The external link banners, one a page.
 */
fun externalLinksBannerWidgetItemDelegate(
    onExternalLinkClick: (String) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<ExternalLinksBannerWidgetItem, DiffItem, ItemExternalLinksBannerBinding>(
    { layoutInflater, parent -> ItemExternalLinksBannerBinding.inflate(layoutInflater, parent, false) }
) {
    // The inner adapter, the snapping and sdiMainBanners are set up once per holder, so each bind
    // only replaces the banner list.
    with(binding) {
        val bannersAdapter = ListDelegationAdapter(externalLinkBannerWidgetItemDelegate(onExternalLinkClick))
        rvMainBanners.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvMainBanners.adapter = bannersAdapter
        // Snapping makes a fling stop on a single banner rather than halfway between two.
        PagerSnapHelper().attachToRecyclerView(rvMainBanners)
        sdiMainBanners.attachTo(rvMainBanners)
        bind {
            bannersAdapter.setDiffItems(item.externalLinks)
        }
    }
}

/**
 * Private, so it is reachable only through the external links row and never registered as a row by
 * itself.
 */
private fun externalLinkBannerWidgetItemDelegate(
    onExternalLinkClick: (String) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<ExternalLinkBannerWidgetItem, DiffItem, ItemExternalLinkBannerBinding>(
    { layoutInflater, parent -> ItemExternalLinkBannerBinding.inflate(layoutInflater, parent, false) }
) {
    with(binding) {
        // The click is wired once but reads item when tapped, so it uses the banner bound at that
        // moment; a null url makes the tap do nothing.
        ivBanner.bindClick { item.url?.let(onExternalLinkClick) }
        bind {
            ivBanner.contentDescription = item.content
        }
    }
}

/**
 * Reuses the external link banner layout; only the handler that gets the url differs.
 */
fun internalLinkBannerWidgetItemDelegate(
    onInternalLinkClick: (String) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<InternalLinkBannerWidgetItem, DiffItem, ItemExternalLinkBannerBinding>(
    { layoutInflater, parent -> ItemExternalLinkBannerBinding.inflate(layoutInflater, parent, false) }
) {
    with(binding) {
        ivBanner.bindClick { item.url?.let(onInternalLinkClick) }
        bind {
            ivBanner.contentDescription = item.content
        }
    }
}

/**
 * Hands over the whole item, so the handler gets url, hasInternalUrl and analyticsId together, and
 * a tap still reaches it when url is null.
 */
fun webBannerWidgetItemDelegate(
    onWebBannerClick: (WebBannerWidgetItem) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<WebBannerWidgetItem, DiffItem, ItemWebBannerBinding>(
    { layoutInflater, parent -> ItemWebBannerBinding.inflate(layoutInflater, parent, false) }
) {
    with(binding) {
        ivStartWebBanner.bindClick { onWebBannerClick(item) }
        bind {
            ivStartWebBanner.contentDescription = item.content
        }
    }
}
