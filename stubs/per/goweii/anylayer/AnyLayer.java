/*
 * Builds a full-screen layer from the settings chained onto it, and adds it to the activity's
 * decor view when show is called.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AnyLayer's dialog layer (not served): a layout shown over the activity, in its
 * decor view, on a coloured background.
 */
public class AnyLayer {
    private final Activity activity;
    private int layoutId;
    private int backgroundColor;
    private boolean cancelOutside = true;
    private boolean cancelBack = true;
    private final SparseArray<LayerManager.OnLayerClickListener> clickListeners = new SparseArray<>();
    private final SparseArray<LayerManager.OnLayerClickListener> dismissListeners = new SparseArray<>();
    private final List<LayerManager.IDataBinder> binders = new ArrayList<>();
    private LayerManager.IAnim contentAnim;
    private LayerManager.OnVisibleChangeListener visibleListener;
    private FrameLayout container;
    private View content;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Activity activity) {
        return new AnyLayer(activity);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        cancelOutside = cancelableOnTouchOutside;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelableOnClickKeyBack) {
        cancelBack = cancelableOnClickKeyBack;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        dismissListeners.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int id : viewIds) {
            dismissListeners.put(id, null);
        }
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        binders.add(binder);
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer onVisibleChangeListener(LayerManager.OnVisibleChangeListener listener) {
        visibleListener = listener;
        return this;
    }

    public View getView(int viewId) {
        return content == null ? null : content.findViewById(viewId);
    }

    public boolean isShow() {
        return container != null && container.getParent() != null;
    }

    public void show() {
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        container.setClickable(true);
        container.setFocusableInTouchMode(true);
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        content.setClickable(true);
        container.addView(content);
        container.setOnClickListener(v -> {
            if (cancelOutside) dismiss();
        });
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || !cancelBack) return false;
            dismiss();
            return true;
        });
        for (int k = 0; k < clickListeners.size(); k++) {
            LayerManager.OnLayerClickListener listener = clickListeners.valueAt(k);
            View view = getView(clickListeners.keyAt(k));
            if (view != null) view.setOnClickListener(v -> listener.onClick(this, v));
        }
        for (int k = 0; k < dismissListeners.size(); k++) {
            LayerManager.OnLayerClickListener listener = dismissListeners.valueAt(k);
            View view = getView(dismissListeners.keyAt(k));
            if (view != null) view.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onClick(this, v);
            });
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        for (LayerManager.IDataBinder binder : binders) {
            binder.bind(this);
        }
        if (contentAnim != null) {
            Animator in = contentAnim.inAnim(content);
            if (in != null) in.start();
        }
        if (visibleListener != null) {
            visibleListener.onShow(this);
        }
    }

    /**
     * This stub removes the layer at once and never calls the out animator of contentAnim, unlike
     * AnyLayer, which plays the content's out animation before it removes the layer.
     */
    public void dismiss() {
        if (!isShow()) {
            return;
        }
        ((ViewGroup) container.getParent()).removeView(container);
        if (visibleListener != null) {
            visibleListener.onDismiss(this);
        }
    }
}
