package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.treasuresdk.R;

/** A tool or banner of the treasure chest as shown: a grid cell (style 0) or a banner picture (style 2); a tap opens its link. */
public class ChestItem implements View.OnClickListener {
    private final Activity activity;
    private final TreasureData.Entry entry;

    private ChestItem(Activity activity, TreasureData.Entry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    public static ChestItem fromTreasure(Activity activity, TreasureData.Treasure treasure) {
        return new ChestItem(activity, treasure);
    }

    public static ChestItem fromBanner(Activity activity, TreasureData.Banner banner) {
        return new ChestItem(activity, banner);
    }

    public View createView(int style) {
        if (style == 2) {
            ImageView picture = new ImageView(activity);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setContentDescription(entry.title);
            ImageLoader.with(activity).load(entry.icon).into(picture);
            picture.setOnClickListener(this);
            return picture;
        }
        View cell = LayoutInflater.from(activity).inflate(R.layout.sw_item_treasure_chest_common_function, null);
        ((TextView) cell.findViewById(R.id.sw_tvTitle)).setText(entry.title);
        ImageLoader.with(activity).load(entry.icon).into((ImageView) cell.findViewById(R.id.sw_ivIcon));
        cell.findViewById(R.id.sw_ivStatus).setVisibility(entry.isNew ? View.VISIBLE : View.INVISIBLE);
        cell.setOnClickListener(this);
        return cell;
    }

    /** An entry without a link has nothing to open. */
    public boolean isAvailable() {
        return !StringHelper.isEmpty(entry.url);
    }

    public int getRequestId() {
        return (int) entry.id;
    }

    /** Opens the link: a Neutron link through its route, any other in the app's web screen. */
    public void onClick(View view) {
        if (!isAvailable()) {
            return;
        }
        if (entry.url.startsWith("nt://")) {
            Navigator.navigate(activity, entry.url);
        } else {
            UrlOpener.open(activity, entry.url);
        }
    }
}
