/*
 * Receives WeChat pay results. onCreate and onNewIntent pass the intent to the API client, which
 * calls back onReq or onResp here. A pay response posts a string on the RxBus tag "WX_PAY_RESULT":
 * "ok" on success, a failure message on a common error or user cancel. The activity then finishes.
 */
package cn.talrero.aurigoble.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXConfig.APP_ID,false);
        api.registerApp(WXConfig.APP_ID);
        // handleIntent parses the intent and dispatches to onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent in step with the latest callback.
        setIntent(intent);
        // Reuses the client from onCreate, so onCreate must have run first.
        api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are not handled; the activity closes at once.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        ToastUitl.showShort("-----onresp------");
        // Only pay responses are handled; any other response type leaves the activity open.
        if(baseResp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
            ToastUitl.showShort("-----errCode------"+baseResp.errCode);
            if(baseResp.errCode==BaseResp.ErrCode.ERR_OK){//支付成功
                RxBus.getInstance().post("WX_PAY_RESULT","ok");
                Log.e("Weixin",baseResp.errCode+"");
                ToastUitl.showShort("-----errCode == 0------");
            }else if(baseResp.errCode==BaseResp.ErrCode.ERR_COMM){//错误
                RxBus.getInstance().post("WX_PAY_RESULT","支付失败");
            }else if(baseResp.errCode==BaseResp.ErrCode.ERR_USER_CANCEL){//用户取消
                RxBus.getInstance().post("WX_PAY_RESULT","支付失败");
            }
            // Runs for every pay response, including error codes that post nothing.
            finish();
        }        }
}
