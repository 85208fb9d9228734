/*
 * Holds a target, an argument and a kind, and on run does the one task that kind selects, across
 * billing, ad, stream and measurement code. The tasks are: reporting an empty purchase result,
 * fetching view content, loading a script engine, showing an ad overlay, writing a length-prefixed
 * byte block, passing a URL to a web view client, or pushing an active-view update. The rest
 * forward ad errors, load a numeric config flag into a waiting reference, send the
 * measurement-enabled state, or notify a completion listener. Two private helpers hold the longer
 * flag and completion steps. run wraps every case so that any throwable, checked ones included,
 * escapes unchanged through rethrow$.
 */
package app.billing;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.cf;
import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.ec0;
import com.google.android.gms.internal.ads.es;
import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.k70;
import com.google.android.gms.internal.ads.ks;
import com.google.android.gms.internal.ads.ls;
import com.google.android.gms.internal.ads.o41;
import com.google.android.gms.internal.ads.oc1;
import com.google.android.gms.internal.ads.og;
import com.google.android.gms.internal.ads.oj;
import com.google.android.gms.internal.ads.rj;
import com.google.android.gms.internal.ads.t20;
import com.google.android.gms.internal.ads.ue;
import com.google.android.gms.internal.ads.ve;
import com.google.android.gms.internal.ads.wr;
import com.google.android.gms.internal.ads.x20;
import com.google.android.gms.internal.ads.xr;
import com.google.android.gms.internal.ads.y60;
import com.google.android.gms.internal.ads.yj;
import com.google.android.gms.internal.ads.zr;
import com.google.android.gms.internal.ads.zx0;
import com.google.android.gms.internal.ads.zzbql;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.play_billing.c4_2;
import com.google.android.gms.internal.play_billing.e4_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import gms.ConfigFlag;
import gms.ConfigFlags;
import gms.MeasurementController;
import gms.MeasurementRuntime;
import gms.ResultSender;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import adclient.AdErrorInfo;

import adutil.UiThread;

