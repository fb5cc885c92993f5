/*
 * One OkHttp interceptor class with two behaviours chosen by classId: 0 sets a default User-Agent,
 * and any other value runs the retry loop. That loop sends the request up to three times, waiting
 * 500 ms and then 1000 ms after a 5xx, a 429 or an IOException. On a first 401 it calls
 * EmbyHttp.onUnauthorized and replays once with the token from EmbyHttp.tokenHolder. Every
 * throwable leaves intercept unwrapped through rethrow.
 */
package app.lanrito.mpvex.domain.emby;

import android.util.Log;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class EmbyHttpInterceptor implements Interceptor {
    public final byte classId;

    public EmbyHttpInterceptor(byte classId) {
        this.classId = classId;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            switch (classId) {
                case 0:
                    {
                        Request request = (Request) chain.request();
                        request.getClass();
                        Response response;
                        // A User-Agent set by the caller is kept; only requests without one get
                        // mpvex/1.0.
                        if (((Headers) request.headers()).get("User-Agent") != null) {
                            response = chain.proceed(request);
                        } else {
                            Request.Builder builder = request.newBuilder();
                            builder.header("User-Agent", "mpvex/1.0");
                            response = chain.proceed(builder.build());
                        }
                        return response;
                    }
                default:
                    {
                        // Up to three attempts with exponential backoff; a first 401 triggers one re-login and replay.
                        ConnectionPool connectionPool = EmbyHttp.connectionPool;
                        Request request = (Request) chain.request();
                        Object body = request.body();
                        Throwable e = null;
                        for (int i = 0; i < 3; i++) {
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                Response response = chain.proceed(request);
                                int code = response.code();
                                // Only the first attempt triggers a re-login, and the replay's
                                // response is returned as it is, whatever its code.
                                if (code == 401 && i == 0) {
                                    response.close();
                                    Function0<Unit> onUnauthorized = EmbyHttp.onUnauthorized;
                                    if (onUnauthorized != null) {
                                        Log.i("EmbyHttp",
                                                "收到 401，尝试自动重登后重放请求：" + ((HttpUrl) request.url()).encodedPath());
                                        // The hook runs synchronously on this thread, so the token
                                        // read next is whatever it left in EmbyHttp.tokenHolder.
                                        onUnauthorized.invoke();
                                        Request.Builder builder = request.newBuilder();
                                        builder.header("X-Emby-Token", (String) EmbyHttp.tokenHolder.invoke());
                                        response = chain.proceed(builder.build());
                                    } else {
                                        response = chain.proceed(request);
                                    }
                                } else if ((500 <= code && code < 600 || code == 429) && i < 2) {
                                    response.close();
                                    // The wait doubles per attempt: i=0 waits 500 ms and i=1 waits
                                    // 1000 ms.
                                    long l = 500L << i;
                                    try {
                                        Thread.sleep(l);
                                        continue;
                                    } catch (InterruptedException e1) {
                                        // An interrupt restores the thread's flag, and the loop
                                        // still retries.
                                        Thread.currentThread().interrupt();
                                        continue;
                                    }
                                }
                                return response;
                            } catch (IOException e1) {
                                // An IOException from the 401 replay also counts as attempt 0;
                                // later attempts resend the original request, not the rebuilt one.
                                e = e1;
                                // The third failure is thrown; earlier ones are logged with the
                                // next retry number, so the first failure logs retry 1 and waits
                                // 500 ms.
                                if (i >= 2) {
                                    throw e;
                                }
                                Log.w("EmbyHttp",
                                        "请求失败（" + e.getMessage() + "），第 "
                                        + (i + 1) + " 次重试", e);
                                long l = 500L << i;
                                try {
                                    Thread.sleep(l);
                                } catch (InterruptedException e2) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }
                        throw e == null ? new IOException("请求失败") : e;
                    }
            }
        } catch (Throwable undeclared) {
            // Throwables other than IOException skip the retry loop and, like the final
            // IOException, leave here unwrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Throws its argument as it is; the erased generic cast lets checked exceptions through
     * without a throws clause, and the RuntimeException return type only allows the call to be
     * written as throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
