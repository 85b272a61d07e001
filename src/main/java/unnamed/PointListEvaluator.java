package unnamed;

import android.animation.TypeEvaluator;

import com.lanrovan.sdk.assets.app.view.component.TrendView;

import java.util.ArrayList;

/** Moves a chart's points from the old curve to the new one; a point the old curve lacks starts where it ends. */
public class PointListEvaluator implements TypeEvaluator<ArrayList<TrendView.TrendPoint>> {

    @Override
    public ArrayList<TrendView.TrendPoint> evaluate(float fraction, ArrayList<TrendView.TrendPoint> start,
                                                    ArrayList<TrendView.TrendPoint> end) {
        ArrayList<TrendView.TrendPoint> points = new ArrayList<>(end.size());
        for (int i = 0; i < end.size(); i++) {
            TrendView.TrendPoint to = end.get(i);
            TrendView.TrendPoint from = i < start.size() ? start.get(i) : to;
            points.add(new TrendView.TrendPoint(from.x + (to.x - from.x) * fraction, from.y + (to.y - from.y) * fraction));
        }
        return points;
    }
}
