package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks a phone contact for a page: pick starts the system's contact chooser for a result,
 * handleResult reads the chosen contact's fields (options: "name", "phone") and tells the listener
 * their JSON; show opens the contacts.
 */
public class ContactPicker {
    public interface ContactListener {
        void onContactSelected(String contact);
    }

    private final Activity activity;
    private String options = "name,phone";
    private boolean picking;
    private ContactListener listener;

    public ContactPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPicking(boolean picking) {
        this.picking = picking;
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    public void show() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI));
    }

    public void pick(Fragment fragment, int requestCode) {
        picking = true;
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), requestCode);
    }

    /** A pick that came back without an answer ends. */
    public void resume() {
        picking = false;
    }

    public void handleResult(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null || listener == null) {
            return;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor c = activity.getContentResolver().query(uri, columns, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                JSONObject contact = new JSONObject();
                if (options.contains("name")) {
                    contact.put("name", c.getString(0));
                }
                if (options.contains("phone")) {
                    contact.put("phone", c.getString(1));
                }
                listener.onContactSelected(contact.toString());
            }
        } catch (JSONException | SecurityException e) {
            Logger.warn("ContactPicker", "contact not read: " + e);
        }
    }
}
