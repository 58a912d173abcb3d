package cards.baranka.features.receiptemail.domain

import cards.baranka.core.domain.BaseInteractor
import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.core.domain.model.Either
import cards.baranka.data.dataModels.ApiResponseClientInfo
import cards.baranka.presentation.screens.start.data.JumpApi

class ReceiptEmailInteractor(
    private val jumpApi: JumpApi,
) : BaseInteractor() {

    /**
     * Makes email the one the driver's receipts go to: the client info as the backend now keeps it.
     */
    suspend fun updateEmail(email: String): Either<ApiResponseClientInfo.ClientInfo> = runSafely {
        val wrapper = jumpApi.updateClientEmail(email)
        // A null error becomes an empty string. The response is the client info that the caller
        // keeps as the current one.
        DataWrapper(response = wrapper.response, error = wrapper.error.orEmpty())
    }
}
