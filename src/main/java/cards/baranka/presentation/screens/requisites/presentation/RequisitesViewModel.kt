/*
 * Loads the user's saved requisites and the available payment types in parallel, combines them
 * into one list of display items, and exposes that list with loading, refresh and navigation
 * signals as flows. Loading runs once at construction and again on pull-down; both go through
 * loadData, which reads the acquiring flag before starting the two loads. Each load fills its own
 * cached list and rebuilds the items, so the list is rebuilt as each result arrives. Navigation
 * events go out on shared flows with no replay, so only collectors active at emit time receive
 * them.
 */
package cards.baranka.presentation.screens.requisites.presentation

import androidx.lifecycle.viewModelScope
import cards.baranka.R
import cards.baranka.core.domain.model.Either
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.toStringRes
import cards.baranka.data.local.UserInfo
import cards.baranka.features.payment.domain.PaymentInteractor
import cards.baranka.features.paymenttypes.domain.PaymentTypesInteractor
import cards.baranka.features.paymenttypes.domain.model.PaymentTypeModel
import cards.baranka.presentation.screens.requisites.domain.RequisitesInteractor
import cards.baranka.presentation.screens.requisites.domain.model.RequisiteModel
import cards.baranka.presentation.screens.requisites.presentation.model.RequisiteItem
import cards.baranka.presentation.screens.requisites.presentation.model.RequisitesReceiptEmailItem
import cards.baranka.utility.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class RequisitesViewModel(
    private val requisitesInteractor: RequisitesInteractor,
    private val paymentTypesInteractor: PaymentTypesInteractor,
    private val paymentInteractor: PaymentInteractor
) : BaseViewModel() {
    private val _itemsFlow = MutableStateFlow<List<DiffItem>>(emptyList())
    private val _loadingFlow = MutableStateFlow(false)
    private val _refreshFlow = MutableStateFlow(false)
    /**
     * Becomes true only after payment types load successfully and are non-empty; a failed load
     * leaves the previous value.
     */
    private val _canAddRequisiteFlow = MutableStateFlow(false)
    private val _navigateToEditRequisiteFlow =
        MutableSharedFlow<Pair<RequisiteModel, List<PaymentTypeModel>>>()
    private val _navigateToCreateRequisiteFlow = MutableSharedFlow<List<PaymentTypeModel>>()

    /**
     * Caches read by updateItems and the click handlers; a successful load replaces a list
     * wholesale, while a failed one leaves it unchanged.
     */
    private val requisites = mutableListOf<RequisiteModel>()
    private val paymentTypes = mutableListOf<PaymentTypeModel>()
    /**
     * Decides whether updateItems appends the receipt-email row.
     */
    private var isAcquiringEnabled: Boolean = false

    init {
        // Shown on first load only; pull-down uses refreshFlow instead.
        viewModelScope.launch {
            _loadingFlow.value = true
            loadData()
            _loadingFlow.value = false
        }
    }

    val itemsFlow: StateFlow<List<DiffItem>>
        get() = _itemsFlow.asStateFlow()

    val loadingFlow: StateFlow<Boolean>
        get() = _loadingFlow.asStateFlow()

    val refreshFlow: StateFlow<Boolean>
        get() = _refreshFlow.asStateFlow()

    val canAddRequisiteFlow: StateFlow<Boolean>
        get() = _canAddRequisiteFlow.asStateFlow()

    val navigateToEditRequisiteFlow: SharedFlow<Pair<RequisiteModel, List<PaymentTypeModel>>>
        get() = _navigateToEditRequisiteFlow.asSharedFlow()

    val navigateToCreateRequisiteFlow: SharedFlow<List<PaymentTypeModel>>
        get() = _navigateToCreateRequisiteFlow.asSharedFlow()

    private suspend fun loadData() {
        // Must be set before the loads start, because each load calls updateItems, which reads
        // this flag.
        isAcquiringEnabled = paymentInteractor.isTinkoffAcquiringInitialized()

        // Both loads run concurrently, and this call returns only after both have finished.
        listOf(viewModelScope.async { loadPaymentTypes() }, viewModelScope.async {
            loadRequisites()
        }).awaitAll()
    }

    private suspend fun loadPaymentTypes() {
        // Error branches log the error and pass it to the base class handlers; a null server
        // message becomes an empty string.
        when (val result = paymentTypesInteractor.getPaymentTypes()) {
            is Either.Success -> {
                Timber.i("unwrap: success result")
                paymentTypes.clear()
                paymentTypes.addAll(result.value)
                updateItems()
                // For example, an empty type list disables adding a requisite.
                _canAddRequisiteFlow.value = paymentTypes.isNotEmpty()
            }
            is Either.Error.Api -> {
                Timber.e("unwrap: api error: ${result.error}")
                onApiError(result.error, null)
            }
            is Either.Error.Server -> {
                Timber.e("unwrap: server error: ${result.message} errorType: ${result.errorType}")
                handleServerError(result.message ?: "", result.errorType, null)
            }
            is Either.Error.Client -> {
                Timber.e("unwrap: client error: ${result.reason}")
                handleClientError()
            }
            else -> {}
        }
    }

    private suspend fun loadRequisites() {
        when (val result = requisitesInteractor.getRequisites()) {
            is Either.Success -> {
                Timber.i("unwrap: success result")
                requisites.clear()
                requisites.addAll(result.value)
                updateItems()
            }
            is Either.Error.Api -> {
                Timber.e("unwrap: api error: ${result.error}")
                onApiError(result.error, null)
            }
            is Either.Error.Server -> {
                Timber.e("unwrap: server error: ${result.message} errorType: ${result.errorType}")
                handleServerError(result.message ?: "", result.errorType, null)
            }
            is Either.Error.Client -> {
                Timber.e("unwrap: client error: ${result.reason}")
                handleClientError()
            }
            else -> {}
        }
    }

    private fun updateItems() {
        val items = mutableListOf<DiffItem>()

        // Throws if client info has not been set.
        val clientInfo = UserInfo.clientInfo!!
        val email = clientInfo.email

        // Each requisite maps to one row in the order the interactor returned it.
        items += requisites.map {
            RequisiteItem(
                id = it.id,
                name = it.name,
                typeName = it.paymentTypeName,
                accountNumberTitle = it.paymentTypeFields.firstOrNull { field ->
                    field.column == "accountNumber"
                }?.nameRu.orEmpty(),
                accountNumber = it.accountNumber,
                isDefault = it.isDefault,
                isValid = paymentTypes.any { type -> type.typeId == it.paymentTypeId }
            )
        }

        if (isAcquiringEnabled) {
            items += RequisitesReceiptEmailItem(
                email?.takeIf { it.isNotEmpty() }?.toStringRes()
                    ?: R.string.requisites_email_add.toStringRes()
            )
        }

        _itemsFlow.value = items
    }

    fun onEditClicked(requisiteItem: RequisiteItem) {
        viewModelScope.launch {
            // Looks up by id in the current cache; an item that a refresh has since removed throws
            // here.
            val requisite = requisites.firstOrNull { it.id == requisiteItem.id }
                ?: throw IllegalStateException("requisite can not be null")

            // Sends the whole cached type list with the requisite so the edit screen can offer
            // every type.
            _navigateToEditRequisiteFlow.emit(requisite to paymentTypes)
        }
    }

    fun onPulledDown() {
        viewModelScope.launch {
            // Set around the same loadData that the initial load uses, but signalled on a separate
            // flag from loadingFlow.
            _refreshFlow.value = true
            loadData()
            _refreshFlow.value = false
        }
    }

    fun onCreateRequisiteClicked() {
        viewModelScope.launch {
            // Emits the cache as it is now, which is empty if types have not loaded yet.
            _navigateToCreateRequisiteFlow.emit(paymentTypes)
        }
    }

    /**
     * Rebuilds the rows from the caches without a network call, picking up the current email from
     * UserInfo.
     */
    fun onEmailUpdated() {
        updateItems()
    }
}
