package app.lanrito.mpvex.domain.emby;

import app.lanrito.mpvex.database.dao.DownloadedMediaDao_Impl;

/**
 * Holds the DAO and no other state.
 */
public final class DownloadedMediaRepository {
    public final DownloadedMediaDao_Impl dao;

    public DownloadedMediaRepository(DownloadedMediaDao_Impl dao) {
        this.dao = dao;
    }
}
