package app.lanrito.mpvex.ui.browser.dialogs

// Variant 0 reports whether the index is the first one, any other variant reports the index itself.
fun SortDialogLambda18(
    onChange: (Any) -> Unit,
    value: Int,
    variant: Byte
): () -> Unit = {
    when (variant.toInt()) {
        0 -> {
            // Index 0 is reported as true, every other index as false.
            onChange(value == 0)
        }
        else -> {
            onChange(value)
        }
    }
}
