/*
 * One ad event as the server takes it in a JSON body: the ad, the event type (impression, click)
 * and the event id that makes a repeated report of it in one session the same event.
 */
package com.at.arknet.marketing.entity

data class AdEventReq(val adId: String, val eventType: String, val eventId: String)
