/*
 * Unit tests for the JSON helpers in this package, run on plain JUnit: fromJson decoding a widget
 * list by each element's type field, the BigDecimal adapter from getMoshi, and the LocalDate and
 * LocalDateTime adapters. Gson's reading of a ticket widget's type is checked alongside.
 */
package cards.baranka.presentation.utils

import cards.baranka.data.dataModels.ApiResponseWidgets
import cards.baranka.data.dataModels.TicketDescription
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeParseException

class MoshiExtTest {

    @Test
    fun widgetsAreDecodedByTheirTypeAndAnUnknownTypeGivesNull() {
        // The type values come both in lowercase and in enum-name form, and each maps to its
        // widget class.
        val widgets = fromJson<ApiResponseWidgets.Widgets>(
            """{"widgets":[
              {"type":"balances","bDriverCards":[{"id":"1","balance":10.50}]},
              {"type":"banner_external_link","url":"https://a"},
              {"type":"BANNER_INTERNAL_LINK","url":"b"},
              {"type":"webbanner","internalUrl":true},
              {"type":"checks","bChecks":[]},
              {"type":"news"}]}"""
        ).widgets!!

        val balances = widgets[0] as ApiResponseWidgets.BalancesWidgetRes
        assertEquals(WidgetsType.BALANCES, balances.type)
        assertEquals(BigDecimal("10.50"), balances.driverCards!![0].balance)
        assertEquals(WidgetsType.BANNER_EXTERNAL_LINK, (widgets[1] as ApiResponseWidgets.BannerExternalLinkWidgetRes).type)
        assertEquals(WidgetsType.BANNER_INTERNAL_LINK, (widgets[2] as ApiResponseWidgets.BannerInternalLinkWidgetRes).type)
        assertEquals(true, (widgets[3] as ApiResponseWidgets.WebBannerWidgetRes).internalUrl)
        assertEquals(emptyList<Any>(), (widgets[4] as ApiResponseWidgets.ChecksWidgetRes).checks)
        // An unknown type becomes a null entry instead of failing the whole list.
        assertNull(widgets[5])

        // Gson maps the same "webbanner" value to WEB_BANNER for ticket widgets.
        val banner = Gson().fromJson("""{"type":"webbanner"}""", TicketDescription.Widget::class.java)
        assertEquals(WidgetsType.WEB_BANNER, banner.type)
    }

    @Test
    fun bigDecimalKeepsItsDigits() {
        val adapter = getMoshi().adapter(BigDecimal::class.java)
        // BigDecimal.equals compares scale, so this only passes if the trailing zero of 1.10
        // survives both directions.
        assertEquals(BigDecimal("1.10"), adapter.fromJson("\"1.10\""))
        assertEquals("\"1.10\"", adapter.toJson(BigDecimal("1.10")))
        // A comma as decimal separator is rejected.
        assertThrows(NumberFormatException::class.java) { BigDecimalAdapter.fromJson("1,10") }
    }

    @Test
    fun localDateReadsIsoDatesOnly() {
        val adapter = LocalDateJsonAdapter()
        assertEquals(LocalDate.of(2023, 5, 1), adapter.fromJson("\"2023-05-01\""))
        assertEquals("\"2023-05-01\"", adapter.toJson(LocalDate.of(2023, 5, 1)))
        // A null date is written as the JSON literal null.
        assertEquals("null", adapter.toJson(null))
        assertThrows(DateTimeParseException::class.java) { adapter.fromJson("\"01.05.2023\"") }
    }

    @Test
    fun localDateTimeDropsTheOffset() {
        val adapter = LocalDateTimeJsonAdapter()
        val time = LocalDateTime.of(2023, 5, 1, 10, 20, 30)
        // The +03:00 offset is dropped, not applied: the local time stays 10:20:30.
        assertEquals(time, adapter.fromJson("\"2023-05-01T10:20:30+03:00\""))
        assertEquals("\"2023-05-01T10:20:30\"", adapter.toJson(time))
        // A time without an offset is rejected.
        assertThrows(DateTimeParseException::class.java) { adapter.fromJson("\"2023-05-01T10:20:30\"") }
    }
}
