// Stand-in for GSYVideoPlayer's picture effects (com.shuyu.gsyvideoplayer, served by no registry here): each
// keeps its kind and strength for the player that is given it; no shader is compiled or drawn.
package com.shuyu.gsyvideoplayer.render.effect

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView

class NoEffect : GSYVideoGLView.ShaderInterface

class GreyScaleEffect : GSYVideoGLView.ShaderInterface

class BlackAndWhiteEffect : GSYVideoGLView.ShaderInterface

class SepiaEffect : GSYVideoGLView.ShaderInterface

class InvertColorsEffect : GSYVideoGLView.ShaderInterface

class PosterizeEffect : GSYVideoGLView.ShaderInterface

class ContrastEffect(val contrast: Float) : GSYVideoGLView.ShaderInterface

class SaturationEffect(val scale: Float) : GSYVideoGLView.ShaderInterface

class TemperatureEffect(val scale: Float) : GSYVideoGLView.ShaderInterface

class VignetteEffect(val scale: Float) : GSYVideoGLView.ShaderInterface
