/*
 * View creator for a footer label: createView inflates the layout and keeps its text view, which
 * setText later fills with HTML-rendered text.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class FooterHolder implements ViewCreator {

    final FeedbackDialog owner;
    private Context context;
    private View view;
    private TextView textView;

    FooterHolder(FeedbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        this.context = parent.getContext();

        view = inflater.inflate(R.layout.item_footer_label, null);
        this.textView =
                (TextView) view.findViewById(R.id.Footer_text);

        return view;
    }

    /**
     * Valid only after createView has run; before that textView is null.
     */
    public void setText(String text) {
        textView.setText(Html.fromHtml(text));
    }

}
