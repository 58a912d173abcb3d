/*
 * Builds and drives the registration form inside the welcome activity's content view. show loads
 * the parks once. Picking a park sets UserInfo.customerId and fetches the fields, and showFields
 * redraws one row per field from fields and values. A new choice in a select sends all inputs
 * back, so the server can return a changed field list. Date and photo results arrive later,
 * through the application's date flow and EventBus; they write into values and redraw. send
 * validates the inputs and, if that passes, submits them with the photo files.
 */
package cards.baranka.presentation.screens.registration

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.data.bus.ActivityResultEvent
import cards.baranka.data.callbacks.ICallbackParks
import cards.baranka.data.callbacks.ICallbackRegistrationFields
import cards.baranka.data.callbacks.ICallbackRegistrationGetAutoReg
import cards.baranka.data.callbacks.ICallbackValidateRegistration
import cards.baranka.data.dataModels.ApiResponseGetRegistrationFields.Field
import cards.baranka.data.dataModels.ApiResponseRegistrationGetAutoReg
import cards.baranka.data.dataModels.ClientPark
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.TaxiApi
import cards.baranka.presentation.activities.WelcomeActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

/**
 * The registration form, laid over the welcome screen: a park open to self-registration, then one
 * row per field the server asks for (asked again with the inputs when a choice changes), dates
 * picked in DatePickerFragment, photos taken with the camera. The server checks the form, then it
 * is sent with the photos.
 */
class RegistrationScreen(private val activity: WelcomeActivity) {

    private val content: ViewGroup = activity.findViewById(android.R.id.content)
    private val root: View = LayoutInflater.from(activity).inflate(R.layout.registration_screen, content, false)
    private val phone: EditText = root.findViewById(R.id.registration_phone)
    private val parksSpinner: Spinner = root.findViewById(R.id.registration_parks)
    private val fieldsLayout: LinearLayout = root.findViewById(R.id.registration_fields)
    private val message: TextView = root.findViewById(R.id.registration_message)

    private var parks: List<ClientPark> = emptyList()
    /**
     * Id of the chosen park, so picking the same park again does not reload the fields.
     */
    private var park: String? = null
    /**
     * The last field list the server returned; showFields, inputs and send all work from it.
     */
    private var fields: List<Field> = emptyList()
    /** The values given so far, by field name; a photo field's value names its file. */
    private val values = HashMap<String, String>()
    private val photos = HashMap<String, File>()
    /** The photo field the camera was opened for. */
    private var photoField = ""

    init {
        content.addView(root)
        root.findViewById<Button>(R.id.registration_send).setOnClickListener { send() }
        parksSpinner.onItemSelectedListener = onSelected { choosePark(parks[it]) }
        // Collects for the activity's whole lifecycle, so a picked date is stored even while the
        // form is hidden. The key is the field name given to DatePickerFragment.newInstance.
        activity.lifecycleScope.launch {
            (activity.application as JumpApplication).datePickerFlow.flow.collect { (key, date) ->
                values[key] = DATE_FORMAT.format(date.time)
                showFields()
            }
        }
    }

    fun show() {
        root.visibility = View.VISIBLE
        // Guarded because EventBus throws when an object is registered twice, and show can run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Parks load only once; later calls to show keep the form as it was.
        if (parks.isEmpty()) loadParks()
    }

