/*
 * Runs a login flow in a WebView. onCreate wipes cookies, cache and history, enables JavaScript
 * and DOM storage, loads the login page and installs SsaWebViewClient. SsaWebViewClient sends
 * navigations back through loadUrl with the header from getHeaders, fills the SSO page's user
 * field from ssaCode, and reads the page's 'ssa' field through evaluateJavascript when confirm or
 * dashboard resources load. Client-certificate requests wait in certRequest until KeyChain reports
 * the user's choice to alias. A deny resource or a failed main-frame load runs resetSession, which
 * clears state and reloads the login page; checkSsa and loginSsa send ssaCode, language and
 * registration id through ApiClient under a progress dialog.
 */
package es.brirarix.oclock.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.security.KeyChainException;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirarix.oclock.R;

import org.json.JSONObject;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ConfirmSsaCallback;
import unnamed.DashboardCallback;
import unnamed.EndSsaCallback;
import unnamed.PreferenceStore;
import unnamed.StartSsaCallback;
import unnamed.UserFillCallback;
import unnamed.WebChromeHandler;

public class WebActivity extends Activity implements KeyChainAliasCallback {

    @BindView(R.id.webview)
    public WebView mWebview;

    @BindView(R.id.textview_version)
    public TextView mTextVersion;

    /**
     * Request held between requestClientCert and alias, because KeyChain returns the chosen alias
     * later through the callback; alias answers whichever request was stored last.
     */
    public ClientCertRequest certRequest = null;

    public Context context = null;

    //Error login ssaml
    public boolean hasError = false;

    //Login pending
    public boolean loginPending = false;

    /**
     * Value of the header built by getHeaders; onCreate replaces this "cert" default with "form"
     * before any navigation adds the header.
     */
    public String authMode = "cert";

    public String pendingInfo = "";

    public ProgressDialog progressDialog;

    /**
     * Code written into the SSO page's user field and posted by checkSsa and loginSsa; it is
     * emptied when a confirm_ssa resource loads and by clearSession and resetSession.
     */
    public String ssaCode = "";

    /**
     * Flags read by shouldInterceptRequest; clearSession and resetSession set all three to false,
     * and a confirm_ssa load clears waiting and intercepting.
     */
    public boolean waiting = false, intercepting = false, blocking = false;

    /**
     * When true, the String overload of shouldOverrideUrlLoading adds getHeaders to each
     * navigation; onCreate sets it before the first page loads.
     */
    public boolean sendAppHeader = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The @BindView fields stay null until this bind, so it has to come before mTextVersion
        // and mWebview are used below.
        ButterKnife.bind(this); //init ButterKnife
        // One dialog is created here and reused by checkSsa and loginSsa, which only change its
        // message.
        progressDialog = new ProgressDialog(this);

        //Mostrar versión (interna)
        mTextVersion.setVisibility(View.VISIBLE);
        mTextVersion.setText("v1.21");

        context = this;

        ///// CONFIGURACION PARA WEB
        authMode = "form";
        sendAppHeader = true;
        //Borrar cookies
        CookieManager.getInstance().removeAllCookie();
        // Clear caches
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.clearFormData();
        mWebview.clearCache(true);
        mWebview.clearHistory();
        mWebview.clearMatches();
        // Javascript activado
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setJavaScriptEnabled(true);

        // This first load carries no extra header; only navigations routed through
        // SsaWebViewClient get the one from getHeaders.
        mWebview.loadUrl("https://timesheet.example/login/login_ssaml");

        //Asociar WebChromeHandler
        mWebview.setWebChromeClient(new WebChromeHandler(this));
        //Asociar WebViewClient propio
        mWebview.setWebViewClient(new SsaWebViewClient());

        AppUtils.handleRootedDevice(getApplicationContext(), this);
    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first and closes the activity only when there is
        // none, so after clearSession or resetSession wipe the history the next back press can
        // leave.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Inner rather than static, so it reads and writes the activity's fields and calls its session
     * and certificate methods directly.
     */
    public class SsaWebViewClient extends WebViewClient {

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning True means that application wants to leave the current WebView
            // and handle the url itself, otherwise return false.
            view.loadUrl(request.getUrl().toString(), getHeaders());
            // Returning true after loadUrl makes the WebView drop its own load of the request, so
            // each link is loaded once, here with getHeaders added whatever sendAppHeader holds.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Same rerouting as the overload above, but headers are added only when sendAppHeader
            // is set.
            if (sendAppHeader) {
                view.loadUrl(url, getHeaders());
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only pages of the SSO host get the fill, so no other page is handed the SSA code.
            if ("sso.example".equals(Uri.parse(url).getHost())) {
                //Rellenar campo usuario
                ValueCallback<String> valueCallback = new UserFillCallback(WebActivity.this);

                // JSONObject.quote wraps ssaCode in double quotes and escapes it, so it lands in
                // the script as a string literal; for example ab"c becomes "ab\"c", and an empty
                // code sets the field to "".
                final String properties = "(function() {document.getElementsByName('usuario')[0].value ="
                        + JSONObject.quote(ssaCode) + ";})();";
                //Asignar ssa
                mWebview.evaluateJavascript(properties, valueCallback);
            }
        }

