/*
 * The text shown for a failed API call that carried no message of its own: an expired sign-in
 * (401), a refused request (403), an unknown path (404) and a server fault (5xx) have their own
 * texts; anything else gets the caller's fallback.
 */
package unnamed;

public final class ApiErrors {
    private ApiErrors() {
    }

    public static String messageFor(int code, int httpCode, String fallback) {
        if (httpCode == 401) {
            return "登录已过期，请重新登录";
        }
        if (httpCode == 403) {
            return "没有权限执行该操作";
        }
        if (httpCode == 404) {
            return "请求的内容不存在";
        }
        if (httpCode >= 500) {
            return "服务器繁忙，请稍后重试";
        }
        return fallback;
    }
}
