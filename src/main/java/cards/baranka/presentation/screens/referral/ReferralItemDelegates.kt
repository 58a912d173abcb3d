/*
 * Builds the adapter delegates for each referral row type: summary lines, bonus conditions, driver
 * group tabs, one row per invited driver state and an empty placeholder. Most rows have no
 * generated binding, so rowDelegate inflates a layout into ReferralRowBinding, whose views are
 * found by id. The tabs row passes the DriversGroup of a tab the user picks to onTabSelected.
 */
package cards.baranka.presentation.screens.referral

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.databinding.ItemReferralEmptyDriversBinding
import cards.baranka.presentation.screens.referral.drivers.models.DriversGroup
import cards.baranka.presentation.screens.referral.drivers.models.FulfilledInvitedDriver
import cards.baranka.presentation.screens.referral.drivers.models.OneTimeActiveInvitedDriver
import cards.baranka.presentation.screens.referral.drivers.models.OneTimeFinishedInvitedDriver
import cards.baranka.presentation.screens.referral.drivers.models.ReferralEmptyDrivers
import cards.baranka.presentation.screens.referral.main.models.TotalEarned
import cards.baranka.presentation.screens.referral.onetime.models.ReferralBonus
import cards.baranka.presentation.screens.referral.regular.models.ReferralDriversTabs
import cards.baranka.presentation.screens.referral.regular.models.RegularLine
import cards.baranka.utility.moneyFormat
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/** The referral programme's rows, in the order the list may show them. */
fun referralItemDelegates(onTabSelected: (DriversGroup) -> Unit): Array<AdapterDelegate<List<DiffItem>>> = arrayOf(
    rowDelegate<TotalEarned>(R.layout.item_referral_line) {
        bind {
            // isTotal picks the title, either the sum earned in all or the bonus for one friend;
            // the value is the total string as given.
            binding.text(R.id.tvReferralLineTitle).setText(if (item.isTotal) R.string.referral_total_earned else R.string.referral_bonus_for_friend)
            binding.text(R.id.tvReferralLineValue).text = item.total
        }
    },
    rowDelegate<RegularLine>(R.layout.item_referral_line) {
        bind {
            // Same layout as TotalEarned, but the title is the line's own label.
            binding.text(R.id.tvReferralLineTitle).text = item.label
            binding.text(R.id.tvReferralLineValue).text = item.bonusSum
        }
    },
    rowDelegate<ReferralBonus>(R.layout.item_referral_bonus) {
        // Looked up once per view holder, not on each bind.
        val conditions = binding.root.findViewById<LinearLayout>(R.id.llReferralBonusConditions)
        bind {
            binding.text(R.id.tvReferralBonusDescription).text = item.description
            // Cleared first because holders are reused; without this, a recycled row would keep
            // the previous bonus's conditions above the new ones.
            conditions.removeAllViews()
            // One text per condition: title "Trips" and progress "12 of 50" give "Trips: 12 of
            // 50".
            item.conditions.forEach { conditions.addView(TextView(context).apply { text = "${it.title}: ${it.progress}" }) }
        }
    },
    referralDriversTabsDelegate(onTabSelected),
    rowDelegate<OneTimeActiveInvitedDriver>(R.layout.item_referral_driver) {
        bind {
            // The progress string takes done trips, target trips, done sum and the target sum, and
            // only the last goes through moneyFormat.
            binding.driver(item.name, getString(R.string.referral_driver_trips, item.tripsCount, item.totalTripsCount,
                item.tripsSum, item.totalTripsSum.moneyFormat(true)), getString(R.string.referral_driver_invited, item.invitationDate))
        }
    },
    rowDelegate<FulfilledInvitedDriver>(R.layout.item_referral_driver) {
        bind {
            binding.driver(item.name, getString(R.string.referral_driver_bonus, item.bonusSum),
                getString(R.string.referral_driver_fulfilled, item.invitationDate, item.fulfillDate))
        }
    },
    rowDelegate<OneTimeFinishedInvitedDriver>(R.layout.item_referral_driver) {
        bind {
            // Here bonusSum is a BigDecimal, so it is formatted with moneyFormat first.
            binding.driver(item.name, getString(R.string.referral_driver_bonus, item.bonusSum.moneyFormat(true)),
                getString(R.string.referral_driver_finished, item.invitationDate, item.finishDate))
        }
    },
    adapterDelegateViewBinding<ReferralEmptyDrivers, DiffItem, ItemReferralEmptyDriversBinding>(
        { layoutInflater, parent -> ItemReferralEmptyDriversBinding.inflate(layoutInflater, parent, false) }
    ) {},
)

/**
 * The drivers count and a tab per group. Tabs are rebuilt on each bind with the listener off, so
 * only the user's own selection reaches onTabSelected.
 */
private fun referralDriversTabsDelegate(onTabSelected: (DriversGroup) -> Unit) =
    rowDelegate<ReferralDriversTabs>(R.layout.item_referral_tabs) {
        val tabs = binding.root.findViewById<TabLayout>(R.id.tlReferralTabs)
        // One instance per view holder, because removeOnTabSelectedListener needs the same object
        // that was added.
        val listener = object : TabLayout.OnTabSelectedListener {
            // The tag is the DriversGroup set on the tab in bind.
            override fun onTabSelected(tab: TabLayout.Tab) = onTabSelected(tab.tag as DriversGroup)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        }
        bind {
            binding.text(R.id.tvReferralTabsCount).text = getString(R.string.referral_drivers_count, item.driversCount)
            // Detached before rebuilding, because removing and adding tabs, including the selected
            // one, could otherwise fire onTabSelected without the user.
            tabs.removeOnTabSelectedListener(listener)
            tabs.removeAllTabs()
            // The tab whose group id equals selectedGroupId is added selected; with a null id, no
            // tab matches.
            item.driversGroups.forEach { tabs.addTab(tabs.newTab().setText(it.label).setTag(it), it.id == item.selectedGroupId) }
            tabs.addOnTabSelectedListener(listener)
        }
    }

/** The rows below have no generated binding: their views are looked up by id. */
private class ReferralRowBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    /**
     * Searches the views on every call; the result is not cached.
     */
    fun text(id: Int): TextView = root.findViewById(id)

    fun driver(name: String, progress: String, dates: String) {
        text(R.id.tvReferralDriverName).text = name
        text(R.id.tvReferralDriverProgress).text = progress
        text(R.id.tvReferralDriverDates).text = dates
    }
}

private inline fun <reified I : DiffItem> rowDelegate(
    layout: Int,
    noinline block: AdapterDelegateViewBindingViewHolder<I, ReferralRowBinding>.() -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<I, DiffItem, ReferralRowBinding>(
    { layoutInflater, parent -> ReferralRowBinding(layoutInflater.inflate(layout, parent, false)) },
    block = block
)
