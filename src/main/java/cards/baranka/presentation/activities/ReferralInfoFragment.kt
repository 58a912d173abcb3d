/*
 * Screen for inviting friends. On every start it asks TaxiApi for the user's referral info by
 * phone number, writes the code and the HTML conditions into the view, and keeps the code and
 * invite text in fields. The copy-to-clipboard and share handlers read those fields, so until the
 * first response arrives they work with the initial empty strings. Errors and failures are shown
 * as long toasts, but only while a context is attached.
 */
package cards.baranka.presentation.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import cards.baranka.R
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.data.callbacks.ICallbackReferralInfo
import cards.baranka.data.dataModels.ApiResponseReferralInfo
import cards.baranka.data.local.AppPage
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.TaxiApi
import cards.baranka.presentation.screens.Screen

import timber.log.Timber

class ReferralInfoFragment : Screen() {
    /**
     * Starts empty and takes the server's code on success; the clipboard and share handlers read
     * this value.
     */
    var referralCode: String? = ""
    /**
     * Invite text from the server; it forms the start of the share message.
     */
    var inviteMessage: String? = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_info_referral, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getTitleFromAppPage(AppPage.REFER_FRIEND)
        view.findViewById<TextView>(R.id.tv_referral_info_title).text = title
        // Closes the keyboard, then opens the drawer; the cast requires the host activity to be
        // MainActivity.
        view.findViewById<ImageButton>(R.id.ib_referral_info).bindClick {
            hideKeyboard()
            (requireActivity() as MainActivity).openNavDrawer()
        }
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every start, returning to the screen fetches the code and
        // conditions again.
        refreshReferralInfo()
        view?.findViewById<TextView>(R.id.buttonReadAll)?.setOnClickListener{
            // Scrolls to the bottom of the ScrollView's content, the end of the conditions.
            view?.findViewById<ScrollView>(R.id.scrollView)?.let { it.scrollTo(0, it.getChildAt(0).bottom) }
        }

        view?.findViewById<Button>(R.id.buttonShareApp)?.setOnClickListener{
            openShareActivity()
        }

        // Copies whatever referralCode holds at tap time, so a tap before the response arrives
        // copies the empty initial value.
        view?.findViewById<ImageView>(R.id.codeSquareBuffer)?.setOnClickListener{
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", referralCode)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Номер " + referralCode + " скопирован", Toast.LENGTH_LONG).show()
        }
    }

    private fun refreshReferralInfo()
    {
        // The callback can arrive after the view is destroyed; the view?. calls then skip the
        // updates instead of touching a missing view.
        TaxiApi.getReferralInfo(UserInfo.phone, object : ICallbackReferralInfo{
            override fun Success(referralInfo: ApiResponseReferralInfo.ReferralInfo) {
                inviteMessage = referralInfo.text
                referralCode = referralInfo.code
                view?.findViewById<TextView>(R.id.code)?.text = referralCode
                val src = referralInfo.conditions
                // The flags overload of Html.fromHtml exists from API 24 (N), and older devices
                // fall back to the deprecated one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view?.findViewById<TextView>(R.id.conditionsLabel)?.text = Html.fromHtml(src, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    @Suppress("DEPRECATION")
                    view?.findViewById<TextView>(R.id.conditionsLabel)?.text = Html.fromHtml(src)
                }
            }

            // error gets a Throwable and fail gets a plain message; both only toast if the
            // fragment still has a context.
            override fun error(throwable: Throwable) {
                context?.let { Toast.makeText(it, throwable.localizedMessage, Toast.LENGTH_LONG).show() }
            }

            override fun fail(error: String) {
                context?.let { Toast.makeText(it, error, Toast.LENGTH_LONG).show() }
            }

        })
    }
    private fun openShareActivity() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            // With inviteMessage "Join x?a=1" and referralCode "AB12", the text is "Join
            // x?a=1&referrer=AB12&utm_source=social" followed by two newlines.
            val shareMessage = "$inviteMessage&referrer=$referralCode&utm_source=social\n\n"
            Timber.tag("ReferralActivity").e(" shareMessage $shareMessage")
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Both Screen hooks are empty here, and isCurrentScreenVisible always returns true.
     */
    override fun hide() {

    }

    override fun show() {

    }

    override fun isCurrentScreenVisible(): Boolean {
        return true
    }
}
