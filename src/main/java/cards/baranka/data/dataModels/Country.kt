/*
 * A country with its phone code, a maximum length and a sort key.
 */
package cards.baranka.data.dataModels

data class Country(
    val countryId: Int,
    val countryName: String?,
    val phoneCode: String?,
    val maxLength: Int,
    val sort: Int
)
