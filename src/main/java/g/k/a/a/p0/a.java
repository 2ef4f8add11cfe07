package g.k.a.a.p0;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates the layout from a(), binds its views with ButterKnife, then calls
 * b(savedInstanceState). The bindings are cleared when the view is destroyed.
 */
public abstract class a extends Fragment {
    public Unbinder unbinder;

    public abstract int a();

    public abstract void b(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(a(), container, false);
        unbinder = ButterKnife.bind(this, view);
        b(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
