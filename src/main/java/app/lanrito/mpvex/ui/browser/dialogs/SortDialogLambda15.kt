/*
 * Turns a float slider value into an Int by truncation for onValueChange, so 3.9 becomes 3.
 */
package app.lanrito.mpvex.ui.browser.dialogs

fun SortDialogLambda15(
    columnSelector: GridColumnSelector
): (Float) -> Unit = { value ->
    columnSelector.onValueChange(value.toInt())
}
