/*
 * The billing policy answer: whether the account may connect now (allow) and the entitlement it
 * connects under (entitlementId changes when the plan is switched), with the plan's name, type and
 * what is left of its traffic and time. No policy means unpaid.
 */
package com.at.arknet.mine.entity.auth

data class BillingPolicyData(val policy: Policy? = null) {
    data class Policy(val allow: Boolean = false, val entitlementId: String = "", val entitlement: Entitlement = Entitlement())

    /** A negative remainingDurationSeconds means unlimited time; periodicReset renews the traffic daily. */
    data class Entitlement(
        val planName: String = "",
        val entitlementType: String = "",
        val unlimitedTraffic: Boolean = false,
        val trafficRemainingBytes: Long = 0L,
        val periodicReset: Boolean = false,
        val remainingDurationSeconds: Long = 0L,
    )
}
