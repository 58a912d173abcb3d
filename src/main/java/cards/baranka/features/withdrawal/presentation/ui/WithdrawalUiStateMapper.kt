/*
 * Turns a WithdrawalState into the screen's WithdrawalUiState. The submitting, loading and error
 * flags are copied across unchanged. The item list is rebuilt on every call in a fixed order: the
 * header with limits, the default requisite, grouped external-link banners, the other banners, the
 * commission preview, and the action buttons.
 */
package cards.baranka.features.withdrawal.presentation.ui

import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.toStringRes
import cards.baranka.core_utils.ext.formatCard
import cards.baranka.core_utils.ext.formatPhone
import cards.baranka.data.local.UserInfo
import cards.baranka.features.common.presentation.model.ExternalLinkBannerWidgetItem
import cards.baranka.features.common.presentation.model.ExternalLinksBannerWidgetItem
import cards.baranka.features.common.presentation.model.InternalLinkBannerWidgetItem
import cards.baranka.features.common.presentation.model.MoneyActionButtonsItem
import cards.baranka.features.common.presentation.model.WebBannerWidgetItem
import cards.baranka.features.withdrawal.presentation.model.WithdrawalHeaderItem
import cards.baranka.features.withdrawal.presentation.model.WithdrawalPreviewItem
import cards.baranka.features.withdrawal.presentation.model.WithdrawalSelectedRequisiteItem
import cards.baranka.features.withdrawal.presentation.mvi.WithdrawalState
import cards.baranka.presentation.screens.start.domain.model.BannerExternalLinkWidgetModel
import cards.baranka.presentation.screens.start.domain.model.BannerInternalLinkWidgetModel
import cards.baranka.presentation.screens.start.domain.model.WebBannerWidgetModel
import cards.baranka.presentation.utils.orZero
import cards.baranka.utility.ActionViewState
import java.math.BigDecimal

class WithdrawalUiStateMapper {

    fun map(state: WithdrawalState): WithdrawalUiState {
        return WithdrawalUiState(
            items = createItems(state),
            isSubmitting = state.isSubmitting,
            isLoading = state.isLoading,
            error = state.error
        )
    }

    /**
     * Builds the list as nullable because the requisite row can be null. filterNotNull then drops
     * a missing row, so the other items keep their relative order.
     */
    private fun createItems(state: WithdrawalState): List<DiffItem> =
        buildList<DiffItem?> {
            val withdrawInfo = state.withdrawInfo
            val commissionPercent = withdrawInfo?.commissions?.percent
            // Fees are shown when any limit or the minimum commission is above zero, or when the
            // percent is above zero. A null value counts as false. For example, all limits null
            // with a percent of 1.5 gives true, while every value at zero gives false.
            val isFeeShow = arrayOf(
                withdrawInfo?.limits?.withdrawDayPayed,
                withdrawInfo?.limits?.withdrawDayMax,
                withdrawInfo?.limits?.withdrawMin,
                withdrawInfo?.limits?.withdrawMax,
                withdrawInfo?.limits?.withdrawMinRest,
                withdrawInfo?.commissions?.min,
            ).any { it?.let { amount -> amount > BigDecimal.ZERO } ?: false } || commissionPercent?.let { value -> value > 0 } ?: false
            val sumMax = withdrawInfo?.withdraw?.max.orZero()
            // The preview error wins over the withdraw error. When the preview error is null or
            // empty, the withdraw error message is used. When both are missing, the message is an
            // empty string.
            add(
                WithdrawalHeaderItem(
                    sum = state.sum,
                    showUserFees = isFeeShow,
                    hasRapidWithdrawal = UserInfo.clientInfo?.hasRapidWithdrawal ?: false,
                    errorMessage = state.withdrawPreview?.error.orEmpty()
                        .ifEmpty { withdrawInfo?.withdraw?.errorMessage.orEmpty() },
                    sumMin = withdrawInfo?.withdraw?.min.orZero(),
                    sumMax = sumMax
                )
            )
            // Added even when null; the null entry is removed by the filterNotNull at the end.
            add(createDefaultRequisiteItem(state))
            // Every external-link banner is collected into one grouped item. The group is added
            // only when at least one such banner exists, and the banners keep their order from
            // state.widgets.
            val externalLinksBanners = state.widgets.filterIsInstance<BannerExternalLinkWidgetModel>()
            if (externalLinksBanners.isNotEmpty()) {
                add(
                    ExternalLinksBannerWidgetItem(
                        externalLinks = externalLinksBanners.mapNotNull {
                            ExternalLinkBannerWidgetItem(
                                url = it.url,
                                analyticsId = it.analyticsId,
                                content = it.content
                            )
                        },
                    )
                )
            }
            // Internal-link and web banners come after the external-link group, each as its own
            // item.
            addAll(createBannerItems(state))
            // The preview row is added only once a preview exists in the state.
            state.withdrawPreview?.let {preview ->
                add(
                    WithdrawalPreviewItem(
                        amount = preview.commissions.total,
                        totalSum = preview.commissions.amount,
                        commission = preview.commissions.commission
                    )
                )
            }
            add(
                MoneyActionButtonsItem(
                    approveState = if (state.canSubmit) {
                        ActionViewState.ENABLED
                    } else {
                        ActionViewState.DISABLED
                    }
                )
            )
        }.filterNotNull()

