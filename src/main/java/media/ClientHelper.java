/*
 * Bundles unrelated callback implementations in one stateless class: it converts JSON text into a
 * requested response type, builds single-thread executors, turns a profile JSON object into an
 * a0_2 record, reads a flag value, gets KeyAgreement instances, logs errors, ranks codecs by name
 * and supplies an od_2 array. No instance fields exist, so each static instance behaves the same
 * and the methods need no call order. The lookup tables are plain constants shared by any caller.
 */
package media;

import app.errors.z;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import d6.ab_2;
import d6.d0_2;
import d6.o9_2;
import d6.pc_2;
import d6.yb_2;

import f6.ha_2;

import app.events.m1_2;
import app.events.n1_2;
import app.events.p1_2;

import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.crypto.KeyAgreement;


import l3.a0_2;

import org.json.JSONObject;

import q7.r1_2;

import t7.c0_2;

import w5.bk2;
import w5.hb2;
import w5.hn0;
import w5.lk2;
import w5.mc_2;
import w5.mk2;
import w5.nc_2;
import w5.od_2;
import w5.qt0;
import w5.tu0;

public class ClientHelper implements o9_2, c0_2, m1_2, z.a_2, hb2, nc_2, tu0, lk2 {
    public static final Iterator ITERATOR = new d6.c0_2();
    public static final Iterable ITERABLE = new d0_2();
    /**
     * These three instances are separate objects but hold no state, so any of them can be used.
     */
    public static final m1_2 SUPPLIER = new ClientHelper();
    public static final b3.d_2 DEFAULT_VALUE = new b3.d_2();
    public static final hn0 INITIAL_VALUE = new hn0(0);
    public static final ClientHelper INSTANCE = new ClientHelper();
    public static final ClientHelper SHARED_INSTANCE = new ClientHelper();
    // Lookup tables for channel counts, sample rates and bitrates.
    public static final int[] CHANNEL_COUNTS = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    /**
     * CHANNEL_COUNTS and SAMPLE_RATES each hold 16 entries, so indices 0 to 15 are in range.
     */
    public static final int[] SAMPLE_RATES = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000,
            48000, -1, -1};
    public static final int[] BITRATES = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280,
            1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};

    /* JSON response conversion methods. */
    public static Object parseJsonResponse(String json, Type type) {
        try {
            // For String, pc_2 parses the text and its field a is the result; a null or empty a
            // counts as an error carrying the raw JSON.
            if (type == String.class) {
                try {
                    pc_2 stringResponse = new pc_2();
                    stringResponse.a(json);
                    if (TextUtils.isEmpty(stringResponse.a)) {
                        throw new ab_2(json.length() != 0 ? "No error message: ".concat(json)
                                : new String("No error message: "));
                    }
                    return stringResponse.a;
                } catch (Exception e) {
                    String message = String.valueOf(e.getMessage());
                    throw new ab_2(message.length() != 0 ? "Json conversion failed! ".concat(message)
                            : new String("Json conversion failed! "), e);
                }
            }
            // Void.class, like any result handled below, never builds an object; it yields null.
            if (type != Void.class) {
                yb_2 response;
                try {
                    // The type must be a Class with a public no-argument constructor whose
                    // instances are yb_2; a non-Class Type fails the cast here and is reported as
                    // an instantiation failure.
                    response = (yb_2) ((Class) type).getConstructor(new Class[0]).newInstance();
                } catch (Exception e) {
                    throw new ab_2("Instantiation of JsonResponse failed! ".concat(type.toString()), e);
                }
                try {
                    response.zza(json);
                    return response;
                } catch (Exception e) {
                    String message = String.valueOf(e.getMessage());
                    throw new ab_2(message.length() != 0 ? "Json conversion failed! ".concat(message)
                            : new String("Json conversion failed! "), e);
                }
            }
            return null;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves unwrapped, so callers see the ab_2 itself.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object a() {
        // Each call creates a new executor using r1_2.a as its thread factory, and the caller owns
        // its shutdown.
        return Executors.newSingleThreadExecutor(r1_2.a);
    }

    @Override
    public void c(JSONObject response) {
        String id;
        // optString returns an empty string for a missing key, so only a null response reaches the
        // warning.
        if (response != null) {
            id = response.optString("id");
        } else {
            id = null;
        }
        if (id == null) {
            Log.w(a0_2.z, "No user ID returned on Me request");
            return;
        }
        // link comes from optString without a fallback, so it is empty rather than null when
        // absent, while a missing profile_picture gives null and so no Uri.
        String link = response.optString("link");
        String pictureUri = response.optString("profile_picture", null);
        a0_2 profile = new a0_2(id, response.optString("first_name"), response.optString("middle_name"),
                response.optString("last_name"), response.optString("name"), link != null ? Uri.parse(link) : null,
                pictureUri != null ? Uri.parse(pictureUri) : null);
        l3.c0_2.e.a().a(profile, true);
    }

    @Override
    public Object zza_2() {
        n1_2<Long> kFlag = p1_2.b;
        // The value is narrowed to int, so it is truncated if out of int range, then boxed as
        // Integer.
        return (int) ha_2.b.zza_2().zzg();
    }

    @Override
    public Object a(String iconName, Provider provider) throws NoSuchAlgorithmException {
        Provider basePeerInfo = provider;
        // With no provider the platform's default provider lookup is used;
        // NoSuchAlgorithmException propagates either way.
        if (basePeerInfo == null) {
            return KeyAgreement.getInstance(iconName);
        }
        return KeyAgreement.getInstance(iconName, provider);
    }

    @Override
    public void b(l3.k_2 error) {
        Log.e(a0_2.z, "Got unexpected exception: " + error);
    }

    /**
     * Only the first argument is read: a straight line runs to (controllerInput, 0).
     */
    public void moveTo(float controllerInput, float what, float is_default, ShapePath what2) {
        what2.lineTo(controllerInput, 0.0F);
    }

    // Ranks software codecs above others; the raw MTK decoder is ranked last before API 26.
    @Override
    public int zza_4(Object name) {
        bk2 GoogleAuthUtilLib = (bk2) name;
        Pattern GoogleAuthUtilLib1 = mk2.a;
        String str = GoogleAuthUtilLib.a;
        if (!str.startsWith("OMX.google") && !str.startsWith("c2.android")) {
            // Returns 1 for OMX.google or c2.android names, -1 for the raw MTK decoder when the API level
            // is below 26, and 0 otherwise.
            if (Build.VERSION.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW"))
                return 0;
            return -1;
        }
        return 1;
    }

    @Override
    public void zza(Object name) {
        ((qt0) name).zza();
    }

    @Override
    public mc_2[] zza() {
        // A fresh one-element array is built on each call, so callers may change it freely.
        return new mc_2[]{new od_2()};
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked by erasure, so the throwable escapes as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
