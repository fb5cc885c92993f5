/*
 * Holds the shared OkHttp setup for Emby calls: one connection pool, a user-agent interceptor, a
 * retry interceptor, and three lazily built clients that all start from baseBuilder. Each Lazy
 * wraps an EmbyHttpFactory case, so a client is built on first access and reused after that. The
 * two volatile hooks let the retry interceptor re-login on a 401 and read the fresh token.
 */
package app.lanrito.mpvex.domain.emby;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class EmbyHttp {
    /**
     * Invoked by the retry interceptor on a first 401; while it is null, that interceptor just
     * sends the same request again.
     */
    public static volatile Function0<Unit> onUnauthorized;
    /**
     * Passed to every builder from baseBuilder, so all three clients share one pool of
     * connections.
     */
    public static final ConnectionPool connectionPool = new ConnectionPool();
    public static final Lazy<OkHttpClient> shared$delegate;
    public static final Lazy<OkHttpClient> images$delegate;
    /** The download client: longer timeouts (EmbyDownloadManager). */
    public static final Lazy<OkHttpClient> download$delegate;
    public static final EmbyHttpInterceptor userAgentInterceptor;
    public static final EmbyHttpInterceptor retryInterceptor;
    /**
     * Read right after onUnauthorized runs, to set X-Emby-Token on the replayed request; starts as
     * EmbyHttpFactory case 6.
     */
    public static volatile Function0<String> tokenHolder;

    static {
        EmbyHttpFactory lambda = new EmbyHttpFactory((byte) 0);
        shared$delegate = LazyKt.lazy(lambda);
        EmbyHttpFactory lambda1 = new EmbyHttpFactory((byte) 4);
        download$delegate = LazyKt.lazy(lambda1);
        EmbyHttpFactory lambda2 = new EmbyHttpFactory((byte) 5);
        images$delegate = LazyKt.lazy(lambda2);
        userAgentInterceptor = new EmbyHttpInterceptor((byte) 0);
        retryInterceptor = new EmbyHttpInterceptor((byte) 1);
        tokenHolder = new EmbyHttpFactory((byte) 6);
    }

    public static OkHttpClient.Builder baseBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ConnectionPool connectionPool = EmbyHttp.connectionPool;
        connectionPool.getClass();
        builder.connectionPool(connectionPool);
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        TimeUnit.SECONDS.getClass();
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        EmbyHttpInterceptor userAgentInterceptor = EmbyHttp.userAgentInterceptor;
        userAgentInterceptor.getClass();
        List<Interceptor> interceptors = builder.interceptors();
        // The user-agent interceptor is added first, so it is the outer one and every retried or
        // replayed request already carries the header.
        interceptors.add(userAgentInterceptor);
        EmbyHttpInterceptor retryInterceptor = EmbyHttp.retryInterceptor;
        retryInterceptor.getClass();
        interceptors.add(retryInterceptor);
        return builder;
    }
}
