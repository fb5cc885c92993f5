/*
 * Renders a navigation bar item's icon slot. When the composer invokes it, it animates the icon
 * colour toward the colour for the current enabled and selected state, and may clear the icon's
 * semantics. It then emits a top-start Box layout node and runs the content lambda with the
 * animated colour provided as LocalContentColor. All inputs are fields fixed at construction, so
 * each recomposition reads the same colors, flags, spec and content, and only the animated colour
 * state changes. When the changed bits allow it, the whole body is skipped.
 */
package androidx.compose.material3

import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Holds everything the icon slot needs; icon is only checked for null and never invoked here, and
 * together with alwaysShowLabel and selected it decides whether semantics are cleared.
 */
class `NavigationBarKt$$ExternalSyntheticLambda2`(
    @JvmField val colors: NavigationBarItemColors,
    @JvmField val selected: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val animationSpec: FiniteAnimationSpec<Color>,
    @JvmField val icon: Function2<Any?, Any?, Any?>?,
    @JvmField val alwaysShowLabel: Boolean,
    @JvmField val content: ComposableLambdaImpl
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        // The composer gets the low bit of changed and whether the low two bits differ from 2:
        // changed = 2 passes 0 and false, changed = 3 passes 1 and true; when it returns false the
        // else branch skips to the group end.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // Disabled wins over selection, so enabled = false with selected = true still targets
            // disabledIconColor; the returned State animates toward that target with animationSpec
            // and is read only when the colour is provided to content.
            val iconColor: State<*> = SingleValueAnimationKt.animateColorAsState_euL9pac(
                if (!enabled) colors.disabledIconColor
                else if (selected) colors.selectedIconColor
                else colors.unselectedIconColor,
                animationSpec, null, composer, 0, 12
            )
            var modifier: Modifier = `Modifier$Companion`.`$$INSTANCE`
            // Semantics are cleared only when icon is non-null and the item is selected or
            // alwaysShowLabel is set; otherwise the empty Modifier companion is used unchanged.
            if (icon != null && (alwaysShowLabel || selected)) {
                // The two branches open replace groups with different keys, so the remembered
                // value below belongs only to this branch's slot and is dropped when the condition
                // flips.
                composer.startReplaceGroup(-634794445)
                var rememberedValue = composer.rememberedValue()
                // Composer.Empty marks an unfilled slot, so the semantics lambda is built on first
                // composition and the same instance is reused afterwards, keeping the modifier
                // stable.
                if (rememberedValue === `Composer$Companion`.Empty) {
                    rememberedValue = `TextKt$$ExternalSyntheticLambda0`(8.toByte())
                    composer.updateRememberedValue(rememberedValue)
                }
                @Suppress("UNCHECKED_CAST")
                modifier = SemanticsModifierKt.clearAndSetSemantics(
                    modifier,
                    rememberedValue as Function1<SemanticsPropertyReceiver, Unit>
                )
            } else {
                composer.startReplaceGroup(-634793532)
            }
            // Closes whichever replace group was opened above; one end covers both branches and
            // keeps the groups balanced.
            composer.end(false)
            // Content is stacked from the top-start corner; the false argument goes unchanged to
            // the cached Box policy lookup.
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
            // Key hash, composition locals and the materialized modifier are read from the
            // composer before the node starts and are applied to it by the updaters below.
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
            val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
            val constructor = `ComposeUiNode$Companion`.Constructor
            // Emit the box node that hosts the content
            composer.startReusableNode()
            // A node is created only while inserting; on recomposition the node already at this
            // position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            Updater.init_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
            Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
            val local: StaticProvidableCompositionLocal = ContentColorKt.LocalContentColor
            val color = iconColor.value as Color
            // Everything content emits sees the animated icon colour as LocalContentColor; reading
            // iconColor.value here ties this scope to the animation, so each animation frame
            // recomposes it.
            Updater.CompositionLocalProvider(local.`defaultProvidedValue$runtime`(color), content, composer, 8)
            // end(true) closes the node group opened by startReusableNode.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
