/* Entries of the account page's service menu, in menu order. */
package unnamed;

public enum MineMenuItem {
    OpenTicket,
    OpenIconMask,
    OpenMyPromo,
    OpenInvite,
    OpenFaq,
    OpenTelegram
}
