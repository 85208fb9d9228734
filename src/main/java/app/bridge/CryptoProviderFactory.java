/*
 * Gathers several unrelated callbacks into one class that implements many interfaces, and exposes
 * marker symbols, an empty byte array, default flag, mode and parameter objects, and many
 * instances made with the no-argument constructor. The class has no instance fields, so every
 * instance behaves the same and calls share no state. The work covers building and parsing crypto
 * key templates, turning a JSON object into an input stream, resolving a review service from a
 * binder, creating a queue and loading a MIDI extractor constructor by reflection.
 */
package app.bridge;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.cj0;
import com.google.android.gms.internal.ads.d12;
import com.google.android.gms.internal.ads.e12;
import com.google.android.gms.internal.ads.ev1;
import com.google.android.gms.internal.ads.fe1;
import com.google.android.gms.internal.ads.fv1;
import com.google.android.gms.internal.ads.g42;
import com.google.android.gms.internal.ads.hv1;
import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.ads.kx1;
import com.google.android.gms.internal.ads.mx1;
import com.google.android.gms.internal.ads.n02;
import com.google.android.gms.internal.ads.nx1;
import com.google.android.gms.internal.ads.ps;
import com.google.android.gms.internal.ads.qa0;
import com.google.android.gms.internal.ads.qh2;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.ads.u02;
import com.google.android.gms.internal.ads.u42;
import com.google.android.gms.internal.ads.uv1;
import com.google.android.gms.internal.ads.v32;
import com.google.android.gms.internal.ads.vv1;
import com.google.android.gms.internal.ads.xv1;
import com.google.android.gms.internal.ads.yx1;
import com.google.android.gms.internal.ads.zg0;
import com.google.android.gms.internal.measurement.na_2;
import com.google.android.gms.internal.play_billing.s3_2;

import common.FlagDefaults;
import common.KeyParameters;
import common.ValueSupplier;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.List;

import kotlinx.coroutines.internal.Symbol;

import media.ExtractorConstructorSupplier;

import org.json.JSONObject;

import review.BinderInterfaceFactory;
import review.ReviewService;
import review.ReviewServiceProxy;
import review.ReviewServiceStub;

import util.QueueFactory;

