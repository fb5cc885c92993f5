/*
 * Collects twelve shape parts and assembles them into a Material ShapeAppearanceModel: four corner
 * treatments, four corner sizes and four edge treatments. The no-argument constructor fills every
 * slot with rounded corner treatments, zero-size absolute corner sizes and FragmentManager$4
 * edges, so build can be called straight away. Any field can be reassigned before build to change
 * a single part.
 */
package app.lanrito.mpvex.ui.player;

import androidx.fragment.app.FragmentManager$4;
import androidx.sqlite.SQLite;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class GsyGlassActions {
    public Object onRecreateNeeded;
    public Object onPrevious;
    public Object onNext;
    public Object onSwitchEngine;
    public Object onScreenshot;
    public Object onSubtitle;
    public Object onAudioTrack;
    public Object onChapters;
    public Object onPictureInPicture;
    public Object onCast;
    public Object onDislikeToggle;
    public Object onDislikeRemark;

    public GsyGlassActions() {
        this.onRecreateNeeded = new RoundedCornerTreatment();
        this.onPrevious = new RoundedCornerTreatment();
        this.onNext = new RoundedCornerTreatment();
        this.onSwitchEngine = new RoundedCornerTreatment();
        this.onScreenshot = new AbsoluteCornerSize(0.0f);
        this.onSubtitle = new AbsoluteCornerSize(0.0f);
        this.onAudioTrack = new AbsoluteCornerSize(0.0f);
        this.onChapters = new AbsoluteCornerSize(0.0f);
        this.onPictureInPicture = new FragmentManager$4();
        this.onCast = new FragmentManager$4();
        this.onDislikeToggle = new FragmentManager$4();
        this.onDislikeRemark = new FragmentManager$4();
    }

    /**
     * Each field is cast to its slot's type, so a field holding an object of another type throws
     * ClassCastException here, not when it is assigned. Fields map clockwise from top left: the
     * first four to corner treatments, the next four to corner sizes, and the last four to the
     * top, right, bottom and left edges.
     */
    public ShapeAppearanceModel build() {
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
        shapeAppearanceModel.topLeftCorner = (SQLite) this.onRecreateNeeded;
        shapeAppearanceModel.topRightCorner = (SQLite) this.onPrevious;
        shapeAppearanceModel.bottomRightCorner = (SQLite) this.onNext;
        shapeAppearanceModel.bottomLeftCorner = (SQLite) this.onSwitchEngine;
        shapeAppearanceModel.topLeftCornerSize = (CornerSize) this.onScreenshot;
        shapeAppearanceModel.topRightCornerSize = (CornerSize) this.onSubtitle;
        shapeAppearanceModel.bottomRightCornerSize = (CornerSize) this.onAudioTrack;
        shapeAppearanceModel.bottomLeftCornerSize = (CornerSize) this.onChapters;
        shapeAppearanceModel.topEdge = (FragmentManager$4) this.onPictureInPicture;
        shapeAppearanceModel.rightEdge = (FragmentManager$4) this.onCast;
        shapeAppearanceModel.bottomEdge = (FragmentManager$4) this.onDislikeToggle;
        shapeAppearanceModel.leftEdge = (FragmentManager$4) this.onDislikeRemark;
        return shapeAppearanceModel;
    }

    /**
     * Leaves every field null, so build copies nulls into the model unless the fields are set
     * first.
     */
    public GsyGlassActions(int i) {
    }
}
