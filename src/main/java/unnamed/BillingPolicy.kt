/* The account's billing policy as the speed side reads it (EntitlementPolicy is the one kind). */
package unnamed

interface BillingPolicy
