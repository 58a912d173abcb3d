/*
 * Builds the start dashboard as one flat list of diff items from widgets loaded for the device
 * location, and keeps the balance cards in it up to date. A load stores the widgets and the
 * balance cards, then updateItems turns that state into itemsFlow. Each change to widgets,
 * balanceCards, loadingCardsIds, currentCardId or isCardChanging is followed by updateItems, which
 * republishes the list. Between onStart and onStop a loop refreshes balances once a minute while a
 * card is selected. Cash-in and cash-out clicks send the selected card out through shared flows.
 */
package cards.baranka.presentation.screens.start

import androidx.lifecycle.viewModelScope
import cards.baranka.core.presentation.BaseOrbitViewModel
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.features.common.presentation.model.BalancesWidgetItem
import cards.baranka.features.common.presentation.model.ExternalLinkBannerWidgetItem
import cards.baranka.features.common.presentation.model.ExternalLinksBannerWidgetItem
import cards.baranka.features.common.presentation.model.InternalLinkBannerWidgetItem
import cards.baranka.features.common.presentation.model.WebBannerWidgetItem
import cards.baranka.features.payment.domain.PaymentInteractor
import cards.baranka.presentation.screens.balances.domain.BalancesInteractor
import cards.baranka.presentation.screens.balances.presentation.model.BalanceCardActionsItem
import cards.baranka.presentation.screens.balances.presentation.model.BalanceCardItem
import cards.baranka.presentation.screens.start.domain.WidgetsInteractor
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import cards.baranka.presentation.screens.start.domain.model.BalancesWidgetModel
import cards.baranka.presentation.screens.start.domain.model.BannerExternalLinkWidgetModel
import cards.baranka.presentation.screens.start.domain.model.BannerInternalLinkWidgetModel
import cards.baranka.presentation.screens.start.domain.model.ReceiptsWidgetModel
import cards.baranka.presentation.screens.start.domain.model.WebBannerWidgetModel
import cards.baranka.presentation.screens.start.domain.model.WidgetModel
import cards.baranka.presentation.screens.start.presentation.model.BalancesHeaderItem
import cards.baranka.presentation.screens.start.presentation.model.CreateReceiptItem
import cards.baranka.presentation.screens.start.presentation.model.NoReceiptsItem
import cards.baranka.presentation.screens.start.presentation.model.ReceiptItem
import cards.baranka.presentation.utils.location.LocationHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class StartViewModel(
    private val locationHelper: LocationHelper,
    private val widgetsInteractor: WidgetsInteractor,
    internal val balancesInteractor: BalancesInteractor,
    private val paymentInteractor: PaymentInteractor,
) : BaseOrbitViewModel() {

    /**
     * While true, updateItems leaves out the actions row under the cards; onCardDragged sets it
     * and onCardChanged clears it.
     */
    private var isCardChanging = false
    /**
     * Handle of the polling loop from onStart; it is cancelled before a new loop starts and in
     * onStop.
     */
    private var job: Job? = null

    /**
     * Dashboard rows, replaced as a whole by each updateItems call and empty until the first load
     * finishes.
     */
    private val _itemsFlow: MutableStateFlow<List<DiffItem>> = MutableStateFlow(emptyList())
    val itemsFlow: StateFlow<List<DiffItem>> get() = _itemsFlow.asStateFlow()

    private val _loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> get() = _loadingFlow.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit waits for active collectors, and a value
     * emitted with none is dropped.
     */
    private val _cashOutFlow: MutableSharedFlow<BalanceCardModel> = MutableSharedFlow()
    val cashOutFlow: SharedFlow<BalanceCardModel> get() = _cashOutFlow.asSharedFlow()

    private val _cashInFlow: MutableSharedFlow<BalanceCardModel> = MutableSharedFlow()
    val cashInFlow: SharedFlow<BalanceCardModel> get() = _cashInFlow.asSharedFlow()

    /**
     * Виджеты дашборда.
     * */
    private val widgets: MutableList<WidgetModel> = mutableListOf()
    /**
     * Cards shown in the balances widget, kept apart from widgets so that single-card and polled
     * updates can replace them without touching the widget models.
     */
    internal val balanceCards: MutableList<BalanceCardModel> = mutableListOf()

    /**
     * Список уникальных идентификаторов счетов,
     * которые в данный момент обновляют значение
     * баланса.
     * */
    private val loadingCardsIds: MutableSet<String> = mutableSetOf()
    /**
     * Card used for the actions row and the cash flows; empty means none is selected yet, which
     * also makes the polling loop skip its refresh.
     */
    private var currentCardId: String = ""

    init {
        // Runs in its own coroutine, so the first loadData does not wait for it.
        viewModelScope.launch {
            paymentInteractor.initTinkoffAcquiringIfUnInitialized()
        }
        loadData()
    }

    fun onRefresh() {
        loadData()
    }

    private fun loadData() {
        // Set before the launch so observers see loading at once; overlapping calls each launch a
        // load, and the first to finish clears the flag.
        _loadingFlow.value = true

        viewModelScope.launch {
            loadWidgets()
            _loadingFlow.value = false
        }
    }

    private suspend fun loadWidgets() {
        val (lat, lon) = locationHelper.getLocation()

        // Everything below runs inside unwrap's block, so stored widgets and cards change only
        // when that block receives a list.
        widgetsInteractor.getStartWidgets(
            lat = lat.toDouble(),
            lon = lon.toDouble()
        ).unwrap { widgets ->
            this@StartViewModel.widgets.clear()
            this@StartViewModel.widgets.addAll(elements = widgets)

            // Only the first balances widget is used; without one, balanceCards keeps its earlier
            // contents.
            val widgetBalances = widgets.filterIsInstance<BalancesWidgetModel>().firstOrNull()
            if (widgetBalances != null) {
                this@StartViewModel.balanceCards.clear()
                this@StartViewModel.balanceCards.addAll(elements = widgetBalances.cards)
                // A chosen card survives reloads; only an empty id takes the first card, e.g.
                // cards [a, b] select "a", and no cards leave it empty.
                if (currentCardId.isEmpty()) {
                    currentCardId = widgetBalances.cards.firstOrNull()?.id.orEmpty()
                }
            }

            updateItems()
        }
    }

    fun onRefreshBalanceClicked(balanceCardId: String) {
        // Repeated taps on a card that is already loading are ignored, so at most one update per
        // card is in flight.
        if (loadingCardsIds.contains(balanceCardId)) {
            return
        }

        // Publishes the loading state before the request so the card shows it right away.
        setBalanceCardLoading(balanceCardId, isLoading = true)

        viewModelScope.launch {
            balancesInteractor
                .updateCardBalance(cardId = balanceCardId)
                .unwrap { updatedBalance ->
                    val updatedCards = balanceCards.map { card ->
                        if (card.id == balanceCardId) {
                            // Only the balance is replaced; the card's other fields keep their
                            // earlier values.
                            card.copy(balance = updatedBalance.balance)
                        } else {
                            card
                        }
                    }
                    balanceCards.clear()
                    balanceCards.addAll(elements = updatedCards)
                }

            // Runs after unwrap returns whether or not a balance arrived, and its updateItems also
            // publishes the new balance, since none is published above.
            setBalanceCardLoading(balanceCardId, isLoading = false)
        }
    }

    fun onStart() {
        Timber.d("okhtt $currentCardId")
        // Cancelling first keeps a single loop when onStart is called twice in a row.
        job?.cancel()
        job = viewModelScope.launch {
            // The first check runs immediately, then one every 60000 ms, which is one minute.
            while (true) {
                if (currentCardId.isNotEmpty()) {
                    // A separate coroutine lets the delay start without waiting for the request;
                    // it is not a child of job, so onStop does not cancel a request already
                    // running.
                    viewModelScope.launch {
                        balancesInteractor.getDriverBalances(refresh = true)
                            .unwrap { result ->
                                this@StartViewModel.balanceCards.clear()
                                // The polled result replaces the whole card list, not just one
                                // balance.
                                this@StartViewModel.balanceCards.addAll(result)

                                updateItems()
                            }
                    }
                }
                delay(60000L)
            }
        }
    }

    fun onStop() {
        job?.cancel()
    }

    fun onBalanceUpdated() {
        viewModelScope.launch {
            // Reloads widgets without touching loadingFlow, unlike onRefresh.
            loadWidgets()
        }
    }

    /**
     * Removing an id that is not in the set does nothing; either way the list is republished.
     */
    private fun setBalanceCardLoading(balanceCardId: String, isLoading: Boolean) {
        if (isLoading) {
            loadingCardsIds.add(balanceCardId)
        } else {
            loadingCardsIds.remove(balanceCardId)
        }

        updateItems()
    }

    /**
     * Row order is one grouped row for all external links, then the balances header, cards and
     * actions row, then the remaining widgets in loaded order.
     */
    internal fun updateItems() {
        val items = mutableListOf<DiffItem>()

        val externalLinkWidgets = widgets.filterIsInstance<BannerExternalLinkWidgetModel>()
        // removeAll drops every external-link widget, but only the first balances widget is
        // removed, and other widget types later match no branch and are skipped.
        val otherWidgets = widgets.toMutableList().apply { removeAll(externalLinkWidgets) }
        val balanceWidget = otherWidgets.filterIsInstance<BalancesWidgetModel>().firstOrNull()
        if (balanceWidget != null) {
            otherWidgets.remove(balanceWidget)
        }

        // Сначала добавляем внешние ссылки
        if (externalLinkWidgets.isNotEmpty()) {
            val content = externalLinkWidgets.map { widget ->
                ExternalLinkBannerWidgetItem(
                    content = widget.content,
                    url = widget.url,
                    analyticsId = widget.analyticsId,
                )
            }
            items.add(ExternalLinksBannerWidgetItem(externalLinks = content))
        }

        // Добавляем карточку баланса и контекстные кнопки с действиями на ней
        if (balanceWidget != null) {
            items.add(BalancesHeaderItem)
            // Cards come from balanceCards rather than the widget, so per-card and polled updates
            // show; null text fields become empty strings.
            val balanceWidgetCardsContent = balanceCards.map { card ->
                BalanceCardItem(
                    id = card.id.orEmpty(),
                    title = card.title.orEmpty(),
                    cardNumber = card.cardNumber.orEmpty(),
                    balanceFrozen = card.balanceFrozen,
                    canWithdraw = card.canWithdraw,
                    canDeposit = card.canDeposit,
                    updateTime = card.updateTime.orEmpty(),
                    balance = card.balance,
                    colorHex = card.colorHex.orEmpty(),
                    logoUrl = card.logoUrl.orEmpty(),
                    loading = loadingCardsIds.contains(card.id)
                )
            }
            items.add(BalancesWidgetItem(content = balanceWidgetCardsContent))

            // The row appears only when the selected card allows at least one action, e.g.
            // canWithdraw false and canDeposit true gives cashIn true and cashOut false.
            if (!isCardChanging) {
                val currentCard = balanceCards.firstOrNull { it.id == currentCardId }
                if (currentCard != null && (currentCard.canWithdraw || currentCard.canDeposit)) {
                    items.add(
                        element = BalanceCardActionsItem(
                            cashIn = currentCard.canDeposit,
                            cashOut = currentCard.canWithdraw
                        )
                    )
                }
            }
        }

        // Добавляем оставшиеся виджеты
        otherWidgets.forEach { widget ->
            when (widget) {
                is BannerInternalLinkWidgetModel -> {
                    items.add(
                        InternalLinkBannerWidgetItem(
                            content = widget.content,
                            url = widget.url,
                            analyticsId = widget.analyticsId,
                        )
                    )
                }

                is WebBannerWidgetModel -> {
                    items.add(
                        WebBannerWidgetItem(
                            content = widget.content,
                            url = widget.url,
                            analyticsId = widget.analyticsId,
                            hasInternalUrl = widget.hasInternalUrl,
                        )
                    )
                }

                is ReceiptsWidgetModel -> {
                    // With no receipts the list gets a create row plus an empty-state row;
                    // otherwise one row per receipt and no create row.
                    if (widget.receipts.isEmpty()) {
                        items.add(
                            element = CreateReceiptItem
                        )
                        items.add(
                            element = NoReceiptsItem
                        )
                    } else {
                        val receiptItems = widget.receipts.map { model ->
                            ReceiptItem(
                                aggregator = model.aggregator,
                                amount = model.amount,
                                date = model.date,
                                id = model.id,
                                state = model.state,
                                stateColor = model.stateColor,
                            )
                        }
                        items.addAll(receiptItems)
                    }
                }
            }
        }

        // A StateFlow does not notify collectors when the new list equals the previous one.
        _itemsFlow.value = items
    }

    fun onCardChanged(cardId: String) {
        // Ending a swipe clears the flag and selects the card, so its actions row returns.
        isCardChanging = false
        currentCardId = cardId
        updateItems()
    }

    fun onCashInClicked() {
        viewModelScope.launch {
            val balance =
                balanceCards.firstOrNull { it.id == currentCardId } ?: error("balance can not be null")
            _cashInFlow.emit(balance)
        }
    }

    fun onCashOutClicked() {
        viewModelScope.launch {
            val balance =
                balanceCards.firstOrNull { it.id == currentCardId } ?: error("balance can not be null")
            _cashOutFlow.emit(balance)
        }
    }

    fun onCardDragged() {
        // Hides the actions row while the card is being dragged.
        isCardChanging = true
        updateItems()
    }
}
