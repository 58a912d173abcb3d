package cards.baranka.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cards.baranka.R
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

/**
 * One wheel of the date picker: the list repeats itself ITEM_COUNT positions long, so that it
 * scrolls as if endless both ways from the middle. Months (0..11) show as their names.
 */
class CalendarRecyclerAdapter(
    private var list: ArrayList<Int>,
    private val isMonths: Boolean
) : RecyclerView.Adapter<CalendarRecyclerAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Wraps the position onto the list. With 12 months, position 1500 gives 1500 % 12 = 0, the
     * first month. An empty list throws ArithmeticException here.
     */
    fun getItemText(position: Int): Int = list[position % list.size]

    fun setList(list: ArrayList<Int>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = ITEM_COUNT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_calendar, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val value = getItemText(position)
        // A recycled row may still carry the black of a selection elsewhere.
        holder.text.setTextColor(ContextCompat.getColor(holder.text.context, R.color.semitransparent))
        // Month.of counts from 1, so value 0 becomes January. Names are Russian in the stand-alone
        // form.
        holder.text.text = if (isMonths) Month.of(value + 1).getDisplayName(TextStyle.FULL_STANDALONE, Locale("ru")) else value.toString()
    }

    private companion object {
        /**
         * The middle of this range is 1500, which is where the wheel can start with room both
         * ways.
         */
        const val ITEM_COUNT = 3000
    }
}
