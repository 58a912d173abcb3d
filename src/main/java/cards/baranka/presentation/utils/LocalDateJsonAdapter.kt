/*
 * A Moshi adapter that reads and writes LocalDate as ISO "yyyy-MM-dd" strings. A JSON null makes
 * nextString throw, while a null value is written as JSON null.
 */
package cards.baranka.presentation.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateJsonAdapter : JsonAdapter<LocalDate>() {

    @Synchronized
    override fun fromJson(reader: JsonReader): LocalDate {
        return LocalDate.parse(reader.nextString())
    }

    @Synchronized
    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        writer.value(value?.format(DateTimeFormatter.ISO_LOCAL_DATE))
    }
}
