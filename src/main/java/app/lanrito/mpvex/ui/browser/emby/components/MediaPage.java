/*
 * Six named pages; MAIN is declared first, so its ordinal is 0.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

public enum MediaPage {
    MAIN, EDIT_METADATA, EDIT_IMAGES, IDENTIFY, REFRESH, DELETE;
}
