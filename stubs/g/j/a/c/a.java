package g.j.a.c;

import android.content.Context;
import android.view.View;

/**
 * Page creator of the Banner stand-in (com.ms.banner): makes the view of one page.
 */
public interface a {
    View a(Context context, int position, Object data);
}
