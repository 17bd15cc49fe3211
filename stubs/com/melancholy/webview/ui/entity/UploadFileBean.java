/*
 * Stand-in for the melancholy webview SDK's upload answer: the relative path the server stored the
 * uploaded file under.
 */
package com.melancholy.webview.ui.entity;

public final class UploadFileBean {
    public String path;
}
