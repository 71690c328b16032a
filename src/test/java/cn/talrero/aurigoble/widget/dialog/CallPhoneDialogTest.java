/*
 * Robolectric tests open CallPhoneDialog on a real activity with a phone number and a listener
 * that records each callback in heard. They then click a button on the latest shown dialog and
 * compare the prompt text and button label with the expected pair. They check that the tapped
 * button's callback fires, that the dialog closes, and that repeated show or close calls leave one
 * shown window.
 */
package cn.talrero.aurigoble.widget.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import cn.talrero.aurigoble.R;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallPhoneDialogTest {
    /**
     * JUnit builds a fresh test instance per test, so heard starts empty in each test.
     */
    private final List<String> heard = new ArrayList<>();

    private CallPhoneDialog open(String phone) {
        CallPhoneDialog dialog = new CallPhoneDialog(Robolectric.setupActivity(Activity.class), phone);
        dialog.setCallPhoneListener(new CallPhoneDialog.CallPhoneListener() {
            public void call() { heard.add("call " + phone); }
            public void cancel() { heard.add("cancel " + phone); }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Reads whichever dialog was shown last, so it must follow its matching open; for "10086" and
     * the call button it returns "10086 呼叫".
     */
    private static String tap(int button) {
        Dialog shown = ShadowDialog.getLatestDialog();
        TextView view = shown.findViewById(button);
        view.performClick();
        return ((TextView) shown.findViewById(R.id.tv_hint_prompt)).getText() + " " + view.getText();
    }

    @Test
    public void asksBeforeCalling() {
        CallPhoneDialog call = open("10086");
        assertEquals("10086 呼叫", tap(R.id.tvCall));
        CallPhoneDialog cancel = open("13800138000");
        assertEquals("13800138000 取消", tap(R.id.tvCancle));
        // Each dialog must have closed itself when its button was clicked.
        assertFalse(call.isShow() || cancel.isShow());
        assertEquals(List.of("call 10086", "cancel 13800138000"), heard);
    }

    @Test
    public void showAndCloseAreGuarded() {
        CallPhoneDialog dialog = open("10086");
        // A second show on an already showing dialog must not add a window, so the shown count
        // stays 1.
        dialog.show();
        assertTrue(dialog.isShow() && ShadowDialog.getShownDialogs().size() == 1);
        dialog.close();
        dialog.close();
        assertFalse(dialog.isShow());
    }
}
