/*
 * Enum of three person-merge rules: STRICT, SAME_NAME_ANY_ID, INCLUDE_SIMILAR.
 */
package app.lanrito.mpvex.domain.emby;

public enum PersonMergeRule {
    STRICT,
    SAME_NAME_ANY_ID,
    INCLUDE_SIMILAR;

    PersonMergeRule() {}
}
