package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import embystandin.Credit
import embystandin.EmbyStandInServer
import embystandin.Item
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

// Person merge from the start, on a stand-in server with twelve films where two actors have two
// persons each (one pair with the same Tmdb id, one with two).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h2400dp")
class PersonMergeTest {
  private val standIn = EmbyStandInServer(port = 0, movieCount = 12)
  /**
   * The port start returns is the one addServer types in.
   */
  private val port = standIn.start()
  private val library = standIn.library
  private lateinit var app: ActivityController<MainActivity>

  /**
   * Order matters: the looper drains, the activity goes, and a hundred short sleeps let pending
   * results reach the main thread before the server stops. Then the database closes and Koin stops
   * so the next test's app can start it again.
   */
  @After
  fun tearDown() {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    app.pause().stop().destroy()
    repeat(100) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    standIn.stop()
    GlobalContext.get().get<MpvExDatabase>().close()
    stopKoin()
  }

  /**
   * Every test must call this first, since tearDown uses app unconditionally.
   */
  private fun signedIn(user: String, password: String): ComposeScreen {
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    return ComposeScreen(app.get()).apply {
      click("Emby")
      addServer("Home", standIn, port, user, password)
      waitFor("媒体库")
    }
  }

  // The settings row that opens the merge screen.
  private fun ComposeScreen.openFromSettings() {
    click("Settings")
    scrollTo("演职员合并")
    click("演职员合并")
    waitFor("搜索演员")
  }

  /**
   * Returns only once the "搜索中…" label is gone, so the result rows are on screen for the next
   * click.
   */
  private fun ComposeScreen.search(term: String) {
    type("演员名字", term)
    click("搜索")
    waitFor("搜索中…", shown = false)
  }

  /**
   * Destructuring at the first test needs at least two matches; the later equality check depends
   * on the same order coming back after undo.
   */
  private fun personIds(name: String) = synchronized(library) { library.items.values.filter { it.type == "Person" && it.name == name }.map { it.id } }

  /**
   * Snapshot of every item's credits as (personId, type, role), items with no people included as
   * empty lists, so whole snapshots can be compared with map equality.
   */
  private fun credits() = synchronized(library) {
    library.items.values.associate { i -> i.id to i.people.map { Triple(it.personId, it.type, it.role) } }
  }

  /**
   * Ids of the items whose credits name this person.
   */
  private fun worksOf(personId: String) = credits().filterValues { people -> people.any { it.first == personId } }.keys

  @Test
  fun twoPersonsOfOneNameMergeFromThePersonPageAndTheUndoPutsTheirCreditsBack() {
    val (first, second) = personIds("Maya Lind")
    val before = credits()
    val works = worksOf(first) + worksOf(second)
    signedIn("admin", "admin123").run {
      click("搜索")
      type("搜索全部媒体库…", "Lind")
      waitFor("演员 2")
      click("Maya Lind")
      waitFor("部作品")
      click("合并演职员…")
      waitFor("主条目（保留它）")
      search("Lind")
      click("并入")
      click("合并 2 条")
      waitFor("受影响的作品（")
      click("开始合并")
      waitFor("「Maya Lind」：改写")

      // Each work names the one kept; the other has none left and a name that tells it apart.
      val kept = listOf(first, second).single { worksOf(it).isNotEmpty() }
      val merged = listOf(first, second).single { it != kept }
      assertEquals(works, worksOf(kept))
      assertTrue(synchronized(library) { library.item(merged).name }.startsWith("Maya Lind（已合并"))
      // The app writes its undo journal under filesDir/person_merge; one file is expected, naming
      // the merged-away id.
      val journal = File(app.get().filesDir, "person_merge").listFiles()!!.toList()
      assertEquals(1, journal.size)
      assertTrue(journal.single().readText().contains(merged))
      waitFor("合并历史（最近 1 批）")

      // A work changed since is left as it is; the others get their credits back.
      val changed = works.first { id -> before.getValue(id).any { it.first == merged } }
      synchronized(library) { library.item(changed).apply { people = people + Credit(personIds("Ruth Okafor").single(), "Guest", "Actor") } }
      val changedCredits = credits().getValue(changed)
      click("知道了")
      click("撤销")
      waitFor("1 部合并后又被改过，没有动")
      // Every other item's credits match the pre-merge snapshot exactly.
      assertEquals(before - changed, credits() - changed)
      assertEquals(changedCredits, credits().getValue(changed))
      assertEquals(listOf(first, second), personIds("Maya Lind"))
      waitFor("已撤销")
    }
  }

  @Test
  fun theRuleChoosesTheGroupsMergedAtOnceAndThePersonsLeftWithoutWorksAreCleanedUp() {
    signedIn("admin", "admin123").run {
      openFromSettings()
      scrollTo("扫描重复演员")
      click("扫描重复演员")
      // The same name with two Tmdb ids is no group under the strict rule.
      waitFor("全部合并（1）")
      scrollTo("同名即合并（忽略外部 ID）")
      click("同名即合并（忽略外部 ID）")
      scrollTo("全部合并（2）")
      click("全部合并（2）")
      waitFor("将按「同名即合并（忽略外部 ID）」处理 2 组")
      click("开始合并")
      waitFor("自动合并完成：2 组")
      for (name in listOf("Maya Lind", "Oskar Vale")) {
        assertEquals(name, 1, synchronized(library) { library.items.values.count { it.type == "Person" && it.name == name } })
      }
      // Merged-away persons are found by the 已合并 marker the merge puts in their names.
      val orphans = synchronized(library) { library.items.values.filter { it.type == "Person" && it.name.contains("已合并") }.map { it.id } }
      assertEquals(2, orphans.size)
      assertTrue(orphans.all { worksOf(it).isEmpty() })

      // The scan of those merged away lists both, and the clean-up has the server drop them.
      click("知道了")
      scrollTo("清理孤立演员")
      click("清理孤立演员")
      waitFor("以下 2 位演员已没有任何作品")
      click("确认清理")
      waitFor("2 位已无任何作品：已触发服务端「刷新人员」任务回收")
      // Cleanup removed both ids from the library's items.
      assertTrue(synchronized(library) { orphans.none { it in library.items } })

      // The scan of every person finds one that no work ever credited.
      synchronized(library) { library.add(Item(library.newId(), "Nobody Credited", "Person")) }
      click("知道了")
      scrollTo("扫描全部演员")
      click("扫描全部演员")
      click("继续扫描")
      waitFor("以下 1 位演员已没有任何作品：Nobody Credited")
    }
  }

  /**
   * As guest the merge buttons are disabled, and no POST to any /Items/ path reaches the server.
   */
  @Test
  fun aUserWhoIsNoAdministratorCannotMerge() {
    signedIn("guest", "guest123").run {
      openFromSettings()
      waitFor("当前账号不是服务器管理员")
      search("Lind")
      click("设为主条目")
      click("并入")
      assertFalse(isEnabled("合并 2 条"))
      scrollTo("扫描重复演员")
      click("扫描重复演员")
      waitFor("全部合并（1）")
      assertFalse(isEnabled("全部合并（1）"))
      assertTrue(standIn.calls.none { it.method == "POST" && it.path.startsWith("/Items/") })
    }
  }
}
