/*
 * Turns loosely written link text into a URI and opens it with an ACTION_VIEW intent in the
 * BROWSABLE category. Blank text, a parse failure or a URI without a scheme ends in a warning log
 * and false. So do a device with no matching activity and a failed launch. True means only that
 * startActivity returned without throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * 用系统默认浏览器打开外链。
 */
public abstract class ExternalBrowser
{
    public static final Regex httpPrefixPattern     = new Regex("^https?://");
    public static final Regex missingColonPattern   = new Regex("^(https?)//");
    public static final Regex httpOrSlashPattern    = new Regex("^(?:https?://|https?//)");
    public static final Regex schemePattern         = new Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:");

    public static final boolean openInExternalBrowser(Context context, String url)
    {
        Intent intent = null;
        String normalized = null;

        if (url != null && !StringsKt.isBlank(url))
        {
            String rawUrl = StringsKt.trim(url).toString();

            // 只兼容缺失冒号的 scheme, 其它 host 仍保持 https 默认策略
            normalized = missingColonPattern.replace(rawUrl, new ActionDispatcher(4));

            // 连续重复的 http(s):// 前缀只保留第一个
            Pattern pattern = Pattern.compile("^((?:https?://)+)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            MatchResult repeated = new Regex(pattern).find(normalized, 0);
            Regex httpPrefix = httpPrefixPattern;
            if (repeated != null)
            {
                MatchResult firstPrefix = httpPrefix.find(repeated.getGroupValues().get(1), 0);
                if (firstPrefix != null)
                {
                    String prefix = firstPrefix.getValue();
                    IntRange repeatedRange = repeated.getRange();
                    normalized = prefix.concat(normalized.substring(repeatedRange.getLast() + 1));
                }
            }

            if (!httpPrefix.containsMatchIn(normalized))
            {
                if (StringsKt.startsWith(normalized, "//", false))
                {
                    normalized = "https:".concat(normalized);
                }
                else if (!schemePattern.matchesAt(normalized, 0))
                {
                    // replaceAll repeats because stripping one prefix can expose another. The loop
                    // ends once a pass changes nothing.
                    while (true)
                    {
                        String stripped = httpOrSlashPattern.replace(normalized, "");
                        if (stripped.equals(normalized))
                        {
                            break;
                        }
                        normalized = stripped;
                    }

                    normalized = "https://".concat(normalized);
                }
            }
        }

        Uri uri = null;
        if (normalized != null)
        {
            Object result;
            try
            {
                // A parse error is captured as a ResultFailure and treated like a missing scheme.
                result = Uri.parse(normalized);
            }
            catch (Throwable e)
            {
                result = new Result.Failure(e);
            }
            Uri parsed = result instanceof Result.Failure ? null : (Uri) result;
            boolean hasScheme = (parsed != null && parsed.getScheme() != null && !StringsKt.isBlank(parsed.getScheme()));
            uri = hasScheme ? parsed : null;
        }

        if (uri == null)
        {
            Log.w("ExternalBrowser", "skip: invalid url=" + url);
            return false;
        }

        intent  = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        PackageManager pm = context.getPackageManager();

        // API 33 and later resolve through PackageManager with explicit flags, while earlier
        // versions use Intent.resolveActivity. A null result means nothing can handle the intent.
        if (Build.VERSION.SDK_INT >= 33 ? pm.resolveActivity(intent, ResolveInfoCompat.defaultFlags()) != null : intent.resolveActivity(pm) != null)
        {
            try
            {
                // Starting an activity from a non-Activity context, such as an application
                // context, requires FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity))
                {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);

                return true;
            }
            catch (Exception ex)
            {
                Log.w("ExternalBrowser",
                        StringConcat.builderOf("start fail(", ex.getClass().getSimpleName(), ": ", ex.getMessage(), "), url=").append(uri)
                        .toString());
                return false;
            }
        }
        else
        {
            Log.w("ExternalBrowser", "no default browser, url=" + uri);
            return false;
        }
    }
}
