/*
 * The member screen's product pages for each mode, and the page currently picked (the first plan
 * until the user picks another).
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MemberPages {

    public static final List<MemberPage> planPage = Collections.unmodifiableList(Arrays.asList(
            new MemberPage("月度会员", 25.00),
            new MemberPage("季度会员", 68.00),
            new MemberPage("年度会员", 238.00)));

    public static final List<MemberPage> trafficPage = Collections.unmodifiableList(Arrays.asList(
            new MemberPage("流量包 50GB", 15.00),
            new MemberPage("流量包 200GB", 45.00)));

    public static MemberPage current = planPage.get(0);

    private MemberPages() {
    }

    /**
     * The pages offered in the given mode.
     */
    public static List<MemberPage> pagesOf(MemberMode mode) {
        return mode == MemberMode.TRAFFIC ? trafficPage : planPage;
    }
}
