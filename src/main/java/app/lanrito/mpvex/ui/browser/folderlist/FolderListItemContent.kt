/*
 * Draws one entry of a lazy folder browser by taking the item at the given index from list and
 * rendering it as a FolderCard or a VideoCard. The kind value picks whether that item is a folder
 * or a video and whether it sits in a lazy list or a lazy grid. Each branch first works out
 * whether the index changed and may skip the whole group. Otherwise it remembers its click lambdas
 * keyed on onClick and the item, so the same lambda objects are reused across recompositions until
 * one of those two changes.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.media.model.VideoFolder
import app.lanrito.mpvex.ui.browser.cards.FolderCard
import app.lanrito.mpvex.ui.browser.cards.VideoCard
import app.lanrito.mpvex.ui.browser.emby.components.EmbyLogoAction

// kind: 0 = folder in a list, 1 = video in a list, 2 = folder in a grid, else = video in a grid
class FolderListItemContent(
    private val list: ArrayList<Any>,
    private val onClick: (Any) -> Unit,
    private val kind: Byte,
) : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Called with the item scope, the item index, the composer and the changed-bit mask, all typed
     * Any?; each is cast before use, so an argument of the wrong type throws ClassCastException.
     */
    override fun invoke(
        scopeParam: Any?,
        indexParam: Any?,
        composerParam: Any?,
        dirty: Any?,
    ) {
        val index = indexParam as Int
        val changed = dirty as Int
        // Branches 0 and 1 expect a LazyItemScopeImpl, while branch 2 and the default expect a
        // LazyGridItemScopeImpl; any kind other than 0, 1 or 2 lands in the grid video branch.
        when (kind.toInt()) {
            0 -> {
                val item = scopeParam as LazyItemScopeImpl
                val composer = composerParam as GapComposer
                var changedFlags = changed
                // Bits 0x30 hold the index's change state; when the caller left both clear, the
                // composer compares index with its stored value and sets 0x20 if it differs or
                // 0x10 if it is the same. Example: changed = 0 with an unchanged index gives 0x10.
                if (changed and 0x30 == 0) {
                    changedFlags = changedFlags or if (composer.changed(index)) 0x20 else 0x10
                }
                // With changedFlags = 0x10, masking with 0x91 gives 0x10, not 0x90, so the second
                // argument is true; it is false only when the 0x80 bit is also set and the index
                // is unchanged, giving 0x90. When shouldExecute returns false, skipToGroupEnd
                // moves the composer past this item's group, so its slots stay lined up with the
                // next item.
                if (!composer.shouldExecute(changedFlags and 0x01, changedFlags and 0x91 != 0x90)) {
                    composer.skipToGroupEnd()
                    return
                }
                // This branch needs a VideoFolder at index; a Video there, or an index outside the
                // list, throws instead of drawing.
                val data = list[index] as VideoFolder
                @Suppress("UNCHECKED_CAST")
                FolderCard(
                    data,
                    (composer.changed(onClick) or composer.changed(data)).let {
                        // A new FolderClickAction is built only when onClick or data changed or no
                        // value is stored yet; otherwise the stored lambda is reused, so
                        // FolderCard gets the same instance across recompositions.
                        var remembered: Any? = composer.rememberedValue()
                        if (it || remembered === Composer.Companion.Empty) {
                            remembered = FolderClickAction(onClick, data, 2)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    null,
                    false,
                    composer.rememberedValue().let {
                        // This slot has no keys, so the EmbyLogoAction is created on first
                        // composition and kept for as long as this group lives.
                        var remembered: Any? = it
                        if (remembered === Composer.Companion.Empty) {
                            remembered = EmbyLogoAction(27)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    false,
                    (composer.changed(onClick) or composer.changed(data)).let {
                        var remembered: Any? = composer.rememberedValue()
                        if (it || remembered === Composer.Companion.Empty) {
                            remembered = FolderClickAction(onClick, data, 3)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    0,
                    false,
                    composer,
                    805530624,
                    1412,
                )
            }

            // Same flow as the folder branch, but for a Video in a lazy list; it builds
            // VideoClickAction with kinds 2 and 3 around EmbyLogoAction(26).
            1 -> {
                val item = scopeParam as LazyItemScopeImpl
                val composer = composerParam as GapComposer
                var changedFlags = changed
                if (changed and 0x30 == 0) {
                    changedFlags = changedFlags or if (composer.changed(index)) 0x20 else 0x10
                }
                if (!composer.shouldExecute(changedFlags and 0x01, changedFlags and 0x91 != 0x90)) {
                    composer.skipToGroupEnd()
                    return
                }
                // This branch needs a Video at index; a VideoFolder there throws
                // ClassCastException.
                val data = list[index] as Video
                @Suppress("UNCHECKED_CAST")
                VideoCard(
                    data,
                    (composer.changed(onClick) or composer.changed(data)).let {
                        var remembered: Any? = composer.rememberedValue()
                        if (it || remembered === Composer.Companion.Empty) {
                            remembered = VideoClickAction(onClick, data, 2)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    null,
                    false,
                    composer.rememberedValue().let {
                        var remembered: Any? = it
                        if (remembered === Composer.Companion.Empty) {
                            remembered = EmbyLogoAction(26)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    false,
                    null,
                    false,
                    false,
                    (composer.changed(onClick) or composer.changed(data)).let {
                        var remembered: Any? = composer.rememberedValue()
                        if (it || remembered === Composer.Companion.Empty) {
                            remembered = VideoClickAction(onClick, data, 3)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    false,
                    0,
                    false,
                    false,
                    composer,
                    221184,
                    6,
                    129484,
                )
            }

            // Grid version of the folder branch: it casts the scope to LazyGridItemScopeImpl, uses
            // FolderClickAction kinds 0 and 1, and passes true where the list branch passes false.
            2 -> {
                val item = scopeParam as LazyGridItemScopeImpl
                val composer = composerParam as GapComposer
                var changedFlags = changed
                if (changed and 0x30 == 0) {
                    changedFlags = changedFlags or if (composer.changed(index)) 0x20 else 0x10
                }
                if (!composer.shouldExecute(changedFlags and 0x01, changedFlags and 0x91 != 0x90)) {
                    composer.skipToGroupEnd()
                    return
                }
                val data = list[index] as VideoFolder
                @Suppress("UNCHECKED_CAST")
                FolderCard(
                    data,
                    (composer.changed(onClick) or composer.changed(data)).let {
                        var remembered: Any? = composer.rememberedValue()
                        if (it || remembered === Composer.Companion.Empty) {
                            remembered = FolderClickAction(onClick, data, 0)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    null,
                    false,
                    composer.rememberedValue().let {
                        var remembered: Any? = it
                        if (remembered === Composer.Companion.Empty) {
                            remembered = EmbyLogoAction(25)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    false,
                    (composer.changed(onClick) or composer.changed(data)).let {
                        var remembered: Any? = composer.rememberedValue()
                        if (it || remembered === Composer.Companion.Empty) {
                            remembered = FolderClickAction(onClick, data, 1)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    0,
                    true,
                    composer,
                    805530624,
                    1412,
                )
            }

            else -> {
                // Default branch, drawing a grid video entry; it is reached for kind 3 and for
                // every other value not matched above.
                val item = scopeParam as LazyGridItemScopeImpl
                val composer = composerParam as GapComposer
                var changedFlags = changed
                if (changed and 0x30 == 0) {
                    changedFlags = changedFlags or if (composer.changed(index)) 0x20 else 0x10
                }
                if (!composer.shouldExecute(changedFlags and 0x01, changedFlags and 0x91 != 0x90)) {
                    composer.skipToGroupEnd()
                    return
                }
                val data = list[index] as Video
                @Suppress("UNCHECKED_CAST")
                VideoCard(
                    data,
                    (composer.changed(onClick) or composer.changed(data)).let {
                        var remembered: Any? = composer.rememberedValue()
                        if (it || remembered === Composer.Companion.Empty) {
                            remembered = VideoClickAction(onClick, data, 0)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    null,
                    false,
                    composer.rememberedValue().let {
                        var remembered: Any? = it
                        if (remembered === Composer.Companion.Empty) {
                            remembered = EmbyLogoAction(24)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    false,
                    null,
                    false,
                    false,
                    (composer.changed(onClick) or composer.changed(data)).let {
                        // Grid videos use VideoClickAction kinds 0 and 1 here, where list videos
                        // use 2 and 3.
                        var remembered: Any? = composer.rememberedValue()
                        if (it || remembered === Composer.Companion.Empty) {
                            remembered = VideoClickAction(onClick, data, 1)
                            composer.updateRememberedValue(remembered)
                        }
                        remembered as () -> Unit
                    },
                    true,
                    0,
                    false,
                    false,
                    composer,
                    221184,
                    6,
                    129484,
                )
            }
        }
    }
}
