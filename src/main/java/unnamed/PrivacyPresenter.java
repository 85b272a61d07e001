package unnamed;

import com.jalvotra.moneymgr.mode.remote.result.PrivacyResult;
import com.jalvotra.moneymgr.vo.PrivacyUIData;

/**
 * Loads the user's three privacy switches from the server and saves a change to one of them. A
 * change is sent together with the other two as last known, and the view shows what the server
 * answers; on a failure the view gets the error and the switches go back to the saved state.
 * Until the settings have been loaded nothing is saved (the other two values would be unknown).
 */
public class PrivacyPresenter {
    private final PrivacyService service;
    private final PrivacyView view;
    /** The settings as the server last answered them; null until loaded. */
    private PrivacyUIData saved;
    private PrivacyUIData wanted;
    private CancellableRequest pending;
    private int generation;

    public PrivacyPresenter(PrivacyService service, PrivacyView view) {
        this.service = service;
        this.view = view;
    }

    public void loadPrivacySettings(long uid) {
        PrivacyUIData query = new PrivacyUIData();
        query.uid = uid;
        cancelPending();
        pending = service.getPrivacy(PrivacyUIData.convertToGetPrivacyRequest(query), new Answer(++generation, uid));
    }

    public void allowAssetsDiagram(long uid) {
        change(uid, 0, true);
    }

    public void disallowAssetsDiagram(long uid) {
        change(uid, 0, false);
    }

    public void allowAssetsGrade(long uid) {
        change(uid, 1, true);
    }

    public void disallowAssetsGrade(long uid) {
        change(uid, 1, false);
    }

    public void allowYearYield(long uid) {
        change(uid, 2, true);
    }

    public void disallowYearYield(long uid) {
        change(uid, 2, false);
    }

    /** Cancels the request in flight; its answer no longer reaches the view. */
    public void release() {
        cancelPending();
    }

    private void change(long uid, int which, boolean allowed) {
        if (saved == null) {
            loadPrivacySettings(uid);
            return;
        }
        PrivacyUIData next = copy(wanted == null ? saved : wanted);
        next.uid = uid;
        if (which == 0) {
            next.allowLookAssetsDiagram = allowed;
        } else if (which == 1) {
            next.allowLookAssetsGrade = allowed;
        } else {
            next.allowLookYearYield = allowed;
        }
        wanted = next;
        show(next);
        cancelPending();
        pending = service.setPrivacy(PrivacyUIData.convertToSettingPrivacyRequest(next), new Answer(++generation, uid));
    }

    private void cancelPending() {
        generation++;
        if (pending != null) {
            pending.cancel(true);
            pending = null;
        }
    }

    private void show(PrivacyUIData data) {
        view.setAssetsDiagramAllowed(data.allowLookAssetsDiagram);
        view.setAssetsGradeAllowed(data.allowLookAssetsGrade);
        view.setYearYieldAllowed(data.allowLookYearYield);
    }

    private static PrivacyUIData copy(PrivacyUIData data) {
        PrivacyUIData c = new PrivacyUIData();
        c.uid = data.uid;
        c.allowLookAssetsDiagram = data.allowLookAssetsDiagram;
        c.allowLookAssetsGrade = data.allowLookAssetsGrade;
        c.allowLookYearYield = data.allowLookYearYield;
        return c;
    }

    private final class Answer extends BaseResultCallback<PrivacyResult> {
        private final int id;
        private final long uid;

        Answer(int id, long uid) {
            this.id = id;
            this.uid = uid;
        }

        @Override
        public Class<PrivacyResult> getResultClass() {
            return PrivacyResult.class;
        }

        @Override
        public void onResult(boolean cancelled, boolean success, PrivacyResult result, String errorMessage) {
            if (cancelled || id != generation) {
                return;
            }
            pending = null;
            wanted = null;
            if (success && result != null) {
                saved = PrivacyUIData.convertToPrivacyResult(result);
                saved.uid = uid;
            } else {
                view.showError(errorMessage);
            }
            if (saved != null) {
                show(saved);
            }
        }
    }
}
