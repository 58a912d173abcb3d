package cards.baranka.features.replenishment.presentation.mvi

import androidx.lifecycle.viewModelScope
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.core.domain.model.Either
import cards.baranka.core.presentation.BaseOrbitViewModel
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.isValidEmail
import cards.baranka.core_utils.ext.takeNotEmpty
import cards.baranka.core_utils.toStringRes
import cards.baranka.data.local.UserInfo
import cards.baranka.features.common.presentation.model.MoneyActionButtonsItem
import cards.baranka.features.payment.domain.PaymentInteractor
import cards.baranka.features.replenishment.presentation.model.ReplenishBalanceItem
import cards.baranka.features.replenishment.presentation.model.ReplenishmentEmailItem
import cards.baranka.features.replenishment.presentation.model.ReplenishmentHeaderItem
import cards.baranka.features.replenishment.presentation.model.ReplenishmentSourceItem
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import cards.baranka.presentation.utils.isSameSum
import cards.baranka.utility.ActionViewState
import java.math.BigDecimal
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.tinkoff.acquiring.sdk.TinkoffAcquiring

/**
 * The top-up form and what it shows: rows, a payment in flight, the last payment's failure.
 */
data class ReplenishmentUiState(val items: List<DiffItem>, val isPaying: Boolean, val error: String)

/**
 * Top-up of one card: the typed sum and the receipt email, paid by card through the park's terminal;
 * the bank's answer on the payment is reported to the backend.
 */
class ReplenishmentViewModel(
    private val card: BalanceCardModel,
    private val paymentInteractor: PaymentInteractor,
) : BaseOrbitViewModel() {

    private var sum: BigDecimal? = null
    /**
     * Starts from the stored client email. This may be empty, which keeps paying disabled until a
     * valid email is typed.
     */
    private var email = UserInfo.clientInfo?.email.orEmpty()
    private var isPaying = false
    private var error = ""

    /**
     * The fields above are initialized first because uiState() reads them here.
     */
    private val _uiStateFlow = MutableStateFlow(uiState())
    val uiStateFlow: StateFlow<ReplenishmentUiState> get() = _uiStateFlow.asStateFlow()

    // Buffered, so an answer that comes while the screen is stopped waits for it.
    private val events = Channel<ReplenishmentEvent>(Channel.BUFFERED)
    val eventsFlow: Flow<ReplenishmentEvent> get() = events.receiveAsFlow()

    /** Paying needs a positive sum and an email the receipt can go to, with no payment in flight. */
    private val canPay get() = sum.let { it != null && it > BigDecimal.ZERO } && email.isValidEmail() && !isPaying

    fun onSumChanged(value: BigDecimal?) {
        // An unchanged sum is ignored, so the field reporting back the value it shows does no
        // work.
        if (value.isSameSum(sum)) return
        sum = value
        update()
    }

    fun onEmailChanged(value: String) {
        if (value == email) return
        email = value
        update()
    }

    fun onPayClicked() {
        val sum = sum
        // sum is copied to a local so the null check holds and the event reports the sum paid,
        // even if the field changes meanwhile.
        if (!canPay || sum == null) return
        isPaying = true
        error = ""
        update()
        viewModelScope.launch {
            val status = pay()
            isPaying = false
            error = (status as? Either.Error)?.text().orEmpty()
            update()
            // Only a bank answer produces an event; isConfirmed tells a confirmed status from any
            // other one.
            if (status is Either.Success) events.send(ReplenishmentEvent.Paid(sum, status.value == TinkoffAcquiring.STATUS_CONFIRMED))
        }
    }

    /** Sets acquiring up, opens the order, asks the bank how it went and reports that: the bank's status. */
    private suspend fun pay(): Either<String> {
        val terminal = paymentInteractor.initTinkoffAcquiringIfUnInitialized()
        // Each step stops at the first failure and passes its error on.
        if (terminal !is Either.Success) return terminal as Either.Error
        val order = paymentInteractor.initPayment(terminal.value.key, card.id)
        if (order !is Either.Success) return order as Either.Error
        val status = paymentInteractor.getPaymentStatus(order.value.orderId.toLong())
        if (status !is Either.Success) return status
        val reported = paymentInteractor.updatePaymentStatus(order.value.orderId, status.value)
        // A failed report turns the whole payment into an error, even though the bank status was
        // known.
        return reported as? Either.Error ?: status
    }

    private fun update() {
        _uiStateFlow.value = uiState()
    }

    private fun uiState() = ReplenishmentUiState(
        items = listOf(
            ReplenishmentHeaderItem(sum, if (email.isValidEmail()) "" else JumpApplication.applicationContext.getString(R.string.receipt_email_invalid)),
            ReplenishBalanceItem(card),
            ReplenishmentSourceItem(card.title.orEmpty().toStringRes()),
            ReplenishmentEmailItem(email),
            MoneyActionButtonsItem(if (canPay) ActionViewState.ENABLED else ActionViewState.DISABLED),
        ),
        isPaying = isPaying,
        error = error
    )

    /** The server's own words, or a plain notice when the call did not get that far. */
    private fun Either.Error.text(): String = (this as? Either.Error.Server)?.message.takeNotEmpty()
        ?: JumpApplication.applicationContext.getString(R.string.money_error_unknown)
}

/**
 * A payment the bank answered on: the sum, and whether the bank confirmed it.
 */
sealed class ReplenishmentEvent {
    data class Paid(val sum: BigDecimal, val isConfirmed: Boolean) : ReplenishmentEvent()
}
