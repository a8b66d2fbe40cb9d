// Stand-in in stubs/ for Sequent (com.fujiyuu75.sequent, not served by any registry): runs an entrance
// animation on a view group's children one after another.
package com.fujiyuu75.sequent;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Sequent.origin(group).duration(ms).delay(ms).anim(context, Animation.FADE_IN_UP).start(): the first child
 * starts after the delay, and each next child starts halfway through the previous one's animation.
 */
public class Sequent {

    private final ViewGroup origin;
    private int duration = 500;
    private int delay;

    private Sequent(ViewGroup origin) {
        this.origin = origin;
    }

    public static Sequent origin(ViewGroup origin) {
        return new Sequent(origin);
    }

    public Sequent duration(int ms) {
        this.duration = ms;
        return this;
    }

    public Sequent delay(int ms) {
        this.delay = ms;
        return this;
    }

    /** FADE_IN_UP is the only animation, built in code, so neither argument is needed. */
    public Sequent anim(Context context, Animation anim) {
        return this;
    }

    public void start() {
        for (int i = 0; i < origin.getChildCount(); i++) {
            android.view.animation.Animation a = fadeInUp();
            a.setDuration(duration);
            a.setStartOffset(delay + (long) i * duration / 2);
            origin.getChildAt(i).startAnimation(a);
        }
    }

    private static android.view.animation.Animation fadeInUp() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        int self = android.view.animation.Animation.RELATIVE_TO_SELF;
        // Rises from half its height below its place.
        set.addAnimation(new TranslateAnimation(self, 0f, self, 0f, self, 0.5f, self, 0f));
        return set;
    }
}
