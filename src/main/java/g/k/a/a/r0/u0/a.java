package g.k.a.a.r0.u0;

/**
 * Event posted by BaseActivity.postEvent: a code (2 back to the foreground, 3 to the background)
 * and its payload.
 */
public class a {
    public int code;
    public Object data;

    public a(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
