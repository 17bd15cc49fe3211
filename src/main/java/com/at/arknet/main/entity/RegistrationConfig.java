/*
 * The registration settings in the initialization answer (InitializationData.registration): whether
 * the register form asks for the emailed code and whether it needs an invite code. As a plain Java
 * class Moshi reads it by reflection (no generated adapter needed); a missing key keeps its default
 * and other keys the server sends are skipped.
 */
package com.at.arknet.main.entity;

public final class RegistrationConfig {
    public boolean emailVerificationEnabled = true;
    public boolean inviteRequired;
}