    /**
     * Maps widgets in their original order. Any other widget type, including external-link banners
     * already grouped above, becomes null and is skipped by mapNotNull.
     */
    private fun createBannerItems(state: WithdrawalState): List<DiffItem> =
        state.widgets.mapNotNull {
            when (it) {
                is BannerInternalLinkWidgetModel -> {
                    InternalLinkBannerWidgetItem(
                        url = it.url,
                        analyticsId = it.analyticsId,
                        content = it.content
                    )
                }

                is WebBannerWidgetModel -> {
                    WebBannerWidgetItem(
                        url = it.url,
                        analyticsId = it.analyticsId,
                        content = it.content,
                        hasInternalUrl = it.hasInternalUrl,
                    )
                }

                else -> null
            }
        }

    /**
     * Returns null when userRequisites is null, so no requisite row is shown. A non-null list
     * always yields a row: either the default requisite or a "not selected" placeholder.
     */
    private fun createDefaultRequisiteItem(state: WithdrawalState): DiffItem? =
        state.userRequisites?.let { requisites ->
            var selectedRequisite: DiffItem? = null
            // Only the first requisite flagged as default is used, even if several carry the flag.
            requisites.firstOrNull {
                it.isDefault
            }?.let { requisite ->
                // Payment type ids: 1 - bank account, 5 - QIWI, 8 and 11 - bank card, 10 - card by phone number
                selectedRequisite = when (requisite.paymentTypeId) {
                    1 -> {
                        WithdrawalSelectedRequisiteItem(
                            title = R.string.bank_account.toStringRes(),
                            value = requisite.accountNumber.toStringRes()
                        )
                    }

                    5 -> {
                        WithdrawalSelectedRequisiteItem(
                            title = R.string.qiwi.toStringRes(),
                            value = requisite.accountNumber.formatPhone().toStringRes()
                        )
                    }

                    8, 11 -> {
                        WithdrawalSelectedRequisiteItem(
                            title = R.string.bank_card.toStringRes(),
                            value = requisite.accountNumber.formatCard().toStringRes()
                        )
                    }

                    // The phone number and the bank name are joined with a middle dot. If
                    // "bank_name" is absent or not a String, an empty name is used, so a number
                    // like 79001234567 gives its formatted phone followed by " · ".
                    10 -> {
                        val bankName = requisite.additional["bank_name"] as? String? ?: ""
                        val value = "${requisite.accountNumber.formatPhone()} · $bankName"
                        WithdrawalSelectedRequisiteItem(
                            title = R.string.card_by_phone_number.toStringRes(),
                            value = value.toStringRes()
                        )
                    }

                    else -> null
                }
            }
            // Covers an empty list, a list with no default, and a default whose payment type has
            // no branch above.
            selectedRequisite ?: WithdrawalSelectedRequisiteItem(
                R.string.default_requisite_not_selected.toStringRes(),
                R.string.default_requisite_not_selected_desc.toStringRes(),
            )
        }

}
