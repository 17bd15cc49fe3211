/*
 * The login captcha settings in the initialization answer (InitializationData.loginCaptcha). The app
 * reads none of its keys, so it holds none; as a plain Java class Moshi reads it by reflection (no
 * generated adapter needed) and skips the keys the server sends.
 */
package com.at.arknet.main.entity;

public final class LoginCaptchaConfig {
}
