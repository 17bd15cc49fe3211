/*
 * The account flow's bottom-sheet pieces: the sheet sizes, the settings that shape the register
 * form (MineHolder), the links to the legal documents and the loading dialog with its callbacks.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.at.arknet.mine.entity.auth.LegalDocumentsData
import com.at.arknet.api.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.http.GET

/** How tall a sheet opens: as tall as its content, or the whole screen. */
enum class SheetSize { WRAP, FULL }

/** The account module's settings that shape the register form. */
class MineSettings {
    @JvmField var registrationEmailVerificationEnabled: Boolean = true
    @JvmField var inviteRegistrationEnabled: Boolean = false
}

object MineHolder {
    @JvmField val mine = MineSettings()
}

enum class AgreementType { USER_AGREEMENT, PRIVACY_POLICY }

/** The legal documents' request. */
interface LegalApi {
    @GET("api/v1/legal-documents")
    suspend fun getLegalDocuments(): ApiResponse<LegalDocumentsData>
}

object AgreementLinks {
    /** Shows text on view with each given phrase as a link that opens its document. */
    fun bind(context: Context, view: TextView, text: String, vararg links: Pair<String, AgreementType>) {
        val spannable = SpannableString(text)
        for ((phrase, type) in links) {
            val start = text.indexOf(phrase)
            if (start < 0) continue
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = open(widget.context, phrase, type)
            }, start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Loads the documents and shows the asked one; a failed load shows the server's message. */
    fun open(context: Context, title: String, type: AgreementType) {
        CoroutineScope(Dispatchers.Main).launch {
            val resp = runCatching { NetworkClient.instance.create(LegalApi::class.java).getLegalDocuments() }.getOrNull()
            val docs = resp?.data
            if (docs == null) {
                AppUtils.showToast(resp?.msg ?: ApiErrors.messageFor(-1, 0, title))
                return@launch
            }
            val html = if (type == AgreementType.USER_AGREEMENT) docs.userAgreementHtml else docs.privacyPolicyHtml
            AlertDialog.Builder(context).setTitle(title)
                .setMessage(Html.fromHtml(html.orEmpty(), Html.FROM_HTML_MODE_COMPACT))
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }
}

object LoadingDialogs {
    /**
     * Shows a loading dialog that the user may cancel: onCancel runs when they do, onDismiss
     * whenever it closes.
     */
    fun show(activity: Activity, onCancel: () -> Unit, onDismiss: () -> Unit, icon: Drawable?): LoadingDialog {
        val dialog = LoadingDialog(activity, null)
        icon?.let { dialog.messageView.setCompoundDrawablesWithIntrinsicBounds(null, it, null, null) }
        dialog.setCancelable(true)
        dialog.setOnCancelListener { onCancel() }
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
        return dialog
    }
}
