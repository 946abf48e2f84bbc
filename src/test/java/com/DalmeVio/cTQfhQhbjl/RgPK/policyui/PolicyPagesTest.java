/*
 * Checks that PolicyCard, PolicyBanner and IntroPage each forward clicks on their introduce,
 * privacy and permission links to the ad's onViewClick with the matching AdClickInfo kind. The ad
 * subclass records each info it receives. Each page's three click handlers are called through
 * their static dispatch methods, and the recorded list must be the three kinds in that order,
 * repeated once per page.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import static com.ad.render.AdClickInfo.INTRODUCE;
import static com.ad.render.AdClickInfo.PERMISSION;
import static com.ad.render.AdClickInfo.PRIVACY;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.ad.render.AdClickInfo;
import com.ad.render.VideoNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PolicyPagesTest {
    @Test
    public void eachLinkOfAPageGoesToTheAdWithItsKind() {
        Context context = RuntimeEnvironment.getApplication();
        List<AdClickInfo> clicks = new ArrayList<>();
        // The ad's own onViewClick is native; this one records what the pages hand it.
        VideoNativeAd ad = new VideoNativeAd(context, new AdSession()) {
            @Override
            public void onViewClick(AdClickInfo info, View view) {
                clicks.add(info);
            }
        };
        // The same plain View is passed as the clicked link to every handler; the assertion looks
        // only at the recorded kinds, never at the view.
        View link = new View(context);

        PolicyCard card = new PolicyCard(context, ad);
        // Called in this order, the card's handlers must record INTRODUCE, then PRIVACY, then
        // PERMISSION.
        PolicyCard.access$200(card, link);
        PolicyCard.access$300(card, link);
        PolicyCard.access$1100(card, link);
        PolicyBanner banner = new PolicyBanner(context, ad);
        // The banner's handlers, in this order, must record the same three kinds in the same
        // sequence.
        PolicyBanner.access$200(banner, link);
        PolicyBanner.access$100(banner, link);
        PolicyBanner.access$500(banner, link);
        IntroPage page = new IntroPage(context, ad);
        IntroPage.dispatchIntroClick(page, link);
        IntroPage.dispatchPrivacyClick(page, link);
        IntroPage.dispatchPermissionClick(page, link);

        // List equality checks both order and count, so a missing, extra or reordered click fails.
        assertEquals(Arrays.asList(INTRODUCE, PRIVACY, PERMISSION, INTRODUCE, PRIVACY, PERMISSION,
                INTRODUCE, PRIVACY, PERMISSION), clicks);
    }
}
