/*
 * Builds the click handler that turns a whole duplicate group into a merge selection and opens the
 * confirmation flow. It first replaces the picked map with every group member keyed by id. It then
 * sets the canonical id to the group's suggested person. Only after that does it call
 * PersonMergeScreen.openMergeConfirm with those states and the three confirm states, so the
 * confirmation sees the fresh selection.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.DuplicateGroup
import app.lanrito.mpvex.domain.emby.PersonRef

/** Picks all members of a duplicate group, preselects its suggested canonical person and opens the confirmation. */
class PersonMergeOpenConfirm(
    private val group: DuplicateGroup,
    private val pickedMembers: MutableState<Map<String, PersonRef>>,
    private val canonicalId: MutableState<String?>,
    private val firstConfirmState: MutableState<*>,
    private val secondConfirmState: MutableState<*>,
    private val thirdConfirmState: MutableState<*>,
    private val kind: Byte
) : () -> Unit {
    override fun invoke() {
        // Kind 0 and every other value run the same three steps.
        when (kind.toInt()) {
            0 -> {
                pickedMembers.value = group.members.associateBy { it.id }
                canonicalId.value = group.suggestedCanonical.id
                PersonMergeScreen.openMergeConfirm(
                    pickedMembers,
                    canonicalId,
                    firstConfirmState,
                    secondConfirmState,
                    thirdConfirmState
                )
            }
            else -> {
                pickedMembers.value = group.members.associateBy { it.id }
                canonicalId.value = group.suggestedCanonical.id
                PersonMergeScreen.openMergeConfirm(
                    pickedMembers,
                    canonicalId,
                    firstConfirmState,
                    secondConfirmState,
                    thirdConfirmState
                )
            }
        }
    }
}
