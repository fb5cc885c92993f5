// Stand-in for GSYVideoPlayer's GL render view (com.shuyu.gsyvideoplayer, served by no registry here): only
// the shader type that the picture filters implement; nothing is rendered.
package com.shuyu.gsyvideoplayer.render.view

class GSYVideoGLView {
  interface ShaderInterface
}
