package app.lanrito.mpvex.ui.browser.emby

import kotlinx.serialization.Serializable

/** The key of a person's page: the person's id, name and primary image tag. */
@Serializable
data class EmbyPersonScreen(
  val personId: String,
  val personName: String,
  val personImageTag: String? = null,
)
