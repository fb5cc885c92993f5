/*
 * Makes a no-argument callback that hands the captured value to onSelect.
 */
package app.lanrito.mpvex.ui.browser.dialogs

fun SortDialogLambda10(
    value: String,
    onSelect: (String) -> Unit
): () -> Unit = {
    onSelect(value)
}
