/*
 * Turns a Material text field into an amount input that keeps a currency suffix, preceded by a
 * space, after the number and groups integer digits by the ru-RU locale. Each edit first passes
 * NumberInputFilter, which turns commas into dots and rejects or shortens input that would exceed
 * 13 integer digits or 2 fraction digits. NumberGroupingSeparatorTextWatcher then strips the
 * suffix and spaces, reformats the number, re-appends the suffix and restores the caret. The
 * cleaned value goes to an OnValueChangeListener if one is set, and to textFlowState otherwise.
 * The currency and preCurrency fields are read by the filter, the watcher, the selection override
 * and the focus handler, so changing the suffix affects all of them.
 */
package cards.baranka.presentation.screens

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import cards.baranka.presentation.utils.getCurrency
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow

class AppTextInputEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs) {

    private var onValueChangeListener: OnValueChangeListener? = null
    private var onBackPressedListener: (() -> Unit)? = null

    /**
     * Receives each published trimmed value, but only while no OnValueChangeListener is set; it
     * starts as an empty string.
     */
    val textFlowState = MutableStateFlow<String>("")


    /**
     * The suffix as it appears in the text, always stored with a leading space, or null when there
     * is none; preCurrency keeps the value it had before the last setCurrency call so the old
     * suffix can be found and replaced.
     */
    private var currency: String? = null
    private var preCurrency: String? = null

    /**
     * setCurrency runs before init() installs the filter and watcher, so this first call is
     * neither filtered nor reformatted.
     */
    init {
        setCurrency("${getCurrency()}")
        init()
    }

    private fun init() {
        // Gaining focus on an empty field inserts the bare suffix so typing starts in front of it;
        // losing focus with only the suffix left empties the field again.
        setOnFocusChangeListener { view, hasFocus ->
            if (currency != null) {
                if (hasFocus) { // если поле в фокусе
                    if (getText() != null && (getText()?.isEmpty() != false)) { // пустое поле
                        setText(currency)
                    }
                } else {
                    if (getText() != null && (getText().toString().replace(currency!!, "").isEmpty())) {
                        setText("")
                    }
                }
            }
        }
        setSymbolFormat(INTEGER_PART_LENGTH, FRACTION_PART_LENGTH)
    }

    /**
     * The listener is detached only around setText and the currency change; meanwhile publishValue
     * writes to textFlowState instead, so the flow still sees this value. A null currency leaves
     * the current suffix unchanged.
     */
    fun setTextWithoutListening(text: CharSequence?, currency: String? = getCurrency().toString()) {
        val onValueChangeListener = onValueChangeListener
        this.onValueChangeListener = null
        setText(text)
        if (currency != null) {
            setCurrency(currency)
        }
        this.onValueChangeListener = onValueChangeListener
    }

    fun setOnValueChangeListener(onValueChangeListener: OnValueChangeListener?) {
        this.onValueChangeListener = onValueChangeListener
    }

    private fun setSymbolFormat(integerPartLength: Int, fractionPartLength: Int) {
        // -1 selects the default integer length; the filter is appended to any existing filters.
        addFilters(NumberInputFilter(if (integerPartLength == -1) INTEGER_PART_LENGTH else integerPartLength, fractionPartLength))
        addTextChangedListener(NumberGroupingSeparatorTextWatcher())
    }

    private fun addFilters(vararg newFilters: InputFilter) {
        filters += newFilters
    }

    private fun getFilterValue(
        source: CharSequence,
        start: Int,
        end: Int,
        formatSymbols: String,
    ): CharSequence? {
        val builder = StringBuilder(end - start)
        var onlyFormatSymbols = true
        for (i in start until end) {
            val symbol = source[i]
            if (formatSymbols.contains(symbol)) {
                builder.append(symbol)
            } else {
                onlyFormatSymbols = false
            }
        }
        var filtered: CharSequence? = null
        if (!onlyFormatSymbols) {
            filtered = builder
            if (source is Spanned) {
                val sp = SpannableString(builder)
                TextUtils.copySpansFrom(source, start, builder.length, null, sp, 0)
                filtered = sp
            }
        }
        return filtered
    }

