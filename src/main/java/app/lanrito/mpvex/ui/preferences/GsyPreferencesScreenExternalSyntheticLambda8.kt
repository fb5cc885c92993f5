/*
 * Renders the cards of a settings screen backed by one GsyPreferences instance, using a single
 * Function3 class whose classId chooses what to draw. Ids 0–5, and any value outside 0–12, are
 * card wrappers: each calls PreferenceCard with a composable lambda that is a fresh instance of
 * this same class carrying a body id from 6 to 12, so every card is drawn through two invocations
 * of invoke. Body ids 6–12 read each setting through Options.Companion.collectAsState, remember
 * one change callback per row, and lay out switch, slider and list rows with a divider between
 * neighbours. The composer is the second argument, the Int flags the third, and the first argument
 * is never read.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt

import app.lanrito.mpvex.preferences.GsyFilterKind
import app.lanrito.mpvex.preferences.GsyPreferences
import app.lanrito.mpvex.preferences.GsyRenderKind
import app.lanrito.mpvex.preferences.GsyShowKind

import me.zhanghai.compose.preference.Icons
import me.zhanghai.compose.preference.`ListPreferenceKt$$ExternalSyntheticLambda2`

import okio.Options

// classId selects which preference card body this instance renders.
class GsyPreferencesScreenExternalSyntheticLambda8(val preferences: GsyPreferences, val classId: Byte) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * The suppression covers the casts of remembered values to function types such as (Boolean) ->
     * Unit. Generic parameters are erased, so these casts only check that the object is a
     * Function1 and cannot catch a mismatched parameter type until the callback runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Every branch falls through to return this same Unit, so callers get no result from the
        // classId chosen.
        val unit = Unit
        // Wrapper-to-body mapping, traced from the branches below: 0→12, 1→6, 2→9, 3→11, 4→7, 5→8,
        // and else→10. Ids 6–12 are bodies and never wrap anything. The else branch also catches
        // negative bytes, so classId -1 draws the same card as 13.
        when (classId.toInt()) {
            0 -> {
                // o1 must be a GapComposer and o2 an Int. A null or another type makes the `as`
                // casts throw ClassCastException before anything is drawn, and the same holds in
                // every branch.
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                // The second argument is true unless exactly bit 4 is set among bits 0 and 4. For
                // example, intValue 16 masks to 16, giving false; intValue 17 masks to 17 and
                // intValue 0 masks to 0, both giving true. The first argument passes bit 0 alone,
                // so 17 passes 1 and 16 passes 0.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The key and the composer let rememberComposableLambda keep one composable
                    // lambda for this call site across recompositions and update it with the fresh
                    // instance built here. Body 12 holds the three enum list rows.
                    CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(1444016563, GsyPreferencesScreenExternalSyntheticLambda8(preferences, 12), composer), composer, 48)
                } else {
                    // When the composer says the group need not run, its previous content is kept
                    // by skipping to the end of the group. No state is read and no callback is
                    // created on this path.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Wraps body 6, the touch-gesture switches, seek-ratio slider and wifi-tip
                    // switch.
                    CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(-443973073, GsyPreferencesScreenExternalSyntheticLambda8(preferences, 6), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Wraps body 9, the auto-hide delay list and three control switches.
                    CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(-1387967891, GsyPreferencesScreenExternalSyntheticLambda8(preferences, 9), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Wraps body 11, which holds a single switch.
                    CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(1766146052, GsyPreferencesScreenExternalSyntheticLambda8(preferences, 11), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Wraps body 7, the seven switches for orientation and full-screen behaviour.
                    CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(822151234, GsyPreferencesScreenExternalSyntheticLambda8(preferences, 7), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Wraps body 8, the two system-bar switches plus a footer.
                    CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(-121843584, GsyPreferencesScreenExternalSyntheticLambda8(preferences, 8), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The Boolean cast throws if the state holds any other type. The value is read
                    // in this composition, so the switch shows whatever the state held at this
                    // point.
                    val touchGesture = Options.Companion.collectAsState(preferences.touchGesture, composer).value as Boolean
                    val changedInstance = composer.changedInstance(preferences)
                    // rememberedValue reads the next remembered slot in this group. The slots are
                    // positional, so every row must keep the same order and the same number of
                    // rememberedValue/updateRememberedValue pairs on each composition. Making a
                    // row conditional would misalign every later callback.
                    var onTouchGestureChange = composer.rememberedValue()
                    // The callback is rebuilt only when a different preferences object arrives or
                    // the slot is still empty on first composition. Otherwise the stored instance
                    // is reused, so SwitchPreference gets an equal callback across recompositions.
                    if (changedInstance || onTouchGestureChange === Composer.Empty) {
                        onTouchGestureChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 25)
                        composer.updateRememberedValue(onTouchGestureChange)
                    }
                    // The CardPreferencesKt members are prebuilt composable slots, and the
                    // trailing Ints are the flag words this SwitchPreference signature takes. They
                    // are repeated unchanged on every switch row in this class.
                    Icons.SwitchPreference(touchGesture, onTouchGestureChange as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_1176781775`, null, false, CardPreferencesKt.`lambda$1495617709`, composer, 1573248, 56)
                    // A divider sits between each pair of rows, and none follows the last row of a
                    // card.
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val touchGestureFull = Options.Companion.collectAsState(preferences.touchGestureFull, composer).value as Boolean
                    val changedInstance1 = composer.changedInstance(preferences)
                    var onTouchGestureFullChange = composer.rememberedValue()
                    if (changedInstance1 || onTouchGestureFullChange === Composer.Empty) {
                        onTouchGestureFullChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 26)
                        composer.updateRememberedValue(onTouchGestureFullChange)
                    }
                    Icons.SwitchPreference(touchGestureFull, onTouchGestureFullChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$712448730`, null, false, CardPreferencesKt.`lambda$497909846`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // Keep the State object itself rather than only its value, because the
                    // slider's composable lambda below is handed this State.
                    val seekRatio = Options.Companion.collectAsState(preferences.seekRatio, composer)
                    // The value and sliderValue arguments are read from the same state, so they
                    // are equal on each composition. Any Number is accepted and converted, so an
                    // Int or Double value also works.
                    val value = (seekRatio.value as Number).toFloat()
                    // Closed range handed to SliderPreference. For example, a stored 1.0 lies
                    // inside it, while a stored 4.0 would lie outside; nothing here clamps the
                    // value.
                    val range = 0.5f..3.0f
                    val sliderValue = (seekRatio.value as Number).toFloat()
                    val changedInstance2 = composer.changedInstance(preferences)
                    var onValueChange = composer.rememberedValue()
                    if (changedInstance2 || onValueChange === Composer.Empty) {
                        // The two slider callbacks are distinct instances (ids 27 and 28), each
                        // remembered in its own slot, and they are passed as separate arguments.
                        onValueChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 27)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val function = onValueChange as (Float) -> Unit
                    val changedInstance3 = composer.changedInstance(preferences)
                    var onSliderValueChange = composer.rememberedValue()
                    if (changedInstance3 || onSliderValueChange === Composer.Empty) {
                        onSliderValueChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 28)
                        composer.updateRememberedValue(onSliderValueChange)
                    }
                    // The remembered composable lambda gets the seekRatio State and id 7 rather
                    // than a Float, so it reads the state itself when it composes. The 0 argument
                    // and the flag Ints are passed unchanged.
                    Icons.SliderPreference(value, function, sliderValue, onSliderValueChange as (Float) -> Unit, CardPreferencesKt.`_lambda$_397357086`, null, range, 0, false, Expect_jvmKt.rememberComposableLambda(-1988192017, `ListPreferenceKt$$ExternalSyntheticLambda2`(seekRatio, 7), composer), composer, 24576, 2976)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // The last row in body 6 is followed by no divider. Its callback uses id 29,
                    // ending the run 25–29 that this body takes from
                    // GsyPreferencesScreenExternalSyntheticLambda23.
                    val wifiTipEnabled = Options.Companion.collectAsState(preferences.wifiTip, composer).value as Boolean
                    val changedInstance4 = composer.changedInstance(preferences)
                    var onWifiTipChange = composer.rememberedValue()
                    if (changedInstance4 || onWifiTipChange === Composer.Empty) {
                        onWifiTipChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 29)
                        composer.updateRememberedValue(onWifiTipChange)
                    }
                    Icons.SwitchPreference(wifiTipEnabled, onWifiTipChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$9052473`, null, false, CardPreferencesKt.`_lambda$_205486411`, composer, 1573248, 56)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Body 7 is seven switch rows, each built in the same read-remember-draw
                    // order. Their callbacks use GsyPreferencesScreenExternalSyntheticLambda23 ids
                    // 11 to 17 in row order.
                    val lockLand = Options.Companion.collectAsState(preferences.lockLand, composer).value as Boolean
                    val changedInstance = composer.changedInstance(preferences)
                    var onLockLandChange = composer.rememberedValue()
                    if (changedInstance || onLockLandChange === Composer.Empty) {
                        onLockLandChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 11)
                        composer.updateRememberedValue(onLockLandChange)
                    }
                    Icons.SwitchPreference(lockLand, onLockLandChange as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_420082048`, null, false, CardPreferencesKt.`lambda$819923332`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // The state read is preferences.onlyRotateLand, although the local is named
                    // onlyLand.
                    val onlyLand = Options.Companion.collectAsState(preferences.onlyRotateLand, composer).value as Boolean
                    val changedInstance1 = composer.changedInstance(preferences)
                    var onOnlyLandChange = composer.rememberedValue()
                    if (changedInstance1 || onOnlyLandChange === Composer.Empty) {
                        onOnlyLandChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 12)
                        composer.updateRememberedValue(onOnlyLandChange)
                    }
                    Icons.SwitchPreference(onlyLand, onOnlyLandChange as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_1983478537`, null, false, CardPreferencesKt.`_lambda$_44249349`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val autoFullWithSize = Options.Companion.collectAsState(preferences.autoFullWithSize, composer).value as Boolean
                    val changedInstance2 = composer.changedInstance(preferences)
                    var onAutoFullWithSizeChange = composer.rememberedValue()
                    if (changedInstance2 || onAutoFullWithSizeChange === Composer.Empty) {
                        onAutoFullWithSizeChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 13)
                        composer.updateRememberedValue(onAutoFullWithSizeChange)
                    }
                    Icons.SwitchPreference(autoFullWithSize, onAutoFullWithSizeChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$1981041272`, null, false, CardPreferencesKt.`_lambda$_374696836`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // Each row checks changedInstance(preferences) separately, because every
                    // remembered slot must be checked and filled on its own.
                    val rotateWithSystem = Options.Companion.collectAsState(preferences.rotateWithSystem, composer).value as Boolean
                    val changedInstance3 = composer.changedInstance(preferences)
                    var onRotateWithSystemChange = composer.rememberedValue()
                    if (changedInstance3 || onRotateWithSystemChange === Composer.Empty) {
                        onRotateWithSystemChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 14)
                        composer.updateRememberedValue(onRotateWithSystemChange)
                    }
                    Icons.SwitchPreference(rotateWithSystem, onRotateWithSystemChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$1650593785`, null, false, CardPreferencesKt.`_lambda$_705144323`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val fullAnimation = Options.Companion.collectAsState(preferences.showFullAnimation, composer).value as Boolean
                    val changedInstance4 = composer.changedInstance(preferences)
                    var onFullAnimationChange = composer.rememberedValue()
                    if (changedInstance4 || onFullAnimationChange === Composer.Empty) {
                        onFullAnimationChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 15)
                        composer.updateRememberedValue(onFullAnimationChange)
                    }
                    Icons.SwitchPreference(fullAnimation, onFullAnimationChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$1320146298`, null, false, CardPreferencesKt.`_lambda$_1035591810`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val fullHideStatusBar = Options.Companion.collectAsState(preferences.fullHideStatusBar, composer).value as Boolean
                    val changedInstance5 = composer.changedInstance(preferences)
                    var onFullHideStatusBarChange = composer.rememberedValue()
                    if (changedInstance5 || onFullHideStatusBarChange === Composer.Empty) {
                        onFullHideStatusBarChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 16)
                        composer.updateRememberedValue(onFullHideStatusBarChange)
                    }
                    Icons.SwitchPreference(fullHideStatusBar, onFullHideStatusBarChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$989698811`, null, false, CardPreferencesKt.`_lambda$_1366039297`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // Last row of body 7: id 17, with no divider after it.
                    val hideKey = Options.Companion.collectAsState(preferences.hideKey, composer).value as Boolean
                    val changedInstance6 = composer.changedInstance(preferences)
                    var onHideKeyChange = composer.rememberedValue()
                    if (changedInstance6 || onHideKeyChange === Composer.Empty) {
                        onHideKeyChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 17)
                        composer.updateRememberedValue(onHideKeyChange)
                    }
                    Icons.SwitchPreference(hideKey, onHideKeyChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$659251324`, null, false, CardPreferencesKt.`_lambda$_1696486784`, composer, 1573248, 56)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Body 8 builds its callbacks from
                    // GsyPreferencesScreenExternalSyntheticLambda66 with ids 0 and 1, not from the
                    // Lambda23 family used by most other bodies.
                    val showStatusBar = Options.Companion.collectAsState(preferences.showSystemStatusBar, composer).value as Boolean
                    val changedInstance = composer.changedInstance(preferences)
                    var onShowStatusBarChange = composer.rememberedValue()
                    if (changedInstance || onShowStatusBarChange === Composer.Empty) {
                        onShowStatusBarChange = GsyPreferencesScreenExternalSyntheticLambda66(preferences, 0)
                        composer.updateRememberedValue(onShowStatusBarChange)
                    }
                    Icons.SwitchPreference(showStatusBar, onShowStatusBarChange as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_1364076866`, null, false, CardPreferencesKt.`_lambda$_124071486`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val showNavBar = Options.Companion.collectAsState(preferences.showSystemNavigationBar, composer).value as Boolean
                    val changedInstance1 = composer.changedInstance(preferences)
                    var onShowNavBarChange = composer.rememberedValue()
                    if (changedInstance1 || onShowNavBarChange === Composer.Empty) {
                        onShowNavBarChange = GsyPreferencesScreenExternalSyntheticLambda66(preferences, 1)
                        composer.updateRememberedValue(onShowNavBarChange)
                    }
                    Icons.SwitchPreference(showNavBar, onShowNavBarChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$1367493941`, null, false, CardPreferencesKt.`_lambda$_988244167`, composer, 1573248, 56)
                    // The footer follows the last switch directly with no divider, and it holds no
                    // remembered slot of its own.
                    Icons.FooterPreference(6, composer, CardPreferencesKt.`_lambda$_1539565213`, null, null)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The stored delay is read as any Number and truncated to Int. For example,
                    // 3000L becomes 3000 and 3000.9 becomes 3000, so the value passed to the list
                    // is always an Int.
                    val autoHideMs = (Options.Companion.collectAsState(preferences.dismissControlTimeMs, composer).value as Number).toInt()
                    // Despite its name, this is the list of selectable values in milliseconds,
                    // passed in this order as the choices. For example, 2000 is shown first and
                    // 15000 last.
                    val label = listOf(2000, 3000, 4000, 5000, 8000, 15000)
                    val changedInstance = composer.changedInstance(preferences)
                    var onAutoHideMsChange = composer.rememberedValue()
                    if (changedInstance || onAutoHideMsChange === Composer.Empty) {
                        onAutoHideMsChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 0)
                        composer.updateRememberedValue(onAutoHideMsChange)
                    }
                    // GsyPreferencesScreenExternalSyntheticLambda24 is built from a number alone,
                    // with no preferences reference, so it needs no remembered slot and is created
                    // on each composition. Body 9 uses ids 0–3 of Lambda23 for its four rows.
                    Icons.ListPreference(autoHideMs, onAutoHideMsChange as (Int) -> Unit, label, CardPreferencesKt.`_lambda$_87057244`, null, false, null, CardPreferencesKt.`lambda$1059856416`, null, GsyPreferencesScreenExternalSyntheticLambda24(0), null, composer, 12586368, 1392)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // The three remaining rows of body 9 are switches. needLockFull comes first,
                    // with the same remember guard as every other row.
                    val needLockFull = Options.Companion.collectAsState(preferences.needLockFull, composer).value as Boolean
                    val changedInstance1 = composer.changedInstance(preferences)
                    var onNeedLockFullChange = composer.rememberedValue()
                    if (changedInstance1 || onNeedLockFullChange === Composer.Empty) {
                        onNeedLockFullChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 1)
                        composer.updateRememberedValue(onNeedLockFullChange)
                    }
                    Icons.SwitchPreference(needLockFull, onNeedLockFullChange as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_2120776593`, null, false, CardPreferencesKt.`lambda$551622891`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val showDrag = Options.Companion.collectAsState(preferences.showDragProgressText, composer).value as Boolean
                    val changedInstance2 = composer.changedInstance(preferences)
                    var onShowDragChange = composer.rememberedValue()
                    if (changedInstance2 || onShowDragChange === Composer.Empty) {
                        onShowDragChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 2)
                        composer.updateRememberedValue(onShowDragChange)
                    }
                    Icons.SwitchPreference(showDrag, onShowDragChange as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_231546088`, null, false, CardPreferencesKt.`_lambda$_446084972`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // Last row of body 9, so no divider follows it.
                    val showPauseCover = Options.Companion.collectAsState(preferences.showPauseCover, composer).value as Boolean
                    val changedInstance3 = composer.changedInstance(preferences)
                    var onShowPauseCoverChange = composer.rememberedValue()
                    if (changedInstance3 || onShowPauseCoverChange === Composer.Empty) {
                        onShowPauseCoverChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 3)
                        composer.updateRememberedValue(onShowPauseCoverChange)
                    }
                    Icons.SwitchPreference(showPauseCover, onShowPauseCoverChange as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_934942345`, null, false, CardPreferencesKt.`_lambda$_1149481229`, composer, 1573248, 56)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Body 10 mixes six switches with one Float list in second position, using
                    // Lambda23 ids 18 to 24 in row order.
                    val autoLoop = Options.Companion.collectAsState(preferences.looping, composer).value as Boolean
                    val changedInstance = composer.changedInstance(preferences)
                    var onAutoLoopChange = composer.rememberedValue()
                    if (changedInstance || onAutoLoopChange === Composer.Empty) {
                        onAutoLoopChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 18)
                        composer.updateRememberedValue(onAutoLoopChange)
                    }
                    Icons.SwitchPreference(autoLoop, onAutoLoopChange as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_232786957`, null, false, CardPreferencesKt.`_lambda$_1855354769`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // Read as any Number and converted to Float. For example, a stored 1 (Int)
                    // becomes 1.0f and can match the 1.0f entry in the speeds list.
                    val defaultSpeed = (Options.Companion.collectAsState(preferences.defaultSpeed, composer).value as Number).toFloat()
                    // Eight choices, from 0.5f to 3.0f, passed in ascending order. This list has
                    // the same bounds as the seek-ratio slider range in body 6.
                    val speeds = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 2.5f, 3.0f)
                    val changedInstance1 = composer.changedInstance(preferences)
                    var onDefaultSpeedChange = composer.rememberedValue()
                    if (changedInstance1 || onDefaultSpeedChange === Composer.Empty) {
                        onDefaultSpeedChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 19)
                        composer.updateRememberedValue(onDefaultSpeedChange)
                    }
                    // The list uses GsyPreferencesScreenExternalSyntheticLambda24 with id 23,
                    // again built without preferences. The remembered speed callback is cast to
                    // (Float) -> Unit to match the Float value.
                    Icons.ListPreference(defaultSpeed, onDefaultSpeedChange as (Float) -> Unit, speeds, CardPreferencesKt.`lambda$1800932392`, null, false, null, CardPreferencesKt.`_lambda$_1347121244`, null, GsyPreferencesScreenExternalSyntheticLambda24(23), null, composer, 12586368, 1392)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val soundTouch = Options.Companion.collectAsState(preferences.soundTouch, composer).value as Boolean
                    val changedInstance2 = composer.changedInstance(preferences)
                    var onSoundTouchChange = composer.rememberedValue()
                    if (changedInstance2 || onSoundTouchChange === Composer.Empty) {
                        onSoundTouchChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 20)
                        composer.updateRememberedValue(onSoundTouchChange)
                    }
                    Icons.SwitchPreference(soundTouch, onSoundTouchChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$1656443548`, null, false, CardPreferencesKt.`lambda$1441904664`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val cacheWithPlay = Options.Companion.collectAsState(preferences.cacheWithPlay, composer).value as Boolean
                    val changedInstance3 = composer.changedInstance(preferences)
                    var onCacheWithPlayChange = composer.rememberedValue()
                    if (changedInstance3 || onCacheWithPlayChange === Composer.Empty) {
                        onCacheWithPlayChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 21)
                        composer.updateRememberedValue(onCacheWithPlayChange)
                    }
                    Icons.SwitchPreference(cacheWithPlay, onCacheWithPlayChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$953047291`, null, false, CardPreferencesKt.`lambda$738508407`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val resumePosition = Options.Companion.collectAsState(preferences.resumePosition, composer).value as Boolean
                    val changedInstance4 = composer.changedInstance(preferences)
                    var onResumePositionChange = composer.rememberedValue()
                    if (changedInstance4 || onResumePositionChange === Composer.Empty) {
                        onResumePositionChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 22)
                        composer.updateRememberedValue(onResumePositionChange)
                    }
                    Icons.SwitchPreference(resumePosition, onResumePositionChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$249651034`, null, false, CardPreferencesKt.`lambda$35112150`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // Rows 6 and 7 of body 10 follow the same pattern. Callback ids 23 and 24 here
                    // are Lambda23 ids and unrelated to Lambda24's id 23 above.
                    val closeAfterEnd = Options.Companion.collectAsState(preferences.closeAfterEnd, composer).value as Boolean
                    val changedInstance5 = composer.changedInstance(preferences)
                    var onCloseAfterEndChange = composer.rememberedValue()
                    if (changedInstance5 || onCloseAfterEndChange === Composer.Empty) {
                        onCloseAfterEndChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 23)
                        composer.updateRememberedValue(onCloseAfterEndChange)
                    }
                    Icons.SwitchPreference(closeAfterEnd, onCloseAfterEndChange as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_453745223`, null, false, CardPreferencesKt.`_lambda$_668284107`, composer, 1573248, 56)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val muteOnStart = Options.Companion.collectAsState(preferences.muteOnStart, composer).value as Boolean
                    val changedInstance6 = composer.changedInstance(preferences)
                    var onMuteOnStartChange = composer.rememberedValue()
                    if (changedInstance6 || onMuteOnStartChange === Composer.Empty) {
                        onMuteOnStartChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 24)
                        composer.updateRememberedValue(onMuteOnStartChange)
                    }
                    Icons.SwitchPreference(muteOnStart, onMuteOnStartChange as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_1157141480`, null, false, CardPreferencesKt.`_lambda$_1371680364`, composer, 1573248, 56)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Body 11 is a single switch with no divider or footer. Its callback is
                    // GsyPreferencesScreenExternalSyntheticLambda66 id 2, continuing the ids 0–1
                    // used in body 8.
                    val pipAutoEnter = Options.Companion.collectAsState(preferences.pipAutoEnter, composer).value as Boolean
                    val changedInstance = composer.changedInstance(preferences)
                    var onPipAutoEnterChange = composer.rememberedValue()
                    if (changedInstance || onPipAutoEnterChange === Composer.Empty) {
                        onPipAutoEnterChange = GsyPreferencesScreenExternalSyntheticLambda66(preferences, 2)
                        composer.updateRememberedValue(onPipAutoEnterChange)
                    }
                    Icons.SwitchPreference(pipAutoEnter, onPipAutoEnterChange as (Boolean) -> Unit, CardPreferencesKt.`lambda$523912770`, null, false, CardPreferencesKt.`lambda$1763918150`, composer, 1573248, 56)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Body 12 holds three enum lists. The cast to GsyRenderKind throws if the
                    // state holds another type.
                    val renderKindVal = Options.Companion.collectAsState(preferences.renderKind, composer).value as GsyRenderKind
                    val changedInstance = composer.changedInstance(preferences)
                    var onRenderKindChange = composer.rememberedValue()
                    if (changedInstance || onRenderKindChange === Composer.Empty) {
                        onRenderKindChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 8)
                        composer.updateRememberedValue(onRenderKindChange)
                    }
                    // The choices are GsyRenderKind.entries, so the list shows every constant in
                    // declaration order and picks up new constants without edits here. Its
                    // Lambda24 id is 20, and ids 21 and 22 follow for the next two lists.
                    Icons.ListPreference(renderKindVal, onRenderKindChange as (GsyRenderKind) -> Unit, GsyRenderKind.entries, CardPreferencesKt.`_lambda$_1550040086`, null, false, null, CardPreferencesKt.`_lambda$_403126426`, null, GsyPreferencesScreenExternalSyntheticLambda24(20), null, composer, 12585984, 1392)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val showKindVal = Options.Companion.collectAsState(preferences.showKind, composer).value as GsyShowKind
                    val changedInstance1 = composer.changedInstance(preferences)
                    var onShowKindChange = composer.rememberedValue()
                    if (changedInstance1 || onShowKindChange === Composer.Empty) {
                        onShowKindChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 9)
                        composer.updateRememberedValue(onShowKindChange)
                    }
                    // Same shape for GsyShowKind, with Lambda23 id 9 for the change callback.
                    Icons.ListPreference(showKindVal, onShowKindChange as (GsyShowKind) -> Unit, GsyShowKind.entries, CardPreferencesKt.`_lambda$_1500354221`, null, false, null, CardPreferencesKt.`lambda$1172045263`, null, GsyPreferencesScreenExternalSyntheticLambda24(21), null, composer, 12585984, 1392)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val filterVal = Options.Companion.collectAsState(preferences.filter, composer).value as GsyFilterKind
                    val changedInstance2 = composer.changedInstance(preferences)
                    var onFilterChange = composer.rememberedValue()
                    if (changedInstance2 || onFilterChange === Composer.Empty) {
                        onFilterChange = GsyPreferencesScreenExternalSyntheticLambda23(preferences, 10)
                        composer.updateRememberedValue(onFilterChange)
                    }
                    // Last row of body 12: GsyFilterKind entries with callback id 10 and no
                    // trailing divider.
                    Icons.ListPreference(filterVal, onFilterChange as (GsyFilterKind) -> Unit, GsyFilterKind.entries, CardPreferencesKt.`lambda$2091216818`, null, false, null, CardPreferencesKt.`lambda$468649006`, null, GsyPreferencesScreenExternalSyntheticLambda24(22), null, composer, 12585984, 1392)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for classId 13–127 and for every negative byte. All of these wrap body
                // 10, which is also drawn directly, unwrapped, when classId is 10.
                val composer = o1 as GapComposer
                val intValue = o2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Same wrapper shape as ids 0–5: null first argument, a remembered composable
                    // lambda, and the composer. Only the key and the body id differ.
                    CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(500021745, GsyPreferencesScreenExternalSyntheticLambda8(preferences, 10), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // The Function3 contract needs an Any? result, so Unit is returned after the chosen branch
        // finishes.
        return unit
    }
}
