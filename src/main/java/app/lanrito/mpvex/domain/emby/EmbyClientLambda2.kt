/*
 * Turns an item id into a call to EmbyClient.toggleUserState with the stored server and flag. Id 0
 * targets FavoriteItems and any other id targets PlayedItems, e.g. user "u1" and item "42" under
 * id 0 give "/Users/u1/FavoriteItems/42".
 */
package app.lanrito.mpvex.domain.emby

class `EmbyClient$$ExternalSyntheticLambda2`(
    server: EmbyServer,
    z: Boolean,
    b: Byte,
) : (Any?) -> Any? {
    @JvmField val `$r8$classId`: Byte = b
    @JvmField val `f$0`: EmbyServer = server
    @JvmField val `f$1`: Boolean = z

    override fun invoke(obj: Any?): Any? {
        val itemId = obj as String
        when (this.`$r8$classId`.toInt()) {
            0 -> return EmbyClient.toggleUserState(this.`f$0`, "/Users/" + this.`f$0`.userId + "/FavoriteItems/" + itemId, this.`f$1`)
            else -> return EmbyClient.toggleUserState(this.`f$0`, "/Users/" + this.`f$0`.userId + "/PlayedItems/" + itemId, this.`f$1`)
        }
    }
}