    fun hide() {
        root.visibility = View.GONE
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    fun isCurrentScreenVisible() = root.visibility == View.VISIBLE

    /**
     * Opens the camera for the photo field named, or, with an empty name, for the one it was last
     * opened for (after the camera permission was asked for).
     */
    fun cameraProcess(field: String) {
        // photoField must be set before the camera opens, because onActivityResult names the file
        // after it.
        if (field.isNotEmpty()) photoField = field
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST)
        } else if (field.isNotEmpty()) {
            // Asked only on a first attempt, using the same request code as the camera.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
        } else {
            // A retry that still lacks the permission shows a message instead of asking again.
            showMessage(activity.getString(R.string.registration_no_camera))
        }
    }

    /** The camera's picture, which comes back as a small bitmap, is kept as the field's photo. */
    @Subscribe
    fun onActivityResult(event: ActivityResultEvent) {
        if (event.requestCode != CAMERA_REQUEST || event.resultCode != Activity.RESULT_OK) return
        val bitmap = event.data?.extras?.getParcelable<Bitmap>("data") ?: return
        // Named after the field, so a new photo for field "a" overwrites a.jpg in the cache
        // directory.
        val file = File(activity.cacheDir, "$photoField.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // photos keeps the file to upload, and values keeps its name for the form inputs.
        photos[photoField] = file
        values[photoField] = file.name
        showFields()
    }

    private fun loadParks() = TaxiApi.getClientParks(phone.text.toString(), true, object : ICallbackParks {
        override fun Success(parks: List<ClientPark>) {
            this@RegistrationScreen.parks = parks
            parksSpinner.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, parks.map { it.name })
            // Picks the first park at once; if the spinner later reports the same park,
            // choosePark's id check stops it.
            choosePark(parks[0])
        }

        override fun fail(error: String?) = showMessage(error)
        override fun error(throwable: Throwable) = showMessage(throwable.localizedMessage)
    })

    /** The park is the customerId the registration calls send. */
    private fun choosePark(park: ClientPark) {
        if (park.id == this.park) return
        this.park = park.id
        UserInfo.customerId = park.id
        // null asks for the park's fields with no inputs, which is the starting form.
        loadFields(null)
    }

    private fun loadFields(prevInputs: JSONArray?) {
        val callback = object : ICallbackRegistrationFields {
            override fun Success(fields: List<Field>, isAutoRegistration: Boolean) {
                this@RegistrationScreen.fields = fields
                showFields()
            }

            override fun fail(error: String?) = showMessage(error)
            override fun error(throwable: Throwable) = showMessage(throwable.localizedMessage)
        }
        // With inputs, the server can return fields that depend on choices already made.
        if (prevInputs == null) TaxiApi.getRegistrationFields(callback) else TaxiApi.getRegistrationFields(prevInputs, callback)
    }

    /** One row per field; a choice left unanswered takes its first option, and the server is asked again. */
    private fun showFields() {
        // Rebuilt from scratch on every call, so the views hold no state of their own; values
        // does.
        fieldsLayout.removeAllViews()
        var answered = false
        for (field in fields) {
            // A field with no name cannot be stored in values, so it gets no row.
            val name = field.name ?: continue
            fieldsLayout.addView(TextView(activity).apply { text = field.title })
            fieldsLayout.addView(when (field.type) {
                "select" -> {
                    val options = field.values.orEmpty().filterNotNull()
                    // Only an empty select is filled, so the chain of reloads this sets off stops
                    // once no select is left empty.
                    if (values[name] == null && options.isNotEmpty()) {
                        values[name] = options[0]
                        answered = true
                    }
                    Spinner(activity).apply {
                        adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, options)
                        // A stored value missing from the options gives index -1, which is raised
                        // to 0, the first option.
                        setSelection(options.indexOf(values[name]).coerceAtLeast(0))
                        onItemSelectedListener = onSelected {
                            // The spinner also reports its first selection after setSelection;
                            // comparing with the stored value keeps that report from reloading the
                            // fields in a loop.
                            if (options[it] != values[name]) {
                                values[name] = options[it]
                                loadFields(inputs())
                            }
                        }
                    }
                }
                "date" -> button(values[name] ?: activity.getString(R.string.registration_pick_date)) {
                    // Opens on the stored date if the field has one, otherwise on today; the field
                    // name comes back with the picked date through the flow collected in init.
                    val start = values[name]?.let { GregorianCalendar().apply { time = DATE_FORMAT.parse(it)!! } } ?: GregorianCalendar()
                    DatePickerFragment.newInstance(start, name).show(activity.supportFragmentManager, DatePickerFragment.DATE_RESULT)
                }
                "photo" -> button(activity.getString(if (photos[name] != null) R.string.registration_photo_taken else R.string.registration_take_photo)) {
                    cameraProcess(name)
                }
                else -> EditText(activity).apply {
                    inputType = InputType.TYPE_CLASS_TEXT
                    // Text is set before the listener is added, so filling the field does not
                    // write back into values.
                    setText(values[name])
                    // Every edit is stored without a redraw; the text reaches the server with the
                    // next inputs() call.
                    doAfterTextChanged { values[name] = it.toString() }
                }
            })
        }
        // Called once after the loop, not once per select, so several default answers cost one
        // request.
        if (answered) loadFields(inputs())
    }

    private fun button(text: String, onClick: () -> Unit) = Button(activity).apply {
        this.text = text
        setOnClickListener { onClick() }
    }

    /** The values of the fields shown, as the server reads them: [{name, value}]. */
    private fun inputs() = JSONArray(fields.map { JSONObject().put("name", it.name).put("value", values[it.name] ?: "") })

    private fun send() {
        message.text = ""
        // Built once, so validation and submission see the same values.
        val form = inputs()
        TaxiApi.validateRegistration(form, object : ICallbackValidateRegistration {
            // Submits only after validation passes; the photo files go in field order, and fields
            // without a photo are skipped.
            override fun Success() = TaxiApi.processBRegistration(phone.text.toString(), form, fields.mapNotNull { photos[it.name] },
                object : ICallbackRegistrationGetAutoReg {
                    override fun Success(registration: ApiResponseRegistrationGetAutoReg.Response) {
                        Toast.makeText(activity, R.string.registration_sent, Toast.LENGTH_LONG).show()
                        hide()
                    }

                    override fun fail(error: String?) = showMessage(error)
                    override fun error(throwable: Throwable) = showMessage(throwable.localizedMessage)
                })

            override fun fail(error: String?) = showMessage(error)
            override fun error(throwable: Throwable) = showMessage(throwable.localizedMessage)
        })
    }

    private fun showMessage(error: String?) {
        message.text = if (error.isNullOrEmpty()) activity.getString(R.string.error_generic) else error
    }

    private fun onSelected(action: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = action(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    companion object {
        const val CAMERA_REQUEST = 11
        /**
         * With Locale.US the digits stay ASCII on any device; the same format writes dates and
         * parses them back in showFields.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
