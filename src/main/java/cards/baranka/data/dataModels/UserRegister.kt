/*
 * Registration response holding a success flag, error text and type, and an optional
 * SMS-verification flag.
 */
package cards.baranka.data.dataModels

import com.google.gson.annotations.SerializedName

data class UserRegister (

    val error: String,

    val response: Response?,

    val result: Boolean,

    @SerializedName("error_type")
    val errorType: String?
){
    data class Response(
        val needSmsVerification: Int?
    )
}
