/*
 * Serves several separate roles that share three untyped fields, adConfigs, commonConfig and
 * actions, whose meaning depends on which constructor was used. The JsonReader constructor streams
 * a server JSON response into a list of ad configs, a common config and a list of named actions.
 * The byte-array constructor prepares an AES key and two derived subkeys, which a(...) then uses
 * to compute an AES-CMAC tag. The three-object constructor feeds get(), which picks an
 * InstallManager from manifest metadata. The loader constructor feeds loadAd, isLoaded and the
 * response getters. Each method casts the fields, so it works only on an instance built by its
 * matching constructor.
 */
package ads.response;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.dd1;
import com.google.android.gms.internal.ads.gd1;
import com.google.android.gms.internal.ads.hd1;
import com.google.android.gms.internal.ads.j22;
import com.google.android.gms.internal.ads.jd1;
import com.google.android.gms.internal.ads.m41;
import com.google.android.gms.internal.ads.mz1;
import com.google.android.gms.internal.ads.n41;
import com.google.android.gms.internal.ads.nb_2;
import com.google.android.gms.internal.ads.p41;
import com.google.android.gms.internal.ads.s22;
import com.google.android.gms.internal.ads.t20;
import com.google.android.gms.internal.ads.y_2;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import ioutil.Closeables;

import client.AdRequestParcel;
import client.ResponseInfo;

import crypto.CryptoUtil;

import install.ContextProvider;
import install.InstallManager;

import json.JsonReaders;

import inject.LazyValue;
import inject.Provider;
import inject.Providers;

public final class AdServerResponse implements mz1, Provider {
    public Object adConfigs;
    public Object commonConfig;
    public Object actions;

    public AdServerResponse(JsonReader jsonReader) throws IOException, JSONException {
        // Configs stay an empty list when ad_configs is absent, and actions always start as a
        // fresh list.
        List parsedConfigs = Collections.emptyList();
        List parsedActions = new ArrayList();
        gd1 parsedCommon = null;

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            if ("responses".equals(name)) {
                jsonReader.beginArray();

                // Only the first element of responses is read as an object. The shared endArray
                // below then expects the array to close, so a second element makes parsing fail.
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    final String questionName = jsonReader.nextName();
                    if ("ad_configs".equals(questionName)) {
                        // Parse the array of AdConfig objects
                        parsedConfigs = new ArrayList();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            parsedConfigs.add(new dd1(jsonReader));
                        }
                        jsonReader.endArray();
                    } else if (questionName.equals("common")) {
                        parsedCommon = new gd1(jsonReader);
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
            } else if (name.equals("actions")) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    String actionName = null;
                    JSONObject actionInfo = null;
                    // Name and info may come in any order within an action object, and info stays
                    // null when it is absent.
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        final String elementName = jsonReader.nextName();
                        if ("name".equals(elementName)) {
                            actionName = jsonReader.nextString();
                        } else if ("info".equals(elementName)) {
                            actionInfo = JsonReaders.readObject(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    // Actions without a name are dropped, but their object is still closed below.
                    if (actionName != null) {
                        // Add the parsed action to the list of config actions
                        parsedActions.add(new jd1(actionName, actionInfo));
                    }
                    jsonReader.endObject();
                }
            } else {
                // Unknown top-level values are skipped, and the continue avoids the endArray that
                // closes only the responses and actions arrays.
                jsonReader.skipValue();
                continue;
            }
            jsonReader.endArray();
        }

        actions = parsedActions;
        adConfigs = parsedConfigs;

