/*
 * Supplies the small fixed pieces of content that the Emby media card and its menus draw: Chinese
 * text labels for metadata fields and actions (title, year, tags, synopsis, IMDb Id, delete and so
 * on), theme-tinted icons, and one box holding a play icon. One Function2 class stands for all of
 * them. The byte given to its constructor picks which case invoke runs, so a given instance always
 * draws the same piece. Compose calls invoke with the current composer and the changed-flags
 * integer. Each case checks those flags, then either emits its content or skips to the group end,
 * and always returns Unit.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import com.google.android.gms.dynamite.zzb;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

import org.koin.core.instance.NoClass;
import org.slf4j.helpers.Util;

// Composable content lambdas of the Emby media card, selected by id.
public final class ComposableSingletons$EmbyMediaCardKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * Case selector read by invoke and fixed for the life of the instance. Values 0 through 28
     * pick a case of their own; any other value falls through to default.
     */
    public final byte $r8$classId;

    /**
     * Stores the selector as given. A byte can also be negative, and such a value reaches the
     * default case.
     */
    public ComposableSingletons$EmbyMediaCardKt$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }

    /**
     * Casts the first argument to GapComposer and the second to Number, so arguments of other
     * types throw ClassCastException before anything is emitted. Whatever the selector, the result
     * is Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Taken once so every case starts its Modifier chain from the empty Modifier companion
        // rather than from an incoming modifier.
        final Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        final Unit unit = Unit.INSTANCE;
        // All cases share the same skip check and return value; only the content emitted between
        // them differs.
        switch (this.$r8$classId) {
            case 0: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                // Runs the body unless the low two bits of changed equal 2 and the composer allows
                // skipping. For example, changed = 2 makes (2 & 3) != 2 false, so the body may be
                // skipped, while changed = 0 or 1 makes it true.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Icon with a content description for accessibility, sized 14 dp inside 4 dp
                    // of padding (22 dp overall). Its tint, onPrimaryContainer, is read from the
                    // current MaterialTheme through composer.consume, so it follows theme changes.
                    IconKt.Icon_ww6aTOc_2(MathKt.getFavorite(), "已收藏", SizeKt.size_3ABfNKs(OffsetKt.padding_3ABfNKs(companion, 4.0F), 14.0F), ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimaryContainer, composer, 432, 0);
                } else {
                    // Keeps what this group emitted on its last run instead of emitting it again;
                    // every other case's else branch does the same.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Label for the tags field; its text asks for entries separated by the Chinese
                    // enumeration comma. Like the other plain labels, it passes only the string
                    // and leaves every style argument at zero or null so Text falls back to its
                    // defaults.
                    TextKt.Text_Nvy7gAk("标签（顿号分隔）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Synopsis label; the plain-label pattern here repeats in cases 5 to 12, 18,
                    // 20, 22 and 26, differing only in the string.
                    TextKt.Text_Nvy7gAk("简介", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Search icon at 20 dp in the theme's primary color, with its own content
                    // description, unlike the bare icons in cases 13 to 23.
                    IconKt.Icon_ww6aTOc_2(RectKt.getSearch(), "搜索图片", SizeKt.size_3ABfNKs(companion, 20.0F), ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Same size as case 3, but a delete icon tinted with the theme's error color.
                    IconKt.Icon_ww6aTOc_2(RectKt.getDelete(), "删除图片", SizeKt.size_3ABfNKs(companion, 20.0F), ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text_Nvy7gAk("标题", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text_Nvy7gAk("编辑图片", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text_Nvy7gAk("年份", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The IMDb Id label here and the TheMovieDb and TheTVDB labels in cases 10 and
                    // 11 stay in English among otherwise Chinese labels.
                    TextKt.Text_Nvy7gAk("IMDb Id", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text_Nvy7gAk("删除媒体", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text_Nvy7gAk("TheMovieDb Id", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text_Nvy7gAk("TheTVDB Id", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Label for merging cast and crew; the trailing ellipsis is part of the
                    // string.
                    TextKt.Text_Nvy7gAk("合并演职员…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Icon-only case: passes no content description and no modifier or tint, so
                    // Icon uses its default size and color. Cases 13, 15 and 16 emit the same
                    // person icon.
                    IconKt.Icon_ww6aTOc_2(androidx.compose.ui.geometry.SizeKt.getPerson(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(androidx.compose.ui.geometry.OffsetKt.getCheck(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(androidx.compose.ui.geometry.SizeKt.getPerson(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(androidx.compose.ui.geometry.SizeKt.getPerson(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(androidx.compose.ui.geometry.SizeKt.getImage(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Label for editing metadata; cases 20 and 22 hold the labels for scraping and
                    // refreshing it.
                    TextKt.Text_Nvy7gAk("编辑元数据", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Bare edit icon, drawn with Icon's default size and tint like cases 13 to 23.
                    IconKt.Icon_ww6aTOc_2(Util.getEdit(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text_Nvy7gAk("刮削元数据", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(RectKt.getSearch(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text_Nvy7gAk("刷新元数据", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(zzb.getAutorenew(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The only label that passes a color: the delete text takes the theme's error
                    // color, matching the error-tinted delete icon in case 25.
                    TextKt.Text_Nvy7gAk("删除", null, ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Passes a tint but no size, so the icon keeps Icon's default size while
                    // taking the error color.
                    IconKt.Icon_ww6aTOc_2(RectKt.getDelete(), null, null, ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text_Nvy7gAk("片名", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Centered box holding a white play icon.
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
                    // Hash of the composer's current key, written into the node below through
                    // SetCompositeKeyHash.
                    int hashCode = Long.hashCode(composer.compositeKeyHashCode);
                    // Composition locals in effect at this point, handed to the new node so it
                    // resolves locals the same way its surroundings do.
                    PersistentCompositionLocalHashMap localMap = composer.currentCompositionLocalScope();
                    // Turns the bare companion into the modifier applied to the box node through
                    // SetModifier.
                    Modifier modifier = AbsoluteAlignment.materializeModifier(composer, companion);
                    LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
                    // Opens a reusable node group that must be closed by composer.end(true) after
                    // the child icon; leaving it unclosed would leave the composer's groups
                    // unbalanced.
                    composer.startReusableNode();
                    // On first composition a new layout node is created; on later passes the
                    // existing node is reused, and the set_impl calls below write a property only
                    // when its value has changed.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(composer, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    // Unlike set_impl, init_impl writes the key hash only when the node is first
                    // created, not on later passes.
                    Updater.init_impl(composer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(composer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                    Updater.set_impl(composer, modifier, ComposeUiNode$Companion.SetModifier);
                    // White play icon, 22 dp, with no content description. The box's Center
                    // alignment places it in the middle of the box.
                    ImageVector playArrow = NoClass.getPlayArrow();
                    long white = Color.White;
                    IconKt.Icon_ww6aTOc_2(playArrow, null, SizeKt.size_3ABfNKs(companion, 22.0F), white, composer, 3504, 0);
                    // Closes the node opened by startReusableNode; the icon emitted before this
                    // call becomes the box's only child.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Draws the same padded, theme-tinted icon as case 0.
                    IconKt.Icon_ww6aTOc_2(MathKt.getFavorite(), "已收藏", SizeKt.size_3ABfNKs(OffsetKt.padding_3ABfNKs(companion, 4.0F), 14.0F), ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimaryContainer, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Catches every selector value without its own case (29 and above, and negatives) and
            // draws the same icon as cases 0 and 28.
            default: {
                GapComposer composer = (GapComposer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(MathKt.getFavorite(), "已收藏", SizeKt.size_3ABfNKs(OffsetKt.padding_3ABfNKs(companion, 4.0F), 14.0F), ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimaryContainer, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
