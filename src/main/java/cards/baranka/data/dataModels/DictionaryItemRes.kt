package cards.baranka.data.dataModels

import java.io.Serializable

/**
 * An entry of a backend dictionary (such as a bank), which the requisite screens may be handed.
 */
data class DictionaryItemRes(
    val id: String?,
    val name: String?,
) : Serializable
