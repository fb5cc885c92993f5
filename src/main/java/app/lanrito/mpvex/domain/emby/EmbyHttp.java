package app.lanrito.mpvex.domain.emby;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function0;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient$Builder;
import okhttp3.internal._UtilJvmKt;

public abstract class EmbyHttp {
    /**
     * Null means no re-login: the retry interceptor then replays an unchanged request after a
     * first 401.
     */
    public static volatile EmbyRepository$$ExternalSyntheticLambda0 onUnauthorized;
    /**
     * All clients built from baseBuilder share this one pool.
     */
    public static final ConnectionPool connectionPool = new ConnectionPool((byte) 0);
    public static final SynchronizedLazyImpl shared$delegate;
    public static final SynchronizedLazyImpl images$delegate;
    public static final EmbyHttpInterceptor userAgentInterceptor;
    public static final EmbyHttpInterceptor retryInterceptor;
    public static volatile Function0 tokenHolder;

    static {
        EmbyHttpFactory lambda = new EmbyHttpFactory((byte) 0);
        shared$delegate = new SynchronizedLazyImpl(lambda);
        EmbyHttpFactory lambda1 = new EmbyHttpFactory((byte) 4);
        // This lazy value is kept in no field, so it is never read from here.
        new SynchronizedLazyImpl(lambda1);
        EmbyHttpFactory lambda2 = new EmbyHttpFactory((byte) 5);
        images$delegate = new SynchronizedLazyImpl(lambda2);
        userAgentInterceptor = new EmbyHttpInterceptor((byte) 0);
        retryInterceptor = new EmbyHttpInterceptor((byte) 1);
        // Volatile so a token supplier swapped in on another thread is seen by the retry
        // interceptor's replay.
        tokenHolder = new EmbyHttpFactory((byte) 6);
    }

    /**
     * Base settings for every client: shared pool, 15 connect, 60 read, and a 30-second write
     * timeout.
     */
    public static OkHttpClient$Builder baseBuilder() {
        OkHttpClient$Builder builder = new OkHttpClient$Builder();
        ConnectionPool connectionPool = EmbyHttp.connectionPool;
        connectionPool.getClass();
        builder.connectionPool = connectionPool;
        builder.connectTimeout(15L);
        builder.readTimeout(60L);
        TimeUnit.SECONDS.getClass();
        builder.writeTimeout = _UtilJvmKt.checkDuration(30L);
        builder.retryOnConnectionFailure = true;
        EmbyHttpInterceptor userAgentInterceptor = EmbyHttp.userAgentInterceptor;
        userAgentInterceptor.getClass();
        ArrayList interceptors = builder.interceptors;
        // User-Agent is added before retry, so every attempt and replay already carries the
        // header.
        interceptors.add(userAgentInterceptor);
        EmbyHttpInterceptor retryInterceptor = EmbyHttp.retryInterceptor;
        retryInterceptor.getClass();
        interceptors.add(retryInterceptor);
        return builder;
    }
}
