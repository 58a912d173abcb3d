/*
 * Turns a BalanceTransactionRes, whose fields may be missing, into a BalanceTransactionModel with
 * none null: missing texts become empty strings and the amount goes through orZero.
 */
package cards.baranka.presentation.screens.balances.data.mapper

import cards.baranka.presentation.screens.balances.data.model.BalanceTransactionRes
import cards.baranka.presentation.screens.balances.domain.model.BalanceTransactionModel
import cards.baranka.presentation.utils.orZero

class BalanceTransactionMapper {

    fun map(res: BalanceTransactionRes) = BalanceTransactionModel(
        title = res.title.orEmpty(),
        description = res.description.orEmpty(),
        amount = res.amount.orZero(),
        date = res.date.orEmpty(),
    )
}
