/*
 * Checks the order of RequestListener callbacks for requests made against a local ApiServer, which
 * is started and pointed at before each test and stopped after it. Each Recorder appends to the
 * shared events list, and its await polls until onEnd. register runs the send-code, check-code and
 * register requests in sequence, each waiting before the next starts. It then clears events, so
 * only the request under test is asserted.
 */
package com.fenrilio.helper.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.belrivel.wuyuelou.conn.LoginJson;
import com.belrivel.wuyuelou.conn.RegistJson;
import com.belrivel.wuyuelou.conn.SendCodeJson;
import com.belrivel.wuyuelou.conn.YanzhengCodeJson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTest {

    private static final String PHONE = "13800000001";

    private ApiServer server;
    private Context context;
    /** The callbacks, in order. */
    private final List<String> events = new ArrayList<String>();

    /** Records each callback in events. */
    private class Recorder<T> extends RequestListener<T> {
        /**
         * Set by onEnd, which is what stops await. body keeps the last success payload, so
         * register can read the identification code from it.
         */
        boolean ended;
        T body;

        private void record(String event) {
            events.add(event);
        }

        @Override
        public void onStart(int what) {
            record("start " + what);
        }

        @Override
        public void onSuccess(String toast, int what, T body) {
            this.body = body;
            record("success " + toast);
        }

        @Override
        public void onFail(String toast, int what) {
            record("fail " + toast);
        }

        @Override
        public void onEnd(String toast, int what) {
            record("end " + toast);
            ended = true;
        }

        /** Lets the background call finish and runs what it posted to the main looper. */
        void await() throws InterruptedException {
            // Gives up after 30 seconds without failing itself. The events assertion then shows
            // which callbacks never came.
            long deadline = System.currentTimeMillis() + 30000;
            while (!ended && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        server.pointAppHere();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void register(String phone, String password) throws InterruptedException {
        Recorder<SendCodeJson.Info> sent = new Recorder<SendCodeJson.Info>();
        new SendCodeJson(phone, sent).execute(context, false);
        sent.await();
        Recorder<Object> checked = new Recorder<Object>();
        // The SMS code is read back from the server store and the identification code from the
        // send-code reply. The send step must therefore have succeeded first.
        new YanzhengCodeJson(phone, server.store.lastSmsCode(phone), sent.body.identificationCode, checked).execute(context, false);
        checked.await();
        Recorder<RegistJson.Info> registered = new Recorder<RegistJson.Info>();
        new RegistJson(phone, password, "", "小明", "", registered).execute(context, false);
        registered.await();
        events.clear();
    }

    @Test
    public void aParserThatReturnsNullEndsInFail() throws Exception {
        register(PHONE, "secret1");
        Recorder<LoginJson.Info> login = new Recorder<LoginJson.Info>();
        // The override sets TOAST from the reply's nickName and returns null. With what set to 7,
        // the expected order is start 7, then fail and end, both carrying that nickname.
        new LoginJson(PHONE, "secret1", login) {
            @Override
            protected Info parser(JSONObject json) {
                TOAST = json.optJSONObject("content").optString("nickName");
                return null;
            }
        }.execute(context, false, 7);
        login.await();
        assertEquals(Arrays.asList("start 7", "fail 小明", "end 小明"), events);
    }

    @Test
    public void anUnreachableServerFailsWithTheNetworkError() throws Exception {
        // Port 1 on localhost accepts no connection, so the request must fail with the network
        // error text. No what is passed here, so start reports 0.
        System.setProperty(BaseRequest.API_PROPERTY, "http://127.0.0.1:1/wylApi/");
        Recorder<LoginJson.Info> login = new Recorder<LoginJson.Info>();
        new LoginJson(PHONE, "secret1", login).execute(context, false);
        login.await();
        assertEquals(Arrays.asList("start 0", "fail 网络连接异常", "end 网络连接异常"), events);
    }
}
