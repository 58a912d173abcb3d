/*
 * Fetches the park's payment types from JumpApi and passes the response and error into a
 * DataWrapper for runSafely, whose Either is what callers get.
 */
package cards.baranka.features.paymenttypes.domain

import cards.baranka.core.domain.BaseInteractor
import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.core.domain.model.Either
import cards.baranka.features.paymenttypes.domain.model.PaymentTypeModel
import cards.baranka.presentation.screens.start.data.JumpApi

class PaymentTypesInteractor(
    private val jumpApi: JumpApi,
) : BaseInteractor() {

    /**
     * The payment types the driver's park offers now.
     */
    suspend fun getPaymentTypes(): Either<List<PaymentTypeModel>> = runSafely {
        val wrapper = jumpApi.getPaymentTypes()
        // A missing error is passed on as an empty string rather than null.
        DataWrapper(response = wrapper.response, error = wrapper.error.orEmpty())
    }
}
