/*
 * Names the speed files give the tunnel state and the billing policy.
 */
package unnamed

typealias ConnectionState = LifecycleEvent
typealias BillingState = BillingPolicy
typealias ServiceState = LifecycleEvent
typealias ConnectionStatus = LifecycleEvent
