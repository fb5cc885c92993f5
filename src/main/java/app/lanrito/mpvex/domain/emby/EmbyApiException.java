/*
 * Exception for a failed Emby request that keeps the numeric code and builds its message from it:
 * EmbyErrorKind.Companion.of classifies the code, one label is picked per kind, and a trimmed,
 * shortened detail is appended.
 */
package app.lanrito.mpvex.domain.emby;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class EmbyApiException extends Exception {
    /**
     * The code as passed in; per EmbyErrorKind a negative value means no reply at all.
     */
    public final int code;

    public EmbyApiException(int code, String detail) {
        super(buildMessage(code, detail));
        this.code = code;
    }

    private static String buildMessage(int code, String detail) {
        detail.getClass();
        EmbyErrorKind.Companion.getClass();
        // Branches go by ordinal in declaration order NETWORK, AUTH, NOT_FOUND, SERVER, UNKNOWN,
        // so reordering that enum changes which label each code gets.
        int ordinal = EmbyErrorKind.Companion.of(code).ordinal();
        String label;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                        label = "请求失败";
                    } else {
                        label = "服务器出错";
                    }
                } else {
                    label = "资源不存在";
                }
            } else {
                label = "鉴权失败";
            }
        } else {
            label = "网络不可用";
        }
        // The detail is trimmed and then cut to 120 characters; a null detail has already thrown
        // NullPointerException at the getClass check.
        String text = StringsKt.take(StringsKt.trim((CharSequence) detail).toString(), 120);
        // Example: code 404 with detail "  not here " gives 资源不存在（404）：not here, while a blank
        // detail drops the colon and gives 资源不存在（404）.
        return text.length() == 0 ? new StringBuilder(label).append("（").append(code).append("）").toString()
                : new StringBuilder(label).append("（").append(code).append("）：").append(text).toString();
    }
}
