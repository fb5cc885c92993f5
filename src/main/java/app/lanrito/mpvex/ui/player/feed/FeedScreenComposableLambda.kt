/*
 * Supplies a set of small Compose UI bodies (icons, text labels, a spacer and a centered play
 * icon) behind one Function2 object, so it can be passed wherever a composable lambda taking a
 * composer and changed flags is expected. The byte classId, fixed at construction, picks which
 * body invoke runs. Ids 0 to 28 each have their own branch, any other byte falls through to the
 * dump-logs summary text, and the Int constructor always yields id 5 whatever value it receives.
 * Every branch except 5 casts its two arguments to GapComposer and Int, asks the composer whether
 * to execute using the low bits of the flags, and otherwise skips to the end of the group. The
 * only state that outlives a call is the photo camera vector that branch 6 builds once and keeps
 * in zzb._photoCamera.
 */
package app.lanrito.mpvex.ui.player.feed

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight

import app.cineisle.player.R
import app.lanrito.mpvex.ui.player.controls.components.sheets.MoreSheetKt
import app.lanrito.mpvex.ui.theme.Spacing
import app.lanrito.mpvex.ui.theme.SpacingKt

import com.google.android.gms.dynamite.zzb

import kotlin.io.TextStreamsKt
import kotlin.math.MathKt

import org.koin.core.instance.NoClass
import org.slf4j.helpers.Util

/** Shared composable lambdas; [classId] selects which one runs. */
class FeedScreenComposableLambda(@JvmField val classId: Byte) : Function2<Any?, Any?, Any> {

    /** Any int argument selects the playlist drag handle lambda. */
    constructor(i: Int) : this(5.toByte())

