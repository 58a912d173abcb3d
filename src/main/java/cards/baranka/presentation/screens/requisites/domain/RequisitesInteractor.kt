package cards.baranka.presentation.screens.requisites.domain

import cards.baranka.core.domain.BaseInteractor
import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.presentation.screens.start.data.JumpApi

class RequisitesInteractor(private val jumpApi: JumpApi) : BaseInteractor() {

    suspend fun getRequisites() = runSafely {
        jumpApi.getRequisites().let { DataWrapper(it.response, it.error.orEmpty()) }
    }
}
