package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

/**
 * Plain stand-in for ParticleSmasher (a renderer effect is not rebuilt): with(view) gives the smash
 * animator stand-in for that view.
 */
public class ParticleSmasher {
    public ParticleSmasher(Activity activity) {
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }
}
