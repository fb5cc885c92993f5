package app.lanrito.mpvex.domain.emby

import android.util.Log
import kotlinx.serialization.decodeFromString

/**
 * [EmbyClient] 业务层无状态 API 封装：调 EmbyClient 拿 DTO 并过滤。
 * 只持有 [server] 一个字段，无缓存状态。
 */
internal class EmbyRepositoryGetPlaylists2(private val server: EmbyServer) {

	/**
	 * 解析响应体：空响应且目标类型为 Unit 时直接返回 Unit，空白响应按 "null" 解析。
	 */
	private inline fun <reified T : Any> decodeBody(body: String): T {
		// A blank body only becomes Unit when Unit is the requested type; any other type decodes
		// the JSON literal "null" instead.
		if (body.isBlank()) {
			if (T::class == Unit::class) return Unit as T
			return EmbyClient.json.decodeFromString("null")
		}
		return EmbyClient.json.decodeFromString(body)
	}

	suspend fun getPlaylists() = run {
		// 优先用 IncludeItemTypes=Playlist，再用 filterPlaylists 过滤一层。
		val query = mapOf(
			"StartIndex" to 0.toString(),
			"Limit" to 100.toString(),
			"IncludeItemTypes" to "Playlist",
			"Fields" to "Overview,DateCreated,MediaSourceCount,ChildCount",
			"SortBy" to "SortName",
			"SortOrder" to "Ascending",
			"EnableImages" to "true",
			"ImageTypeLimit" to "1",
			"EnableUserData" to "true",
			"EnableTotalRecordCount" to "true",
		)
		val req = EmbyClient.authedRequest(server, "/Users/${server.userId}/Items", query).get().build()
		val result: EmbyItemsResult = decodeBody(EmbyClient.execString(req))
		// The fallback query below runs only when this first page has items but none pass
		// filterPlaylists. An empty first page is returned unchanged.
		val byType = filterPlaylists(result.Items)
		if (byType.isNotEmpty()) {
			// The count is the size of the filtered list, not the server's TotalRecordCount.
			EmbyItemsResult(byType, byType.size)
		} else if (result.Items.isNotEmpty()) {
			// 首轮有返回但都没命中"疑似歌单"——再做一次宽扫描兜底。
			// IncludeItemTypes 置空；用 ExcludeItemTypes 排除常规媒体，只拿容器们。
			val req2 = EmbyClient.authedRequest(
				server,
				"/Users/${server.userId}/Items",
				query + mapOf(
					"IncludeItemTypes" to "",
					"ExcludeItemTypes" to "Movie,Series,Episode,Video,Audio,Book,Photo,MusicVideo,Recording,TvChannel,Program,VideoChannel,LiveTvChannel",
					"StartIndex" to "0",
				),
			).get().build()
			val result2: EmbyItemsResult = decodeBody(EmbyClient.execString(req2))
			// In `query + mapOf(...)` the right-hand keys win, so IncludeItemTypes is replaced by
			// an empty value while Limit stays 100.
			val byName = filterPlaylists(result2.Items)
			EmbyItemsResult(byName, byName.size)
		} else {
			// Here Items is empty, so the server's own count is passed through as is.
			result
		}
	}

	suspend fun getBoxSets(): EmbyItemsResult {
		val req = EmbyClient.authedRequest(
			server,
			"/Users/${server.userId}/Items",
			mapOf(
				"StartIndex" to 0.toString(),
				"Limit" to 100.toString(),
				"IncludeItemTypes" to "BoxSet",
				"Fields" to "Overview,DateCreated,ChildCount,Genres,ProductionYear",
				"SortBy" to "SortName",
				"SortOrder" to "Ascending",
				"EnableImages" to "true",
				"ImageTypeLimit" to "1",
				"EnableUserData" to "true",
			),
		).get().build()
		return decodeBody(EmbyClient.execString(req))
	}

