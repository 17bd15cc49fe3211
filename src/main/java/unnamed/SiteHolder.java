/* A row of the site list that shows one site. */
package unnamed;

import com.at.arknet.nav.SiteItem;

public final class SiteHolder {
    public final SiteItem site;

    public SiteHolder(SiteItem site) {
        this.site = site;
    }
}
