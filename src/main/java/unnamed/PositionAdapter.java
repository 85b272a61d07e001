package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.IPosition;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of a broker or position list: the type tag (shown on the first row of a run of the same
 * type), the name and the amount of each position. The list is kept by reference; callers call
 * notifyDataSetChanged after setItems.
 */
public class PositionAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<? extends IPosition> items;

    public PositionAdapter(Context context, List<? extends IPosition> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(List<? extends IPosition> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return basisAt(position) == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private BasisPosition basisAt(int position) {
        if (items == null || position < 0 || position >= items.size() || items.get(position) == null) {
            return null;
        }
        return items.get(position).getBasis();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = inflater.inflate(R.layout.position_row, parent, false);
        }
        TextView typeLabel = (TextView) row.findViewById(R.id.type_label);
        TextView nameText = (TextView) row.findViewById(R.id.name_text);
        TextView amountText = (TextView) row.findViewById(R.id.amount_text);
        ViewUtils.setGone(row.findViewById(R.id.status_text));
        ViewUtils.setGone(row.findViewById(R.id.holder_detail));
        ViewUtils.setGone(row.findViewById(R.id.holder_footer));

        BasisPosition basis = basisAt(position);
        if (basis == null) {
            ViewUtils.setInvisible(row);
            return row;
        }
        ViewUtils.setVisible(row);
        BasisPosition previous = basisAt(position - 1);
        boolean groupStart = previous == null || previous.type != basis.type;
        if (basis.typeShortName != null && groupStart) {
            int color;
            try {
                color = Color.parseColor(basis.typeShowColor);
            } catch (Throwable t) {
                color = Color.GRAY;
            }
            typeLabel.setBackgroundColor(color);
            typeLabel.setText(basis.typeShortName);
            ViewUtils.setVisible((View) typeLabel);
        } else {
            ViewUtils.setInvisible(typeLabel);
        }
        BasisPosition next = basisAt(position + 1);
        View divider = row.findViewById(R.id.stock_divider);
        if (next == null || next.type != basis.type) {
            ViewUtils.setVisible(divider);
        } else {
            ViewUtils.setInvisible(divider);
        }
        nameText.setText(ValidationUtils.nullToEmpty(basis.showName != null ? basis.showName : basis.name));
        amountText.setText(BankDisplayUtils.formatCompactAmount(
                new DecimalFormat("##0.00"), basis.money == null ? 0 : basis.money.longValue()));
        return row;
    }
}
