/*
 * Runs a referral screen. It fetches the referral history from the repository, turns it into a
 * flat list of DiffItem rows published through items, and, for programs whose type is not
 * "regular", pages through invited drivers group by group. The history load runs on creation and
 * on refresh. For group-based programs it gives every group a fresh DriversGroupLoadInfo, then
 * loads a page for the selected group, or for the first group if none is selected. Per-group
 * paging state lives in itemsByGroup. updateItems rebuilds the whole list from referralHistory
 * plus the current group's drivers whenever either changes.
 */
package cards.baranka.presentation.screens.referral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.presentation.screens.referral.data.ReferralProgramRepo
import cards.baranka.presentation.screens.referral.domain.DriversHistory
import cards.baranka.presentation.screens.referral.domain.ReferralHistory
import cards.baranka.presentation.screens.referral.drivers.models.DriversGroup
import cards.baranka.presentation.screens.referral.drivers.models.DriversGroupLoadInfo
import cards.baranka.presentation.screens.referral.drivers.models.FulfilledInvitedDriver
import cards.baranka.presentation.screens.referral.drivers.models.OneTimeActiveInvitedDriver
import cards.baranka.presentation.screens.referral.drivers.models.OneTimeFinishedInvitedDriver
import cards.baranka.presentation.screens.referral.drivers.models.ReferralEmptyDrivers
import cards.baranka.presentation.screens.referral.main.models.TotalEarned
import cards.baranka.presentation.screens.referral.onetime.models.ReferralBonus
import cards.baranka.presentation.screens.referral.regular.models.ReferralDriversTabs
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.time.LocalDate

class ReferralViewModel(private val repo: ReferralProgramRepo) : ViewModel() {

    val items = MutableLiveData<List<DiffItem>>()
    val loadingState = MutableLiveData<Boolean>()

    /**
     * Keyed by group id, each entry holds that group's page, loading flag, hasNextPage and
     * accumulated drivers. onTabSelected treats a null drivers value as a group never fetched.
     */
    private val itemsByGroup = mutableMapOf<String, DriversGroupLoadInfo>()
    private var currentDriversGroupId: String? = null
    private var referralHistory: ReferralHistory? = null

    init {
        loadReferralHistory()
    }

    private fun loadReferralHistory() {
        viewModelScope.launch {
            loadingState.value = true
            repo.getReferralHistory()?.let {
                referralHistory = it

                // For "regular" programs the rows come from lines, and no driver pages are
                // requested.
                if (referralHistory?.referralType != "regular") {
                    it.driversGroups.forEach {
                        itemsByGroup[it.id] = DriversGroupLoadInfo()
                    }

                    updateItems()

                    // Keeps the tab chosen before a refresh. Only when nothing was selected does
                    // it fall back to the first group, and it stays null when there are no groups.
                    currentDriversGroupId = currentDriversGroupId ?: it.driversGroups.firstOrNull()?.id
                    currentDriversGroupId?.let { loadReferralHistoryDrivers(it) }
                } else {
                    updateItems()
                }
            }
            // Cleared whether or not the repository returned a history.
            loadingState.postValue(false)
        }
    }

    private fun updateItems() {
        val newItems = mutableListOf<DiffItem?>()

        referralHistory?.run {
            val referralBonus = ReferralBonus(bonusValue, description, conditions)

            if (referralType == "regular") {
                newItems.add(TotalEarned(total))
                newItems.addAll(lines)
            } else {
                newItems.add(TotalEarned(bonusValue, false))
                newItems.add(referralBonus)
                newItems.add(ReferralDriversTabs(driversCount ?: "", driversGroups, this, currentDriversGroupId))
            }
        }

        // No driver rows appear while the current group has no fetched page (drivers is null). A
        // fetched but empty list shows ReferralEmptyDrivers instead.
        itemsByGroup[currentDriversGroupId]?.drivers?.let {
            if (it.isEmpty()) {
                newItems.add(ReferralEmptyDrivers)
            } else {
                newItems.addAll(it)
            }
        }

        // Null entries in the built list are removed before publishing.
        items.postValue(newItems.filterNotNull())
    }

