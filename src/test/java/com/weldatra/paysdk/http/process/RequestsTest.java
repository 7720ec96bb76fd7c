/*
 * Runs each request class against the PlatformServer from StandIn.start and checks the Message the
 * class sends to a main-looper Handler. The checks cover its what code, its obj and, in some
 * cases, the int "code" in its data bundle. Every delivered message is copied into a list, and
 * next() waits for the one after those already taken. Each call therefore returns the reply to the
 * post just before it, even if that reply came in early. setUp gives UserSession a fresh UserInfo
 * so no user data carries over from another test.
 */
package com.weldatra.paysdk.http.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.model.LoginAccount;
import com.weldatra.paysdk.model.LoginResult;
import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.stubserver.PlatformServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request classes against the platform stand-in: the Handler message each delivers. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private PlatformServer server;
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A copy is kept because the Looper recycles the original Message once handleMessage
            // returns, which would clear its what, obj and data.
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        UserSession.getInstance().userData = new UserInfo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The next message the handler gets. */
    private Message next() {
        // Example: after two replies have been taken, count is 3, so idleUntil waits until a third
        // message is in the list and get(2) returns it.
        final int count = messages.size() + 1;
        StandIn.idleUntil(() -> messages.size() >= count);
        return messages.get(count - 1);
    }

    @Test
    public void sendCodeThenPhoneRegister() throws Exception {
        SendCodeRequest sendCode = new SendCodeRequest();
        // No phone has been set yet, so this post is the failing case: the reply carries the
        // message text instead of a VerifyCode.
        sendCode.post(handler, null);
        Message noPhone = next();
        assertEquals(50, noPhone.what);
        assertEquals("参数错误", noPhone.obj);

        sendCode.setPhone("13800138000");
        sendCode.post(handler, null);
        Message sent = next();
        assertEquals(49, sent.what);
        // The code is read by reflection from VerifyCode's private field "code" so that the real
        // SMS code can be fed to the register request below.
        Field code = VerifyCode.class.getDeclaredField("code");
        code.setAccessible(true);
        String smsCode = (String) code.get(sent.obj);
        assertEquals(6, smsCode.length());

        RegisterPhoneProcess register = new RegisterPhoneProcess();
        register.setAccount("13800138000");
        register.setPassword("abc123");
        // Registration must follow sendCode, because it carries the code that call just got back.
        register.setCode(smsCode);
        register.postRegister(handler);
        Message registered = next();
        assertEquals(3, registered.what);
        assertEquals("13800138000", ((LoginAccount) registered.obj).getUserName());
        assertEquals("1", ((LoginAccount) registered.obj).getStatus());

        // A second post of the same account and code must fail, because the server keeps the first
        // registration.
        register.postRegister(handler);
        Message taken = next();
        assertEquals(4, taken.what);
        assertEquals("账号已被注册", taken.obj);
    }

    @Test
    public void loginThenUserInfo() {
        // The account and its 12.5 balance exist on the server before any request. The balance
        // comes back later as a float and is compared within 0.001.
        server.addAccount("player01", "secret1");
        server.credit("player01", 12.5);
        LoginRequest login = new LoginRequest();
        login.setAccount("player01");
        // The same LoginRequest is reused throughout this test, and only its password or the
        // config key changes between posts. Each reply can then be traced to that one change.
        login.setPassword("wrong1");
        login.post(handler);
        Message refused = next();
        assertEquals(2, refused.what);
        assertEquals("密码错误", refused.obj);

        login.setPassword("secret1");
        login.post(handler);
        Message loggedIn = next();
        assertEquals(1, loggedIn.what);
        LoginResult result = (LoginResult) loggedIn.obj;
        assertEquals("player01", result.getAccount());
        assertFalse(result.getUserId().isEmpty());
        assertFalse(result.getToken().isEmpty());

        // the session as the login screen fills it, then the user info of that session
        UserSession.getInstance().userData.setAccount(result.getUserName());
        UserSession.getInstance().userData.setUserId(result.getUserId());
        UserInfoProcess userInfo = new UserInfoProcess();
        // With type "0" the reply is the session's own user (player01 with 12.5). With type "1"
        // below, the account given by setAccount is looked up instead.
        userInfo.setType("0");
        userInfo.postUserInfo(handler);
        Message info = next();
        assertEquals(37, info.what);
        assertEquals("player01", ((UserInfo) info.obj).getAccount());
        assertEquals(12.5f, ((UserInfo) info.obj).getBalance(), 0.001f);
        // The bundle's "code" is 0 on this success and 1 on the failure below, alongside the
        // different what values 37 and 38.
        assertEquals(0, info.getData().getInt("code"));

        // the forgotten-password lookup of an account that doesn't exist
        userInfo.setType("1");
        userInfo.setAccount("nobody");
        userInfo.postUserInfo(handler);
        Message unknown = next();
        assertEquals(38, unknown.what);
        assertEquals("用户不存在", unknown.obj);
        assertEquals(1, unknown.getData().getInt("code"));

        // a request signed with another MCH key is refused
        AppConfig.getInstance().setMchKey("another-key");
        // The login still holds the right password, so the only change from the success above is
        // the key. That is why 签名错误 comes back rather than 密码错误.
        login.post(handler);
        Message badSign = next();
        assertEquals(2, badSign.what);
        assertEquals("签名错误", badSign.obj);
    }
}
