/*
 * Html tag handler that numbers list items: list tags reset the counter, and each item start
 * inserts a newline, a tab and the next number.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class HtmlListTagHandler implements Html.TagHandler {
	final AgreementDialog host;
	/**
	 * Toggled on each li callback, since the handler is called for both the opening and the
	 * closing tag; only the first of each pair writes.
	 */
	boolean firstItem;
	String listType;
	int counter;

	public HtmlListTagHandler(AgreementDialog dialog) {
		this.host = dialog;
		firstItem = true;
		listType = null;
		counter = 1;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		// Runs on both opening and closing list tags, so the counter restarts at 1 for each list.
		if (tag.equals("ul")) {
			listType = "ul";
			counter = 1;
		} else if (tag.equals("ol")) {
			listType = "ol";
			counter = 1;
		}
		if (tag.equals("br")) {
			output.append("\n\t");
		}
		// Both ul and ol write numbered markers; two items produce "\n\t1. " and then "\n\t2. ".
		if (tag.equals("li")) {
			if (listType.equals("ul")) {
				if (firstItem) {
					output.append("\n\t" + counter + ". ");
					counter++;
					firstItem = false;
				} else {
					firstItem = true;
				}
			} else if (firstItem) {
				output.append("\n\t" + counter + ". ");
				firstItem = false;
				counter++;
			} else {
				firstItem = true;
			}
		}
	}
}
