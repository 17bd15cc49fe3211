/* The billing policy applied to the account: whether it is entitled to connect and under which entitlement. */
package com.at.arknet.mine.entity.auth

import unnamed.BillingPolicy

class EntitlementPolicy(val allow: Boolean, val eid: String) : BillingPolicy {
    fun isAllowed(): Boolean = allow

    fun hasEntitlement(): Boolean = isAllowed()

    fun entitlementId(): String = eid

    companion object {
        fun from(policy: BillingPolicyData.Policy) = EntitlementPolicy(policy.allow, policy.entitlementId)
    }
}
