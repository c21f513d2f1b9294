// Stand-in for the phone's key store (the provider named AndroidKeyStore, which the phone brings and
// Robolectric has not): RSA key pairs generated, by the JVM's RSA, for the alias a KeyGenParameterSpec
// names, kept in memory; KeyStore load, getKey and deleteEntry by alias, as KeyStoreUtils calls them.
// What plays the phone installs it (the start, the tests' app set-up); each install is a new, empty store.
package phone.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    private final Map<String, KeyPair> entries = new ConcurrentHashMap<>();

    /**
     * Puts a new provider (an empty store) in place of any of that name. Security is JVM-wide while each
     * test's classes come from its own class loader, so an earlier install would hold another loader's
     * KeyGenParameterSpec.
     */
    public static void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "RSA key pairs by alias, kept in memory");
        putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
    }

    private final class Generator extends KeyPairGeneratorSpi {
        private String alias;
        private KeyPairGenerator rsa;

        @Override
        public void initialize(int keySize, SecureRandom random) {
            throw new InvalidParameterException("the key store needs a KeyGenParameterSpec, which names the alias");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // Android's key store also accepts the older KeyPairGeneratorSpec for a key pair. This
            // stub takes only KeyGenParameterSpec and rejects anything else.
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("not a KeyGenParameterSpec: " + params);
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            try {
                rsa = KeyPairGenerator.getInstance("RSA");
            } catch (NoSuchAlgorithmException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
            // Only the key size and the alias are read from the spec. Purposes, digests, paddings
            // and user-authentication settings are ignored, so the pair works for any use.
            // Android's key store enforces those authorizations each time the key is used.
            rsa.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048, random != null ? random : new SecureRandom());
            alias = spec.getKeystoreAlias();
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) {
                throw new IllegalStateException("not initialized with a KeyGenParameterSpec");
            }
            KeyPair pair = rsa.generateKeyPair();
            entries.put(alias, pair);
            return pair;
        }
    }

    private final class Store extends KeyStoreSpi {
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // the entries are in memory: nothing to read
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = entries.get(alias);
            // This hands back the JVM's own RSA private key, so its getEncoded gives the key
            // bytes. Android's key store returns a key whose material cannot be exported.
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        // not called by the app

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // For a generated pair, Android's key store answers certificate queries with a
            // self-signed certificate, which is the usual way to reach the public key, and also
            // answers alias, containsAlias and size queries. In this stub those calls, and the set
            // and store calls, all throw UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Enumeration<String> engineAliases() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int engineSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }
}
