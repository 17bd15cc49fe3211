/*
 * The marketing dialogs. AdDialogFragment shows one ad (its name, and the reward it grants when
 * rewardMode is not "none"); "OK" hands the request key's result (adId, action "confirm") to the
 * host, and "open" opens the ad's link (external browser, else the in-app web page). AdRequests
 * builds it for a connection ad, RewardDialogFactory for the reward button; RewardLimitDialog
 * tells that today's rewards are used up.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.at.arknet.export.marketing.entity.AdItem
import com.at.arknetdefault.R

open class AdDialogFragment : DialogFragment() {
    val dialogTag: String? get() = tag

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val value = args.getString("value")
        val rewarded = args.getString("rewardMode") != "none" && !value.isNullOrEmpty()
        val message = if (rewarded) getString(R.string.marketing_reward_value, value, args.getString("unit").orEmpty())
        else args.getString("name").orEmpty()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("name"))
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> sendResult("confirm") }
        val jumpUrl = args.getString("jumpUrl")
        if (!jumpUrl.isNullOrBlank()) {
            builder.setNeutralButton(R.string.marketing_open) { _, _ ->
                WebViewClickListener(LinkHost(requireContext(), jumpUrl) { event ->
                    MarketingServiceLocator.get().reportAdEvent(args.getString("adId").orEmpty(), event, null)
                }).onClick(null)
            }
        }
        return builder.create()
    }

    private fun sendResult(action: String) {
        val key = requireArguments().getString("requestKey") ?: return
        parentFragmentManager.setFragmentResult(key, bundleOf("adId" to requireArguments().getString("adId"), "action" to action))
    }
}

object AdRequests {
    @JvmStatic
    fun newInstance(
        adId: String, name: String?, assetUrl: String?, mediaKind: String?, contentType: String?, jumpUrl: String?,
        browseDurationSec: Int, rewardMode: String?, value: String?, unit: String?,
    ): AdDialogFragment = AdDialogFragment().apply {
        arguments = bundleOf(
            "adId" to adId, "name" to name, "assetUrl" to assetUrl, "mediaKind" to mediaKind,
            "contentType" to contentType, "jumpUrl" to jumpUrl, "browseDurationSec" to browseDurationSec,
            "rewardMode" to rewardMode, "value" to value, "unit" to unit,
        )
    }
}

object RewardDialogFactory {
    /** The reward dialog of ad; mode "reward" shows its reward, "no_reward" only the ad. */
    fun create(ad: AdItem, mode: String, requestKey: String): AdDialogFragment {
        val valueUnit = if (mode == "reward") ad.reward?.displayValueUnit() else null
        return AdRequests.newInstance(
            ad.adId, ad.name, ad.assetUrl, ad.mediaKind, ad.contentType, ad.jumpUrl, ad.browseDurationSec,
            if (valueUnit == null) "none" else ad.rewardMode, valueUnit?.first as String?, valueUnit?.second as String?,
        ).apply { requireArguments().putString("requestKey", requestKey) }
    }
}

class RewardLimitDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.marketing_reward_limit)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val args = requireArguments()
                parentFragmentManager.setFragmentResult(
                    args.getString("requestKey").orEmpty(), bundleOf("adId" to args.getString("adId"), "action" to "limit"),
                )
            }
            .create()
}
