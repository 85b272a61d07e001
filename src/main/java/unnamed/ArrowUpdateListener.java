/*
 * Connects the shared scroll animator back to AccountDetailView: when a scroll animation ends or
 * is cancelled it recomputes the arrows for the final offset, and it ignores start and repeat.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;

class ArrowUpdateListener implements Animator.AnimatorListener {
    final AccountDetailView owner;

    ArrowUpdateListener(AccountDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        owner.updateArrows();
    }

    /**
     * Cancelling also refreshes the arrows, since an interrupted scroll stops part way.
     */
    @Override
    public void onAnimationCancel(Animator arg0) {
        owner.updateArrows();
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }
}
