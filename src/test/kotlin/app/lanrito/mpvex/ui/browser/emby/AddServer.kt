package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.ComposeScreen
import embystandin.EmbyStandInServer

// From the Emby tab's server list: adds [server] on [port] as [name], signed in as [user], and picks it.
fun ComposeScreen.addServer(name: String, server: EmbyStandInServer, port: Int, user: String = "admin", password: String = "admin123") {
  waitFor("添加服务器")
  click("添加服务器")
  waitFor("名称")
  type("名称", name)
  type("服务器地址", server.host)
  type("端口", port.toString())
  type("用户名", user)
  type("密码", password)
  click("保存")
  waitFor("$user @ http://${server.host}:$port")
  click(name)
}
