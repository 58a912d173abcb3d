/*
 * Loads the driver's requisites from the Jump API and gives runSafely a DataWrapper of the
 * response. A null error from the API is passed on as an empty string.
 */
package cards.baranka.presentation.screens.requisites.domain

import cards.baranka.core.domain.BaseInteractor
import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.core.domain.model.Either
import cards.baranka.presentation.screens.requisites.domain.model.RequisiteModel
import cards.baranka.presentation.screens.start.data.JumpApi

class RequisitesInteractor(
    private val jumpApi: JumpApi,
) : BaseInteractor() {

    /**
     * The driver's payout requisites, as the backend keeps them.
     */
    suspend fun getRequisites(): Either<List<RequisiteModel>> = runSafely {
        val wrapper = jumpApi.getRequisites()
        DataWrapper(response = wrapper.response, error = wrapper.error.orEmpty())
    }
}
