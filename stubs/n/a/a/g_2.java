package n.a.a;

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
 * decor view, on a coloured background. t(activity) creates it; f layout, a background colour,
 * c close on a tap outside, d close on back, l click, n click that closes first, o views that
 * close, b data binder, e content animators, r show / dismiss listener; s shows, h dismisses,
 * i finds a view.
 */
public class g_2 {
    private final Activity activity;
    private int layoutId;
    private int backgroundColor;
    private boolean cancelOutside = true;
    private boolean cancelBack = true;
    private final SparseArray<i_2.OnClickListener> clickListeners = new SparseArray<>();
    private final SparseArray<i_2.OnClickListener> dismissListeners = new SparseArray<>();
    private final List<i_2.DataBinder> binders = new ArrayList<>();
    private i_2.m_2 animatorCreator;
    private i_2.r visibleListener;
    private FrameLayout container;
    private View content;

    private g_2(Activity activity) {
        this.activity = activity;
    }

    public static g_2 t(Activity activity) {
        return new g_2(activity);
    }

    public g_2 f(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public g_2 a(int color) {
        backgroundColor = color;
        return this;
    }

    public g_2 c(boolean cancelableOnTouchOutside) {
        cancelOutside = cancelableOnTouchOutside;
        return this;
    }

    public g_2 d(boolean cancelableOnClickKeyBack) {
        cancelBack = cancelableOnClickKeyBack;
        return this;
    }

    public g_2 l(int viewId, i_2.OnClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public g_2 n(int viewId, i_2.OnClickListener listener) {
        dismissListeners.put(viewId, listener);
        return this;
    }

    public g_2 o(int... viewIds) {
        for (int id : viewIds) {
            dismissListeners.put(id, null);
        }
        return this;
    }

    public g_2 b(i_2.DataBinder binder) {
        binders.add(binder);
        return this;
    }

    public g_2 e(i_2.m_2 creator) {
        animatorCreator = creator;
        return this;
    }

    public g_2 r(i_2.r listener) {
        visibleListener = listener;
        return this;
    }

    public View i(int viewId) {
        return content == null ? null : content.findViewById(viewId);
    }

    public boolean isShown() {
        return container != null && container.getParent() != null;
    }

    public void s() {
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        container.setClickable(true);
        container.setFocusableInTouchMode(true);
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        content.setClickable(true);
        container.addView(content);
        container.setOnClickListener(v -> {
            if (cancelOutside) h();
        });
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || !cancelBack) return false;
            h();
            return true;
        });
        for (int k = 0; k < clickListeners.size(); k++) {
            i_2.OnClickListener listener = clickListeners.valueAt(k);
            View view = i(clickListeners.keyAt(k));
            if (view != null) view.setOnClickListener(v -> listener.onClick(this, v));
        }
        for (int k = 0; k < dismissListeners.size(); k++) {
            i_2.OnClickListener listener = dismissListeners.valueAt(k);
            View view = i(dismissListeners.keyAt(k));
            if (view != null) view.setOnClickListener(v -> {
                h();
                if (listener != null) listener.onClick(this, v);
            });
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        for (i_2.DataBinder binder : binders) {
            binder.bind(this);
        }
        if (animatorCreator != null) {
            Animator in = animatorCreator.inAnim(content);
            if (in != null) in.start();
        }
        if (visibleListener != null) {
            visibleListener.a(this);
        }
    }

    public void h() {
        if (!isShown()) {
            return;
        }
        ((ViewGroup) container.getParent()).removeView(container);
        if (visibleListener != null) {
            visibleListener.b(this);
        }
    }
}
