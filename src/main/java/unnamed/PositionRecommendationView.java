/*
 * A displayable view that bind fills from one PositionRecommendation.
 */
package unnamed;

import android.view.View;

import com.lanrovan.money.position.vo.PositionRecommendation;

public interface PositionRecommendationView {

    View getView();

    void  bind(PositionRecommendation recommendation);

}
