// Part of the Robolectric host, which plays the device: the system WebView's browser engine. Robolectric's WebView
// loads nothing and runs no script. This stand-in, on loadUrl of a page on this machine (http on loopback), fetches the
// page and does what a browser does for a plain page: it tells the WebViewClient that the page starts, runs the
// page's inline scripts (Rhino, no DOM) with the JavaScript interfaces that the app added as window.<name> (their
// @JavascriptInterface methods only), setTimeout, console (to the WebChromeClient) and location (href, and assign(url),
// which goes to the page at url as a link does: the client's shouldOverrideUrlLoading first), then tells the client that the
// page has finished. evaluateJavascript runs in the loaded page and hands its result, as JSON, to the callback.
// Everything else is Robolectric's WebView.
package stubs.host;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowHostWebView extends ShadowWebView {
    /**
     * Scripts with a src attribute are skipped; a browser would load and run them too.
     */
    private static final Pattern INLINE_SCRIPT = Pattern.compile("(?is)<script(?![^>]*\\bsrc\\s*=)[^>]*>(.*?)</script>");

    @RealObject
    private WebView webView;
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ScriptableObject page;
    private String pageUrl;

    /** Robolectric's loadUrl(url) comes here too. */
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        load(url, headers);
    }

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    @Override
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        interfaces.remove(name);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        ScriptableObject scope = page;
        // With no page loaded, the callback is never called.
        if (scope == null) return;
        main.post(() -> {
            String result = run(scope, script, "evaluateJavascript", true);
            if (callback != null) callback.onReceiveValue(result);
        });
    }

    private void load(String url, Map<String, String> headers) {
        page = null;
        // Any other address, such as https, another host or a file, loads nothing, and no client
        // callback fires.
        if (!onThisMachine(url)) return;
        main.post(() -> {
            if (!url.equals(getLastLoadedUrl())) return;
            String html;
            try {
                html = fetch(url, headers);
            } catch (Exception e) {
                // A failed fetch ends the load silently, where WebView would report
                // onReceivedError to the client.
                return;
            }
            WebViewClient client = getWebViewClient();
            if (client != null) client.onPageStarted(webView, url, null);
            pageUrl = url;
            page = newPage();
            Matcher m = INLINE_SCRIPT.matcher(html);
            while (m.find()) run(page, m.group(1), url, false);
            if (client != null) client.onPageFinished(webView, url);
        });
    }

    /** A navigation that the page starts: the client may take it over, else the web view loads it. */
    private void navigate(String url) {
        WebViewClient client = getWebViewClient();
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new LinkedHashMap<>(); }
        };
        if (client == null || !client.shouldOverrideUrlLoading(webView, request)) webView.loadUrl(url);
    }

    private static boolean onThisMachine(String url) {
        try {
            URI u = URI.create(url.replace(" ", "%20"));
            return "http".equalsIgnoreCase(u.getScheme())
                    && ("127.0.0.1".equals(u.getHost()) || "localhost".equalsIgnoreCase(u.getHost()));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String fetch(String url, Map<String, String> headers) throws Exception {
        // A space in the address is sent as %20, as a browser sends it.
        HttpURLConnection c = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        if (headers != null) headers.forEach(c::setRequestProperty);
        int status = c.getResponseCode();
        // An error status still shows the response body as the page, with no onReceivedHttpError
        // call.
        try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private ScriptableObject newPage() {
        Context cx = enter();
        try {
            ScriptableObject scope = cx.initStandardObjects();
            // window is the global scope itself; there is no document or other DOM.
            scope.put("window", scope, scope);
            for (Map.Entry<String, Object> e : interfaces.entrySet()) scope.put(e.getKey(), scope, bridge(scope, e.getValue()));
            ScriptableObject.putProperty(scope, "setTimeout", new BaseFunction() {
                @Override
                public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                    if (args.length > 0 && args[0] instanceof Function fn) {
                        long delay = args.length > 1 ? (long) Context.toNumber(args[1]) : 0;
                        main.postDelayed(() -> {
                            if (page != scope) return;
                            Context inner = enter();
                            try {
                                fn.call(inner, scope, scope, new Object[0]);
                            } catch (RhinoException ex) {
                                console(ConsoleMessage.MessageLevel.ERROR, ex.getMessage(), ex.sourceName(), ex.lineNumber());
                            } finally {
                                Context.exit();
                            }
                        }, Math.max(0, delay));
                    }
                    // setTimeout always returns 0 and there is no clearTimeout, unlike a browser's
                    // timer ids.
                    return 0;
                }
            });
            NativeObject console = new NativeObject();
            putConsole(console, "log", ConsoleMessage.MessageLevel.LOG);
            putConsole(console, "warn", ConsoleMessage.MessageLevel.WARNING);
            putConsole(console, "error", ConsoleMessage.MessageLevel.ERROR);
            scope.put("console", scope, console);
            NativeObject location = new NativeObject();
            location.put("href", location, pageUrl);
            location.put("assign", location, new BaseFunction() {
                @Override
                public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                    String to = URI.create(pageUrl).resolve(Context.toString(args.length > 0 ? args[0] : "")).toString();
                    main.post(() -> {
                        if (page == scope) navigate(to);
                    });
                    return Undefined.instance;
                }
            });
            scope.put("location", scope, location);
            return scope;
        } finally {
            Context.exit();
        }
    }

    /** A JavaScript interface as the page sees it: an object with the interface's @JavascriptInterface methods. */
    private static NativeObject bridge(ScriptableObject scope, Object target) {
        NativeObject o = new NativeObject();
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(JavascriptInterface.class)) continue;
            method.setAccessible(true);
            o.put(method.getName(), o, new BaseFunction() {
                @Override
                public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        Object arg = i < args.length ? args[i] : Undefined.instance;
                        values[i] = arg == null || arg == Undefined.instance ? null
                                : types[i] == String.class ? Context.toString(arg) : Context.jsToJava(arg, types[i]);
                    }
                    try {
                        // The interface method runs on the main looper here; WebView calls it on
                        // its own background thread.
                        return Context.javaToJS(method.invoke(target, values), scope);
                    } catch (ReflectiveOperationException e) {
                        throw Context.throwAsScriptRuntimeEx(e);
                    }
                }
            });
        }
        return o;
    }

    private void putConsole(NativeObject console, String name, ConsoleMessage.MessageLevel level) {
        console.put(name, console, new BaseFunction() {
            @Override
            public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                StringBuilder text = new StringBuilder();
                for (Object a : args) text.append(text.length() == 0 ? "" : " ").append(Context.toString(a));
                console(level, text.toString(), pageUrl, 0);
                return Undefined.instance;
            }
        });
    }

    /** Runs a script in the page; with asJson, its value as JSON ("null" when it has none or fails). */
    private String run(ScriptableObject scope, String script, String source, boolean asJson) {
        Context cx = enter();
        try {
            Object value = cx.evaluateString(scope, script, source, 1, null);
            if (!asJson || value == null || value == Undefined.instance) return "null";
            Object json = NativeJSON.stringify(cx, scope, value, null, null);
            return json instanceof String s ? s : "null";
        } catch (RhinoException e) {
            console(ConsoleMessage.MessageLevel.ERROR, e.getMessage(), e.sourceName(), e.lineNumber());
            return "null";
        } finally {
            Context.exit();
        }
    }

    private void console(ConsoleMessage.MessageLevel level, String message, String source, int line) {
        WebChromeClient chrome = getWebChromeClient();
        if (chrome != null) chrome.onConsoleMessage(new ConsoleMessage(message, source, line, level));
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }
}
