/*
 * Shows a dialog that picks a date with three vertical RecyclerView wheels for day, month and
 * year, starting at a date passed in the arguments. onCreateView turns that date into start scroll
 * positions and builds the day, month and year lists. onStart then attaches the adapters, scrolls
 * each wheel to its start and, after a short delay, paints the selected rows black. Each wheel's
 * scroll listener snaps to whole rows when scrolling stops, and a month or year change swaps the
 * day list for the right month length. The OK button reads the row below the first completely
 * visible one in each wheel, builds a GregorianCalendar, emits it with the caller's key on the
 * application's date flow and dismisses.
 */
package cards.baranka.presentation.screens.registration

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.presentation.adapters.CalendarRecyclerAdapter
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.abs
import timber.log.Timber

/**
 * Keeps the wheel state in fields shared by the three scroll listeners. The listeners move
 * currentMonth, currentYear and currentDayOfMonth, while the OK handler ignores those fields and
 * reads each wheel's scroll position directly.
 */
class DatePickerFragment : DialogFragment() {

    /**
     * Zero-based day of the start date, added once to the day base in setAdapters; the 15th gives
     * 14.
     */
    private var dayScrollStartPositionOffset = 0

    /**
     * Base positions for day lists of 28, 29, 30 and 31 entries. Scrolling the top to base + d − 1
     * and reading that position back in the day listener both give day d. setAdapters,
     * updateDayListInAdapter and the day listener all read these, so each length must keep a
     * single base.
     */
    private var day28ScrollStartPosition = 1511
    private var day29ScrollStartPosition = 1507
    private var day30ScrollStartPosition = 1499
    private var day31ScrollStartPosition = 1487

    /**
     * Month and year bases, shifted in place by calculationStartPositions. The start month is
     * added, and the year adds its distance from 2000, so 2024 gives 1506 + 24 = 1530. Because the
     * shift is in place, a second call would add twice.
     */
    private var monthScrollStartPosition = 1499
    private var yearScrollStartPosition = 1506

    /**
     * Zero-based month of the start date, as Calendar.MONTH gives it, used with startYear to pick
     * the first day list.
     */
    private var startMonth = 0
    /**
     * The day list shown in the day wheel. Its size selects which base the day listener subtracts,
     * so it must change whenever the adapter's list does.
     */
    private var currentDayList = arrayListOf<Int>()

    private var startYear = 0

    /**
     * Selection tracked by the listeners: the month is zero-based from the month wheel, the year
     * comes from the year wheel, and the day is 1-based from the day listener.
     * updateDayListInAdapter uses all three to rebuild and reposition the day wheel.
     */
    private var currentMonth = 0
    private var currentYear = 0
    private var currentDayOfMonth = 0

    /**
     * Twelve day lists per table, indexed by zero-based month. The entries share the four lists
     * built in fillDateArrays, so one ArrayList object sits under several months.
     */
    private lateinit var dayInMonthListLeapYear: MutableList<ArrayList<Int>>
    private lateinit var dayInMonthListNonLeapYear: MutableList<ArrayList<Int>>
    /**
     * Month values 0 to 11 and years 1900 to 2100 inclusive, handed to the month and year
     * adapters.
     */
    private lateinit var monthList: ArrayList<Int>
    private lateinit var yearList: ArrayList<Int>

    /**
     * The row text that each wheel currently shows in black. It is greyed when the wheel starts
     * moving and replaced once the wheel snaps. It stays null until a delayed colouring finds the
     * view.
     */
    private var dayTextView: TextView? = null
    private var monthTextView: TextView? = null
    private var yearTextView: TextView? = null

    /**
     * Row height in pixels, read in onStart. The listeners compare the scroll distance against it
     * to snap by whole rows.
     */
    private var itemHeight = 0.0f