        @Override
        public void onLoadResource(WebView view, final String url) {
            // Branches are tried in order and only the first match runs; contains() matches
            // anywhere in the URL, query string included, while the login branch needs the exact
            // URL.
            if (url.contains("/confirm_ssa")) {
                // Code and flags are reset before the read starts, since evaluateJavascript
                // delivers the field value to ConfirmSsaCallback later, on the UI thread.
                ssaCode = "";
                intercepting = false;
                waiting = false;
                //Leer el campo ssa del formulario
                ValueCallback<String> valueCallback = new ConfirmSsaCallback(WebActivity.this);

                // The script returns the value of the first element named 'ssa'; the callback gets
                // it JSON-encoded, so a value of 1234 arrives with its quotes.
                String property = "(function() { return (document.getElementsByName('ssa')[0].value); })();";
                mWebview.evaluateJavascript(property, valueCallback);
            } else if (url.contains("bknubedeny")) {
                // Any resource whose URL contains bknubedeny shows the SSA error and starts over
                // through resetSession.
                AppUtils.showSnackbar(WebActivity.this, getString(R.string.login_ssa_error));
                resetSession();
            } else if (url.equals("https://timesheet.example/login/login_ssaml")) {
                //Borrar cookies, cache, etc
                clearSession();
            } else if (url.contains("/dashboard")) {
                //Obtener SSA relleno por el usuario
                ValueCallback<String> valueCallback = new DashboardCallback(WebActivity.this);

                // Same field read as the confirm branch, but ssaCode and the flags are left
                // untouched and the value goes to DashboardCallback.
                String property = "(function() { return (document.getElementsByName('ssa')[0].value); })();";
                mWebview.evaluateJavascript(property, valueCallback);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A page that fails to load (not one of its resources) marks the login as failed and
            // restarts at the login page.
            if (request.isForMainFrame()) {
                // resetSession does not clear hasError, so it stays true after the restart.
                hasError = true;
                resetSession();
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Runs on a WebView worker thread, not the UI thread; every path returns super's
            // result or null, so the flags only decide whether the call first waits while waiting
            // is true, which happens when blocking is set and intercepting is not.
            if (intercepting) {
                return super.shouldInterceptRequest(view, request);
            } else {
                if (blocking) {
                    while (waiting) ;
                    return null;
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers to the default handling, which cancels the load on a certificate error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            requestClientCert(request);
        }
    }

    /**
     * Crear cabeceras
     */
    public final Map<String, String> getHeaders() {
        // A new map per call with a single entry, the upper-cased header name mapped to authMode,
        // for example "form" after onCreate.
        Map<String, String> headers = new HashMap<String, String>();
        //Añadir modo autenticación
        headers.put("X-HTTP-APLICACION".toUpperCase(), authMode);
        return headers;
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing, so its window doesn't outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Lanzar cliente certificado
     */
    public void requestClientCert(ClientCertRequest request) {
        // Stored before the chooser opens, as the choice arrives later in alias, which reads this
        // field.
        certRequest = request;
        // Passes this as both activity and callback, with no key-type, issuer, host or port filter
        // and no preselected alias.
        KeyChain.choosePrivateKeyAlias(this, this, null, null, null, -1, null);
    }

    /**
     * Trabajar con clave privada
     */
    @Override
    public void alias(String alias) {
        // A null alias means no key was chosen, so the request is refused with ignore; otherwise
        // the key and its chain go to proceed.
        if (alias != null) {
            try {
                PrivateKey privateKey = KeyChain.getPrivateKey(this, alias);
                X509Certificate[] chain = KeyChain.getCertificateChain(this, alias);
                certRequest.proceed(privateKey, chain);
            } catch (KeyChainException e) {
            } catch (InterruptedException e) {
            }
        } else {
            certRequest.ignore();
        }
    }

    /**
     * Resetear sesión
     */
    public void clearSession() {
        // Same reset as resetSession without the final navigation, since it runs from
        // onLoadResource for the login URL itself.
        CookieManager.getInstance().removeAllCookie();
        ssaCode = "";
        waiting = false;
        intercepting = false;
        blocking = false;
        //Limpiar caches
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.clearFormData();
        mWebview.clearCache(true);
        mWebview.clearHistory();
    }

    /**
     * Reset used on a deny resource and on main-frame errors; after clearing cookies, code, flags,
     * cache, form data and history it loads the login page again.
     */
    public void resetSession() {
        CookieManager.getInstance().removeAllCookie();
        ssaCode = "";
        waiting = false;
        intercepting = false;
        blocking = false;
        //Limpiar caches
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.clearFormData();
        mWebview.clearCache(true);
        mWebview.clearHistory();
        //Redirección a login
        mWebview.loadUrl("https://timesheet.example/login/login_ssaml");
    }

    /**
     * Petición de comprobación de SSA.
     */
    public final void checkSsa() {
        // Not cancelable, so back presses leave it up until it is dismissed in code, as onDestroy
        // does.
        progressDialog.setMessage(getString(R.string.checking_ssa));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Payload posted to loginStartSSA: the current ssaCode, the app language and the stored
        // registration_id, falling back to the default passed here.
        HashMap<String, String> data = new HashMap<>();
        data.put("ssa", ssaCode);
        data.put("language", AppUtils.getLanguage());
        data.put("arn", PreferenceStore.getString(getApplicationContext(), "registration_id", ""));
        // The reply goes to StartSsaCallback, which is given this activity.
        ApiClient.getInstance(getApplicationContext()).loginStartSSA(data, new StartSsaCallback(this));
    }

    /**
     * Petición de login.
     */
    public final void loginSsa() {
        // Same payload as checkSsa, with its own dialog message, sent to loginEndSSA and answered
        // through EndSsaCallback.
        progressDialog.setMessage(getString(R.string.login_in));
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, String> data = new HashMap<>();
        data.put("ssa", ssaCode);
        data.put("language", AppUtils.getLanguage());
        data.put("arn", PreferenceStore.getString(getApplicationContext(), "registration_id", ""));
        ApiClient.getInstance(getApplicationContext()).loginEndSSA(data, new EndSsaCallback(this));
    }
}
