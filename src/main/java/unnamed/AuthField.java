/*
 * Lists the email, code, password and confirm-password fields as constants.
 */
package unnamed;

public enum  AuthField {
    EMAIL,
    CODE,
    PASSWORD,
    CONFIRM_PASSWORD,
    ;
}