    /**
     * Keeps the selection end in front of the suffix: with a 7-character text and a 2-character
     * suffix, a caret at 7 moves to 5. The setSelection call re-enters this method with selEnd at
     * that limit, which then reaches super. While currency is null, including calls made before
     * the property is initialized, every call goes straight to super.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        var selStart = selStart
        if (currency != null && getText() != null && selEnd > getText()!!.length - currency!!.length && getText()?.length != 0) {
            if (getText()!!.length >= currency!!.length) {
                if (selStart == selEnd) {
                    selStart = getText()!!.length - currency!!.length
                }
                setSelection(selStart, getText()!!.length - currency!!.length)
            } else {
                // A text shorter than the suffix is clamped to one character before its end
                // instead.
                if (selStart == selEnd) {
                    selStart = getText()!!.length - 1
                }
                setSelection(selStart, getText()!!.length - 1)
            }
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }

    /**
     * Replaces every occurrence of the old suffix with the new one when the text is at least as
     * long as the old suffix; with no old suffix it appends the new one to non-empty text, and an
     * empty or null currency strips the old suffix. If the text is shorter than the old suffix,
     * only the stored value changes.
     */
    private fun setCurrency(currency: String?) {
        preCurrency = this.currency
        if (!TextUtils.isEmpty(currency)) {
            this.currency = " $currency"

            // Уже задан preCurrency
            if (preCurrency != null && getText() != null) {
                if (getText()!!.length >= preCurrency!!.length) {
                    setText(
                        getText().toString().replace(
                            preCurrency!!,
                            this.currency!!
                        )
                    )
                    return
                }
            }

            // Пока отсутствует preCurrency
            if (preCurrency == null && getText() != null && (getText()?.isNotEmpty() == true)) {
                setText("$text${this.currency}")
            }
        } else {
            this.currency = null

            // Убираем currency с значения поля
            if (preCurrency != null && getText() != null) {
                setText(getText().toString().replace(preCurrency!!, ""))
            }
        }
    }

    /**
     * Removes the suffix and all whitespace, listing U+00A0 explicitly because \s in Java regex
     * does not match it; "12 345.5" followed by the suffix becomes "12345.5".
     */
    private fun getNumberTrimmedValue(value: String): String {
        return if (currency != null) {
            value.replace(currency!!, "").replace("[\\s\u00A0]".toRegex(), "")
        } else {
            value.replace("[\\s\u00A0]".toRegex(), "")
        }
    }

    /**
     * Judges each edit by the whole text it would produce, with spaces removed, against pattern;
     * the suffix passes through the trailing non-digit group.
     */
    private inner class NumberInputFilter(
        private val integerPartLength: Int,
        private val fractionPartLength: Int,
    ) : InputFilter {
        private val pattern: Pattern
        override fun filter(sourceC: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val source = sourceC.subSequence(start, end).toString().replace(",", ".")
            val result = StringBuilder(dest.subSequence(0, dstart).toString())
            result.append(source).append(dest.subSequence(dend, dest.length))
            val resultValue = result.toString().replace("[\\s\u00A0]".toRegex(), "")
            val matcher = pattern.matcher(resultValue)

            // разрешаем значения, подходящие под шаблон
            if (matcher.matches()) {
                // The edit is accepted with commas turned into dots, so a typed comma becomes the
                // decimal point.
                return source
            }
            val ifNotMatchesResult: CharSequence?
            ifNotMatchesResult = if (TextUtils.isEmpty(sourceC)) {
                dest.subSequence(dstart, dend)
            } else {
                val replacedSource = source.replace("[^.\\d]".toRegex(), "")
                // Characters other than digits and dots are dropped and the cleaned source is
                // filtered again; if nothing is left, that call handles it like a deletion.
                if (replacedSource.length != source.length) {
                    return filter(replacedSource, 0, replacedSource.length, dest, dstart, dend)
                }
                val lastPosition = replacedSource.length - 1
                val parts = resultValue.split("\\.".toRegex()).toTypedArray() //разбиваем дробную и целую часть
                val integerPart = parts[0]
                if (parts.size == 1) { // целая часть
                    // An over-long insertion is retried without its last character until it fits:
                    // pasting "12345" after 11 digits tries "1234" and "123", then accepts "12". A
                    // single character, or input failing for another reason such as a second dot,
                    // is rejected with an empty string.
                    if (lastPosition > 0 && integerPart.length > integerPartLength) {
                        filter(replacedSource.subSequence(0, lastPosition), 0, lastPosition, dest, dstart, dend)
                    } else {
                        ""
                    }
                } else { // дробная часть
                    val fractionPart = parts[1]
                    if (lastPosition > 0 && (integerPart.length > integerPartLength || fractionPart.length > fractionPartLength)) {
                        filter(replacedSource.subSequence(0, lastPosition), 0, lastPosition, dest, dstart, dend)
                    } else {
                        ""
                    }
                }
            }
            return ifNotMatchesResult
        }

        init {
            // With the defaults this is \d{0,13}+(\.\d{0,2})?(\D)*: up to 13 digits taken
            // possessively, an optional dot with up to 2 digits, then only non-digits.
            pattern = Pattern.compile(
                java.lang.String.format(
                    "\\d{0,%s}+(\\.\\d{0,%s})?(\\D)*", integerPartLength, fractionPartLength
                )
            )
        }
    }

