package n.a.a;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for AnyLayer's Layer (not served): the listener types of the dialog layer g_2.
 */
public class i_2 {

    /** Animators for the content when it shows and when it goes. */
    public interface m_2 {
        Animator inAnim(View view);

        Animator outAnim(View view);
    }

    /** a: the layer was shown; b: it was dismissed. */
    public interface r {
        void a(g_2 layer);

        void b(g_2 layer);
    }

    /** Binds data into the layer's views once it is shown. */
    public interface DataBinder {
        void bind(g_2 layer);
    }

    /** A click on one of the layer's views. */
    public interface OnClickListener {
        void onClick(g_2 layer, View view);
    }
}
