/*
 * Runs WithdrawalUiStateMapper on a state that sets only userRequisites, then keeps the single
 * selected-requisite item and resolves its title and value against the application context. The
 * tests check which requisite is picked, how each payment type formats its number, and what shows
 * when no requisite qualifies.
 */
package cards.baranka.features.withdrawal

import cards.baranka.core_utils.extract
import cards.baranka.features.withdrawal.presentation.model.WithdrawalSelectedRequisiteItem
import cards.baranka.features.withdrawal.presentation.mvi.WithdrawalState
import cards.baranka.features.withdrawal.presentation.ui.WithdrawalUiStateMapper
import cards.baranka.presentation.screens.requisites.domain.model.RequisiteModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WithdrawalUiStateMapperTest {
    private val notSelected = "Реквизиты не выбраны" to "Выберите реквизиты по умолчанию для вывода средств"

    /**
     * Only the type, number, default flag and additional map vary; the other fields are fixed.
     */
    private fun requisite(typeId: Int, number: String, isDefault: Boolean = true, additional: Map<String, Any?> = emptyMap()) =
        RequisiteModel("1", "", "", emptyList(), number, isDefault, typeId, additional)

    /**
     * null when the items hold no selected-requisite row, and singleOrNull also gives null if they
     * hold more than one.
     */
    private fun selected(requisites: List<RequisiteModel>?): Pair<String, String>? =
        WithdrawalUiStateMapper().map(WithdrawalState(userRequisites = requisites)).items
            .filterIsInstance<WithdrawalSelectedRequisiteItem>().singleOrNull()
            ?.let { it.title.extract(RuntimeEnvironment.getApplication()) to it.value.extract(RuntimeEnvironment.getApplication()) }

    private fun selected(vararg requisites: RequisiteModel) = selected(requisites.toList())

    @Test
    fun theDefaultRequisiteIsShownByItsPaymentType() {
        // Type 1 shows the account as given; 8 and 11 group a card in fours; 5 and 10 format a
        // phone, and 10 appends bank_name after a middle dot, keeping the dot when no bank name is
        // given.
        assertEquals("Банковский счёт" to "40817810099910004312", selected(requisite(1, "40817810099910004312")))
        assertEquals("QIWI Кошелёк" to "7 900 123-45-67", selected(requisite(5, "79001234567")))
        assertEquals("Банковская карта" to "2200 1234 5678 9012", selected(requisite(8, "2200123456789012")))
        assertEquals("Банковская карта" to "2200 1234 5678 9012", selected(requisite(11, "2200123456789012")))
        assertEquals("Карта по номеру телефона" to "7 900 123-45-67 · Тинькофф",
            selected(requisite(10, "79001234567", additional = mapOf("bank_name" to "Тинькофф"))))
        assertEquals("Карта по номеру телефона" to "7 900 123-45-67 · ", selected(requisite(10, "79001234567")))
        // The first default one counts.
        assertEquals("Банковский счёт" to "408", selected(requisite(5, "79001234567", isDefault = false), requisite(1, "408"), requisite(8, "2200")))
    }

    @Test
    fun noDefaultOrAnUnknownTypeAsksToChooseOneAndRequisitesNotLoadedShowNoRow() {
        // A non-default list, an empty list and an unknown type 3 all give the prompt, while a
        // null list, not yet loaded, gives no row at all.
        assertEquals(notSelected, selected(requisite(5, "79001234567", isDefault = false)))
        assertEquals(notSelected, selected(emptyList()))
        assertEquals(notSelected, selected(requisite(3, "12345")))
        assertEquals(null, selected(null))
    }
}
