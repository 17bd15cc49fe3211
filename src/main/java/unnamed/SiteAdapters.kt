/*
 * Pieces of the navigation site lists: the hot-rank row holder (badge text colours), the site diff
 * (same id = same row; an icon-only change binds with the "icon" payload), the site icon loader
 * (bundled drawable, else the icon URL, else a placeholder) and the plain site row adapter of the
 * selected category.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.at.arknet.nav.entity.NavSite
import com.at.arknetdefault.R

class HotRankViewHolder(val binding: SiteItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /** Rank text on a medal (ranks 1 to 3) and on the plain circle. */
    val badgeTextColor: Int = Color.WHITE
    val circleTextColor: Int = HotRankAdapter.rankTextColor
}

object SiteDiff : DiffUtil.ItemCallback<NavSite>() {
    override fun areItemsTheSame(oldItem: NavSite, newItem: NavSite): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NavSite, newItem: NavSite): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: NavSite, newItem: NavSite): Any? =
        if (oldItem.copy(iconUrl = newItem.iconUrl, iconRes = newItem.iconRes) == newItem) "icon" else null
}

object SiteIconLoader {
    @JvmStatic
    fun load(iconRes: Int, view: ImageView, iconUrl: String?) {
        val data: Any = when {
            iconRes != 0 -> iconRes
            !iconUrl.isNullOrBlank() -> iconUrl
            else -> R.drawable.nav_site_icon
        }
        ImageLoadHelper.load(view, ImageLoadRequest(data, R.drawable.nav_site_icon, R.drawable.nav_site_icon, null, 0), null, null)
    }
}

/* The sites of the selected category: name and description; a tap hands the site on. */
class SiteRowAdapter(private val onClick: (NavSite) -> Unit) :
    SiteListAdapter<NavSite, SiteRowAdapter.Holder>(SiteDiff) {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.nav_item_site, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val site = getItem(position)
        holder.view.text = if (site.description.isNullOrBlank()) site.name else "${site.name}\n${site.description}"
        holder.view.setOnClickListener { onClick(site) }
    }
}