        // Default to constructing empty common if it is not parsed.
        commonConfig = parsedCommon == null
                ? new gd1(
                new JsonReader(new StringReader("{}")))
                : parsedCommon;

    }

    /**
     * Parses a server response from the given reader into an {@link AdServerResponse} object.
     */
    public static AdServerResponse parse(Reader reader) throws hd1 {
        try {
            // Each of the listed failures, including the IllegalStateException raised when the
            // JSON shape differs from what the constructor walks, is rethrown as hd1. Any other
            // exception propagates unchanged.
            return new AdServerResponse(new JsonReader(reader));
        } catch (IOException | IllegalStateException | JSONException | NumberFormatException
                 | AssertionError e) {
            throw new hd1("unable to parse ServerResponse", e);
        } finally {
            // The reader is closed on both success and failure, so callers cannot reuse it
            // afterwards.
            Closeables.closeQuietly(reader);
        }
    }

    /**
     * Computes an AES-CMAC tag over data using the key in adConfigs, the subkey in commonConfig
     * for a full last block and the subkey in actions for a padded one. It returns the first
     * tagSizeInBytes bytes and needs the byte-array constructor.
     */
    @Override
    public byte[] a(int tagSizeInBytes, byte[] data) throws GeneralSecurityException {
        if (tagSizeInBytes > 16) { // AES blocks are 128 bit = 16 byte
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        }
        if (!CryptoUtil.isFipsCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        final Cipher cipher = (Cipher) j22.b.a("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) adConfigs);
        // Split data into blocks.
        int messageLength = data.length;
        // There is always at least one block, even for empty data: 20 bytes give ceil(20/16) = 2
        // blocks, 32 bytes give 2 and 0 bytes give 1.
        int blockCount = Math.max(1,
                (int) Math.ceil((double) messageLength / 16));
        // Is the last block complete?
        boolean completeBlock = (blockCount * 16 == messageLength);
        byte[] lastBlock;
        // For 32 bytes, 2 * 16 == 32, so bytes 16 to 31 form the last block. For 0 bytes, 1 * 16
        // != 0, so empty input takes the padding path.
        if (completeBlock) {
            // If the last block is complete, xor with K1.
            lastBlock = CryptoUtil.xor((blockCount - 1) * 16, 0, 16, data,
                    (byte[]) commonConfig);
        } else {
            // The last block is not a complete block so we need to pad it.
            byte[] partialBlock = Arrays.copyOfRange(data, 16 * (blockCount - 1), messageLength);
            int lastBlockLength = partialBlock.length;
            if (lastBlockLength >= 16) {
                throw new IllegalArgumentException("x must be smaller than a block.");
            }
            byte[] paddedBlock = Arrays.copyOf(partialBlock, 16);
            // For 20 bytes the partial block holds bytes 16 to 19, so 0x80 lands at index 4 and
            // the rest stay zero. Empty input gives 0x80 followed by 15 zeros.
            paddedBlock[lastBlockLength] = (byte) 0x80;
            // Xor the padded last block with K2.
            byte[] subkey2 = (byte[]) actions;
            int paddedLength = paddedBlock.length;
            if (paddedLength != subkey2.length) {
                throw new IllegalArgumentException("The lengths of x and y should match.");
            }
            lastBlock = CryptoUtil.xor(0, 0, paddedLength, paddedBlock, subkey2);
        }
        // x starts as the zero block and carries the CBC chaining value.
        byte[] x = new byte[16];
        // Compute CBC-MAC on all but the last block.
        for (int i = 0; i < blockCount - 1; i++) {
            // Every full block except the last is XORed into x and encrypted. With a single block
            // this loop does not run.
            x = cipher.doFinal(CryptoUtil.xor(0, i * 16, 16, x, data));
        }
        int lastBlockSize = lastBlock.length;
        if (lastBlockSize != x.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        // Encrypting the prepared last block XORed with the chain value yields the full 16-byte
        // tag, which is truncated below.
        byte[] tag = cipher.doFinal(CryptoUtil.xor(0, 0, lastBlockSize, lastBlock, x));
        // Now we need the first tagSize bytes of tag.
        return Arrays.copyOf(tag, tagSizeInBytes);
    }

    /**
     * Uses the fields from the three-object constructor: adConfigs supplies the Context, while
     * commonConfig and actions supply the default and testing InstallManager.
     */
    @Override
    public Object get() {
        Context context = ((ContextProvider) ((Provider) adConfigs)).get();
        LazyValue defaultManager = Providers.lazy((Provider) commonConfig);
        LazyValue testingManager = Providers.lazy((Provider) actions);

        Bundle bundle = null;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
            // A missing package leaves bundle null, so the default manager is chosen.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo.metaData != null) {
                bundle = applicationInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // No metadata available; the default manager is used.
        }
        final String testingDir = bundle == null ? null : bundle.getString("local_testing_dir");

        // The testing manager is chosen only when the manifest metadata holds a local_testing_dir
        // string, and get is called on the chosen wrapper alone.
        final InstallManager response = testingDir == null ? (InstallManager) defaultManager.get() : (InstallManager) testingManager.get();
        y_2.o(response);
        return response;
    }

    /**
     * Sets up ad loading: adConfigs holds the loader, and commonConfig holds the ad unit id that
     * loadAd passes to it.
     */
    public AdServerResponse(p41 loader, String adUnitId) {
        adConfigs = loader;
        commonConfig = adUnitId;
    }

    public AdServerResponse(Object obj, Object obj2, Object obj3) {
        adConfigs = obj;
        commonConfig = obj2;
        actions = obj3;
    }

    /**
     * Reads the ResponseInfo held in actions. It returns null when none is set, or after logging
     * when the remote call fails.
     */
    public final synchronized String getResponseId() {
        try {
            ResponseInfo responseInfo = (ResponseInfo) actions;
            if (responseInfo != null) {
                return responseInfo.getResponseId();
            }
            return null;
        } catch (RemoteException e) {
            t20.i("#007 Could not call remote method.", e);
            return null;
        }
    }

    public final synchronized String getResponseToken() {
        try {
            ResponseInfo responseInfo = (ResponseInfo) actions;
            if (responseInfo != null) {
                return responseInfo.getResponseToken();
            }
            return null;
        } catch (RemoteException e) {
            t20.i("#007 Could not call remote method.", e);
            return null;
        }
    }

    public final synchronized void loadAd(AdRequestParcel request, int i) {
        // Clearing actions first means the response getters return null until actions is set again
        // for this request.
        actions = null;
        ((m41) adConfigs).b(request, (String) commonConfig, new n41(i), new nb_2(8, this));
    }

    public final synchronized boolean isLoaded() {
        // Reports only the loader's own state and does not look at actions.
        return ((m41) adConfigs).a();
    }

    /**
     * Prepares state for a(...): adConfigs becomes the AES key, and commonConfig and actions
     * become two subkeys derived in turn from the encryption of a block of zeros.
     */
    public AdServerResponse(byte[] bArr) throws GeneralSecurityException {
        s22.a(bArr.length);
        adConfigs = new SecretKeySpec(bArr, "AES");
        if (!CryptoUtil.isFipsCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        Cipher cipher = (Cipher) j22.b.a("AES/ECB/NoPadding");
        cipher.init(1, (SecretKey) adConfigs);
        byte[] zeroBlock = cipher.doFinal(new byte[16]);
        commonConfig = com.bumptech.glide.manager.a_2.z(zeroBlock);
        // actions is derived from commonConfig rather than from zeroBlock, so this assignment must
        // come after the previous one.
        actions = com.bumptech.glide.manager.a_2.z((byte[]) commonConfig);
    }
}
