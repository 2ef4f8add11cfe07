package g.k.a.a.r0;

import android.app.Activity;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallback;

/**
 * Shows a reward video through the ad SDK and reports to the callback.
 */
public class i0 {
    public static void h(Activity activity, String adId, boolean preload, g0 callback) {
        BFYAdMethod.showRewardVideoAd(activity, new RewardVideoAdCallback() {
            @Override
            public void onShow() {
                callback.b();
            }

            @Override
            public void onClose(boolean rewardEarned) {
                callback.a(rewardEarned);
            }
        });
    }
}
