/*
 * Renders one of three dialog action buttons, chosen by id, each wired to the shared onValueChange
 * callback and valueState. Every branch takes the same path: skip when the change flags allow it,
 * otherwise remember a click handler built from the callback, the state and a branch-specific
 * byte, then hand it to a Material text or filled button. Branches 1 and the fallback also read
 * valueState to decide whether the button is enabled, so the value held there must have the type
 * that branch casts to.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.CardKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt

import app.lanrito.mpvex.ui.browser.dialogs.SortDialogKt
import app.lanrito.mpvex.ui.browser.emby.`EmbyHomeScreenKt$$ExternalSyntheticLambda44`
import app.lanrito.mpvex.ui.player.`DislikeRemarkDialogKt$$ExternalSyntheticLambda7`

// Several composable button lambdas share this class; id picks which one runs.
class PreferencesScreenLambda0(
    @JvmField val onValueChange: Function1<*, *>,
    @JvmField val valueState: MutableState<*>,
    @JvmField val id: Byte,
) : Function2<GapComposer, Int, Unit> {

    /**
     * The caller passes composer change flags in i; the same handling repeats in each branch
     * because every branch is its own skippable group.
     */
    override fun invoke(composer: GapComposer, i: Int) {
        val empty = `Composer$Companion`.Empty
        val function1 = onValueChange
        val mutableState = valueState
        // Only 0 and 1 are matched exactly, so any other id, such as 2 or 7, renders the
        // list-driven button.
        when (id.toInt()) {
            0 -> {
                // shouldExecute reads the low bits of i to decide whether this group must run;
                // when it says no, skipToGroupEnd keeps the previously emitted button.
                if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
                    val changed = composer.changed(function1)
                    var rememberedValue = composer.rememberedValue()
                    // Empty marks the first composition; a changed callback instance also forces a
                    // new handler, so a click never reaches an outdated callback.
                    if (changed || rememberedValue === empty) {
                        rememberedValue = `DislikeRemarkDialogKt$$ExternalSyntheticLambda7`(function1, mutableState, 6.toByte())
                        composer.updateRememberedValue(rememberedValue)
                    }
                    CardKt.TextButton(rememberedValue as Function0<*>, null, false, null, null, null, CardPreferencesKt.`_lambda$_75040164`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
                    val changed2 = composer.changed(function1)
                    var rememberedValue2 = composer.rememberedValue()
                    if (changed2 || rememberedValue2 === empty) {
                        rememberedValue2 = `DislikeRemarkDialogKt$$ExternalSyntheticLambda7`(function1, mutableState, 1.toByte())
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    // Enabled only for a non-blank String: "" or "  " disables it, "a" enables it,
                    // and a non-String value throws ClassCastException. The shape is the theme's
                    // extraLarge.
                    CardKt.Button(rememberedValue2 as Function0<*>, null, !(mutableState.value as String).isBlank(), (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).shapes.extraLarge, null, null, null, null, SortDialogKt.`lambda$98835203`, composer, 805306368, 498)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
                    // An empty list disables the button; the label lambda below is built from the
                    // same state.
                    val z = !(mutableState.value as List<*>).isEmpty()
                    val changed3 = composer.changed(function1)
                    var rememberedValue3 = composer.rememberedValue()
                    if (changed3 || rememberedValue3 === empty) {
                        rememberedValue3 = `DislikeRemarkDialogKt$$ExternalSyntheticLambda7`(function1, mutableState, 3.toByte())
                        composer.updateRememberedValue(rememberedValue3)
                    }
                    CardKt.TextButton(rememberedValue3 as Function0<*>, null, z, null, null, null, Expect_jvmKt.rememberComposableLambda(1450280201, `EmbyHomeScreenKt$$ExternalSyntheticLambda44`(mutableState, 8.toByte()), composer), composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
