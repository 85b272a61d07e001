package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jalvotra.moneymgr.app.act.BrokerLoginActivity_;
import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;
import com.lanrovan.money.stock.vo.Broker;
import com.lanrovan.money.stock.vo.BrokerLoginInfo;
import com.lanrovan.csw.protocols.vo.NbkBank;
import com.lanrovan.csw.protocols.vo.NbkEntry;

import org.msgpack.packer.Packer;

import java.io.ByteArrayOutputStream;

/**
 * Intents of the login screens. Bank and broker data travel msgpack-encoded in byte-array
 * extras, which NbkLoginActivity and BrokerLoginActivity decode.
 */
public final class LoginIntentFactory {

    private LoginIntentFactory() {
    }

    /** Online-bank login for a new entry of the bank; null when the bank cannot be encoded. */
    public static Intent nbkBankLoginIntent(Context context, NbkBank bank) {
        byte[] data = pack(bank);
        if (data == null) {
            return null;
        }
        Intent intent = new Intent(context, NbkLoginActivity_.class);
        intent.putExtra("ekNBKbankData", data);
        return intent;
    }

    /** Online-bank login again for an existing entry; null when the entry cannot be encoded. */
    public static Intent nbkEntryLoginIntent(Context context, NbkEntry entry) {
        byte[] data = pack(entry);
        if (data == null) {
            return null;
        }
        Intent intent = new Intent(context, NbkLoginActivity_.class);
        intent.putExtra("ekNBKentryiesData", data);
        return intent;
    }

    public static Intent brokerLoginIntent(Context context, Broker broker) {
        return brokerLoginIntentWithInfo(context, broker, null);
    }

    /** Broker login, pre-filled from loginInfo when given; null when the broker cannot be encoded. */
    public static Intent brokerLoginIntentWithInfo(Context context, Broker broker, BrokerLoginInfo loginInfo) {
        byte[] data = pack(broker);
        if (data == null) {
            return null;
        }
        Intent intent = new Intent(context, BrokerLoginActivity_.class);
        intent.putExtra("ekBrokerData", data);
        byte[] info = pack(loginInfo);
        if (info != null) {
            intent.putExtra("ekBrokerLoginInfoData", info);
        }
        return intent;
    }

    private static byte[] pack(Object value) {
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Packer packer = MessagePackFactory.getMessagePack().createPacker(out);
        try {
            packer.write(value);
            return out.toByteArray();
        } catch (Throwable e) {
            Logger.error("LoginIntentFactory", "can't encode login data!", e);
            return null;
        } finally {
            CollectionUtils.closeQuietly(packer);
            CollectionUtils.closeQuietly(out);
        }
    }
}
