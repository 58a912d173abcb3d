package cards.baranka.features.withdrawal.presentation.mvi

import androidx.lifecycle.viewModelScope
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.core.domain.model.Either
import cards.baranka.core.presentation.BaseOrbitViewModel
import cards.baranka.core_utils.ext.takeNotEmpty
import cards.baranka.features.withdrawal.presentation.ui.WithdrawalUiState
import cards.baranka.features.withdrawal.presentation.ui.WithdrawalUiStateMapper
import cards.baranka.presentation.screens.balances.domain.BalancesInteractor
import cards.baranka.presentation.screens.requisites.domain.RequisitesInteractor
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import cards.baranka.presentation.utils.isSameSum
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Withdrawal from one card: loads what it allows, the driver's requisites and the screen's banners,
 * reckons each typed sum with the server and asks for the ticket.
 */
class WithdrawalViewModel(
    card: BalanceCardModel,
    private val balancesInteractor: BalancesInteractor,
    private val requisitesInteractor: RequisitesInteractor,
) : BaseOrbitViewModel() {

    private val mapper = WithdrawalUiStateMapper()
    /**
     * A card without an id gives an empty id, which is still sent in every call.
     */
    private val cardId = card.id.orEmpty()
    private var state = WithdrawalState(selectedBalanceCard = card)
    private var previewJob: Job? = null

    /**
     * state is set first, as the mapper reads it for the first value.
     */
    private val _uiStateFlow = MutableStateFlow(mapper.map(state))
    val uiStateFlow: StateFlow<WithdrawalUiState> get() = _uiStateFlow.asStateFlow()

    // Buffered, so an answer that comes while the screen is stopped waits for it.
    private val events = Channel<WithdrawalEvent>(Channel.BUFFERED)
    val eventsFlow: Flow<WithdrawalEvent> get() = events.receiveAsFlow()

    /** The ticket description's text, the rules of withdrawal as the park words them. */
    var description: String = ""
        private set

    init {
        // Loading starts as soon as the view model is made, before any screen collects.
        onRefresh()
    }

    fun onRefresh() {
        reduce { copy(isLoading = true, error = "") }
        viewModelScope.launch {
            // Withdraw info and requisites load in parallel with the ticket description; all three
            // finish before the state changes.
            val infoAsync = async { balancesInteractor.getWithdrawInfo(cardId) }
            val requisitesAsync = async { requisitesInteractor.getRequisites() }
            val ticketDescription = balancesInteractor.getTicketDescription()
            val info = infoAsync.await()
            val requisites = requisitesAsync.await()
            // description is set only when the ticket description loaded; otherwise it keeps its
            // last value.
            val banners = ticketDescription.valueOrNull()?.also { description = it.text }?.banners
            reduce {
                copy(
                    withdrawInfo = info.valueOrNull() ?: withdrawInfo,
                    userRequisites = requisites.valueOrNull() ?: userRequisites,
                    widgets = banners ?: widgets,
                    isLoading = false,
                    // A part that failed keeps what was shown of it, and the first failure is told.
                    error = listOf(info, requisites, ticketDescription).filterIsInstance<Either.Error>().firstOrNull()?.text().orEmpty()
                )
            }
            // Asked again after refresh, so the shown reckoning matches the refreshed data.
            requestPreview()
        }
    }

    /**
     * A new sum drops the old reckoning and asks for its own; no sum, or zero, asks for none.
     */
    fun onSumChanged(sum: BigDecimal?) {
        if (sum.isSameSum(state.sum)) return
        reduce { copy(sum = sum, withdrawPreview = null) }
        requestPreview()
    }

    private fun requestPreview() {
        // The previous request is cancelled even when the new sum gets none, so a late answer
        // cannot show a reckoning for an older sum.
        previewJob?.cancel()
        val sum = state.sum?.takeIf { it > BigDecimal.ZERO } ?: return
        previewJob = viewModelScope.launch {
            balancesInteractor.getWithdrawPreview(cardId, sum).unwrap { reduce { copy(withdrawPreview = it) } }
        }
    }

    fun onSendClicked() {
        val sum = state.sum
        // canSubmit comes from the state. The local copy of sum keeps the null check and is the
        // sum reported in Created.
        if (!state.canSubmit || sum == null) return
        reduce { copy(isSubmitting = true) }
        viewModelScope.launch {
            val result = balancesInteractor.createTicket(cardId, sum)
            // Submitting ends before the event is sent, so the form is usable again when the
            // result is shown.
            reduce { copy(isSubmitting = false) }
            events.send(if (result is Either.Error) WithdrawalEvent.Failed(result.text()) else WithdrawalEvent.Created(sum))
        }
    }

    private fun reduce(change: WithdrawalState.() -> WithdrawalState) {
        state = state.change()
        _uiStateFlow.value = mapper.map(state)
    }

    private fun <T> Either<T>.valueOrNull(): T? = (this as? Either.Success<T>)?.value

    /** The server's own words, or a plain notice when the call did not get that far. */
    private fun Either.Error.text(): String = (this as? Either.Error.Server)?.message.takeNotEmpty()
        ?: JumpApplication.applicationContext.getString(R.string.money_error_unknown)
}

/**
 * What the screen does once the ticket is asked for: shows the sum sent, or the server's refusal.
 */
sealed class WithdrawalEvent {
    data class Created(val sum: BigDecimal) : WithdrawalEvent()

    data class Failed(val message: String) : WithdrawalEvent()
}
