package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for AnyLayer's LayerManager (not served): the listener types of the dialog layer
 * AnyLayer.
 */
public class LayerManager {

    /** Animators for the content when it shows and when it goes. */
    public interface IAnim {
        Animator inAnim(View view);

        Animator outAnim(View view);
    }

    /** The layer was shown, or dismissed. */
    public interface OnVisibleChangeListener {
        void onShow(AnyLayer anyLayer);

        void onDismiss(AnyLayer anyLayer);
    }

    /** Binds data into the layer's views once it is shown. */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    /** A click on one of the layer's views. */
    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View view);
    }
}
