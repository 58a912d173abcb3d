package cards.baranka.presentation.screens.start.data.mapper

import cards.baranka.data.dataModels.ApiResponseWidgets
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel

/**
 * Maps a backend card to the screens' model. canWithdraw and canDeposit are true only for exactly
 * 1, so null or 2 gives false.
 */
class BalanceCardMapper {

    /**
     * The backend sends the permissions as 1 or 0, and the title may be missing where the name is not.
     */
    fun map(res: ApiResponseWidgets.DriverCardRes) = BalanceCardModel(
        id = res.id,
        title = res.title ?: res.name,
        cardNumber = res.cardNumber,
        balanceFrozen = res.balanceFrozen,
        canWithdraw = res.canWithdraw == 1,
        canDeposit = res.canDeposit == 1,
        updateTime = res.updateTime,
        balance = res.balance,
        colorHex = res.colorHex,
        logoUrl = res.logoUrl,
    )
}