	/**
	 * Emby 的演员没有独立的"收藏"字段——同样通过用户收藏夹 UserData.IsFavorite 过滤出来。
	 */
	suspend fun getFavoriteActors(): List<EmbyItem> =
		EmbyClient.getActors(server, parentId = null)
			.filter { it.UserData?.IsFavorite == true }

	/**
	 * 首页"最近添加"，走 Emby 的 `Items/Latest` 端点。
	 * 默认只查 Movie + Series。
	 *
	 * 返回值直接是 [EmbyItem] 数组（不是 EmbyItemsResult）。
	 */
	suspend fun getLatestItems(): List<EmbyItem> {
		val req = EmbyClient.authedRequest(
			server,
			"/Users/${server.userId}/Items/Latest",
			mapOf(
				"limit" to 24.toString(),
				"ParentId" to null,
				"IncludeItemTypes" to listOf("Movie", "Series").joinToString(","),
				"Fields" to "BasicSyncInfo,MediaSourceCount,Overview,Genres,People,Studios,Taglines,MediaSources,Tags,SortName,ProductionLocations,Path,Size",
				"EnableImages" to "true",
				"EnableUserData" to "true",
				"ImageTypeLimit" to "1",
			),
		).get().build()
		// Items/Latest returns a bare JSON array, so it is decoded straight to a list rather than
		// EmbyItemsResult.
		return decodeBody<List<EmbyItem>>(EmbyClient.execString(req))
	}


	/**
	 * 首页"继续观看"——剧集的 NextUp 列表。
	 * 后端 `/Shows/NextUp?UserId=xxx&Limit=12` 返回 EmbyItemsResult。
	 */
	suspend fun getNextUp(): EmbyItemsResult {
		val req = EmbyClient.authedRequest(
			server,
			"/Shows/NextUp",
			mapOf(
				"UserId" to server.userId,
				"Limit" to 12.toString(),
				"SeriesId" to null,
				"Fields" to "BasicSyncInfo,MediaSourceCount,Overview,Genres,People,Studios,Taglines,MediaSources,Tags,SortName,ProductionLocations,Path,Size",
				"EnableImages" to "true",
				"EnableUserData" to "true",
				"ImageTypeLimit" to "1",
				"EnableTotalRecordCount" to "true",
			),
		).get().build()
		return decodeBody(EmbyClient.execString(req))
	}

	/**
	 * 用户的所有"视图"（根下的 Movies / Series / Music 等分类入口）。
	 */
	suspend fun getViews(): List<EmbyItem> {
		val req = EmbyClient.authedRequest(server, "/Users/${server.userId}/Views", emptyMap()).get().build()
		val res: EmbyItemsResult = decodeBody(EmbyClient.execString(req))
		// Only Items is kept; the total count in the response is dropped.
		return res.Items
	}

	/**
	 * 只拿演员/导演 ID 列表——走 [EmbyClient.getPersonsDetailed] 拿到 EmbyItem 后映射 Id。
	 */
	suspend fun getPersonIds(): List<String> =
		EmbyClient.getPersonsDetailed(server).mapNotNull { it.Id }

	/**
	 * 拉当前用户的 Policy.IsAdministrator —— Emby `/Users/{id}` 的 Policy 段。
	 *
	 * 异常吞掉按"非 admin"处理，不会误把非 admin 当 admin。错误仍会 Log.w 方便诊断。
	 */
	suspend fun fetchIsAdmin(): Boolean = runCatching {
		val req = EmbyClient.authedRequest(server, "/Users/" + server.userId, emptyMap()).get().build()
		// A missing Policy or IsAdministrator counts as non-admin, and so does any failure caught
		// below.
		decodeBody<EmbyUserDetailDto>(EmbyClient.execString(req)).Policy?.IsAdministrator == true
	}.onFailure {
		Log.w(
			"EmbyDiag",
			"fetchIsAdmin 失败：${it.message} —— 保守当作无权限（写作能力会被禁掉）",
			it,
		)
	}.getOrDefault(false)
}