    /**
     * Inflates the dialog layout and prepares state before onStart wires the wheels.
     * calculationStartPositions and fillDateArrays must both run here, because setAdapters in
     * onStart reads the shifted positions and the lateinit lists. Both steps depend on arguments,
     * and requireArguments throws when there are none.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_calendar, null)
        // Removes the dialog's title bar; the feature has to be requested before the dialog
        // content is shown.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        calculationStartPositions()
        fillDateArrays()

        return view
    }

    override fun onStart() {
        super.onStart()

        // Read before setAdapters attaches the scroll listeners below, so a snap never measures
        // against an unset height.
        itemHeight = resources.getDimension(R.dimen.item_dialog_calendar_height)
        // Cancel closes the dialog without emitting anything.
        requireView().findViewById<TextView>(R.id.buttonCancelCalendar).setOnClickListener { dialog?.dismiss() }
        requireView().findViewById<TextView>(R.id.buttonOkCalendar).setOnClickListener {
            val dayLayoutManager =
                requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).layoutManager as LinearLayoutManager
            val monthLayoutManager =
                requireView().findViewById<RecyclerView>(R.id.recyclerViewMonth).layoutManager as LinearLayoutManager
            val yearLayoutManager =
                requireView().findViewById<RecyclerView>(R.id.recyclerViewYear).layoutManager as LinearLayoutManager
            val dayAdapter =
                requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).adapter as CalendarRecyclerAdapter
            val monthAdapter =
                requireView().findViewById<RecyclerView>(R.id.recyclerViewMonth).adapter as CalendarRecyclerAdapter
            val yearAdapter =
                requireView().findViewById<RecyclerView>(R.id.recyclerViewYear).adapter as CalendarRecyclerAdapter

            // The selected item is the one right below the first completely visible item
            val day = dayAdapter.getItemText(dayLayoutManager.findFirstCompletelyVisibleItemPosition() + 1)
            val month = monthAdapter.getItemText(monthLayoutManager.findFirstCompletelyVisibleItemPosition() + 1)
            val year = yearAdapter.getItemText(yearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1)

            // The month here is zero-based, matching the month wheel's 0–11 values; day 15, month
            // 2, year 2024 gives 15 March 2024.
            val date = GregorianCalendar(year, month, day)
            // The key from newInstance is paired with the date in the emitted value.
            val key = requireArguments().getString(DATE_FIELD_KEY)
            Timber.e("set result ${date} ${key}")


            // emit is a suspending call, so it runs in a coroutine on the fragment's
            // lifecycleScope; dismiss below does not wait for it.
            lifecycleScope.launch {
                (requireActivity().application as JumpApplication).datePickerFlow.flow.emit(Pair(key ?: "", date))
            }

            dismiss()
        }
        // Only the first onStart builds the adapters from the start date; a later one, after the
        // app comes back, keeps the wheels where the user left them.
        if (requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).adapter == null) setAdapters(monthList, yearList)
    }

    /**
     * Reads the start date from the arguments and derives the start month, year, day offset and
     * the shifted month and year positions. For 15 March 2024 this gives startMonth 2, startYear
     * 2024, offset 14, currentDayOfMonth 15, month position 1499 + 2 = 1501 and year position 1506
     * + 24 = 1530.
     */
    private fun calculationStartPositions() {
        val date = requireArguments().getSerializable(DATE_KEY) as GregorianCalendar
        startMonth = date.get(Calendar.MONTH)
        startYear = date.get(Calendar.YEAR)
        currentMonth = startMonth
        currentYear = startYear
        dayScrollStartPositionOffset = date.get(Calendar.DAY_OF_MONTH) - 1
        currentDayOfMonth = date.get(Calendar.DAY_OF_MONTH)

        monthScrollStartPosition = monthScrollStartPosition + startMonth
        yearScrollStartPosition = yearScrollStartPosition + (startYear - 2000)
    }

    /**
     * Builds the day lists of 28 to 31 entries, the month and year lists, and the two twelve-entry
     * month-length tables. It must run before setAdapters, which reads every lateinit list it
     * fills.
     */
    private fun fillDateArrays() {
        val dayList28 = ArrayList<Int>()
        for (i in 1..28) dayList28.add(i)
        val dayList29 = ArrayList<Int>()
        for (i in 1..29) dayList29.add(i)
        val dayList30 = ArrayList<Int>()
        for (i in 1..30) dayList30.add(i)
        val dayList31 = ArrayList<Int>()
        for (i in 1..31) dayList31.add(i)
        monthList = ArrayList()
        for (i in 0..11) monthList.add(i)
        yearList = ArrayList()
        for (i in 1900..2100) yearList.add(i)

        // The leap and non-leap tables differ only at index 1, February, with 29 days against 28.
        dayInMonthListLeapYear = mutableListOf(
            dayList31,
            dayList29,
            dayList31,
            dayList30,
            dayList31,
            dayList30,
            dayList31,
            dayList31,
            dayList30,
            dayList31,
            dayList30,
            dayList31
        )
        dayInMonthListNonLeapYear = mutableListOf(
            dayList31,
            dayList28,
            dayList31,
            dayList30,
            dayList31,
            dayList30,
            dayList31,
            dayList31,
            dayList30,
            dayList31,
            dayList30,
            dayList31
        )
    }

