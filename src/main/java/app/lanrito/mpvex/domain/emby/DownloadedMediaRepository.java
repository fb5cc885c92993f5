/*
 * Thin read-only layer over DownloadedMediaDao: each method returns the DAO's Flow unchanged, so
 * collectors receive whatever the DAO emits, with no caching or mapping here.
 */
package app.lanrito.mpvex.domain.emby;

import app.lanrito.mpvex.database.dao.DownloadedMediaDao;
import app.lanrito.mpvex.database.entities.DownloadedMediaEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class DownloadedMediaRepository {
    public final DownloadedMediaDao dao;

    public DownloadedMediaRepository(DownloadedMediaDao dao) {
        this.dao = dao;
    }

    /** The offline library, newest download first. */
    public Flow<List<DownloadedMediaEntity>> observeDownloads() {
        return dao.observeAll();
    }

    /** The bytes the offline library takes. */
    public Flow<Long> observeTotalSize() {
        return dao.observeTotalSize();
    }
}
