/*
 * The billing policy answer: whether the account may connect now (allow) and the entitlement it
 * connects under (entitlementId changes when the plan is switched). No policy means unpaid.
 */
package com.at.arknet.mine.entity.auth

data class BillingPolicyData(val policy: Policy? = null) {
    data class Policy(val allow: Boolean = false, val entitlementId: String = "")
}
