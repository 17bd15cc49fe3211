/*
 * The marketing dialogs. AdDialogFragment shows one ad from the arguments AdHelper.createAdFragment
 * packs (its title, and the reward it grants unless rewardMode is "none" or "no_reward"); "OK" hands
 * the request key's result (adId, action "confirm") to the host, and "open" opens the ad's link
 * (external browser, else the in-app web page). AdRequests builds it for a connection ad,
 * RewardDialogFactory (through AdHelper) for the reward button; RewardLimitDialog tells that
 * today's rewards are used up.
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
        val value = args.getString("rewardValue")
        val rewarded = args.getString("rewardMode") !in setOf("none", "no_reward") && !value.isNullOrEmpty()
        val message = if (rewarded) getString(R.string.marketing_reward_value, value, args.getString("rewardUnit").orEmpty())
        else args.getString("title").orEmpty()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> sendResult("confirm") }
        val jumpUrl = args.getString("jump")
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
            "adId" to adId, "title" to name, "asset" to assetUrl, "mediaKind" to mediaKind,
            "contentType" to contentType, "jump" to jumpUrl, "duration" to browseDurationSec,
            "rewardMode" to rewardMode, "rewardValue" to value, "rewardUnit" to unit,
        )
    }
}

object RewardDialogFactory {
    /** The reward dialog of ad; mode "reward" shows its reward, "no_reward" only the ad (not a popup, limit not reached). */
    fun create(ad: AdItem, mode: String, requestKey: String): AdDialogFragment =
        AdHelper.createAdFragmentWithDefaults(ad, mode, requestKey, 0x18)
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
