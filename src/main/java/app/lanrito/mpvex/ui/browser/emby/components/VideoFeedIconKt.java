/*
 * Holds one static lazy value built from an EmbyLogoKt lambda with selector 2;
 * SynchronizedLazyImpl runs that initializer on first access, under a lock.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import kotlin.SynchronizedLazyImpl;

public abstract class VideoFeedIconKt {
    public static final SynchronizedLazyImpl VideoFeedIcon$delegate;

    static {
        EmbyLogoKt$$ExternalSyntheticLambda0 lambda = new EmbyLogoKt$$ExternalSyntheticLambda0((byte) 2);
        VideoFeedIcon$delegate = new SynchronizedLazyImpl(lambda);
    }
}
