/*
 * Static helpers for building requests to the Instagram service and for a few UI tasks. They build
 * device and phone identifiers and a user-agent string from the running device, HMAC-sign request
 * bodies, open a profile, test list membership by username, and compare the package name with a
 * DES-decrypted value, crashing on a mismatch. Every helper uses the one Context captured when the
 * class is first loaded, so App.getInstance() must already return an instance by then.
 */
package com.solritra.instatools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.solritra.instatools.Models.User;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class InstaUtils {
    private static Context context = App.getInstance().getBaseContext();
    /**
     * Key material read only by decrypt.
     */
    private static String signingKey = "YOUR_DES_KEY";

    public static String getDeviceId() {
        // Joins "android-" with the Settings.Secure ANDROID_ID, giving a per-device id string.
        return "android-" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String toJson(Object obj) {
        // Builds a new Gson per call, so default Gson settings always apply.
        return new Gson().toJson(obj);
    }

    /**
     * Returns the lowercase hex HMAC-SHA256 of data under secret, or null when the Mac cannot be
     * created or initialised; both strings become bytes in the platform default charset.
     */
    private static String hmacSha256(String data, String secret) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(secretKeySpec.getAlgorithm());
            mac.init(secretKeySpec);
            return toHex(mac.doFinal(data.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            // A null result reaches generateSignedBody's string concatenation as the text "null".
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        // Each byte becomes two hex digits, so the capacity is twice the byte count: a 32-byte
        // HMAC gives 64 characters.
        StringBuilder stringBuilder = new StringBuilder(bytes.length << 1);
        Formatter formatter = new Formatter(stringBuilder);
        for (byte value : bytes) {
            // %02x prints a byte as two unsigned hex digits, so -1 prints as ff and 10 as 0a.
            formatter.format("%02x", value);
        }
        return stringBuilder.toString();
    }

    private static String urlEncode(String data) {
        try {
            return URLEncoder.encode(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // UTF-8 is a charset every Java platform must support, so this fallback to the raw
            // input is only a guard.
            return data;
        }
    }

    public static String generateSignedBody(String data) {
        // Produces ig_sig_key_version=4&signed_body=<hex HMAC>.<URL-encoded data>. The HMAC is
        // taken over the unencoded data, so both parts must come from the same string.
        return "ig_sig_key_version=4&signed_body=" + hmacSha256(data, "YOUR_SIGNATURE_KEY") + "." + urlEncode(data);
    }

    public static String randomUuid(boolean trimDashes) {
        String uuid = UUID.randomUUID().toString();
        // Removing the four dashes shortens the 36-character UUID text to 32 hex characters.
        return trimDashes ? uuid.replace("-", "") : uuid;
    }

    public static String getUserAgent() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Fills the template with the OS release and SDK level, the density in dpi (2.0 × 160 =
        // 320dpi), the screen height x width in pixels, the model, manufacturer, brand and device,
        // and the locale as language_country, such as en_US.
        return String.format("%s Android (%s/%s; %s; %s; %s; %s; %s; %s; %s_%s)", "Instagram 9.2.0", Build.VERSION.RELEASE, Build.VERSION.SDK, ((int) (displayMetrics.density * DisplayMetrics.DENSITY_DEFAULT)) + "dpi", displayMetrics.heightPixels + "x" + displayMetrics.widthPixels, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.DEVICE, Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
    }

    public static String getPhoneId() {
        // A private preferences file keeps the id, so later calls and later launches return the
        // same value.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ggrrerg", Context.MODE_PRIVATE);
        String phoneId = sharedPreferences.getString("phoneId", null);
        if (phoneId == null) {
            phoneId = InstaUtils.randomUuid(true);
            // commit() writes synchronously, so the new id is stored before it is returned.
            sharedPreferences.edit().putString("phoneId", phoneId).commit();
        }
        return phoneId;
    }

    /** Opens the profile in the Instagram app if installed, otherwise in the browser. */
    public static void openInstagramProfile(String username, Context context) {
        // Tries the /_u/ path first, limited to the app's package. The fallback opens the plain
        // profile path in any handler. Surrounding spaces in the username are trimmed in both.
        Uri uri = Uri.parse("http://instagram.com/_u/" + username.trim());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");
        // An empty result means no activity in that package can handle the intent, which selects
        // the browser branch.
        if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + username.trim())));
        }
    }

    public static boolean isInList(User user, List<User> list) {
        for (User item : list) {
            // Matches by username string equality, so a different User object with the same
            // username counts as present; a list item whose username is null throws here.
            if (item.getUsername().equals(user.getUsername())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Base64-decodes value and DES-decrypts it with the key from signingKey. On any of the caught
     * failures it prints the stack trace and returns the input unchanged.
     */
    private static String decrypt(String value) {
        try {
            DESKeySpec dESKeySpec = new DESKeySpec(signingKey.getBytes("UTF8"));
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(dESKeySpec);
            // Flag 0 is Base64.DEFAULT.
            byte[] decode = Base64.decode(value, 0);
            Cipher instance = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, generateSecret);
            // The plaintext bytes become a String in the platform default charset.
            value = new String(instance.doFinal(decode));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (InvalidKeySpecException e3) {
            e3.printStackTrace();
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
        } catch (NoSuchPaddingException e6) {
            e6.printStackTrace();
        } catch (IllegalBlockSizeException e7) {
            e7.printStackTrace();
        }
        return value;
    }

    /** Crashes on purpose when the package name does not match the expected one. */
    public static void verifyPackage() {
        // If decryption fails, the still-encrypted input is compared instead, so the check does
        // not pass.
        if (!context.getPackageName().equals(decrypt("gNd7pdewmwp9hkuSEa6F5ai1Cw6dvD33"))) {
            String str = null;
            // Dereferencing null throws a NullPointerException, which reaches the caller, such as
            // UsersActivity.onCreate.
            str.getBytes();
        }
    }
}
