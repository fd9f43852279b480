package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.WebActivity;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import timesheet.TimesheetServer;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    static final String LOGIN_URL = "https://timesheet.example/login/login_ssaml";

    TimesheetServer server;
    WebActivity activity;
    ShadowWebView web;
    WebViewClient client;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        web = shadowOf(activity.mWebview);
        client = web.getWebViewClient();
        activity.mWebview.loadUrl("https://sso.example/form");
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    /** The page loads url and its ssa field holds ssa. */
    private void pageGives(String url, String ssa) {
        client.onLoadResource(activity.mWebview, url);
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(ssa);
        Harness.await(() -> !activity.progressDialog.isShowing());
    }

    private void assertResetWith(String message) {
        assertEquals(message, Harness.takeSnackbar(activity));
        assertEquals("", activity.ssaCode);
        assertEquals(LOGIN_URL, web.getLastLoadedUrl());
    }

    @Test
    public void ssaLoginConfirmsTheCodeThenStoresTheUserAndOpensTheMainScreen() {
        pageGives("https://sso.example/confirm_ssa?x=1", "\"SSA-0001\"");
        assertTrue(activity.intercepting);
        assertFalse(activity.waiting);

        pageGives("https://timesheet.example/dashboard", "\"SSA-0001\"");
        Harness.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ana", AppUtils.loadUser(Harness.context()).getName());
    }

    @Test
    public void unknownCodeShowsTheErrorAndResets() {
        pageGives("https://sso.example/confirm_ssa", "\"SSA-9999\"");
        assertResetWith("Código de acceso no válido");
    }

    @Test
    public void dashboardWithoutConfirmedCodeShowsTheErrorAndResets() {
        pageGives("https://timesheet.example/dashboard", "\"SSA-0001\"");
        assertResetWith("No hay ningún inicio de sesión pendiente con ese código");
    }

    @Test
    public void deniedLoginShowsTheSsaErrorAndResets() {
        activity.ssaCode = "SSA-0001";
        client.onLoadResource(activity.mWebview, "https://sso.example/bknubedeny");
        shadowOf(Looper.getMainLooper()).idle();
        assertResetWith(activity.getString(R.string.login_ssa_error));
    }

    @Test
    public void theSsaCodeIsFilledInOnlyOnPagesOfTheSsoHost() {
        activity.ssaCode = "SSA-0001";
        client.onPageFinished(activity.mWebview, "https://other.example/?next=sso.example");
        assertNull(web.getLastEvaluatedJavascript());

        client.onPageFinished(activity.mWebview, "https://sso.example/form");
        assertTrue(web.getLastEvaluatedJavascript().contains("('usuario')[0].value =\"SSA-0001\""));
    }

    @Test
    public void aFailedPageRestartsAtTheLoginPageButAFailedResourceOfItDoesNot() {
        activity.ssaCode = "SSA-0001";
        client.onReceivedError(activity.mWebview, request("https://sso.example/logo.png", false), ERROR);
        assertEquals("https://sso.example/form", web.getLastLoadedUrl());
        assertEquals("SSA-0001", activity.ssaCode);

        client.onReceivedError(activity.mWebview, request("https://sso.example/form", true), ERROR);
        assertEquals(LOGIN_URL, web.getLastLoadedUrl());
        assertEquals("", activity.ssaCode);
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : Uri.parse(url));
    }

    static final WebResourceError ERROR = new WebResourceError() {
        @Override
        public int getErrorCode() {
            return WebViewClient.ERROR_HOST_LOOKUP;
        }

        @Override
        public CharSequence getDescription() {
            return "net::ERR_NAME_NOT_RESOLVED";
        }
    };

    @Test
    public void clientCertificateRequestOpensTheKeyChainPicker() {
        client.onReceivedClientCertRequest(activity.mWebview, null);
        assertEquals("com.android.keychain.CHOOSER", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
