/*
 * The screen an update dialog is shown on (IVersionService.showUpdateDialog): a FragmentActivity,
 * which owns the fragment manager and lifecycle a dialog needs.
 */
package unnamed

typealias DialogHost = androidx.fragment.app.FragmentActivity