    /**
     * Called after a month or year change. It swaps the day list for the new month length, in the
     * adapter and in currentDayList, which the day listener counts by, and re-scrolls so the same
     * day stays selected where possible.
     */
    private fun updateDayListInAdapter() {
        // Greys the old selected day before the list changes, since that row may no longer be the
        // selected one.
        dayTextView?.setTextColor(resources.getColor(R.color.semitransparent))
        val dayLayoutManager =
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).layoutManager as LinearLayoutManager
        val dayAdapter =
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).adapter as CalendarRecyclerAdapter

        // A fresh GregorianCalendar is used only for its isLeapYear rule on currentYear; 2024 is a
        // leap year, while 1900 and 2100 are not.
        val daysInMonth = if (GregorianCalendar().isLeapYear(currentYear)) {
            currentDayList = dayInMonthListLeapYear[currentMonth]
            dayAdapter.setList(dayInMonthListLeapYear[currentMonth])
            dayInMonthListLeapYear[currentMonth].size
        } else {
            currentDayList = dayInMonthListNonLeapYear[currentMonth]
            dayAdapter.setList(dayInMonthListNonLeapYear[currentMonth])
            dayInMonthListNonLeapYear[currentMonth].size
        }

        // A day past the new month's end wraps by subtracting the month length rather than
        // clamping. For example, 31 moving to a 30-day month becomes 1, and 31 moving to 28 days
        // becomes 3.
        if (currentDayOfMonth > daysInMonth) {
            currentDayOfMonth -= daysInMonth
        }

        // Uses the same base + day − 1 rule as setAdapters: day 15 on a 30-day list gives 1499 +
        // 14 = 1513, so the selected row sits at 1514.
        var scrollPosition = 0
        when (daysInMonth) {
            28 -> scrollPosition = day28ScrollStartPosition + currentDayOfMonth - 1
            29 -> scrollPosition = day29ScrollStartPosition + currentDayOfMonth - 1
            30 -> scrollPosition = day30ScrollStartPosition + currentDayOfMonth - 1
            31 -> scrollPosition = day31ScrollStartPosition + currentDayOfMonth - 1
        }
        // Offset 0 puts scrollPosition at the top edge, leaving the selected day one row below it.
        dayLayoutManager.scrollToPositionWithOffset(scrollPosition, 0)
        // The delay gives the RecyclerView time to lay out after the jump, so findViewByPosition
        // can find the new selected row. The null check skips the work when the view is already
        // gone.
        Handler().postDelayed({
            if (view?.findViewById<RecyclerView>(R.id.recyclerViewDay) != null) {
                val dayLayoutManager =
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).layoutManager as LinearLayoutManager
                val daySecondView = dayLayoutManager.findViewByPosition(scrollPosition + 1)
                dayTextView = daySecondView?.findViewById(taxi.ftformula.R.id.itemCalendarText)
                dayTextView?.setTextColor(Color.BLACK)
            }
        }, 100)
    }

    /**
     * The day list starts from the start date's month length, and leap years are checked per year.
     * For example, February 2024 gives 29 days, so the day base is 1507 + offset.
     */
    private fun setAdapters(monthList: ArrayList<Int>, yearList: ArrayList<Int>) {
        // Chooses the day list for the start month and year and stores it in currentDayList, which
        // the day listener reads.
        val day: ArrayList<Int> =
            if (GregorianCalendar().isLeapYear(startYear)) dayInMonthListLeapYear[startMonth] else dayInMonthListNonLeapYear[startMonth]
        currentDayList = day
        // The start position is the base for the list length plus the zero-based start day; 15
        // March 2024 on 31 days gives 1487 + 14 = 1501.
        val dayScrollStartPosition = when (day.size) {
            28 -> day28ScrollStartPosition + dayScrollStartPositionOffset
            29 -> day29ScrollStartPosition + dayScrollStartPositionOffset
            30 -> day30ScrollStartPosition + dayScrollStartPositionOffset
            31 -> day31ScrollStartPosition + dayScrollStartPositionOffset
            else -> 0
        }
        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager can serve
        // only one RecyclerView.
        val manager = LinearLayoutManager(requireActivity())
        val managerMonth = LinearLayoutManager(requireActivity())
        val managerYear = LinearLayoutManager(requireActivity())
        val dayAdapter = CalendarRecyclerAdapter(day, false)
        val monthAdapter = CalendarRecyclerAdapter(monthList, true)
        val yearAdapter = CalendarRecyclerAdapter(yearList, false)
        // Each wheel is set up in the same order: layout manager, adapter, scroll to the start
        // position, then its snap listener.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).adapter = dayAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).layoutManager?.scrollToPosition(dayScrollStartPosition)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).addOnScrollListener(dayScrollListener)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMonth).layoutManager = managerMonth
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMonth).adapter = monthAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMonth).layoutManager?.scrollToPosition(monthScrollStartPosition)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMonth).addOnScrollListener(monthScrollListener)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewYear).layoutManager = managerYear
        requireView().findViewById<RecyclerView>(R.id.recyclerViewYear).adapter = yearAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewYear).layoutManager?.scrollToPosition(yearScrollStartPosition)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewYear).addOnScrollListener(yearScrollListener)

        // The three start positions are passed on so the delayed colouring can find the row below
        // each one.
        setBlackColorToTextInStart(dayScrollStartPosition, monthScrollStartPosition, yearScrollStartPosition)
    }

    /**
     * After 100 ms, once the wheels have laid out at their start positions, paints the row below
     * each start position black. It records those text views so each listener can grey its own
     * when a drag begins. A row that is not laid out yet leaves its field null, and nothing is
     * painted for it.
     */
    private fun setBlackColorToTextInStart(
        dayScrollStartPosition: Int,
        monthScrollStartPosition: Int,
        yearScrollStartPosition: Int,
    ) {
        Handler().postDelayed({
            // Nothing to colour once the view is gone.
            view ?: return@postDelayed
            val dayLayoutManager =
                requireView().findViewById<RecyclerView>(R.id.recyclerViewDay).layoutManager as LinearLayoutManager
            val daySecondView = dayLayoutManager.findViewByPosition(dayScrollStartPosition + 1)
            dayTextView = daySecondView?.findViewById(taxi.ftformula.R.id.itemCalendarText)
            dayTextView?.setTextColor(Color.BLACK)

            val monthLayoutManager =
                requireView().findViewById<RecyclerView>(R.id.recyclerViewMonth).layoutManager as LinearLayoutManager
            val monthSecondView = monthLayoutManager.findViewByPosition(monthScrollStartPosition + 1)
            monthTextView = monthSecondView?.findViewById(taxi.ftformula.R.id.itemCalendarText)
            monthTextView?.setTextColor(Color.BLACK)

            val yearLayoutManager =
                requireView().findViewById<RecyclerView>(R.id.recyclerViewYear).layoutManager as LinearLayoutManager
            val yearSecondView = yearLayoutManager.findViewByPosition(yearScrollStartPosition + 1)
            yearTextView = yearSecondView?.findViewById(taxi.ftformula.R.id.itemCalendarText)
            yearTextView?.setTextColor(Color.BLACK)

        }, 100)
    }

    /**
     * Snaps the day wheel to whole rows when it stops, and turns the stopped position back into
     * currentDayOfMonth.
     */
    private val dayScrollListener = object : RecyclerView.OnScrollListener() {

        // Scroll offset and top position captured when a drag starts. The idle step measures the
        // whole gesture, drag plus fling, against them.
        var startYOffset = 0
        var draggingFirstCompleteVisiblePosition = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    draggingFirstCompleteVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    startYOffset = recyclerView.computeVerticalScrollOffset()
                    // Greys the selected row as soon as the user grabs the wheel.
                    dayTextView?.setTextColor(resources.getColor(R.color.semitransparent))
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    dayTextView?.setTextColor(resources.getColor(R.color.semitransparent))
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val endYOffset = recyclerView.computeVerticalScrollOffset()
                    // The offset is positive when the content moved back toward lower positions
                    // and negative when it moved toward higher ones.
                    val offset = startYOffset - endYOffset
                    var position = 0
                    // A move of more than half a row snaps by whole rows, at least one. With a 40
                    // px row, an offset of −90 gives 2 rows forward, −30 gives 1 (a floor of 0
                    // raised to 1), and 15 stays put.
                    if (abs(offset) > itemHeight / 2) {
                        var positions: Int = (abs(offset) / itemHeight).toInt()
                        if (positions == 0) {
                            positions++
                        }
                        if (offset < 0) {
                            position = draggingFirstCompleteVisiblePosition + positions
                        } else {
                            position = draggingFirstCompleteVisiblePosition - positions
                        }
                    } else {
                        position = draggingFirstCompleteVisiblePosition
                    }

                    // Puts the snapped position at the top edge; the row below it is the
                    // selection, as the OK handler reads it.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    val daySecondView = layoutManager.findViewByPosition(position + 1)
                    dayTextView = daySecondView?.findViewById(taxi.ftformula.R.id.itemCalendarText)
                    dayTextView?.setTextColor(Color.BLACK)

                    // The shift is the 1-based distance of the selected row from the base for the
                    // current month length. For example, on a 31-day list, position 1490 gives
                    // 1490 + 1 − 1487 = 4, and 31 stays 31. A shift of 0 or less wraps from the
                    // end: 0 on 31 days gives 31, −7 gives 24.
                    val shift = (when (currentDayList.size) {
                        28 -> day28ScrollStartPosition
                        29 -> day29ScrollStartPosition
                        30 -> day30ScrollStartPosition
                        31 -> day31ScrollStartPosition
                        else -> 0
                    }).let { pos ->
                        position + 1 - pos
                    }
                    when {
                        shift > 0 -> {
                            // Values over the list length also wrap: 35 on 31 days gives (34 % 31)
                            // + 1 = 4.
                            currentDayOfMonth = ((shift - 1) % currentDayList.size ) + 1
                        }
                        shift < 0 -> {
                            // Kotlin's % keeps the dividend's sign, so the remainder here is zero
                            // or negative; −31 on 31 days gives 31 + 0 = 31.
                            currentDayOfMonth = currentDayList.size + (shift % currentDayList.size )
                        }
                        else -> {
                            currentDayOfMonth = currentDayList.size
                        }
                    }
                }
                else -> {
                    Timber.tag("DatePickerFragment").e(" SCROLL_STATE else ")
                }
            }
        }
    }


    /**
     * Snaps the month wheel like the day wheel, then reads the new month and refreshes the day
     * wheel for it.
     */
    private val monthScrollListener = object : RecyclerView.OnScrollListener() {

        var startYOffset = 0
        var draggingFirstCompleteVisiblePosition = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    draggingFirstCompleteVisiblePosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    startYOffset = recyclerView.computeVerticalScrollOffset()
                    monthTextView?.setTextColor(resources.getColor(R.color.semitransparent))
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    monthTextView?.setTextColor(resources.getColor(R.color.semitransparent))
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val endYOffset = recyclerView.computeVerticalScrollOffset()
                    val offset = startYOffset - endYOffset
                    Timber.tag("DatePickerFragment").e(" offset $offset ")

                    var position = 0

                    if (abs(offset) > itemHeight / 2) {
                        var positions: Int = (abs(offset) / itemHeight).toInt()
                        if (positions == 0) {
                            positions++
                        }
                        Timber.tag("DatePickerFragment").e(" positions $positions ")
                        if (offset < 0) {
                            position = draggingFirstCompleteVisiblePosition + positions
                        } else {
                            position = draggingFirstCompleteVisiblePosition - positions
                        }
                    } else {
                        position = draggingFirstCompleteVisiblePosition
                    }

                    layoutManager.scrollToPositionWithOffset(position, 0);
                    val monthSecondView = layoutManager.findViewByPosition(position + 1)
                    monthTextView = monthSecondView?.findViewById(taxi.ftformula.R.id.itemCalendarText)
                    monthTextView?.setTextColor(Color.BLACK)

                    val adapter = recyclerView.adapter as CalendarRecyclerAdapter
                    val date = GregorianCalendar()
                    // The selected month is the row below the snapped top, a zero-based value from
                    // monthList.
                    currentMonth = adapter.getItemText(position + 1)

                    // Picks the day list for the new month and the current year.
                    // updateDayListInAdapter repeats this choice and also updates the adapter and
                    // the position.
                    if (date.isLeapYear(currentYear)) {
                        currentDayList = dayInMonthListLeapYear[currentMonth]
                    } else {
                        currentDayList = dayInMonthListNonLeapYear[currentMonth]
                    }
                    // Must follow the currentMonth update, since the day list and the wrapped day
                    // depend on it. For example, moving from January to February 2023 with day 31
                    // leaves 28 days, so the day becomes 3.
                    updateDayListInAdapter()
                }
                else -> {
                    Timber.tag("DatePickerFragment").e(" SCROLL_STATE else ")
                }
            }
        }
    }

    /**
     * Snaps the year wheel the same way, then reads the new year and refreshes the day wheel,
     * since February's length depends on the year.
     */
    private val yearScrollListener = object : RecyclerView.OnScrollListener() {

        var startYOffset = 0
        var draggingFirstCompleteVisiblePosition = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    draggingFirstCompleteVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    startYOffset = recyclerView.computeVerticalScrollOffset()
                    yearTextView?.setTextColor(resources.getColor(R.color.semitransparent))
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    yearTextView?.setTextColor(resources.getColor(R.color.semitransparent))
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val endYOffset = recyclerView.computeVerticalScrollOffset()
                    val offset = startYOffset - endYOffset
                    var position = 0
                    if (abs(offset) > itemHeight / 2) {
                        var positions: Int = (abs(offset) / itemHeight).toInt()
                        if (positions == 0) {
                            positions++
                        }
                        if (offset < 0) {
                            position = draggingFirstCompleteVisiblePosition + positions
                        } else {
                            position = draggingFirstCompleteVisiblePosition - positions
                        }
                    } else {
                        position = draggingFirstCompleteVisiblePosition
                    }

                    layoutManager.scrollToPositionWithOffset(position, 0);
                    val yearSecondView = layoutManager.findViewByPosition(position + 1)
                    yearTextView = yearSecondView?.findViewById(taxi.ftformula.R.id.itemCalendarText)
                    yearTextView?.setTextColor(Color.BLACK)

                    val adapter = recyclerView.adapter as CalendarRecyclerAdapter
                    // The year value of the row below the snapped top, taken from yearList.
                    currentYear = adapter.getItemText(position + 1)

                    // For example, moving from 2024 to 2023 while on 29 February leaves 28 days,
                    // so the day wraps to 1.
                    updateDayListInAdapter()
                }
                else -> {
                    Timber.tag("DatePickerFragment").e(" SCROLL_STATE else ")
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
    }

    /**
     * Converts dp to pixels by densityDpi / DENSITY_DEFAULT (160), so 10 dp at 480 dpi gives 30
     * px. It returns 0 when the fragment has no activity.
     */
    private fun dpToPx(dp: Float): Float {
        return activity?.resources?.displayMetrics?.let {
            dp * (it.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        } ?: 0.0f
    }

    interface OkButtonListener {
        fun dateIsSelected(calendar: GregorianCalendar)
    }

    /**
     * Argument keys shared by newInstance and the code that reads the arguments back.
     */
    companion object {
        const val DATE_RESULT = "DATE_RESULT"
        const val DATE_KEY = "DATE_KEY"
        const val DATE_FIELD_KEY = "DATE_FIELD_KEY"

        /**
         * Builds the dialog with its start date and field key. bundleOf stores the
         * GregorianCalendar as a Serializable, which calculationStartPositions reads back with
         * getSerializable. Without these arguments, requireArguments throws in onCreateView.
         */
        fun newInstance(startCalendarDate: GregorianCalendar, key: String): DatePickerFragment {
            val fragment = DatePickerFragment()
            fragment.arguments = bundleOf(DATE_KEY to startCalendarDate, DATE_FIELD_KEY to key)

            return fragment
        }
    }

    /**
     * Holds a MutableSharedFlow of key and date pairs. With default arguments it has no replay or
     * buffer, so emit suspends until every current subscriber has taken the value. A value emitted
     * with no subscribers is dropped.
     */
    class DateFlow() {
        val flow = MutableSharedFlow<Pair<String, GregorianCalendar>>()
    }
}
