/*
 * What a page shows: its loading indicator, its content, an empty hint or an error with a retry.
 */
package com.at.common.status;

public enum PageStatus {
    LOADING,
    CONTENT,
    EMPTY,
    ERROR
}