public class CryptoProviderFactory implements com.google.android.gms.internal.ads.m_2, ps, cj0, nx1, kx1, qh2,
        ValueSupplier, QueueFactory, BinderInterfaceFactory, ExtractorConstructorSupplier {
    /**
     * These symbols are markers compared by identity, and the string each one gets is only its
     * display name.
     */
    public static final Symbol EMPTY_MARKER = new Symbol("EMPTY");
    public static final Symbol OFFER_SUCCESS_MARKER = new Symbol("OFFER_SUCCESS");
    public static final Symbol OFFER_FAILED_MARKER = new Symbol("OFFER_FAILED");
    public static final Symbol POLL_FAILED_MARKER = new Symbol("POLL_FAILED");
    public static final Symbol ENQUEUE_FAILED_MARKER = new Symbol("ENQUEUE_FAILED");
    public static final Symbol ON_CLOSE_HANDLER_INVOKED_MARKER = new Symbol("ON_CLOSE_HANDLER_INVOKED");

    public static final CryptoProviderFactory FACTORY_DEFAULT = new CryptoProviderFactory();

    public static final CryptoProviderFactory FACTORY_SHARED = new CryptoProviderFactory();

    public static final qa0 DEFAULT_ADS_FLAG = new qa0(0);

    public static final CryptoProviderFactory FACTORY_COMMON = new CryptoProviderFactory();

    public static final jr0 DEFAULT_ADS_MODE = new jr0(2);

    /**
     * A shared zero-length array, so callers that need an empty byte[] do not allocate one.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final CryptoProviderFactory FACTORY_STANDARD = new CryptoProviderFactory();
    public static final CryptoProviderFactory FACTORY_GLOBAL = new CryptoProviderFactory();

    public static final CryptoProviderFactory FACTORY_BASIC = new CryptoProviderFactory();

    public static final CryptoProviderFactory FACTORY_MAIN = new CryptoProviderFactory();

    public static final CryptoProviderFactory FACTORY_PRIMARY = new CryptoProviderFactory();
    public static final KeyParameters EMPTY_PARAMETERS = new KeyParameters();
    public static final CryptoProviderFactory FACTORY_SINGLETON = new CryptoProviderFactory();

    @Override
    public Object createEmptyStream() {
        List defaults = FlagDefaults.values;
        return na_2.r.a_7().v();
    }

    @Override
    public Object b(Object task) {
        return ((s3_2) task).d();
    }

    @Override
    public Object c(JSONObject json) {
        Charset charset = rs.a;
        // The JSON is turned into text and encoded with the rs.a charset, and the stream reads
        // from that new byte array, so later changes to the JSON object never show in it.
        return new ByteArrayInputStream(json.toString().getBytes(rs.a));
    }

    @Override
    public Object asReviewService(IBinder service) {
        int marker = ReviewServiceStub.INIT_MARKER;
        // A null binder gives null rather than a proxy.
        if (service == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the service lives in this process; a
        // ReviewService found that way is used directly, and otherwise calls go over the binder
        // through a new ReviewServiceProxy.
        IInterface iInterfaceQueryLocalInterface = service.queryLocalInterface(
                "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        return iInterfaceQueryLocalInterface instanceof ReviewService
                ? (ReviewService) iInterfaceQueryLocalInterface
                : new ReviewServiceProxy(service);
    }

    @Override
    public Object createQueue() {
        // Each call returns a new, empty ArrayDeque, so callers never share a queue; ArrayDeque
        // rejects null elements.
        return new ArrayDeque<>();
    }

    @Override
    public void g(Object bufferedCallback) {
        ((zg0) bufferedCallback).n0(fe1.d(11, null, null));
    }

    /**
     * Turns AES-GCM parameters into a key template. The type URL names the AES-GCM key, the value
     * is a key format built from params.r and then serialized, and the output prefix type comes
     * from the variant in params.s.
     */
    @Override
    public yx1 i(KeyParameters keyFormat) throws GeneralSecurityException {
        fv1 params = (fv1) keyFormat;
        mx1 registration = hv1.a;
        d12 keyTemplate = e12.v();
        keyTemplate.i("type.googleapis.com/google.crypto.tink.AesGcmKey");
        g42 keyFormatBuilder = n02.w();
        keyFormatBuilder.g();
        n02.A((n02) keyFormatBuilder.r, params.r);
        keyTemplate.j(((n02) keyFormatBuilder.e()).b());
        ev1 variant = params.s;
        int outputPrefixType;
        // Variant mapping: ev1.b gives prefix type 2, ev1.c gives 5 and ev1.d gives 4. Any other
        // variant, null included, throws GeneralSecurityException with the variant in the message.
        if (ev1.b.equals(variant)) {
            outputPrefixType = 2;
        } else {
            if (ev1.c.equals(variant)) {
                outputPrefixType = 5;
            } else if (ev1.d.equals(variant)) {
                outputPrefixType = 4;
            } else {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
            }
        }
        keyTemplate.h(outputPrefixType);
        return new yx1((e12) keyTemplate.e());
    }

    /**
     * Parses a ChaCha20-Poly1305 template, not an AES-GCM one. A template with any other type URL
     * is rejected with IllegalArgumentException, which is not a GeneralSecurityException, so
     * callers that catch only the declared exception will not see it.
     */
    @Override
    public KeyParameters j(yx1 keyTemplate) throws GeneralSecurityException {
        mx1 registration = xv1.a;
        e12 proto = keyTemplate.b;
        if (!proto.C().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException(
                    "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters: ".concat(String.valueOf(proto.C())));
        }
        try {
            // The template's value bytes are parsed first, and a u42 thrown anywhere in this block
            // is rethrown as GeneralSecurityException, keeping the cause.
            u02.x(proto.B(), v32.c);
            uv1 params = xv1.a(proto.A());
            return new vv1(params);
        } catch (u42 e) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
        }
    }

    @Override
    public Constructor loadMidiExtractor() throws ClassNotFoundException, NoSuchMethodException {
        // The class is looked up by name at run time, so a missing MIDI decoder module shows as
        // ClassNotFoundException. asSubclass throws ClassCastException if the class is not a q_2,
        // and getConstructor needs a public no-argument constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(com.google.android.gms.internal.ads.q_2.class)
                .getConstructor();
    }
}
