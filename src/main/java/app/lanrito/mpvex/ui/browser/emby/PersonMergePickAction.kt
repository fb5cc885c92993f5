/*
 * Handles a tap on one person in the merge picker; kind chooses between toggling the pick through
 * PersonMergeScreen.togglePick and making the person canonical.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.PersonRef

class PersonMergePickAction(
    private val ref: PersonRef,
    private val canonicalId: MutableState<String?>,
    private val pickedMembers: MutableState<Map<String, PersonRef>>,
    private val kind: Byte
) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> PersonMergeScreen.togglePick(canonicalId, pickedMembers, ref)
            1 -> {
                // Make this person canonical and make sure it is picked
                canonicalId.value = ref.id
                // Adding only when absent keeps an existing entry and skips a needless state
                // write; this branch never removes an already picked person.
                val id = ref.id
                if (!pickedMembers.value.containsKey(id)) {
                    pickedMembers.value = pickedMembers.value + (id to ref)
                }
            }
            else -> PersonMergeScreen.togglePick(canonicalId, pickedMembers, ref)
        }
    }
}
