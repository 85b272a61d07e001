package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrovan.sdk.assets.app.view.component.ticket.InterestTicketView;
import com.lanrovan.sdk.assets.app.view.component.ticket.ResistTicketView;
import com.lanrovan.sdk.assets.app.vo.PlatformDiscountVO;

import java.util.ArrayList;
import java.util.List;

/** A loan's tickets, each as an interest ticket's or a cash ticket's view. */
public class DiscountAdapter extends BaseAdapter {
    private final Context context;
    private List<PlatformDiscountVO> data = new ArrayList<>();

    public DiscountAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PlatformDiscountVO> list) {
        data = list == null ? new ArrayList<PlatformDiscountVO>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PlatformDiscountVO getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformDiscountVO vo = getItem(position);
        if (vo.ticketType == PlatformDiscountType.INTEREST) {
            InterestTicketView v = new InterestTicketView(context);
            v.setDetail(vo);
            return v;
        }
        ResistTicketView v = new ResistTicketView(context);
        v.setDetail(vo);
        return v;
    }
}
