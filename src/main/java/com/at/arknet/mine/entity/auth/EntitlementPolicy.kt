/*
 * The billing policy applied to the account: whether it is entitled to connect, under which
 * entitlement, and that entitlement's plan and remaining traffic and time (the speed page's
 * EntitlementState).
 */
package com.at.arknet.mine.entity.auth

import unnamed.BillingPolicy

class EntitlementPolicy(
    val allow: Boolean,
    val eid: String,
    val entitlement: BillingPolicyData.Entitlement = BillingPolicyData.Entitlement(),
) : BillingPolicy {
    fun isAllowed(): Boolean = allow

    fun hasEntitlement(): Boolean = isAllowed()

    fun entitlementId(): String = eid

    companion object {
        fun from(policy: BillingPolicyData.Policy) = EntitlementPolicy(policy.allow, policy.entitlementId, policy.entitlement)
    }
}
