package unnamed;

import com.android.volley.Response;

/** A Volley error listener written as a lambda. */
public interface ErrorListenerAdapter extends Response.ErrorListener {
}
