/*
 * Handles taps on the member screen's menu, with one listener per action type fixed at
 * construction. Types 0 and 1 switch the activity to PLAN or TRAFFIC mode, make that mode's first
 * page current and refresh. Type 2 opens checkout, and any other type opens order records, both
 * through the router. Every action first asks this instance's own ClickThrottle whether the click
 * may proceed. Navigation needs Router to have been initialized beforehand.
 */
package unnamed;

import android.view.View;

import com.at.arknet.member.MemberActivity;

public final class MemberMenuClickListener implements View.OnClickListener {
  public final int actionType;
  public final MemberActivity activity;
  public final ClickThrottle clickThrottle;

  /**
   * Every branch builds a fresh ClickThrottle, so each listener gates its clicks independently of
   * other menu entries.
   */
  public MemberMenuClickListener(final MemberActivity activity, final int type) {
    this.actionType = type;
    this.activity = activity;
    switch (type) {
      case 1:
        this.clickThrottle = new ClickThrottle();
        break;
      case 2:
        this.clickThrottle = new ClickThrottle();
        break;
      case 3:
        this.clickThrottle = new ClickThrottle();
        break;
      default:
        this.clickThrottle = new ClickThrottle();
        break;
    }
  }

  @Override
  public final void onClick(final View v) {
    switch (this.actionType) {
      case 0: {
        final MemberActivity activity = this.activity;
        if (this.clickThrottle.isAllowed()) {
          // Tapping the mode that is already active changes nothing and skips the refresh.
          if (activity.mode != MemberMode.PLAN) {
            activity.mode = MemberMode.PLAN;
            final MemberPage page =
                (MemberPage) CollectionUtils.first(MemberPages.planPage);
            // The current page is assigned before refresh() is called, so the new mode and page
            // are both in place by then.
            MemberPages.current = page;
            activity.refresh();
          }
        }
        break;
      }

      case 1: {
        final MemberActivity activity = this.activity;
        if (this.clickThrottle.isAllowed()) {
          if (activity.mode != MemberMode.TRAFFIC) {
            activity.mode = MemberMode.TRAFFIC;
            final MemberPage page =
                (MemberPage) CollectionUtils.first(MemberPages.trafficPage);
            MemberPages.current = page;
            activity.refresh();
          }
        }
        break;
      }

      case 2: {
        if (!this.clickThrottle.isAllowed()) {
          return;
        }
        // Without prior initialization this only logs and returns, but the throttle has already
        // been consulted for this click.
        if (!Router.initialized) {
          RouterLog.error("Router::Init::Invoke init(context) first!");
          return;
        }
        // Lazily create the router singleton
        if (Router.instance == null) {
          // The second null check inside the lock stops two threads that both saw null from each
          // creating a Router.
          synchronized (Router.class) {
            if (Router.instance == null) {
              Router.instance = new Router(0);
            }
          }
        }
        RouteRequest.navigate(
            Router.build("/member/checkout"),
            this.activity,
            2);
        break;
      }

      // Covers type 3 and any other value not matched above, which all open the order records
      // route.
      default: {
        if (!this.clickThrottle.isAllowed()) {
          return;
        }
        if (!Router.initialized) {
          RouterLog.error("Router::Init::Invoke init(context) first!");
          return;
        }
        // Lazily create the router singleton
        if (Router.instance == null) {
          synchronized (Router.class) {
            if (Router.instance == null) {
              Router.instance = new Router(0);
            }
          }
        }
        RouteRequest.navigate(
            Router.build("/member/order/records"),
            this.activity,
            2);
      }
    }
  }
}
