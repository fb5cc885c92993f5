// Stand-in for GSYVideoPlayer's ExoPlayer kernel (served by no registry here): it opens and plays a source
// as every kernel of the stand-in does (com.shuyu.gsyvideoplayer.player.BasePlayerManager).
package tv.danmaku.ijk.media.exo2

import com.shuyu.gsyvideoplayer.player.BasePlayerManager

class Exo2PlayerManager : BasePlayerManager()
