package app.lanrito.mpvex.ui.browser.emby.components;

import app.lanrito.mpvex.ui.browser.MainScreen$$ExternalSyntheticLambda10;

import kotlin.SynchronizedLazyImpl;

/**
 * Exposes one lazy value whose initializer, a MainScreen lambda with id 29, runs at most once
 * under SynchronizedLazyImpl's lock.
 */
public abstract class EmbyFavoriteRandomIconKt {
    public static final SynchronizedLazyImpl EmbyFavoriteRandomIcon$delegate = new SynchronizedLazyImpl(new MainScreen$$ExternalSyntheticLambda10((byte) 29));
}
