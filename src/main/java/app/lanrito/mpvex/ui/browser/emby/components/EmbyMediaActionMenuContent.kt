/*
 * Builds the entries of a dropdown action menu for one Emby item as a composable lambda over a
 * ColumnScope. The favorite toggle is always shown. isWide then chooses between a single item
 * navigation entry and a longer list with a played toggle, actor and director links and five
 * selection entries. Each click handler is created inside remember, so it is rebuilt only when one
 * of its listed keys changes.
 */
package app.lanrito.mpvex.ui.browser.emby.components

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.`ExposedDropdownMenuKt$$ExternalSyntheticLambda4`
import androidx.compose.material3.`SheetDefaultsKt$$ExternalSyntheticLambda10`
import androidx.compose.material3.`SheetDefaultsKt$$ExternalSyntheticLambda13`
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import app.lanrito.mpvex.dlna.DlnaSheetFlagContent
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel

import me.zhanghai.compose.preference.`SwitchPreferenceKt$$ExternalSyntheticLambda0`

class EmbyMediaActionMenuContent(
  private val context: Context,
  private val scope: CloseableCoroutineScope,
  private val server: EmbyServer,
  private val item: EmbyItem,
  private val itemName: String,
  private val isFavorite: Boolean,
  private val viewModel: EmbyViewModel,
  private val onDismiss: () -> Unit,
  private val onItemChanged: (EmbyItem) -> Unit,
  private val isWide: Boolean,
  private val backStack: NavBackStack<NavKey>,
  private val isPlayed: Boolean,
  private val onSelect: (String) -> Unit,
) : @Composable ColumnScope.() -> Unit {
  @Composable
  override fun invoke(columnScope: ColumnScope) {
    // This call uses the EmbyUserDataToggleAction constructor that takes context first, which
    // selects its favorite variant. Its remember keys leave out isWide, which only reaches the
    // text.
    DropdownMenuItem(text = `SwitchPreferenceKt$$ExternalSyntheticLambda0`(this.isFavorite, this.isWide, 1), onClick = remember(context, scope, server, item, itemName, isFavorite, viewModel, onDismiss, onItemChanged) { EmbyUserDataToggleAction(this.context, this.scope, this.server, this.item, this.itemName, this.isFavorite, this.onDismiss, this.onItemChanged, this.viewModel) }, leadingIcon = DlnaSheetFlagContent(12, this.isFavorite))
    if (isWide) {
      DropdownMenuItem(text = itemNavigationMenuText, onClick = remember(onDismiss, backStack, item) { `SheetDefaultsKt$$ExternalSyntheticLambda10`(this.onDismiss, this.backStack, this.item, 25) }, leadingIcon = itemNavigationMenuIcon)
    }
    if (!isWide) {
      // Passing item first selects the played variant of EmbyUserDataToggleAction, so the same
      // class flips the played flag here.
      DropdownMenuItem(text = DlnaSheetFlagContent(13, this.isPlayed), onClick = remember(item, context, scope, server, itemName, isPlayed, viewModel, onDismiss, onItemChanged) { EmbyUserDataToggleAction(this.item, this.context, this.scope, this.server, this.itemName, this.isPlayed, this.onDismiss, this.onItemChanged, this.viewModel) }, leadingIcon = playedMenuIcon)
      val people = item.People.orEmpty()
      // Picks the first person who has an Id and whose Type is Actor in any letter case. A null
      // Type never matches, and the director search below works the same way.
      val person1 = people.firstOrNull { findFirstActor -> findFirstActor.Id != null && findFirstActor.Type.equals("Actor", ignoreCase = true) }
      val person3 = people.firstOrNull { findFirstDirector -> findFirstDirector.Id != null && findFirstDirector.Type.equals("Director", ignoreCase = true) }
      // A null or blank name becomes null here, but the entry below still appears as long as the
      // person has an Id. For example, an actor with an Id and a blank Name gives a link with null
      // text.
      val s2 = person1?.Name?.takeIf { s -> s.isNotBlank() }
      val s3 = person3?.Name?.takeIf { s3 -> s3.isNotBlank() }
      // This check is what lets EmbyPersonNavigationAction read the person's Id with a non-null
      // assertion.
      if (person1?.Id != null) {
        DropdownMenuItem(text = `SheetDefaultsKt$$ExternalSyntheticLambda13`(s2, 21), onClick = remember(onDismiss, backStack, person1) { EmbyPersonNavigationAction(onDismiss, backStack, person1, 0) }, leadingIcon = actorMenuIcon)
      }
      if (person3?.Id != null) {
        DropdownMenuItem(text = `SheetDefaultsKt$$ExternalSyntheticLambda13`(s3, 22), onClick = remember(onDismiss, backStack, person3) { EmbyPersonNavigationAction(onDismiss, backStack, person3, 1) }, leadingIcon = directorMenuIcon)
      }
      // The five selection entries share onSelect and differ only by the number given to the click
      // object, so onSelect is the only remember key each one needs.
      DropdownMenuItem(text = firstSelectionMenuText, onClick = remember(onSelect) { `ExposedDropdownMenuKt$$ExternalSyntheticLambda4`(this.onSelect, 6) }, leadingIcon = firstSelectionMenuIcon)
      DropdownMenuItem(text = secondSelectionMenuText, onClick = remember(onSelect) { `ExposedDropdownMenuKt$$ExternalSyntheticLambda4`(this.onSelect, 7) }, leadingIcon = secondSelectionMenuIcon)
      DropdownMenuItem(text = thirdSelectionMenuText, onClick = remember(onSelect) { `ExposedDropdownMenuKt$$ExternalSyntheticLambda4`(this.onSelect, 8) }, leadingIcon = thirdSelectionMenuIcon)
      DropdownMenuItem(text = fourthSelectionMenuText, onClick = remember(onSelect) { `ExposedDropdownMenuKt$$ExternalSyntheticLambda4`(this.onSelect, 9) }, leadingIcon = fourthSelectionMenuIcon)
      DropdownMenuItem(text = fifthSelectionMenuText, onClick = remember(onSelect) { `ExposedDropdownMenuKt$$ExternalSyntheticLambda4`(this.onSelect, 10) }, leadingIcon = fifthSelectionMenuIcon)
    }
  }
}
