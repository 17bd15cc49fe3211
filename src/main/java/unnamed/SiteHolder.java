/* A row of the site list that shows one site. */
package unnamed;

import com.at.arknet.nav.entity.NavSite;

public final class SiteHolder {
    public final NavSite site;

    public SiteHolder(NavSite site) {
        this.site = site;
    }
}
