package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

/**
 * Plain stand-in for ParticleSmasher (a renderer effect is not rebuilt): f(view) gives the smash
 * animator stand-in g.e.a.a for that view.
 */
public class ParticleSmasher {
    public ParticleSmasher(Activity activity) {
    }

    public g.e.a.a f(View view) {
        return new g.e.a.a(view);
    }
}
