/*
 * RecyclerView adapter for the hot-site ranking list. submitList copies each NavSite with rank set
 * to its 1-based index, then hands the list to the base adapter, which diffs with SiteDiff.
 * onCreateViewHolder binds five views by ID. onBindViewHolder fills the name, description, icon
 * and rank badge, and sets a click that passes the site to clickListener. A bind carrying the
 * "icon" payload refreshes only the icon and the badge. bindRankBadge chooses medal or circle
 * styling from the rank.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.at.arknet.nav.entity.NavSite
import com.at.arknetdefault.R

internal class HotRankAdapter(
    private val clickListener: (NavSite) -> Unit,
) : SpeedControlAdapter<NavSite, HotRankViewHolder>(SiteDiff) {

    override fun submitList(list: List<NavSite>?, commitCallback: Runnable?) {
        // A null list stays null, so the base adapter receives null. For example, [a, b, c]
        // becomes copies with rank 1, 2 and 3.
        val numbered = list?.mapIndexed { index, site ->
            site.copy(rank = index + 1)
        }
        super.submitList(numbered, commitCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotRankViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nav_item_hot_rank, parent, false)
        // missingId moves forward before each lookup, so the thrown message names the first ID
        // that was not found. For example, if ivSiteIcon is absent, the exception reports
        // R.id.ivSiteIcon.
        var missingId = R.id.ivRankBadge
        val ivRankBadge = ViewBindings.findChildViewById<ImageView>(view, R.id.ivRankBadge)
        if (ivRankBadge != null) {
            missingId = R.id.ivSiteIcon
            val ivSiteIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSiteIcon)
            if (ivSiteIcon != null) {
                missingId = R.id.tvRank
                val tvRank = ViewBindings.findChildViewById<TextView>(view, R.id.tvRank)
                if (tvRank != null) {
                    missingId = R.id.tvSiteDesc
                    val tvSiteDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tvSiteDesc)
                    if (tvSiteDesc != null) {
                        missingId = R.id.tvSiteName
                        val tvSiteName = ViewBindings.findChildViewById<TextView>(view, R.id.tvSiteName)
                        if (tvSiteName != null) {
                            val binding = SiteItemBinding(
                                view as LinearLayout,
                                ivRankBadge,
                                ivSiteIcon,
                                tvRank,
                                tvSiteDesc,
                                tvSiteName,
                                4
                            )
                            return HotRankViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: HotRankViewHolder, position: Int) {
        val site = getItem(position)
        val binding = holder.binding
        (binding.tvSiteName as TextView).text = site.name
        (binding.tvSiteDesc as TextView).text = site.description
        SiteIconLoader.load(site.iconRes, binding.ivSiteIcon as ImageView, site.iconUrl)
        // The badge number is position + 1, the item's place in the current list.
        bindRankBadge(holder, position + 1)
        holder.itemView.setOnClickListener {
            clickListener(site)
        }
    }

    override fun onBindViewHolder(
        holder: HotRankViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Only an "icon" payload takes the partial path. Any other payloads, including an empty
        // list, go to the base overload.
        if (payloads.contains("icon")) {
            val site = getItem(position)
            SiteIconLoader.load(site.iconRes, holder.binding.ivSiteIcon as ImageView, site.iconUrl)
            bindRankBadge(holder, position + 1)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {

        @JvmField
        val rankTextColor: Int = Color.parseColor("#8A8F9A")

        // 前三名显示奖牌图标, 其余名次显示圆形底的数字.
        fun bindRankBadge(holder: HotRankViewHolder, rank: Int) {
            val binding = holder.binding
            val ivRankBadge = binding.ivRankBadge as ImageView
            val tvRank = binding.tvRank as TextView
            tvRank.text = rank.toString()

            // Ranks 1 to 3 map to medal drawables; 0 marks every other rank as having no medal.
            val iconRes = when (rank) {
                1 -> R.drawable.nav_rank_badge_1
                2 -> R.drawable.nav_rank_badge_2
                3 -> R.drawable.nav_rank_badge_3
                else -> 0
            }

            // Both branches set the background, text color and text size, because a recycled
            // holder may still carry the other style.
            if (iconRes != 0) {
                ivRankBadge.visibility = View.VISIBLE
                ivRankBadge.setImageResource(iconRes)
                tvRank.setBackgroundResource(0)
                tvRank.setTextColor(holder.badgeTextColor)
                tvRank.textSize = 11f
            } else {
                ivRankBadge.visibility = View.GONE
                tvRank.setBackgroundResource(R.drawable.nav_rank_circle)
                tvRank.setTextColor(holder.circleTextColor)
                // Ranks of 100 or more get 9sp. For example, rank 99 shows at 11sp and rank 100 at
                // 9sp.
                tvRank.textSize = if (rank >= 100) 9f else 11f
            }
        }
    }
}
