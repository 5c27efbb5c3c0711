/*
 * Plain stand-in for the MPAndroidChart chart library, written from this project's calls:
 * keeps what it is given and draws it plainly; no zooming, rotating, highlighting or animation.
 */
package com.github.mikephil.charting.animation;

/** Easing curves of an animation; this stand-in does not animate. */
public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
