/*
 * Turns a GsyFilterKind into a new GSY video GL shader effect, chosen only by the constant's
 * ordinal position. Each call allocates a fresh effect object, and nothing is cached or shared
 * between calls.
 */
package app.lanrito.mpvex.ui.player;

import app.lanrito.mpvex.preferences.GsyFilterKind;

import com.shuyu.gsyvideoplayer.render.effect.BlackAndWhiteEffect;
import com.shuyu.gsyvideoplayer.render.effect.ContrastEffect;
import com.shuyu.gsyvideoplayer.render.effect.GreyScaleEffect;
import com.shuyu.gsyvideoplayer.render.effect.InvertColorsEffect;
import com.shuyu.gsyvideoplayer.render.effect.NoEffect;
import com.shuyu.gsyvideoplayer.render.effect.PosterizeEffect;
import com.shuyu.gsyvideoplayer.render.effect.SaturationEffect;
import com.shuyu.gsyvideoplayer.render.effect.SepiaEffect;
import com.shuyu.gsyvideoplayer.render.effect.TemperatureEffect;
import com.shuyu.gsyvideoplayer.render.effect.VignetteEffect;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

public abstract class CineIsleGsyPlayerKt {
    /**
     * A null argument throws NullPointerException at ordinal(). Matching is by position, so
     * reordering or inserting constants in GsyFilterKind changes which effect each constant maps
     * to.
     */
    public static final GSYVideoGLView.ShaderInterface toShader(GsyFilterKind gsyFilterKind) {
        int ordinal = gsyFilterKind.ordinal();
        if (ordinal == 0) {
            return new NoEffect();
        }
        if (ordinal == 1) {
            return new GreyScaleEffect();
        }
        if (ordinal == 2) {
            return new BlackAndWhiteEffect();
        }
        if (ordinal == 3) {
            return new SepiaEffect();
        }
        if (ordinal == 4) {
            return new InvertColorsEffect();
        }
        // Ordinals 5, 6 and 9 pass fixed strengths (1.5, 0.5 and 0.6). The other branches use
        // no-argument constructors.
        if (ordinal == 5) {
            return new ContrastEffect(1.5f);
        }
        if (ordinal == 6) {
            return new SaturationEffect(0.5f);
        }
        // Ordinals 7 and 8 both produce TemperatureEffect and differ only in the factor passed:
        // 0.85 for ordinal 7 and 0.15 for ordinal 8.
        if (ordinal == 7) {
            return new TemperatureEffect(0.85f);
        }
        if (ordinal == 8) {
            return new TemperatureEffect(0.15f);
        }
        if (ordinal == 9) {
            return new VignetteEffect(0.6f);
        }
        // Only ordinal 10 reaches PosterizeEffect; any other value is a constant this switch lacks.
        if (ordinal != 10) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return new PosterizeEffect();
    }
}