/**
 * Runs one of several small tasks, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;

    public final Object argument;

    public final int kind;


    /**
     * Fixes kind at 2, so run loads the script engine from this factory and reports to this
     * callback.
     */
    public TaskRunnable(ls factory, ks callback) {
        this.kind = 2;
        this.target = factory;
        this.argument = callback;
    }

    /**
     * Stores the flag's value in the target reference and calls notify() on it in finally, so a
     * thread waiting on that reference's monitor wakes even if reading the value throws. The value
     * comes from the config provider for the current app id, passed through flag.resolve. A
     * missing app id, an empty value or non-numeric text all use flag.resolve(null). Example:
     * "2.5" resolves from 2.5, while "abc" throws NumberFormatException and takes the default
     * path.
     */
    private final void loadDoubleFlag() {
        synchronized (((AtomicReference) this.target)) {
            try {
                AtomicReference reference = (AtomicReference) this.target;
                MeasurementController controller = (MeasurementController) this.argument;
                gms.MeasurementConfig config = controller.runtime.config;
                String appId = controller.runtime.getIdentity().getAppId();
                ConfigFlag flag = ConfigFlags.DOUBLE_FLAG;
                double doubleValue;
                resolved: {
                    if (appId == null) {
                        // A null app id skips the provider lookup; getClass() only checks that the
                        // config exists.
                        config.getClass();
                    } else {
                        String value = config.provider.getValue(appId, flag.key);
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                doubleValue = (Double) flag.resolve(Double.parseDouble(value));
                                break resolved;
                            } catch (NumberFormatException e) {
                                // an unparsable value falls back to the default below
                            }
                        }
                    }
                    doubleValue = (Double) flag.resolve(null);
                }
                reference.set(doubleValue);
            } finally {
                ((AtomicReference) this.target).notify();
            }
        }
    }

    /**
     * Calls the completion listener with the target task while the dispatcher's lock is held; a
     * null listener means nothing is sent.
     */
    private final void dispatchEvent() {
        synchronized (((playtasks.CompletionDispatcher) this.argument).lock) {
            if (((playtasks.CompletionDispatcher) this.argument).listener != null) {
                ((playtasks.CompletionDispatcher) this.argument).listener.onComplete((zx0) this.target);
            }
        }
    }

    @Override
    public final void run() {
        // Every case runs inside this try, so any exception, checked ones included, leaves run
        // through rethrow$ without being wrapped.
        try {
            switch (this.kind) {
                case 0:
                    com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.target;
                    PurchasesListener listener = (PurchasesListener) this.argument;
                    EventRouter router = client.v;
                    // The same fixed result is logged with two fixed codes and then delivered with
                    // an empty purchase list.
                    com.android.billingclient.api.c_2 result = com.android.billingclient.api.d_2.l;
                    router.logBillingEvent(com.bumptech.glide.manager.a_2.v(24, 9, result));
                    c4_2 unusedList = e4_2.r;
                    // The listener is cast to PurchasesResultRelay, so any other PurchasesListener
                    // throws ClassCastException here.
                    com.google.android.gms.internal.play_billing.b_2 emptyPurchases = com.google.android.gms.internal.play_billing.b_2.u;
                    ((PurchasesResultRelay) listener).onPurchasesUpdated(result, emptyPurchases);
                    return;
                case 1:
                    cf fetchTask = (cf) this.argument;
                    View view = (View) this.target;
                    fetchTask.getClass();
                    try {
                        // The content is built from the fetch task's fields before the tag check,
                        // but is only used if that check passes.
                        ue content = new ue(fetchTask.v, fetchTask.w, fetchTask.x, fetchTask.y, fetchTask.z, fetchTask.A, fetchTask.B, fetchTask.E);
                        Context context = adruntime.AdRuntime.instance.contextProvider.getContext();
                        // The tag check runs only with a context and a non-empty C. The tag is
                        // read under the resource id whose name comes from the yj.Q flag, looked
                        // up as an id in this package.
                        if (context != null && !TextUtils.isEmpty(fetchTask.C)) {
                            Resources resources = context.getResources();
                            rj tagKeyFlag = yj.Q;
                            String tag = (String) view.getTag(resources.getIdentifier((String) adclient.AdClientConfig.instance.flags.get(tagKeyFlag), "id", context.getPackageName()));
                            // the view was already fetched for this tag
                            if (tag != null && tag.equals(fetchTask.C)) {
                                return;
                            }
                        }
                        bf fetchResult = fetchTask.a(view, content);
                        content.c();
                        // Nothing is queued when q and r are both 0. With r nonzero the content is
                        // always queued. With r 0 it is skipped if k is 0 or the queue already
                        // holds it, which is checked under the queue's lock. Example: q=3, r=0,
                        // k=0 returns without queueing; q=0, r=2 queues.
                        if (fetchResult.q != 0 || fetchResult.r != 0) {
                            if (fetchResult.r == 0) {
                                if (content.k == 0) {
                                    return;
                                }
                                ve queue = fetchTask.t;
                                synchronized (queue.a) {
                                    if (queue.c.contains(content)) {
                                        return;
                                    }
                                }
                            }
                            fetchTask.t.a(content);
                        }
                        return;
                    } catch (Exception e) {
                        // Any failure is logged and reported, never thrown out of run.
                        t20.e("Exception in fetchContentOnUIThread", e);
                        adruntime.AdRuntime.instance.errorReporter.report("ContentFetchTask.fetchContent", e);
                        return;
                    }
                case 2:
                    ls factory = (ls) this.target;
                    ks callback = (ks) this.argument;
                    factory.getClass();
                    adruntime.AdRuntime.instance.clock.getClass();
                    // The same start time and list go to both the ready callback and the timeout
                    // check.
                    long currentTimeMillis = System.currentTimeMillis();
                    ArrayList list = new ArrayList<>();
                    zr engine;
                    try {
                        Context engineContext = factory.b;
                        x20 engineConfig = factory.d;
                        engine = new zr(engineContext, engineConfig);
                    } catch (Throwable th) {
                        // If the engine cannot be created, the error is logged and reported and
                        // callback.i() is called. No handlers or timeout are then set up.
                        t20.e("Error creating webview.", th);
                        adruntime.AdRuntime.instance.errorReporter.report("SdkJavascriptFactory.loadJavascriptEngine", th);
                        callback.i();
                        return;
                    }
                    ds readyCallback = new ds(currentTimeMillis, engine, callback, factory, list);
                    engine.q.W().x = new com.google.android.gms.internal.ads.d0_2(4, readyCallback);
                    engine.d0("/jsLoaded", new es(factory, currentTimeMillis, callback, engine));
                    // The holder is created first and filled after the handler exists, so the
                    // reload handler receives a holder that points back to itself.
                    holders.Holder reloadHolder = new holders.Holder();
                    fs reloadHandler = new fs(factory, engine, reloadHolder);
                    reloadHolder.value = reloadHandler;
                    engine.d0("/requestReload", reloadHandler);
                    String source = factory.c;
                    // The source decides how the engine loads. A name ending in .js is wrapped in
                    // a minimal page whose script tag points at it, so "sdk.js" gives a page with
                    // a script src of sdk.js. Text starting with <html> goes through og, and
                    // anything else through xr. All three are handed to zr.c.
                    if (source.endsWith(".js")) {
                        String html = String.format("<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>", source);
                        zr.c(new wr(engine, 0, html));
                    } else if (source.startsWith("<html>")) {
                        zr.c(new og(engine, 1, source));
                    } else {
                        zr.c(new xr(engine, 0, source));
                    }
                    Handler handler = UiThread.handler;
                    gs timeoutCheck = new gs(currentTimeMillis, engine, callback, factory, list);
                    oj delayFlag = yj.c;
                    // The timeout check is posted to the UI thread handler, with a delay in
                    // milliseconds read from the yj.c flag.
                    handler.postDelayed(timeoutCheck, ((Integer) adclient.AdClientConfig.instance.flags.get(delayFlag)).intValue());
                    return;
                case 3:
                    gms.AdOverlayLauncher overlayLauncher = adruntime.AdRuntime.instance.overlayLauncher;
                    gms.AdOverlayLauncher.show(((zzbql) this.argument).a, (AdOverlayInfoParcel) this.target, true);
                    return;
                case 4:
                    OutputStream outputStream = (OutputStream) this.target;
                    byte[] data = (byte[]) this.argument;
                    DataOutputStream dataOutputStream = null;
                    try {
                        dataOutputStream = new DataOutputStream(outputStream);
                        // The block is written as a four-byte big-endian length followed by the
                        // bytes, so a 3-byte array becomes 7 bytes on the stream.
                        dataOutputStream.writeInt(data.length);
                        dataOutputStream.write(data);
                    } catch (IOException e) {
                        t20.e("Error transporting the ad response", e);
                        adruntime.AdRuntime.instance.errorReporter.report("LargeParcelTeleporter.pipeData.1", e);
                    } finally {
                        // Closing the wrapper also closes the underlying stream; the raw stream is
                        // closed directly only when the wrapper was never created. Write errors
                        // are logged and reported, not thrown.
                        if (dataOutputStream == null) {
                            util.StreamUtils.closeQuietly(outputStream);
                        } else {
                            util.StreamUtils.closeQuietly(dataOutputStream);
                        }
                    }
                    return;
                case 5:
                    k70 adWebView = (k70) this.target;
                    String url = (String) this.argument;
                    adWebView.getClass();
                    Uri uri = Uri.parse(url);
                    y60 webViewClient = ((f70) adWebView.b.q).C;
                    // Without a web view client the message is logged and dropped.
                    if (webViewClient == null) {
                        t20.d("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                        return;
                    } else {
                        webViewClient.B(uri);
                        return;
                    }
                case 6:
                    ec0 activeView = (ec0) this.target;
                    JSONObject update = (JSONObject) this.argument;
                    activeView.q.f0("AFMA_updateActiveView", update);
                    return;
                case 7:
                    o41 adLoader = (o41) this.target;
                    AdErrorInfo error = (AdErrorInfo) this.argument;
                    adLoader.u.d.c.a(error);
                    return;
                case 8:
                    oc1 adManager = (oc1) this.target;
                    AdErrorInfo loadError = (AdErrorInfo) this.argument;
                    adManager.u.d.a(loadError);
                    return;
                case 9:
                    loadDoubleFlag();
                    return;
                case 10:
                    u0_2 receiver = (u0_2) this.target;
                    AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.argument;
                    ResultSender resultSender = appMeasurementDynamiteService.q.resultSender;
                    MeasurementRuntime.checkComponent(resultSender);
                    MeasurementRuntime runtime = appMeasurementDynamiteService.q;
                    // The result sender is checked before use, and a null enabled state is sent as
                    // false.
                    resultSender.sendBoolean(receiver, runtime.enabled != null && runtime.enabled.booleanValue());
                    return;
                // Kind 11 and every other kind not listed above run the completion helper.
                default:
                    dispatchEvent();
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Takes the argument first and the kind last; apart from parameter order it fills the same
     * fields as the other constructor.
     */
    public TaskRunnable(Object argument, Object target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Throws the given throwable as it is. The cast to T is unchecked and erased, so checked
     * exceptions pass without being declared or wrapped, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
