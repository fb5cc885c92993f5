/*
 * Renders one of several small Compose content blocks, chosen by classId, and each block is driven
 * by the one MutableState passed in. List and map sizes become hint or button text, Boolean values
 * switch labels or badges, a Set marks the selected filter chips, and remembered click handlers
 * capture the state. invoke is called as a composable lambda: the second argument is the
 * GapComposer and the third is the Int of changed flags, while only branch 1 reads the first
 * argument, as a NavEntry. Every branch but the last asks shouldExecute before it emits anything
 * and calls skipToGroupEnd otherwise, and every branch returns Unit.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`SheetDefaultsKt$$ExternalSyntheticLambda13`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.`NavEntry$$ExternalSyntheticLambda0`

import app.lanrito.mpvex.`App$$ExternalSyntheticLambda0`
import app.lanrito.mpvex.ui.browser.emby.collection.EmbyCollectionScreenKt
import app.lanrito.mpvex.ui.browser.emby.discover.`EmbyDiscoverScreen$$ExternalSyntheticLambda2`
import app.lanrito.mpvex.ui.browser.emby.discover.EmbyDiscoverScreenKt
import app.lanrito.mpvex.ui.browser.emby.subtitle.SubtitleSearchSheetKt
import app.lanrito.mpvex.ui.player.`PlayerAudioFocus$$ExternalSyntheticLambda7`
import app.lanrito.mpvex.ui.player.feed.`FeedScreenKt$$ExternalSyntheticLambda6`
import app.lanrito.mpvex.ui.preferences.CardPreferencesKt

import kotlin.io.CloseableKt

import me.zhanghai.compose.preference.`ListPreferenceKt$$ExternalSyntheticLambda1`

class EmbyHomeScreenKtExternalSyntheticLambda44(state: MutableState<*>, classId: Byte) : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke that runs; any value outside 0 to 12 falls to the last branch.
     */
    @JvmField val classId: Byte = classId
    /**
     * This is the single state that every branch reads or hands to a click handler. Its value is
     * cast per branch to List, Boolean, Map or Set, so the value type must match the classId in
     * use, or the cast throws ClassCastException.
     */
    @JvmField val state: MutableState<*> = state

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val companion: Modifier = Modifier
        val empty = Composer.Empty
        val unit = Unit
        val state = this.state
        when (classId.toInt()) {
            0 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                // When shouldExecute returns false, the body is not emitted, and skipToGroupEnd
                // keeps the composer's groups in step with the last composition; the same guard
                // repeats in branches 0 to 12.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The count comes from the list's size, so a state list of 50 items puts 50
                    // into the hint about showing only the first results.
                    val str = "只显示前 " + (state.value as List<*>).size + " 条，试试更精确的关键词或勾选类型筛选"
                    val local = MaterialThemeKt._localMaterialTheme
                    val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
                    val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    // The text fills the full width with vertical padding of 20, and its bodySmall
                    // style and onSurfaceVariant colour are read from the current MaterialTheme.
                    TextKt.Text_Nvy7gAk(str, OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 20.0f, 1), onSurfaceVariant, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, bodySmall, composer, 48, 0, 130040)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val entry = o as NavEntry<*>
                val composer = o1 as GapComposer
                var changed = o2 as Int
                // If the caller has not already reported whether entry changed, the composer is
                // asked, and 4 or 2 is recorded, so that the later test (changed and 0xe) == 4 can
                // tell a changed entry.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(entry)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val entries = state.value as List<*>
                    val entryChanged = (changed and 0xe) == 4
                    var remembered = composer.rememberedValue()
                    // The matcher wraps entry and is rebuilt only when entry changed or nothing is
                    // remembered yet; otherwise the same instance is reused across recompositions.
                    if (entryChanged || remembered === empty) {
                        remembered = `App$$ExternalSyntheticLambda0`(entry, 14.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val matches = remembered as (Any?) -> Any?
                    // RESUMED while any value in the state matches this entry, CREATED otherwise
                    var found = false
                    // RandomAccess lists are scanned by index and other lists by iterator. Both
                    // scans stop at the first match, and an empty list leaves found false, which
                    // gives CREATED.
                    if (entries is RandomAccess) {
                        var index = 0
                        val size = entries.size
                        while (index < size) {
                            if (matches(entries[index]) as Boolean) {
                                found = true
                                break
                            }
                            index++
                        }
                    } else if (!entries.isEmpty()) {
                        val iterator = entries.iterator()
                        while (iterator.hasNext()) {
                            if (matches(iterator.next()) as Boolean) {
                                found = true
                                break
                            }
                        }
                    }
                    val lifecycleState = if (found) Lifecycle.State.RESUMED else Lifecycle.State.CREATED
                    // The owner built from the chosen state is the one the entry's content sees as
                    // LocalLifecycleOwner.
                    val owner = CloseableKt.rememberLifecycleOwner(lifecycleState, composer)
                    // The entry's content runs inside CompositionLocalProvider, so lifecycle-aware
                    // code in it observes this owner instead of the outer one.
                    Updater.CompositionLocalProvider(LocalLifecycleOwnerKt.LocalLifecycleOwner.`defaultProvidedValue$runtime`(owner), Expect_jvmKt.rememberComposableLambda(-1713684244, `NavEntry$$ExternalSyntheticLambda0`(entry, 2.toByte()), composer), composer, 56)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // state must hold a Boolean here, and it is passed straight to AdminBadge.
                    PagingFooterKt.AdminBadge(state.value as Boolean, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // As in branch 2, the Boolean state goes straight through, here to InfoCard.
                    PagingFooterKt.InfoCard(state.value as Boolean, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // While state is true, the label shows that a scan is in progress; otherwise
                    // it offers the duplicate-actor scan. maxLines is 1.
                    TextKt.Text_Nvy7gAk(if (state.value as Boolean) "扫描中…" else "扫描重复演员", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245758)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The same true or false label switch is used here for a search button, which
                    // shows progress while state is true.
                    TextKt.Text_Nvy7gAk(if (state.value as Boolean) "搜索中…" else "搜索", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The count is the number of map entries, so a map holding 3 pairs gives a
                    // merge label with 3.
                    TextKt.Text_Nvy7gAk("合并 " + (state.value as Map<*, *>).size + " 条", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245758)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    var onClick = composer.rememberedValue()
                    // The handler is remembered with no key, so it is created on the first
                    // composition only and reused after that; it closes over state.
                    if (onClick === empty) {
                        onClick = EmbyHomeScreenKtExternalSyntheticLambda6(state, 29.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from a lambda in EmbyCollectionScreenKt, and only the
                    // click handler is built here.
                    CardKt.IconButton(onClick as () -> Any?, null, false, null, null, EmbyCollectionScreenKt.`_lambda$_1306313436`, composer, 1572870, 62)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The number is the list size, so 4 items in state give an add label showing
                    // 4.
                    TextKt.Text_Nvy7gAk("添加 " + (state.value as List<*>).size + " 项", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `EmbyDiscoverScreen$$ExternalSyntheticLambda2`(state, 18.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    // This is an empty-state message with an action button; the remembered
                    // handler, built once from state, is what the button runs.
                    PagingFooterKt.EmbyEmptyState("还没有可连播的内容", "换个种子", onClick as () -> Any?, null, composer, 438, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The Column fills the width with padding of 32, puts 16 of space between
                    // children and centres them horizontally.
                    val modifier = OffsetKt.`padding_3ABfNKs`(SizeKt.fillMaxWidth(companion, 1.0f), 32.0f)
                    val horizontal = Alignment.CenterHorizontally
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())), horizontal, composer, 54)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Column node: create or reuse, then apply policy, locals, key hash and modifier
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals, key hash and modifier are written in that order
                    // onto the node just created or reused.
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    val local = MaterialThemeKt._localMaterialTheme
                    val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    // The message is centred and uses bodyMedium with the onSurfaceVariant colour
                    // from the theme.
                    TextKt.Text_Nvy7gAk("还没有内容。先选一个种子，再看推荐。", null, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0, 130042)
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        // Like branch 9, this button's handler is remembered once with no key and
                        // closes over state.
                        onClick = `EmbyDiscoverScreen$$ExternalSyntheticLambda2`(state, 17.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.Button(onClick as () -> Any?, null, false, null, null, null, null, null, EmbyDiscoverScreenKt.`_lambda$_1183952247`, composer, 805306374, 510)
                    // This closes the node opened by startReusableNode, after both children have
                    // been emitted inside it.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // One FilterChip is emitted for each code and label pair in LANGUAGE_OPTIONS,
                    // and a chip is selected when the set in state contains its code.
                    for (pair in SubtitleSearchSheetKt.LANGUAGE_OPTIONS as List<Pair<*, *>>) {
                        val code = pair.first as String
                        val label = pair.second as String
                        val selected = (state.value as Set<*>).contains(code)
                        // The remembered slots inside this loop are positional, so the order of
                        // LANGUAGE_OPTIONS must stay the same between compositions.
                        val invalid = composer.changed(state) or composer.changed(selected) or composer.changed(code)
                        var onClick = composer.rememberedValue()
                        // The handler is rebuilt when state, selected or code has changed, so a
                        // chip that was toggled gets a handler built with its new selected value.
                        if (invalid || onClick === empty) {
                            onClick = `PlayerAudioFocus$$ExternalSyntheticLambda7`(selected, code, state, 4.toByte())
                            composer.updateRememberedValue(onClick)
                        }
                        val content = Expect_jvmKt.rememberComposableLambda(-2080539837, `SheetDefaultsKt$$ExternalSyntheticLambda13`(label, 27.toByte()), composer)
                        // The chip colours are read from the current MaterialTheme colour scheme
                        // on each pass.
                        ChipKt.FilterChip(selected, onClick as () -> Any?, content, null, false, null, null, FilterChipDefaults.`getDefaultFilterChipColors$material3`((composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme), null, null, null, null, composer, 384, 16120)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer = o1 as GapComposer
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        // As in branches 7, 9 and 10, the handler is built once and closes over
                        // state.
                        onClick = `FeedScreenKt$$ExternalSyntheticLambda6`(state, 29.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.IconButton(onClick as () -> Any?, null, false, null, null, CardPreferencesKt.`lambda$286720993`, composer, 1572870, 62)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = o1 as GapComposer
                // Unlike the other branches, this one neither reads o2 nor checks shouldExecute,
                // and its handler is rebuilt whenever composer.changed reports that state differs
                // from the value it last recorded.
                val changed = composer.changed(state)
                var onClick = composer.rememberedValue()
                if (changed || onClick === empty) {
                    onClick = `ListPreferenceKt$$ExternalSyntheticLambda1`(state, 19.toByte())
                    composer.updateRememberedValue(onClick)
                }
                CardKt.IconButton(onClick as () -> Any?, null, false, null, null, CardPreferencesKt.`lambda$757395914`, composer, 1572864, 62)
                return unit
            }
        }
    }
}
