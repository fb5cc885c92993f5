/*
 * Renders one of two composable bodies chosen by classId: either a merge confirmation summary that
 * lists duplicate groups, or a count of selected entries above a flow row. Both bodies first check
 * the Compose change flags, and when skipping is allowed they jump to the group end instead of
 * emitting anything. Each body builds its layout node by hand in a fixed order: start a reusable
 * node, create or reuse it, apply the measure policy, composition locals, key hash and modifier
 * through Updater, emit the children, then close the node with end(true). Every conditional branch
 * sits in its own replace group with a fixed key, so the slot table keeps the same shape across
 * recompositions.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement.SpacedAligned
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`SearchBarKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import app.lanrito.mpvex.domain.emby.DuplicateGroup
import app.lanrito.mpvex.domain.emby.PersonMergeRule
import app.lanrito.mpvex.domain.emby.PersonRef

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Composable content: classId 0 shows the batch merge summary (state holds the merge rule),
 * any other id shows the selectable items (state holds the selected list).
 */
class PersonMergeScreenLambda10(private val list: List<*>,private val state: MutableState<*>,private val classId: Byte,) : Function2<Any?, Any?, Any?> {

    /**
     * In both branches p1 is the composer and p2 the integer of change flags, and the result is
     * always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = classId
        val unit = Unit
        val companion = Modifier
        val state = state
        val list = list
        when (id.toInt()) {
            0 -> {
                val composer = p1 as GapComposer
                val intValue = (p2 as Int).toInt()
                // If the low two bits of the flags equal 2, nothing changed and the composer may
                // skip. For example, flags 2 give 2 and 3 = 2, which allows a skip, while flags 3
                // give 3 and force the body to run.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // A column policy with top arrangement and start alignment; it is computed
                    // before the node starts because Updater attaches it to that node.
                    val policy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // createNode runs only on the first insertion; on recomposition useNode
                    // reattaches the existing node, so the Updater calls below either set up a new
                    // node or update the old one.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // set_impl writes a value only when inserting or when it differs from the
                    // remembered one, while init_impl sets the key hash only when the node is
                    // created.
                    Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)
                    // The headline casts state.value to PersonMergeRule, so in this branch state
                    // must hold a rule. It counts every group in list, not only the rows shown, so
                    // 25 groups report 25. The tie-break order in the text is only a message; the
                    // kept entry itself comes from getSuggestedCanonical below.
                    TextKt.Text_Nvy7gAk("将按「${mergeRuleLabel(state.value as PersonMergeRule)}」" + "处理 ${list.size} 组，保留项按「作品最多 → 名字最长 → 字典序」自动选：", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).typography.bodyMedium, composer, 0, 0, 131070)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    // The loop sits in a replace group so the number of rows can change between
                    // recompositions without shifting the slots that follow.
                    composer.startReplaceGroup(1744221698)
                    // Only the first 20 groups are listed
                    for (group in list.take(20) as List<DuplicateGroup>) {
                        val suggestedCanonical: PersonRef = group.getSuggestedCanonical()
                        val members = group.members
                        // Each row reads its own remembered slot, which holds Composer.Empty on
                        // first composition. The formatter is therefore created once per row and
                        // reused on later passes.
                        var transform: Any? = composer.rememberedValue()
                        if (transform === Composer.Empty) {
                            transform = EmbyPersonScreenExternalSyntheticLambda3(8.toByte())
                            composer.updateRememberedValue(transform)
                        }
                        // The members are joined with the 、 separator through that formatter, and
                        // the row shows the joined names, the suggested name to keep and its work
                        // count.
                        val s: String = members.joinToString("、", transform = transform as Function1<PersonRef, CharSequence>)
                        val name: String = suggestedCanonical.name
                        val workCount: Int = suggestedCanonical.workCount
                        TextKt.Text_Nvy7gAk("· $s → 保留「$name」（${workCount} 部）", null, (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).typography.labelSmall, composer, 0, 0, 131066)
                    }
                    composer.end(false)
                    // A tail line appears only when there are more than 20 groups. For example, 25
                    // groups leave 25 - 20 = 5 in the line, while exactly 20 groups add nothing.
                    if (list.size > 20) {
                        composer.startReplaceGroup(-1763321683)
                        val s = "…以及另外 ${list.size - 20} 组"
                        TextKt.Text_Nvy7gAk(s, null, (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).typography.labelSmall, composer, 0, 0, 131066)
                        composer.end(false)
                    } else {
                        // This empty group has its own key, so both outcomes keep a matching group
                        // structure.
                        composer.startReplaceGroup(-1763115595)
                        composer.end(false)
                    }
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    TextKt.Text_Nvy7gAk("整个批次完成后可在「合并历史」里一键撤销。", null, (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).typography.labelSmall, composer, 6, 0, 131066)
                    // end(true) closes the column node opened by startReusableNode.
                    composer.end(true)
                } else {
                    // A skip leaves the content emitted last time in place.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = p1 as GapComposer
                val intValue = (p2 as Int).toInt()
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // An empty list shows only a fixed message and no column, and state is not
                    // read on that path.
                    if (list.isEmpty()) {
                        composer.startReplaceGroup(1054525103)
                        TextKt.Text_Nvy7gAk("最近没有可添加的内容。合集里的影片不能重复添加。", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1054620769)
                        val modifier: Modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        // Children are spaced 8 dp apart, and the FlowRow below uses the same
                        // spacing in both directions.
                        val policy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())), Alignment.Start, composer, 6)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                        val modifier1: Modifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                        val nodeFactory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, modifier1, ComposeUiNode.SetModifier)
                        // Here state.value must be a List, and the count comes from its size, not
                        // from list.size. For example, 3 selected out of 10 offered shows 3.
                        TextKt.Text_Nvy7gAk("已选 ${(state.value as List<*>).size} 项", null, (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).typography.bodySmall, composer, 0, 0, 131066)
                        // The row content is remembered under a fixed key and receives both list
                        // and state.
                        OffsetKt.FlowRow(null, SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())), SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())), null, 0, 0, Expect_jvmKt.rememberComposableLambda(962883810, `SearchBarKt$$ExternalSyntheticLambda2`(list, state, 17.toByte()), composer), composer, 1573296, 57)
                        // end(true) closes the column node and end(false) closes the replace group
                        // of the non-empty case, the reverse of the order in which they were
                        // opened.
                        composer.end(true)
                        composer.end(false)
                    }
                } else {
                    // A skip keeps whatever this group emitted before.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