    /**
     * Runs the body chosen by classId and always returns Unit, which satisfies the Any return type
     * of Function2. composerArg must be a GapComposer in every branch, because each branch casts
     * it before doing anything. changedArg must be an Int in every branch except 5; a null or
     * non-Int value makes the cast throw before anything is drawn. Callers therefore have to pass
     * the composer first and the changed flags second, never the reverse.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        // classId is a Byte, so the selector ranges from -128 to 127. Only 0 through 28 have
        // dedicated branches. A negative id such as -1, or a large one such as 100, lands in the
        // else branch and renders the dump-logs summary instead of failing.
        when (classId.toInt()) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Both arguments are taken from the changed flags. Tracing the pattern: changed =
                // 2 gives (0, false), changed = 3 gives (1, true) and changed = 0 gives (0, true).
                // Branches 1 to 4 and 6 to 28, as well as the else branch, repeat this exact test,
                // so editing the pattern here means editing it in all of them.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Draws the back arrow tinted white, with a hard-coded content description
                    // rather than a string resource. The trailing integers are flag masks for the
                    // icon call and are not sizes.
                    IconKt.Icon_ww6aTOc_2(
                        RectKt.getArrowBack(),
                        "返回",
                        null,
                        Color.White,
                        composer,
                        3120,
                        4,
                    )
                } else {
                    // Skipping must still advance the composer past this group, which keeps its
                    // slot position aligned with what it recorded on the last run. Every branch
                    // that checks the flags ends its else path the same way.
                    composer.skipToGroupEnd()
                }
                // Returning Unit from every branch keeps invoke total over the when, so no path
                // falls off without a value.
                return Unit
            }
            1 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    composer.consume(SpacingKt.LocalSpacing) as Spacing
                    // Adds a fixed 16 dp vertical gap. Only the height is constrained, so the
                    // spacer takes no width of its own.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 16.0f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A delete icon with no content description and 0L in the tint slot. Its
                    // appearance therefore depends on how the icon call resolves those defaults
                    // under mask 12.
                    IconKt.Icon_ww6aTOc_2(RectKt.getDelete(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The minus icon for zooming out, fixed at 18 dp. Its content description is
                    // read from resources on each execution through the composer, so it follows
                    // locale changes on recomposition.
                    IconKt.Icon_ww6aTOc_2(
                        androidx.compose.ui.geometry.SizeKt.getRemove(),
                        TextStreamsKt.stringResource(R.string.i18n_decrease_zoom, composer),
                        SizeKt.size_3ABfNKs(Modifier, 18.0f),
                        0L,
                        composer,
                        384,
                        8,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The counterpart of branch 3: the same 18 dp size, flags and masks, with the
                    // plus icon and the increase-zoom description. Keep the two branches in step
                    // if one is resized.
                    IconKt.Icon_ww6aTOc_2(
                        MathKt.getAdd(),
                        TextStreamsKt.stringResource(R.string.i18n_increase_zoom, composer),
                        SizeKt.size_3ABfNKs(Modifier, 18.0f),
                        0L,
                        composer,
                        384,
                        8,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as GapComposer
                // This branch neither casts nor reads changedArg, so a null second argument is
                // accepted here, and it never calls skipToGroupEnd. It always calls
                // PlaylistDragHandle, with changed flags produced by Updater.updateChangedFlags(1)
                // instead of the caller's flags.
                MoreSheetKt.PlaylistDragHandle(Updater.updateChangedFlags(1), composer)
                return Unit
            }
            6 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Reads the shared vector cache. It is only non-null once this branch has
                    // built the vector at least once.
                    var cache = zzb._photoCamera
                    // Builds the vector only on a cache miss. Later executions reuse the stored
                    // ImageVector and skip every path call below.
                    if (cache == null) {
                        // A 24 by 24 dp image with a matching 24 by 24 viewport, so each path
                        // coordinate below maps one-to-one onto dp.
                        val builder = ImageVector.Builder("Filled.PhotoCamera", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val tmpColor = Color.Black
                        // Black is only the path fill. The Icon call below passes a white tint,
                        // which recolors the whole vector when it is drawn.
                        val near = SolidColor(tmpColor)
                        // The list starts with capacity 32, but only four nodes are added to it.
                        val nodes = ArrayList<PathNode>(32)
                        nodes.add(PathNode.MoveTo(12.0f, 12.0f))
                        // The leftward offset equals the arc radius used next, which moves the pen
                        // to the circle's leftmost point.
                        val firstStrokeSize = 3.2f
                        nodes.add(PathNode.RelativeMoveTo(-firstStrokeSize, 0.0f))
                        // Trace: from (12,12) the move goes to (8.8,12). This arc of radius 3.2
                        // runs 6.4 to the right to (15.2,12), and the next arc runs 6.4 back.
                        // Together they form a full circle of radius 3.2 centered on (12,12).
                        nodes.add(PathNode.RelativeArcTo(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f))
                        nodes.add(PathNode.RelativeArcTo(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f))
                        // Adds the small circle as the first path, with fill alpha 1.0 and stroke
                        // alpha 1.0, before the outer shape is added.
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes, 0, near, 1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
                        // A separate SolidColor of the same black is created for the second path
                        // rather than reusing the first brush object.
                        val tmpMimeTypeVector2 = SolidColor(tmpColor)
                        // The helper returns a path builder, which the lineTo and curve calls
                        // below extend in order.
                        val builderByPath = `Key$$ExternalSyntheticOutline0`.m(9.0f, 2.0f, 7.17f, 4.0f)
                        builderByPath.lineTo(4.0f, 4.0f)
                        // Each corner curve spans 2 units in both axes. Trace from (4,4): the
                        // curve reaches (2,6), the vertical line reaches (2,18), the next curve
                        // reaches (4,20) and the 16-unit horizontal line reaches (20,20).
                        builderByPath.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        builderByPath.verticalLineToRelative(12.0f)
                        builderByPath.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        builderByPath.horizontalLineToRelative(16.0f)
                        // Trace continues: this curve reaches (22,18), lineTo goes up to (22,6),
                        // the next curve reaches (20,4), and the horizontal move of -3.17 ends at
                        // (16.83,4).
                        builderByPath.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        builderByPath.lineTo(22.0f, 6.0f)
                        builderByPath.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        builderByPath.horizontalLineToRelative(-3.17f)
                        // The helper receives the builder and four coordinates, then drawing
                        // resumes on the same builder. The closing segments it adds are not
                        // visible in this code.
                        `Key$$ExternalSyntheticOutline0`.`m$2`(builderByPath, 15.0f, 2.0f, 9.0f, 2.0f)
                        // Starts a second closed subpath inside the outline, at the bottom of a
                        // ring centered on (12,12).
                        builderByPath.moveTo(12.0f, 17.0f)
                        // Trace: (12,17) curves to (7,12), and the three reflective curves
                        // continue to (12,7), (17,12) and back to (12,17). The result is a circle
                        // of radius 5 around the same center as the radius-3.2 circle above.
                        builderByPath.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                        builderByPath.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
                        builderByPath.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
                        builderByPath.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
                        builderByPath.close()
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, builderByPath.namesAndValues, 0, tmpMimeTypeVector2, 1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
                        // build() freezes both paths into one ImageVector. Storing it on the next
                        // line lets later compositions reach the draw call directly.
                        cache = builder.build()
                        zzb._photoCamera = cache
                    }
                    // Draws the camera at 26 dp in white with a hard-coded description. Branches 7
                    // and 8 use the same size, tint and masks.
                    IconKt.Icon_ww6aTOc_2(
                        cache,
                        "截图",
                        SizeKt.size_3ABfNKs(Modifier, 26.0f),
                        Color.White,
                        composer,
                        3504,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The screen-rotation icon, matching branches 6 and 8 in size, tint and flags,
                    // so the three render as a uniform set of 26 dp white icons.
                    IconKt.Icon_ww6aTOc_2(
                        Util.getScreenRotation(),
                        "横竖屏",
                        SizeKt.size_3ABfNKs(Modifier, 26.0f),
                        Color.White,
                        composer,
                        3504,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The refresh icon. It is the third of the 26 dp white icons and differs from
                    // branches 6 and 7 only in its vector and description.
                    IconKt.Icon_ww6aTOc_2(
                        RectKt.getRefresh(),
                        "重载",
                        SizeKt.size_3ABfNKs(Modifier, 26.0f),
                        Color.White,
                        composer,
                        3504,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Literal white text padded 20 dp horizontally and 8 dp vertically. The
                    // padding is what sizes the tappable area around the word, since no other
                    // modifier is set.
                    TextKt.Text_Nvy7gAk(
                        "重试",
                        OffsetKt.padding_VpY3zN4(Modifier, 20.0f, 8.0f),
                        Color.White,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        438,
                        0,
                        262136,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Centered box holding the play icon
                    var boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    // The composer's Long key hash is narrowed to an Int through hashCode(). That
                    // Int is the value stored on the node below.
                    var compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    // The current composition locals are captured here so the new node resolves
                    // them from this position in the tree.
                    var localMap = composer.currentCompositionLocalScope()
                    // Resolves the plain Modifier against this composer before it is applied to
                    // the node.
                    var materialize = AbsoluteAlignment.materializeModifier(composer, Modifier)
                    var tmpConstructor = ComposeUiNode.Companion.Constructor
                    // Opens the node group. Every path through this branch must reach the
                    // end(true) after the icon, otherwise the group nesting stays unbalanced.
                    composer.startReusableNode()
                    // On first insertion a new UI node is created. On later recompositions the
                    // existing node is reused, and the updates below only touch what changed.
                    if (composer.inserting) {
                        composer.createNode(tmpConstructor)
                    } else {
                        composer.useNode()
                    }
                    // set_impl re-applies a value only when it is new or differs from the
                    // remembered one. The measure policy, locals and modifier are therefore pushed
                    // each time they change.
                    Updater.set_impl(composer, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // init_impl applies only while inserting, so the key hash is written once,
                    // when the node is first created.
                    Updater.init_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    // reconcile_impl runs its block on every pass, whereas the set and init calls
                    // around it depend on insertion or a changed value.
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialize, ComposeUiNode.Companion.SetModifier)
                    // The only child of the centered box: a 36 dp play icon in white copied at
                    // alpha 0.9. The Center alignment captured above places it in the middle of
                    // whatever size the parent gives the box.
                    IconKt.Icon_ww6aTOc_2(
                        NoClass.getPlayArrow(),
                        "播放",
                        SizeKt.size_3ABfNKs(Modifier, 36.0f),
                        Color.`copy_wmQWz5c$default`(0.9f, Color.White),
                        composer,
                        3504,
                        0,
                    )
                    // Closes the node group opened by startReusableNode. Passing true marks the
                    // group being ended as a node group.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A title in the theme's primary color, ExtraBold weight and headlineSmall
                    // style. The theme is consumed twice, once for the color and once for the
                    // style. Branch 13 uses the same layout for a different string.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_about_title, composer),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        0L,
                        null,
                        FontWeight.ExtraBold,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall,
                        composer,
                        1572864,
                        0,
                        131002,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A back arrow with no description, tinted with the theme's secondary color.
                    // Branch 14 differs only in using the primary color.
                    IconKt.Icon_ww6aTOc_2(
                        RectKt.getArrowBack(),
                        null,
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                        composer,
                        48,
                        4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_about_oss_libraries, composer),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        0L,
                        null,
                        FontWeight.ExtraBold,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall,
                        composer,
                        1572864,
                        0,
                        131002,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Same as branch 12 except for the primary tint, so callers choose between the
                    // two arrows by color alone.
                    IconKt.Icon_ww6aTOc_2(
                        RectKt.getArrowBack(),
                        null,
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        composer,
                        48,
                        4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The recently-played setting title. Text rows that leave the color slot at 0L
                    // pass mask 262142; rows that supply a theme color pass 262138.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_advanced_enable_recently_played_title, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A hard-coded string with no resource lookup, so it does not follow the app's
                    // locale. Its flag value of 6 differs from the 0 used by the resource-based
                    // labels.
                    TextKt.Text_Nvy7gAk(
                        "导出完成",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The summary paired with branch 15's title. Like every summary or hint
                    // branch, it takes the theme's outline color so it reads as secondary to its
                    // title.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_advanced_enable_recently_played_summary, composer),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A title with no summary branch paired after it in this class, unlike
                    // branches 15, 19, 21, 23, 26 and 28.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_advanced_clear_playback_history, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The config-cache title. Its hint is branch 20, and the two are only used
                    // together if the caller builds both ids.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.i18n_clear_config_cache, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The hint for branch 19, in the outline color with mask 262138.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.i18n_clear_config_cache_hint, composer),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The thumbnail-cache title, paired with the hint in branch 22.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.i18n_clear_thumb_cache, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The hint for branch 21, formatted like the other hint rows.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.i18n_clear_thumb_cache_hint, composer),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The fonts-cache title. Its hint is branch 25, not 24, because the
                    // import-settings label sits between them.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_advanced_clear_fonts_cache, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The import-settings label, styled like the other titles and sitting between
                    // the font-cache title and its hint.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.i18n_import_settings, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The font-cache hint that goes with branch 23's title, in the outline color.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.i18n_clear_font_cache_hint, composer),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The verbose-logging title, paired with the summary in branch 27.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_advanced_verbose_logging_title, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The verbose-logging summary, in the outline color and formatted like the
                    // other summaries.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_advanced_verbose_logging_summary, composer),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The dump-logs title. Its summary is the else branch, which is therefore also
                    // what any unknown classId shows.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_advanced_dump_logs_title, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Reached for classId 29 and above and for every negative byte. Adding a new
                    // id means adding a branch before this one, otherwise that id renders the
                    // dump-logs summary.
                    TextKt.Text_Nvy7gAk(
                        TextStreamsKt.stringResource(R.string.pref_advanced_dump_logs_summary, composer),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