    private inner class NumberGroupingSeparatorTextWatcher : TextWatcher {
        /**
         * stringBeforeLength and oldSelection persist between edits; spacePosition is reset in
         * every beforeTextChanged.
         */
        private var stringBeforeLength = 0
        private var oldSelection = 0
        private  var spacePosition = 0

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            spacePosition = -1
            // Marks a lone no-break space being deleted so afterTextChanged can remove the digit
            // before it instead.
            if (after == 0 && count == 1 && Character.codePointAt(s, start) == NON_BREAKING_SPACE_UNICODE) {
                spacePosition = start
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val newStringLength = s.toString().length - getCurrencyLength()
            // Updates the stored caret only when the length without suffix differs from the last
            // recorded one; oldSelection becomes the end of the inserted text, not counting the
            // suffix if that text contains it.
            if (newStringLength != stringBeforeLength - (if (preCurrency != null) preCurrency!!.length else getCurrencyLength())) {
                val newPosition: Int
                newPosition =
                    if (currency != null && s.subSequence(start, start + count).toString()
                            .contains(currency!!)
                    ) {
                        start + s.subSequence(start, start + count).toString()
                            .replace(currency!!, "").length
                    } else {
                        start + count
                    }
                oldSelection = newPosition
                stringBeforeLength = s.length
            }
        }

        private fun getCurrencyLength(): Int {
            return currency?.length ?: 0
        }

        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                // Removing the watcher before setText keeps it from running on its own output; it
                // is added back at the end of every non-empty pass.
                removeTextChangedListener(this)
                val deleteResultValue = processSpaceDeleting(s)
                val trimmedValue = getNumberTrimmedValue(deleteResultValue)
                if (trimmedValue.isNotEmpty()) {
                    val result = getResultValue(trimmedValue)
                    publishValue(result)
                    setText(result)
                    val selection = calculateSelection(s, result)
                    setSelection(selection)
                } else {
                    // Text holding only the suffix or spaces is left unformatted and publishes an
                    // empty value.
                    publishValue(s.toString())
                }
                addTextChangedListener(this)
            } else {
                if (s.isEmpty()) {
                    publishValue("")
                }
            }
        }

        private fun getFormattedNumber(trimmedValue: String): String {
            val decimalPoint = trimmedValue.indexOf(".")
            // A leading dot (decimalPoint 0) keeps its fraction digits, and the integer part
            // becomes "0": ".5" formats as "0.5".
            val fractionPart = if (decimalPoint >= 0) trimmedValue.substring(decimalPoint + 1) else ""
            val formattedIntegerPart = getFormattedIntegerPart(trimmedValue)
            return formattedIntegerPart +
                    if (decimalPoint >= 0) "." + fractionPart else ""
        }

        private fun getResultValue(trimmedValue: String): String {
            return getFormattedNumber(trimmedValue) + (currency ?: "")
        }

        private fun getFormattedIntegerPart(trimmedValue: String): String {
            val decimalPoint = trimmedValue.indexOf(".")
            // A leading dot gives "0"; toLong drops leading zeros, so "007" becomes "7", and 13
            // digits always fit in a Long.
            val integerPart: String = if (decimalPoint > 0) {
                trimmedValue.substring(0, decimalPoint)
            } else if (decimalPoint == 0) {
                "0"
            } else trimmedValue
            // %,d inserts the ru-RU grouping separator every three digits.
            return String.format(locale, "%,d", integerPart.toLong())
        }

        private fun calculateSelection(s: Editable, result: String): Int {
            // Shifts the recorded caret by how much formatting changed the length: with no suffix,
            // typing 4 after "123" gives oldSelection 4, s of length 4 and "1 234" of length 5, so
            // the caret goes to 5; negative results become 0.
            val selection = oldSelection - (s.length - result.length)
            return if (selection < 0) 0 else selection
        }

        private fun processSpaceDeleting(currentStrings: CharSequence): String {
            var currentStrings = currentStrings
            // Backspacing over the space in "1 234" leaves "1234"; deleting the character before
            // the space gives "234" instead of regrouping back to "1 234". Position 0 is skipped
            // because nothing precedes it.
            if (spacePosition > 0) {
                val stringBuilder = StringBuilder(currentStrings)
                stringBuilder.deleteCharAt(spacePosition - 1)
                currentStrings = stringBuilder.toString()
            }
            return currentStrings.toString()
        }

        private fun publishValue(value: String) {
            val trimmedValue = getNumberTrimmedValue(value)
            // onValueChange returns Unit, which is non-null, so the flow is updated only when no
            // listener is set.
            onValueChangeListener?.onValueChange(trimmedValue) ?: run {
                textFlowState.value = trimmedValue
            }
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Back presses seen before the input method are reported to the listener but not consumed;
        // super still handles them.
        if (onBackPressedListener != null && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            onBackPressedListener?.invoke()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnBackPressedListener(onBackPressedListener: () -> Unit) {
        this.onBackPressedListener = onBackPressedListener
    }

    interface OnValueChangeListener {
        fun onValueChange(value: String)
    }

    companion object {
        /**
         * locale fixes the separator used by %,d whatever the device locale is; the length
         * constants are the limits init passes to the filter.
         */
        private val locale = Locale("ru", "RU")
        private const val DIGITS = "0123456789"
        private const val NON_BREAKING_SPACE_UNICODE = 160
        private const val INTEGER_PART_LENGTH = 13
        private const val FRACTION_PART_LENGTH = 2
    }
}
