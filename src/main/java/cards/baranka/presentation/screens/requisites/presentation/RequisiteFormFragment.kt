/*
 * Builds the form in code inside a ScrollView: a title, a radio group of payment types for a new
 * requisite, a container of EditTexts that showFields rebuilds for the chosen type, the default
 * checkbox and the save and delete buttons. Each EditText is tagged with its column, and save
 * reads the container back into a JSON object by those tags. Both buttons go through send, which
 * turns the backend's callback into a suspended result and tells the list screen of a change
 * through a fragment result.
 */
package cards.baranka.presentation.screens.requisites.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import cards.baranka.R
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.ext.toast
import cards.baranka.data.callbacks.ICallbackAddRequisite
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.TaxiApi
import cards.baranka.features.paymenttypes.domain.model.PaymentTypeFieldModel
import cards.baranka.features.paymenttypes.domain.model.PaymentTypeModel
import cards.baranka.presentation.screens.requisites.domain.model.RequisiteModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The create and edit requisite screens: a field for each of the payment type's fields (for a new
 * requisite, of the type chosen among "paymentTypes"; when editing, of the "requisite"'s own, filled
 * in), saved or removed through the backend, then back to the list.
 */
class RequisiteFormFragment : Fragment() {

    /**
     * Null when the screen is opened to create a requisite. It is read on first use, which must
     * come after the arguments are set.
     */
    private val requisite by lazy { requireArguments().getSerializable("requisite") as RequisiteModel? }

    /**
     * Holds one EditText per payment type field. showFields clears and refills it, and save reads
     * every child as an EditText with a String tag.
     */
    private lateinit var fields: LinearLayout

    /** When editing: whether the requisite is the default one, where withdrawals go. */
    private lateinit var isDefault: CheckBox

    /** The payment type chosen for a new requisite. */
    private var typeId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        // The local copy lets the lazy value be smart-cast to non-null in the else branch.
        val requisite = requisite
        form.addView(TextView(context).apply {
            textSize = 20f
            text = requisite?.name ?: getString(R.string.requisites_add)
        })
        fields = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (requisite == null) {
            // A missing array gives no radio buttons, so no fields are shown and typeId stays 0.
            @Suppress("DEPRECATION")
            val types = requireArguments().getParcelableArray("paymentTypes").orEmpty().map { it as PaymentTypeModel }
            form.addView(RadioGroup(context).apply {
                types.forEach { type ->
                    addView(RadioButton(context).apply {
                        text = type.name
                        // The listener is set before the first button is checked below, so the
                        // first type's fields show without a tap. With no types, getChildAt(0) is
                        // null and nothing is checked.
                        setOnCheckedChangeListener { _, checked ->
                            if (checked) {
                                typeId = type.typeId
                                showFields(type.fields, null)
                            }
                        }
                    })
                }
                (getChildAt(0) as RadioButton?)?.isChecked = true
            })
        } else {
            showFields(requisite.paymentTypeFields, requisite)
        }
        form.addView(fields)
        // The checkbox is built in both modes but shown only when editing, and save reads it only
        // for an update.
        isDefault = CheckBox(context).apply {
            setText(R.string.requisite_default)
            isChecked = requisite?.isDefault == true
            isVisible = requisite != null
        }
        form.addView(isDefault)
        val save = Button(context).apply { setText(R.string.save) }
        val delete = Button(context).apply { setText(R.string.delete); isVisible = requisite != null }
        // send disables both buttons until the backend answers, so a second tap does not start
        // another call while one is pending.
        save.bindClick { send(save, delete) { save(it) } }
        // The delete button is visible only when requisite is set, which the !! relies on.
        delete.bindClick { send(save, delete) { TaxiApi.removeRequisiste(requisite!!.id, it) } }
        form.addView(save)
        form.addView(delete)
        return ScrollView(context).apply { addView(form) }
    }

    /** One field per column, labelled in Russian, holding the requisite's value when there is one. */
    private fun showFields(columns: List<PaymentTypeFieldModel>, requisite: RequisiteModel?) {
        // Old fields are removed first, since checking another type calls this again.
        fields.removeAllViews()
        columns.forEach { field ->
            fields.addView(EditText(requireContext()).apply {
                tag = field.column
                // A field without a Russian name is labelled with its column.
                hint = field.nameRu ?: field.column
                // The account number column takes the model's accountNumber, and every other
                // column takes its entry in additional. With no requisite both give null and the
                // field starts empty.
                setText(
                    if (field.column == ACCOUNT_NUMBER) requisite?.accountNumber
                    else requisite?.additional?.get(field.column)?.toString()
                )
            })
        }
    }

    private fun save(callback: ICallbackAddRequisite) {
        val json = JSONObject()
        // The keys are the columns set as tags in showFields. Every value is sent as text, and an
        // empty field as an empty string.
        fields.children.forEach { json.put(it.tag as String, (it as EditText).text.toString()) }
        val requisite = requisite
        val phone = UserInfo.phone
        if (requisite == null) {
            // A new requisite is sent with the type picked in the radio group, or 0 if none was.
            TaxiApi.addRequisite(phone, "", json, "", typeId, callback)
        } else {
            // The default flag goes to the backend as 1 or 0.
            val actual = if (isDefault.isChecked) 1 else 0
            TaxiApi.updateRequisiste(phone, "", requisite.id, json, requisite.paymentTypeId.toString(), actual, callback)
        }
    }

    /**
     * Makes the call with the buttons off; on success the list is told to reload and shown again,
     * otherwise the backend's refusal is shown.
     */
    private fun send(vararg buttons: Button, call: (ICallbackAddRequisite) -> Unit) {
        buttons.forEach { it.isEnabled = false }
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the callback answers. Success gives null, fail gives the backend's
            // message (empty if it sent none), and a thrown error gives an empty string.
            val error = suspendCoroutine { continuation ->
                call(object : ICallbackAddRequisite {
                    override fun success() = continuation.resume(null)

                    override fun fail(error: String?) = continuation.resume(error.orEmpty())

                    override fun error(throwable: Throwable) = continuation.resume("")
                })
            }
            // Only success gives null, so any failure, even one with an empty message, keeps the
            // form open.
            if (error == null) {
                // The list screen listens for this key and reloads when it arrives.
                setFragmentResult(RequisitesFragment.REQUISITES_CHANGED_KEY, Bundle())
                NavHostFragment.findNavController(this@RequisiteFormFragment).popBackStack()
            } else {
                // An empty message, from a thrown error or a fail without text, is shown as the
                // generic error.
                toast(error.ifEmpty { getString(R.string.error_generic) })
                // The buttons are enabled again only on failure, so the user can retry.
                buttons.forEach { it.isEnabled = true }
            }
        }
    }

    private companion object {
        const val ACCOUNT_NUMBER = "accountNumber"
    }
}
