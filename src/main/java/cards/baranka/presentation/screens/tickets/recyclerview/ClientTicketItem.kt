/*
 * A Groupie list row for one payment application. It shows the date, the amount with a currency
 * suffix, the source title, the transaction id and a status label coloured by the record's theme.
 * A tap on the card passes the whole record to the callback. Every view is set on each bind, so a
 * reused row keeps nothing from an earlier ticket.
 */
package cards.baranka.presentation.screens.tickets.recyclerview

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cards.baranka.R
import cards.baranka.data.dataModels.PaymentApplicationResp
import cards.baranka.databinding.ItemClientTicketBinding
import cards.baranka.presentation.utils.getCurrency
import com.xwray.groupie.viewbinding.BindableItem
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ClientTicketItem(
    private val clientTicket: PaymentApplicationResp,
    private val onItemClick: (PaymentApplicationResp) -> Unit
) : BindableItem<ItemClientTicketBinding>() {
    override fun initializeViewBinding(view: View) = ItemClientTicketBinding.bind(view)


    override fun bind(binding: ItemClientTicketBinding, position: Int) {

        binding.cvTicket.setOnClickListener { onItemClick(clientTicket) }

        // The ISO date-time string is reprinted as "yyyy-MM-dd HH:mm:ss". Any offset is dropped
        // without conversion, and a string that is not ISO makes parse throw during bind.
        binding.dateTv.text = LocalDateTime.parse(
            clientTicket.date,
            DateTimeFormatter.ISO_DATE_TIME
        ).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // With a null amount the sum view is emptied, so a reused row shows no earlier sum.
        binding.sumTv.text = clientTicket.amount?.let {
            setSuffixToAmount(it)
        }
        binding.taxiNameTv.text = clientTicket.from?.title
        // A missing transaction id still shows the "# " prefix.
        binding.clientTicketIdTv.text = String.format("# %s", clientTicket.transactionId ?: "")
        binding.ticketStatusTv.text = clientTicket.title
        binding.ticketStatusTv.setTextColor(
            ContextCompat.getColor(
                binding.ticketStatusTv.context,
                getThemeColor(clientTicket.theme)
            )
        )
    }

    /**
     * A null or unrecognised theme falls back to black.
     */
    @ColorRes
    private fun getThemeColor(theme: String?) = when (theme) {
        "success" -> R.color.green
        "info" -> R.color.gray
        "danger" -> R.color.coralRed
        "warning" -> R.color.orange
        else -> R.color.black
    }

    /**
     * The ticket's own hash, so rows of different tickets have different ids.
     */
    override fun getId(): Long {
        return clientTicket.hashCode().toLong()
    }

    override fun getLayout(): Int = R.layout.item_client_ticket

    /**
     * Splits on the dot and keeps the integer part. A fraction that is absent or "00" is dropped,
     * and a longer one is cut to two digits without rounding: "150.00" → "150 <currency> ",
     * "150.5" → "150.5 <currency> ", "150.456" → "150.45 <currency> ". For "150.", dropLastWhile
     * removes the empty tail, so it takes the one-part branch.
     */
    private fun setSuffixToAmount(balance: String): String {
        return balance.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            .let { parts ->
                "${parts[0]}${
                    if (parts.size == 1 || parts[1] == "00") {
                        " ${getCurrency()} "
                    } else {
                        if (parts[1].length > 2) {
                            ".${parts[1].take(2)} ${getCurrency()} "
                        } else {
                            ".${parts[1]} ${getCurrency()} "
                        }
                    }
                }"
            }
    }
}
