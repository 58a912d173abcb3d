/*
 * A Moshi adapter for LocalDateTime. Reading needs a string with an offset or zone, which is then
 * dropped, keeping the local clock time. Writing emits ISO local date-time with no offset, and a
 * null value becomes JSON null.
 */
package cards.baranka.presentation.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeJsonAdapter : JsonAdapter<LocalDateTime>() {

    @Synchronized
    override fun fromJson(reader: JsonReader): LocalDateTime {
        return ZonedDateTime.parse(reader.nextString()).toLocalDateTime()
    }

    @Synchronized
    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        writer.value(value?.format(DateTimeFormatter.ISO_DATE_TIME))
    }
}
