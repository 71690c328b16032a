/*
 * Robolectric tests build WXPayEntryActivity from intents shaped like WeChat SDK deliveries and
 * observe its effects. Payment responses post to the RxBus tag "WX_PAY_RESULT", which the instance
 * initializer collects into posted, and a success also shows a toast. The activity finishes for
 * payment responses and requests, but stays open for other responses and for intents without the
 * WeChat token extra. An intent delivered through newIntent replaces the stored intent and is
 * handled.
 */
package cn.talrero.aurigoble.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import com.jaydenxiao.common.baserx.RxBus;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI.Token;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.*;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final List<Object> posted = new ArrayList<>();

    {
        // Subscribes before any activity is built, so every post made during the test lands in
        // posted.
        RxBus.getInstance().register("WX_PAY_RESULT").subscribe(posted::add);
    }

    // Sends as WeChat does.
    private static Intent fromWeChat(Consumer<Bundle> message) {
        // Fills the routing fields and lets the caller write the message into a fresh bundle, then
        // sends it through the SDK. The intent Robolectric recorded as started is copied and given
        // the token extra that marks it as coming from WeChat.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "cn.talrero.aurigoble";
        args.targetClassName = WXPayEntryActivity.class.getName();
        message.accept(args.bundle = new Bundle());
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return new Intent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .putExtra(Token.WX_TOKEN_KEY, Token.WX_TOKEN_VALUE_MSG);
    }

    private static Intent pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return fromWeChat(resp::toBundle);
    }

    private static boolean finishes(Intent intent) {
        // setup runs create, start and resume, so the intent is already handled when isFinishing
        // is read.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing();
    }

    @Test
    public void payResultPostsByCodeShowsToastsAndFinishes() {
        // Four codes give three posts: 0 posts "ok", and two of the negative codes post the
        // failure text.
        assertTrue(finishes(pay(0)) && finishes(pay(-1)) && finishes(pay(-2)) && finishes(pay(-3)));
        assertEquals(List.of("ok", "支付失败", "支付失败"), posted);
        assertTrue(ShadowToast.showedToast("-----errCode == 0------"));
    }

    @Test
    public void requestFinishesOtherResponseStaysOpen() {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        assertTrue(finishes(fromWeChat(req::toBundle)));
        // A non-payment response such as SendAuth.Resp leaves the activity open.
        assertFalse(finishes(fromWeChat(new SendAuth.Resp()::toBundle)));
    }

    @Test
    public void ignoresIntentNotFromWeChatThenHandlesNewestIntent() {
        Intent forged = pay(0);
        // Without the token extra the intent is ignored: the activity neither finishes nor posts.
        forged.removeExtra(Token.WX_TOKEN_KEY);
        var controller = Robolectric.buildActivity(WXPayEntryActivity.class, forged).setup();
        assertFalse(controller.get().isFinishing());
        assertTrue(posted.isEmpty());
        Intent paid = pay(0);
        controller.newIntent(paid);
        // newIntent must store the new intent, so getIntent returns the same object, and then
        // handle it.
        assertSame(paid, controller.get().getIntent());
        assertTrue(controller.get().isFinishing());
        assertEquals(List.of("ok"), posted);
    }
}
