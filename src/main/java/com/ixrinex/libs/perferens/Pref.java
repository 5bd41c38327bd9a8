/*
 * Stores string and boolean settings, encrypted, in one SharedPreferences file. The builder
 * demands a password, and the constructor derives one key from it. That key hashes names, so each
 * lookup finds the same entry, and it encrypts values with a fresh IV on every write. Reads go
 * through read(). Writes go through an Editor from edit() and take effect only on commit().
 * Booleans are stored as the text "true" or "false".
 */
package com.ixrinex.libs.perferens;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypted preferences kept in the app's SharedPreferences. The AES key is the SHA-256 of the
 * password; names are stored as an HMAC of the name and values as AES/CBC with a random IV, so
 * neither appears in plain text and a Pref built with another password finds nothing.
 */
public class Pref {
    private static final String FILE_NAME = "ixrinex_pref";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int IV_SIZE = 16;
    /**
     * One shared generator supplies every IV for every instance.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SharedPreferences prefs;
    private final SecretKeySpec key;

    private Pref(Context context, String password) {
        // Using the application context gives the same file whichever activity builds the Pref.
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        try {
            // SHA-256 yields 32 bytes, so the key is always AES-256 whatever the password's
            // length.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(UTF8));
            key = new SecretKeySpec(hash, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean getBoolean(String name, boolean defValue) {
        String value = read(name);
        // parseBoolean treats only "true", in any case, as true. A name written with putString as
        // any other text reads back as false.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public String getString(String name, String defValue) {
        String value = read(name);
        return value == null ? defValue : value;
    }

    public Editor edit() {
        return new Editor();
    }

    /**
     * Returns the decrypted value, or null when it is absent or does not decrypt with this key.
     */
    private String read(String name) {
        // The name is hashed with the same key the writer used. A different password gives a
        // different hash, so the lookup misses and returns null.
        String stored = prefs.getString(hashName(name), null);
        if (stored == null) return null;
        try {
            // The stored layout is 16 IV bytes followed by the ciphertext.
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_SIZE));
            return new String(cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE), UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_SIZE];
            // A new random IV for each write makes equal values encrypt to different text every
            // time.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(UTF8));
            // For "true", the 4 bytes pad to one 16-byte block. Adding the IV makes data 32 bytes,
            // and the stored text is 44 Base64 characters.
            byte[] data = new byte[IV_SIZE + encrypted.length];
            System.arraycopy(iv, 0, data, 0, IV_SIZE);
            System.arraycopy(encrypted, 0, data, IV_SIZE, encrypted.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hashName(String name) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);
            // URL-safe Base64 of the 32-byte MAC gives a 44-character key. It is identical for the
            // same name and password.
            return Base64.encodeToString(mac.doFinal(name.getBytes(UTF8)), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Collects changes; commit() writes them synchronously.
     */
    public class Editor {
        /**
         * Each edit() gets its own underlying editor, and nothing is written until commit().
         */
        private final SharedPreferences.Editor editor = prefs.edit();

        public Editor putString(String name, String value) {
            if (value == null) {
                // A null value removes the entry, so later reads fall back to the default.
                editor.remove(hashName(name));
            } else {
                editor.putString(hashName(name), encrypt(value));
            }
            return this;
        }

        public Editor putBoolean(String name, boolean value) {
            return putString(name, String.valueOf(value));
        }

        public Editor remove(String name) {
            editor.remove(hashName(name));
            return this;
        }

        public boolean commit() {
            // The write is synchronous, and the call returns false if it failed.
            return editor.commit();
        }
    }

    public static class Builder {
        private final Context context;
        private String password;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withEncryptionPassword(String password) {
            this.password = password;
            return this;
        }

        public Pref build() {
            // Without a password there is no key, so building fails immediately.
            if (password == null) throw new IllegalStateException("No encryption password given");
            return new Pref(context, password);
        }
    }
}