    fun refresh() {
        // Dropping all entries discards loaded drivers and page counters, so the reload starts
        // every group from a fresh DriversGroupLoadInfo.
        itemsByGroup.clear()
        loadReferralHistory()
    }

    private suspend fun loadReferralHistoryDrivers(driversGroupId: String) {
        // Ids without an entry are ignored. When called from onScrolled, the stored page has
        // already been advanced, so this reads the page to fetch.
        var driversLoadInfo = itemsByGroup[driversGroupId] ?: return
        driversLoadInfo = driversLoadInfo.copy(isNextPageLoading = true)
        itemsByGroup[driversGroupId] = driversLoadInfo

        // LocalDate.parse expects the ISO yyyy-MM-dd form and throws on any other text.
        val time = referralHistory?.period?.date?.let { LocalDate.parse(it) }

        // A fetched page is appended to the drivers already held. hasNextPage stays true only
        // while the response carries a non-null next. A null response leaves drivers unchanged.
        repo.getReferralHistoryDrivers(driversGroupId, driversLoadInfo.page, PAGE_SIZE, referralHistory?.lineId, time)?.let {
            driversLoadInfo = driversLoadInfo.copy(
                hasNextPage = it.next != null,
                drivers = driversLoadInfo.drivers.orEmpty() + mapDrivers(driversGroupId, it)
            )
            itemsByGroup[driversGroupId] = driversLoadInfo

            updateItems()
        }
        // The loading flag is reset after either outcome, so onScrolled can request again.
        itemsByGroup[driversGroupId] = driversLoadInfo.copy(isNextPageLoading = false)
    }

    /**
     * The group id picks the row type, and unknown ids yield no rows. Finished drivers are always
     * shown with a zero bonus.
     */
    private fun mapDrivers(driversGroupId: String, history: DriversHistory): List<DiffItem> = when (driversGroupId) {
        "fulfilled" -> {
            history.drivers.map { driver ->
                FulfilledInvitedDriver(
                    driver.name,
                    driver.bonusSum,
                    driver.invitationDate,
                    driver.fulfillDate
                )
            }
        }
        "in_progress" -> {
            history.drivers.map { driver ->
                OneTimeActiveInvitedDriver(
                    driver.name,
                    driver.tripsSum,
                    driver.tripsCount,
                    driver.totalTripsSum,
                    driver.totalTripsCount,
                    driver.invitationDate
                )
            }
        }
        "finished" -> {
            history.drivers.map { driver ->
                OneTimeFinishedInvitedDriver(
                    driver.name,
                    BigDecimal.ZERO,
                    driver.invitationDate,
                    driver.finishDate,
                )
            }
        }
        else -> listOf()
    }

    fun onScrolled() {
        if (referralHistory!!.referralType == "regular") return

        val driversGroupId = currentDriversGroupId ?: return
        itemsByGroup[driversGroupId]?.let { driversLoadInfo ->
            if (driversLoadInfo.hasNextPage && loadingState.value != true && !driversLoadInfo.isNextPageLoading) {
                itemsByGroup[driversGroupId] = driversLoadInfo.copy(page = driversLoadInfo.page + 1)
                viewModelScope.launch { loadReferralHistoryDrivers(currentDriversGroupId!!)}
            }
        }
    }

    fun onTabSelected(driversGroup: DriversGroup) {
        // Only groups seeded by loadReferralHistory are accepted. Any other id throws
        // IllegalStateException.
        val driversLoadInfo = itemsByGroup[driversGroup.id] ?: error("Group can not be null")
        currentDriversGroupId = driversGroup.id

        // The first visit to a tab fetches drivers. Later visits redraw the cached rows without a
        // request.
        if (driversLoadInfo.drivers == null) {
            viewModelScope.launch { loadReferralHistoryDrivers(driversGroup.id) }
        } else {
            updateItems()
        }
    }

    companion object {
        /**
         * Drivers requested per page.
         */
        private const val PAGE_SIZE = 10
    }
}
