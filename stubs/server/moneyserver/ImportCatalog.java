// Stand-in for the app's own backend: the banks, brokers and the log-in key of the import jobs.
package moneyserver;

import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.money.position.vo.StockPosition;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V1TBSCertificateGenerator;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * What the server offers to import from: the online banks (with their log-in input types), the
 * brokers, and the RSA key the app encrypts bank passwords with (served as a self-signed X.509
 * certificate, which is what the app parses). The banks and brokers are outside systems; this
 * stand-in lists them and keeps what they hold for a log-in (put there by a test or the operator,
 * through {@link Accounts}). Guarded by the owning {@link ServerState}'s lock.
 */
final class ImportCatalog {
    /** The bank id the app sends for a Taobao/Alipay log-in. */
    static final long TAOBAO_BANK_ID = 97L;

    final Map<Long, NbkBankInfo> banks = new LinkedHashMap<>();
    final Map<String, BrokerInfo> brokers = new LinkedHashMap<>();
    /** What the institutions hold per log-in: cards at "bankId/login", stocks at "brokerId/login". */
    final Map<String, List<NbkAccount>> heldCards = new LinkedHashMap<>();
    final Map<String, List<StockPosition>> heldStocks = new LinkedHashMap<>();
    long updatedAt = ServerState.nowSeconds();
    private KeyPair keys;
    private byte[] certificate;

    /** The server's configured institutions: a few online banks, Taobao, two brokers. */
    static ImportCatalog standard() {
        ImportCatalog c = new ImportCatalog();
        c.addBank(1, "City Bank", "95500", false, new int[]{1, 2},
                new String[]{"User name", "Card number"}, new String[]{null, "card"});
        c.addBank(2, "Harbour Bank", "95511", true, new int[]{1},
                new String[]{"User name"}, new String[]{null});
        c.addBank(3, "Valley Savings", "95522", false, new int[]{3},
                new String[]{"ID number"}, new String[]{"identity"});
        c.addBank(TAOBAO_BANK_ID, "Taobao", null, false, new int[]{1}, new String[]{"Taobao account"}, new String[]{null});
        c.addBroker("b01", "North Securities", "c01", new int[]{1, 2}, new String[]{"Fund account", "Customer id"});
        c.addBroker("b02", "South Securities", "c02", new int[]{1}, new String[]{"Fund account"});
        return c;
    }

    void addBank(long id, String name, String phone, boolean hasSmsCaptcha, int[] types, String[] hints, String[] rules) {
        NbkBankInfo b = new NbkBankInfo(id, name, phone, banks.size() + 1, hasSmsCaptcha);
        for (int i = 0; i < types.length; i++) {
            b.inputTypes.add(new String[]{String.valueOf(types[i]), hints[i], rules[i]});
        }
        banks.put(id, b);
        updatedAt = ServerState.nowSeconds();
    }

    void addBroker(String id, String name, String compId, int[] types, String[] names) {
        BrokerInfo b = new BrokerInfo(id, name, compId, brokers.size() + 1);
        for (int i = 0; i < types.length; i++) {
            b.loginTypes.put(types[i], names[i]);
        }
        brokers.put(id, b);
        updatedAt = ServerState.nowSeconds();
    }

    /** The key as a DER certificate, made on first use. */
    byte[] certificate() throws GeneralSecurityException, java.io.IOException {
        if (certificate == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            keys = g.generateKeyPair();
            X500Name name = new X500Name("CN=moneyserver");
            AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
            V1TBSCertificateGenerator t = new V1TBSCertificateGenerator();
            t.setSerialNumber(new ASN1Integer(System.currentTimeMillis()));
            t.setIssuer(name);
            t.setSubject(name);
            t.setStartDate(new Time(new Date(System.currentTimeMillis() - 86_400_000L)));
            t.setEndDate(new Time(new Date(System.currentTimeMillis() + 3650L * 86_400_000L)));
            t.setSignature(alg);
            t.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded()));
            TBSCertificate tbs = t.generateTBSCertificate();
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(keys.getPrivate());
            s.update(tbs.getEncoded("DER"));
            ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(tbs);
            v.add(alg);
            v.add(new DERBitString(s.sign()));
            certificate = new DERSequence(v).getEncoded("DER");
        }
        return certificate;
    }

    /**
     * Reads a password as the app encrypts it: the hex of the certificate it used, then the
     * Base64 of the RSA ciphertext. Null when it was made with another (or no) key.
     */
    String decrypt(String encrypted) {
        if (certificate == null || encrypted == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : certificate) {
            hex.append(String.format("%02x", b & 0xff));
        }
        if (!encrypted.startsWith(hex.toString())) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted.substring(hex.length())));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    static final class NbkBankInfo {
        final long id;
        final String name;
        final String phone;
        final int orderNo;
        final boolean hasSmsCaptcha;
        /** type, account hint, parse rule. */
        final List<String[]> inputTypes = new ArrayList<>();

        NbkBankInfo(long id, String name, String phone, int orderNo, boolean hasSmsCaptcha) {
            this.id = id;
            this.name = name;
            this.phone = phone;
            this.orderNo = orderNo;
            this.hasSmsCaptcha = hasSmsCaptcha;
        }
    }

    static final class BrokerInfo {
        final String id;
        final String name;
        final String compId;
        final int orderNo;
        final Map<Integer, String> loginTypes = new LinkedHashMap<>();

        BrokerInfo(String id, String name, String compId, int orderNo) {
            this.id = id;
            this.name = name;
            this.compId = compId;
            this.orderNo = orderNo;
        }
    }
}
