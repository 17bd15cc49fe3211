/*
 * One device the server signed out to make room for this login (LoginData.evictedDevices). The app
 * reads none of its keys, so it holds none; as a plain Java class Moshi reads it by reflection (no
 * generated adapter needed) and skips the keys the server sends.
 */
package com.at.arknet.mine.entity.auth;

public final class EvictedDevice {
}
