/*
 * Serves as one shared lambda body for many small player-panel and sheet pieces. The Byte given to
 * the constructor picks a branch, and invoke runs only that branch on its two untyped arguments.
 * Most branches read the arguments as a Compose composer and an Int of call flags, then emit one
 * text label, one icon, a spinner or a centered box. Branch 0 instead builds and returns card
 * colors, branch 5 maps a sort name to a pair of labels, and branch 12 compares two files by name.
 * Nothing is kept between calls except the fixed classId, so an instance can be invoked any number
 * of times, but the arguments must have the types its branch casts to.
 */
package app.lanrito.mpvex.ui.player.controls

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt as LayoutSizeKt
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.versionedparcelable.ParcelUtils
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.VideoSortType
import app.lanrito.mpvex.ui.theme.ColorKt
import app.lanrito.mpvex.utils.sort.SortUtils
import com.google.android.gms.dynamite.zzb
import java.io.File
import kotlin.io.TextStreamsKt
import kotlin.math.MathKt
import org.koin.core.instance.NoClass

/**
 * classId is set at construction and never changes, so one instance always stands for a single
 * branch of invoke. Values 0 through 28 have their own branches. Every other Byte value, negatives
 * included, goes to the else branch.
 */
class PlayerPanelsLambda4(val classId: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * The return type depends on the branch: Unit for the UI branches, a CardColors for 0, a Pair
     * of Strings for 5 and an Int for 12, so a caller must know which classId it holds to use the
     * result. p1 and p2 are cast without checks, so a wrong type, or a null cast to a non-null
     * type, throws at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This is the base Modifier for the size modifiers in branches 9, 13 to 20 and 25, and it
        // is used directly as the box modifier in 13, 15, 16 and 17. It is read before the when,
        // even for branches 0, 5 and 12, which never use it.
        val companion = Modifier.Companion
        // Byte.toInt keeps the sign, so a classId of -1 matches no numbered case and runs the else
        // branch.
        when (classId.toInt()) {
            0 -> {
                // This is the only branch that returns a styled value instead of emitting UI. It
                // still needs the composer, both to read the theme and because cardColors takes it
                // as an argument.
                val composer = p1 as GapComposer
                // This opens a replaceable group that end(false) below must close before the
                // return; leaving it open would unbalance the composer's group stack for
                // everything composed after it.
                composer.startReplaceGroup(251395471)
                // The theme local is not cached: consume is called on it four times, once for each
                // color argument below.
                val local = MaterialThemeKt._localMaterialTheme
                // The container is surfaceContainer and the disabled container is
                // surfaceContainerHighest, each with alpha set to 0.85; the content is onSurface,
                // and the disabled content is onSurface with alpha 0.38. copy replaces the alpha
                // rather than scaling it, so a theme color at alpha 1.0 or 0.5 ends up at exactly
                // 0.85 either way.
                val colors: CardColors = CardKt.cardColors_ro_MJ88(
                    Color.`copy_wmQWz5c$default`(0.85f, (composer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainer),
                    (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface,
                    Color.`copy_wmQWz5c$default`(0.85f, (composer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainerHighest),
                    Color.`copy_wmQWz5c$default`(0.38f, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface),
                    composer, 0, 0
                )
                // The group is closed before the return; the colors were already computed inside
                // it, so closing does not discard them.
                composer.end(false)
                return colors
            }
            1 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // The low two bits of the Int decide whether the body runs: (intValue and 3) != 2
                // is passed together with bit 0. For example, 2 gives false for the second
                // argument, while 0, 1 and 3 give true. Every branch that takes a composer, except
                // 0, uses this same gate.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The heading comes from a string resource looked up through the composer on
                    // each run, so it follows the current resource configuration.
                    val s = TextStreamsKt.stringResource(R.string.i18n_why_permission, composer)
                    val headlineSmall: TextStyle = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                    // FontWeight.Bold replaces only the weight of headlineSmall; the rest of that
                    // style is kept.
                    TextKt.Text_Nvy7gAk(s, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, headlineSmall, composer, 1572864, 0, 131006)
                } else {
                    // Skipping keeps what the previous composition emitted for this group, and
                    // nothing inside the if is read or emitted again.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // This label is a hard-coded literal, unlike the resource-backed labels
                    // elsewhere, so it does not change with the app's locale.
                    TextKt.Text_Nvy7gAk("播放最近播放或第一个视频", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The icon's content description is the same literal that branch 2 shows as
                    // text, so assistive tools announce the same words the visible label carries.
                    IconKt.Icon_ww6aTOc_2(NoClass.getPlayArrow(), "播放最近播放或第一个视频", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Unlike branch 1, the headlineSmall style is used as it is, with no weight
                    // override.
                    TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.i18n_moved_private_space, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // Maps a sort type's display name to its ascending/descending labels
                val sortName = p1 as String
                // Each check compares by value against a displayName. For example,
                // VideoSortType.Title.displayName yields A-Z as the first element and Z-A as the
                // second, following the ascending-then-descending order of the pair.
                return if (sortName == VideoSortType.Title.displayName) {
                    Pair("A-Z", "Z-A")
                } else if (sortName == VideoSortType.Duration.displayName) {
                    Pair("最短", "最长")
                } else if (sortName == VideoSortType.Date.displayName) {
                    Pair("最旧", "最新")
                } else if (sortName == VideoSortType.Size.displayName) {
                    Pair("最小", "最大")
                } else {
                    // Any name that matches none of the four checks, such as another sort type,
                    // gets this generic pair instead of failing.
                    Pair("升序", "降序")
                }
            }
            6 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Branches 6, 7 and 8 differ only in their vector and description string; each
                    // description is a localized resource, so assistive tools hear the action
                    // name.
                    IconKt.Icon_ww6aTOc_2(RectKt.getArrowBack(), TextStreamsKt.stringResource(R.string.i18n_back, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(NoClass.getContentCopy(), TextStreamsKt.stringResource(R.string.i18n_copy, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(zzb.getShare(), TextStreamsKt.stringResource(R.string.i18n_share, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val close: ImageVector = SizeKt.getClose()
                    // copy sets White's alpha to 0.55, giving a dimmed white, and the 14 dp size
                    // keeps the icon small next to surrounding content.
                    val tint = Color.`copy_wmQWz5c$default`(0.55f, Color.White)
                    IconKt.Icon_ww6aTOc_2(close, "不自动播放下一个视频", LayoutSizeKt.size_3ABfNKs(companion, 14.0f), tint, composer, 3504, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Another literal label with no resource lookup, so it stays the same whatever
                    // the locale.
                    TextKt.Text_Nvy7gAk("比如：剧情烂 / 太拖沓 / 画质差", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The skip gate above still decides whether this call runs again; the button
                    // itself receives true and 32 as its first two arguments.
                    PlayerPanelsKt.EmbyFavoritePlayerButton_ziNgDLE(true, 32.0f, composer, 54)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val file = p1 as File
                val other = p2 as File
                val name = file.name
                val otherName = other.name
                // Only the last path element of each File is compared, so /a/x.mp4 and /b/x.mp4
                // reach the comparator as the same pair of strings. The Int it returns is passed
                // back unchanged, which lets this branch serve as a sorting comparator for files.
                return SortUtils.NaturalOrderComparator.DEFAULT.compare(name, otherName)
            }
            13 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // This lays out a centered Box by hand: the measure policy, composition
                    // locals, key hash and modifier are gathered first, and then written onto the
                    // node once it is open.
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    // Long.hashCode folds the 64-bit key to an Int by XOR of its upper and lower
                    // 32 bits. For example, 0x0000000100000002 becomes 1 xor 2 = 3.
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // startReusableNode must come before createNode or useNode, and the end(true)
                    // below must match it once the child icon has been emitted.
                    composer.startReusableNode()
                    // While the composer is inserting there is no node yet, so one is created;
                    // otherwise the existing node is reused, and the Updater calls below apply
                    // only values that changed.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // Unlike the set_impl calls around it, init_impl applies the key hash only
                    // when the node is first set up, not on later recompositions.
                    Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                    val fastRewind: ImageVector = SizeKt.getFastRewind()
                    val s = TextStreamsKt.stringResource(R.string.player_control_previous_frame, composer)
                    val controlColor = ColorKt.controlColor
                    // The icon is the Box's only child: 20 dp in size and tinted with the app's
                    // controlColor.
                    IconKt.Icon_ww6aTOc_2(fastRewind, s, LayoutSizeKt.size_3ABfNKs(companion, 20.0f), controlColor, composer, 3456, 0)
                    // end(true) closes the node opened by startReusableNode, which is why it sits
                    // inside the if and not after the else branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val alignment: BiasAlignment = Alignment.Companion.Center
                    // The node setup matches branch 13, but the Box modifier here is
                    // FillWholeMaxSize, so the box takes all the space it is offered and centers
                    // the spinner inside it.
                    val element: FillElement = LayoutSizeKt.FillWholeMaxSize
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = AbsoluteAlignment.materializeModifier(composer, element)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                    // The spinner is 16 dp across, tinted with controlColor, and gets 2.0f as its
                    // stroke width.
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(LayoutSizeKt.size_3ABfNKs(companion, 16.0f), ColorKt.controlColor, 2.0f, 0L, 0, 0.0f, composer, 438, 56)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // This has the same centered-box structure as branch 13, with only the icon
                    // vector and description changed. Branch 16 differs in the same way, so a
                    // layout change made to one of 13, 15, 16 or 17 usually belongs in all four.
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                    val cameraAlt: ImageVector = MathKt.getCameraAlt()
                    val s = TextStreamsKt.stringResource(R.string.player_control_take_screenshot, composer)
                    val controlColor = ColorKt.controlColor
                    IconKt.Icon_ww6aTOc_2(cameraAlt, s, LayoutSizeKt.size_3ABfNKs(companion, 20.0f), controlColor, composer, 3456, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                    val fastForward: ImageVector = ParcelUtils.getFastForward()
                    val s = TextStreamsKt.stringResource(R.string.player_control_next_frame, composer)
                    val controlColor = ColorKt.controlColor
                    IconKt.Icon_ww6aTOc_2(fastForward, s, LayoutSizeKt.size_3ABfNKs(companion, 20.0f), controlColor, composer, 3456, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                    val close: ImageVector = SizeKt.getClose()
                    val s = TextStreamsKt.stringResource(R.string.player_control_clear_loop, composer)
                    // Unlike branches 13, 15 and 16, the tint here is the theme's onSurface, read
                    // at call time, and the icon is 16 dp instead of 20 dp.
                    val onSurface = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                    IconKt.Icon_ww6aTOc_2(close, s, LayoutSizeKt.size_3ABfNKs(companion, 16.0f), onSurface, composer, 384, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The decrease icon here and the increase icon in branch 19 are both 18 dp, so
                    // the two speed controls stay the same size.
                    IconKt.Icon_ww6aTOc_2(SizeKt.getRemove(), TextStreamsKt.stringResource(R.string.player_speed_decrease, composer), LayoutSizeKt.size_3ABfNKs(companion, 18.0f), 0L, composer, 384, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(MathKt.getAdd(), TextStreamsKt.stringResource(R.string.player_speed_increase, composer), LayoutSizeKt.size_3ABfNKs(companion, 18.0f), 0L, composer, 384, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // A null description marks this 32 dp close icon as decorative; branch 25
                    // draws the same icon with identical arguments.
                    IconKt.Icon_ww6aTOc_2(SizeKt.getClose(), null, LayoutSizeKt.size_3ABfNKs(companion, 32.0f), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // A plain Text with the default style, its string resolved from resources;
                    // branch 23 follows the same pattern for its own label.
                    TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.player_sheets_sub_delay_card_speed, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // A one-letter literal in the default text style; it is not localized.
                    TextKt.Text_Nvy7gAk("s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.player_sheets_sub_delay_card_delay, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // A refresh icon with no description and no size modifier of its own, so it is
                    // treated as decorative.
                    IconKt.Icon_ww6aTOc_2(RectKt.getRefresh(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(SizeKt.getClose(), null, LayoutSizeKt.size_3ABfNKs(companion, 32.0f), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Branches 26, 27 and 28 are each a single plain Text from a resource string
                    // in the default style. Branches 27 and 28 hold a title and its summary.
                    TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.player_sheets_sub_override_ass, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.player_sheets_sub_follow_picture, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.player_sheets_sub_follow_picture_summary, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every classId not listed above reaches this branch, from 29 up to 127 and every
                // negative value, so an unexpected id draws this icon instead of throwing.
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(zzb.getFormatSize(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
