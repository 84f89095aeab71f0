/*
 * Registers a JCA provider named AndroidKeyStore that serves a KeyStore and an AES KeyGenerator
 * backed by one static map from alias to key. AesGen delegates generation to the SunJCE AES
 * generator and, when initialised with a KeyGenParameterSpec, stores the new key under that spec's
 * alias. Spi answers lookups, deletions and alias listings from the same map, so a key generated
 * for an alias can later be loaded by that name. Keys live only in memory.
 */
package com.calnelia.bataxi.passenger;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/** Robolectric has no AndroidKeyStore: an in-memory stand-in good enough for MasterKey + EncryptedSharedPreferences. */
public final class FakeAndroidKeyStore {
    /**
     * Static and concurrent: shared by every Spi and AesGen instance and never cleared, so keys
     * outlive a single test within one JVM.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    /**
     * Synchronized and skipped when a provider of that name is already registered, so repeated
     * setup calls add it only once.
     */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") != null) return;
        // An anonymous subclass, because Provider's constructors are protected.
        Provider p = new Provider("AndroidKeyStore", "1.0", "fake AndroidKeyStore for JVM tests") {};
        // The framework instantiates the named class reflectively, so Spi and AesGen must stay
        // public with public no-argument constructors.
        p.put("KeyStore.AndroidKeyStore", Spi.class.getName());
        p.put("KeyGenerator.AES", AesGen.class.getName());
        Security.addProvider(p);
    }

    public static class Spi extends KeyStoreSpi {
        /**
         * The password is ignored; null when no key was stored under the alias.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        /**
         * No certificates are kept, so the certificate methods answer null or false.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * The time of the call, not the time the key was stored.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        /**
         * Only Key objects can be stored; encoded keys and certificate entries throw.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and load do nothing: the map is the only storage, so KeyStore.load(null) succeeds
         * without reading anything.
         */
        @Override public void engineStore(OutputStream stream, char[] password) {}
        @Override public void engineLoad(InputStream stream, char[] password) {}
    }

    public static class AesGen extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private final KeyGenerator delegate;
        /**
         * Construction fails if the SunJCE provider is not present.
         */
        public AesGen() throws Exception { delegate = KeyGenerator.getInstance("AES", "SunJCE"); }
        /**
         * Without parameters, keys are 256 bits.
         */
        @Override protected void engineInit(SecureRandom random) { delegate.init(256, random); }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any parameter type other than KeyGenParameterSpec throws ClassCastException here.
            spec = (KeyGenParameterSpec) params;
            // A spec with no positive key size falls back to 256 bits; a spec asking for 128 bits
            // yields a 128-bit key.
            delegate.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256, random);
        }
        @Override protected void engineInit(int keysize, SecureRandom random) { delegate.init(keysize, random); }
        @Override protected SecretKey engineGenerateKey() {
            SecretKey key = delegate.generateKey();
            // Only a generator initialised with a spec records its key; one initialised by size
            // alone returns a key that the store never sees.
            if (spec != null) KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }
}
