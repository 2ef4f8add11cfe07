package g.k.a.a.r0;

/**
 * Reward-video callback: b() when the video shows, a(success) when it ends, success meaning the
 * reward was earned.
 */
public interface g0 {
    void a(boolean success);

    void b();
}
