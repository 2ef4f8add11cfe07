package g.e.a;

import android.view.View;

/**
 * Plain stand-in for ParticleSmasher's smash animator (a renderer effect is not rebuilt): l()
 * hides the view at once and tells the listener that the effect has ended. j sets the style,
 * c the listener.
 */
public class a {
    public interface OnAnimatorListener {
        void onAnimatorEnd();
    }

    private final View view;
    private int style;
    private OnAnimatorListener listener;

    public a(View view) {
        this.view = view;
    }

    public a j(int smashStyle) {
        style = smashStyle;
        return this;
    }

    public a c(OnAnimatorListener animatorListener) {
        listener = animatorListener;
        return this;
    }

    public void l() {
        view.setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.onAnimatorEnd();
        }
    }
}
