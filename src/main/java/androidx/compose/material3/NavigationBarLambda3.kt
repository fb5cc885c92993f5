/*
 * Bundles six composable bodies behind one Function2 and picks the body from classId. Body 0 is a
 * navigation item label with an animated text colour, bodies 1 and 2 are two text field container
 * variants, and bodies 3, 4 and 5 are a duplicate-group row, a portrait bottom title and a theme
 * preview card. Each constructor stores its arguments in the same three untyped slots and two
 * booleans, and invoke casts them back to the types its body expects, so a slot's type depends on
 * classId. Bodies 0 to 2 consult the composer's changed bits and may skip, while bodies 3 to 5
 * always call their target.
 */
package androidx.compose.material3

import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.internal.ShapeUtilKt
import androidx.compose.material3.tokens.ListTokens
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.core.view.`WindowInsetsControllerCompat$Impl26`

import app.lanrito.mpvex.domain.emby.DuplicateGroup
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.PagingFooterKt
import app.lanrito.mpvex.ui.player.controls.PlayerPanelsKt
import app.lanrito.mpvex.ui.theme.AppTheme

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl

class `NavigationBarKt$$ExternalSyntheticLambda3` : Function2<Any?, Any?, Any?> {
    // Selects which of the merged lambda bodies runs
    @JvmField val classId: Byte
    /**
     * primary holds the colors (0), the interaction source (1, 2), the group or title (3, 4) or
     * the theme (5).
     */
    @JvmField val primary: Any?
    @JvmField val firstFlag: Boolean
    /**
     * firstFlag and secondFlag are passed positionally to every target; in body 0 they are
     * selected and enabled.
     */
    @JvmField val secondFlag: Boolean
    /**
     * secondary holds the animation spec, text field colors, server, subtitle or click handler,
     * and tertiary holds the icon, shape, click handler or modifier, following the same classId
     * order.
     */
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?

    constructor(
        colors: NavigationBarItemColors,
        selected: Boolean,
        enabled: Boolean,
        animationSpec: FiniteAnimationSpec<Color>,
        icon: Function2<Any?, Any?, Any?>
    ) {
        // Only this constructor fixes classId at 0, the label body.
        classId = 0
        primary = colors
        firstFlag = selected
        secondFlag = enabled
        secondary = animationSpec
        tertiary = icon
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Values 0 to 4 each select their own body; 5 and any other value fall through to else.
        when (classId.toInt()) {
            0 -> {
                val colors = primary as NavigationBarItemColors
                val animationSpec = secondary as FiniteAnimationSpec<Color>
                val icon = tertiary as Function2<Any?, Any?, Any?>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The label style comes from a typography token resolved against the current
                    // theme.
                    val textStyle: TextStyle = TypographyKt.getValue(ListTokens.`LabelTextFont$3`, composer)
                    // Same precedence as the icon colour, disabled first, then selected, else
                    // unselected; for example enabled = true with selected = false gives
                    // unselectedTextColor.
                    val color = SingleValueAnimationKt.animateColorAsState_euL9pac(
                        if (!secondFlag) colors.disabledTextColor
                        else if (firstFlag) colors.selectedTextColor
                        else colors.unselectedTextColor,
                        animationSpec, null, composer, 0, 12
                    ).value as Color
                    // The packed colour value, the label text style and the icon lambda are handed
                    // to the helper in one call.
                    ShapeUtilKt.ProvideContentColorTextStyle_3J_VO9M(color.value, textStyle, icon, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // The constructor stores an InteractionSource, but this body casts it to
                // MutableInteractionSourceImpl, so body 1 must be built with that implementation.
                val interactionSource = primary as MutableInteractionSourceImpl
                val colors = secondary as TextFieldColors
                val shape = tertiary as Shape
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Bodies 1 and 2 differ only in which container overload they call; this one
                    // also takes a null and two float arguments.
                    MaterialTheme.`INSTANCE$1`.Container_4EFweAY(
                        firstFlag, secondFlag, interactionSource, null, colors, shape, 0.0f, 0.0f,
                        composer, 100663296, 200
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val interactionSource = primary as InteractionSource
                val colors = secondary as TextFieldColors
                val shape = tertiary as Shape
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    MaterialTheme.`INSTANCE$2`.Container_4EFweAY_2(
                        firstFlag, secondFlag, interactionSource, colors, shape, composer, 114822144
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val group = primary as DuplicateGroup
                val server = secondary as EmbyServer
                val onClick = tertiary as Function0<Any?>
                val composer = p1 as GapComposer
                // p2 is cast but its bits are not used; the target gets
                // Updater.updateChangedFlags(1) instead, and with no skip check DuplicateGroupRow
                // runs on every invocation.
                p2 as Int
                val updateChangedFlags = Updater.updateChangedFlags(1)
                PagingFooterKt.DuplicateGroupRow(group, server, firstFlag, secondFlag, onClick, composer, updateChangedFlags)
                return Unit
            }
            4 -> {
                val title = primary as String
                val subtitle = secondary as String
                val onClick = tertiary as Function0<Any?>
                val composer = p1 as GapComposer
                p2 as Int
                // Same pattern as body 3: fixed flags from updateChangedFlags(1) and no skip
                // check.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                PlayerPanelsKt.PortraitBottomTitle(title, subtitle, firstFlag, secondFlag, onClick, composer, updateChangedFlags)
                return Unit
            }
            else -> {
                // Reached for classId 5, which only the theme constructor sets, and for any id
                // above 5 or below 0.
                val theme = primary as AppTheme
                val onClick = secondary as Function0<Any?>
                val modifier = tertiary as Modifier
                val composer = p1 as GapComposer
                p2 as Int
                val updateChangedFlags = Updater.updateChangedFlags(1)
                `WindowInsetsControllerCompat$Impl26`.ThemePreviewCard(
                    theme, firstFlag, secondFlag, onClick, modifier, composer, updateChangedFlags
                )
                return Unit
            }
        }
    }

    /**
     * Builds the theme-card body; classId is fixed at 5 whatever the other arguments are.
     */
    constructor(
        theme: AppTheme,
        firstFlag: Boolean,
        secondFlag: Boolean,
        onClick: Function0<Any?>,
        modifier: Modifier,
        changed: Int
    ) {
        classId = 5
        primary = theme
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        secondary = onClick
        tertiary = modifier
    }

    /**
     * Fits bodies 3 and 4: primary and secondary are later cast to DuplicateGroup and EmbyServer
     * or to two Strings depending on classId, and onClick lands in tertiary.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        onClick: Function0<Any?>,
        changed: Int,
        classId: Byte
    ) {
        this.classId = classId
        this.primary = primary
        this.secondary = secondary
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        tertiary = onClick
    }

    /**
     * Fits bodies 1 and 2; the caller's classId must be 1 or 2 for the stored types to match the
     * casts in invoke.
     */
    constructor(
        firstFlag: Boolean,
        secondFlag: Boolean,
        interactionSource: InteractionSource,
        colors: TextFieldColors,
        shape: Shape,
        classId: Byte
    ) {
        this.classId = classId
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        primary = interactionSource
        secondary = colors
        tertiary = shape
    }
}
